/*
 * Maps screen type 0 to 7 to a Screen; any other number returns null. Types 2 and 5 both give the
 * shared BoardScreen, but only type 2 runs layout, which resets positions and starts a new game,
 * so type 5 resumes the current board. Type 6 records the score as soon as the game-over screen is
 * built.
 */
package unnamed;

public final class ScreenFactory {
    
    public static Screen create(final GameCanvas canvas, final int type) {
        
        Screen screen = null;
        
        switch(type) {
            case 0 :
                screen = new LanguageScreen(canvas);
                break;
            case 1 :
                screen = new MainMenuScreen(canvas);
                break;
            case 2 :
                // Game board
                screen = BoardScreen.getInstance(canvas);
                BoardScreen.layout();
                break;
            case 3 :
                screen = new OptionsMenu(canvas);
                break;
            case 4 :
                screen = new MainMenu(canvas);
                break;
            case 5 :
                screen = BoardScreen.getInstance(canvas);
                break;
            case 6 :
                screen = new GameOverScreen(canvas);
                ((GameOverScreen) screen).recordScore();
                break;
            case 7 :
                screen = new HighScoreScreen(canvas);
                break;
        }
        
        return screen;
    }
}
