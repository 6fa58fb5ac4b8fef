package unnamed;

public final class GameConfig 
{
  /**
   * One row per ball type, four colours each; TileImages draws index 0, then 2, 1 and 3. setColor
   * ignores the top byte, so the negative values act as RGB.
   */
  public static final int[][] palette =
  {
    { -7140092, -3793898, -1587002, -1487839 },
    { -5954133, -3131948, -993551, -1482258 },
    { -14116697, -12924712, -3675153, -10229523 },
    { -14907901, -12140010, -3085626, -8721887 },
    { -5463550, -3093998, -1053242, -1580001 },
    { -14808958, -13561688, -3423765, -10937901 },
  };
  
  public static int mode = 0;

  public static boolean soundEnabled;
  public static boolean vibroEnabled;
  public static boolean repeatEnabled;

  public static LocalizedStrings localizedStrings = LocalizedStrings.getInstance( 0 );

  public static int boardX = 2;
  public static int scoreX = 0;
  public static int boardY = 2;
  /**
   * Copied from boardY once, at class initialisation.
   */
  public static int scoreY = boardY;
  public static int nextLabelY = 0;
  public static int previewX = 0;
  /**
   * Key code waiting to be handled; 0 means none.
   */
  public static int pendingKey;
  public static int nextLabelX = 0;
  public static int previewY = 0;

  public static String scoreText = "";
  public static String splashImagePath = "/res/splash.png";
  public static String menuImagePath = "/res/menu.png";

  public static int textColor = 0;
  public static int backgroundColor = 0xffffff;

  public static int gridRows = 9;
  public static int gridCols = 9;
  
  public static int tileSize = 10;
}
