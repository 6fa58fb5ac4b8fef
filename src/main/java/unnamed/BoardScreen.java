/*
 * Runs the game board screen as one shared instance, drawing the board and turning queued key
 * presses into cursor moves and selections. Each paint first polls GameConfig.pendingKey, at most
 * once per 150 ms, then clears the screen, draws the frame, labels and grey grid area, and hands
 * off to the board's update and paint. layout works out the tile size and every position stored in
 * GameConfig, picks horizontal (mode 0) or vertical (mode 1) placement, then starts a new game.
 * The static canvas, board and GameConfig fields are shared by all these methods, so getInstance
 * must run before layout or paint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class BoardScreen implements Screen {
    
    /**
     * Replaced on every getInstance call, so processKeys and layout always read the most recently
     * passed canvas.
     */
    public static GameCanvas canvas;
    /**
     * Time of the last accepted key, the start of the 150 ms window that processKeys waits out.
     */
    private static long lastKeyTime;
    private static BoardScreen instance;
    /**
     * Public and static, so it can be cleared elsewhere; getInstance rebuilds it when it is null.
     */
    public static GameBoard board;

    private BoardScreen(GameCanvas canvas) {
        board = new GameBoard(canvas);
        BoardScreen.canvas = canvas;
    }
    
    /**
     * The instance is built once, but the board is checked separately because it can become null
     * while the instance survives.
     */
    public static BoardScreen getInstance(GameCanvas canvas) {
        if(null == instance)
            instance = new BoardScreen(canvas);
        
        if(null == board)
            board = new GameBoard(canvas);
        
        BoardScreen.canvas = canvas;
        return instance;
    }

    /**
     * Key codes passed here are ignored; input arrives instead through GameConfig.pendingKey,
     * which paint polls.
     */
    public final void update(final int keyCode) { }

    public final void paint(final Graphics graphics) { 
        // Keys are handled before drawing, so a cursor move shows in the same frame.
        processKeys();
                
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());    
        
        graphics.setColor(0xB000FF);
        // drawRect covers width+1 pixels, so with tileSize 8 and 20 columns a width of 161
        // starting at boardX-1 spans boardX-1 to boardX+160, one pixel outside the 160-pixel grid
        // fill on each side.
        graphics.drawRect(GameConfig.boardX - 1, GameConfig.boardY - 1, (GameConfig.tileSize * GameConfig.gridCols) + 1, (GameConfig.tileSize * GameConfig.gridRows + 1));
        
        graphics.setColor(0xFF0000);
        graphics.drawString(GameConfig.scoreText, GameConfig.scoreX + 3, GameConfig.scoreY, Graphics.LEFT | Graphics.TOP);
        graphics.drawString(LocalizedStrings.getString(11), GameConfig.nextLabelX, GameConfig.nextLabelY, Graphics.LEFT | Graphics.TOP);
        graphics.setColor(0xC0C0C0);
        graphics.fillRect(GameConfig.boardX, GameConfig.boardY, (GameConfig.tileSize * GameConfig.gridCols), (GameConfig.tileSize * GameConfig.gridRows));
        
        board.update();
        board.paint(graphics);
    }

    private static void processKeys() {        
        if (0 != GameConfig.pendingKey) {
            final long currentTime = System.currentTimeMillis();

            // A key that stays pending acts at most once per 150 ms; earlier polls leave it queued
            // untouched.
            if ((int) (currentTime - lastKeyTime) > 150) {
                lastKeyTime = currentTime;

                // The game action is derived from the raw code, while the three menu codes below
                // are compared against the raw code itself.
                final int gameAction = canvas.getGameAction(GameConfig.pendingKey);

                // process utility actions:
                if (Canvas.KEY_POUND == GameConfig.pendingKey || -22 == GameConfig.pendingKey || -7 == GameConfig.pendingKey) {
                    // Processing goes on after the screen switch, so a key that also maps to a
                    // game action still acts on the board in this pass.
                    canvas.setScreen(4);
                }

                // select
                if (Canvas.FIRE == gameAction)
                    board.select();

                // all possible cursor directions
                switch (gameAction) {

                    case Canvas.UP:
                        board.moveCursor(0, -1);
                        break;

                    case Canvas.DOWN:
                        board.moveCursor(0, 1);
                        break;

                    case Canvas.LEFT:
                        board.moveCursor(-1, 0);
                        break;

                    case Canvas.RIGHT:
                        board.moveCursor(1, 0);
                        break;
                }

                // with key repeat enabled, only direction keys stay pending; without it, every key
                // acts once per press
                if (GameConfig.repeatEnabled) {
                    switch (gameAction) {
                        case Canvas.UP:
                        case Canvas.DOWN:
                        case Canvas.LEFT:
                        case Canvas.RIGHT:
                            // do not clear pending key for these four directions
                            break;
                        default:
                            GameConfig.pendingKey = 0;
                    }
                } else {
                    GameConfig.pendingKey = 0;
                }
            }
        }
    }

    public final void release() { }

    /**
     * Needs canvas set first, so it must follow getInstance. Example: 176x208 canvas, gridCols 20,
     * gridRows 10 gives tileSize (176-4)/20 = 8 and availableHeight 208-12*8 = 112, so horizontal
     * layout is kept.
     */
    public static void layout() {
        
        // Margins are reset on each call because the horizontal branch overwrites boardX and
        // boardY with centred values, which a second layout would otherwise start from.
        GameConfig.boardX = 2;
        GameConfig.boardY = 2;
        
        // horizontal layout:
        GameConfig.tileSize = (canvas.getWidth() - GameConfig.boardX * 2) / GameConfig.gridCols;
        // Height left after the grid plus two extra tile rows for the preview and score lines.
        int availableHeight = canvas.getHeight() - ((GameConfig.gridRows + 2) * GameConfig.tileSize);
        // A shortfall of up to 5 pixels is tolerated before switching layout. Example: 640x240
        // with 20x10 gives tileSize 31 and 240-372 = -132, so vertical is chosen with tileSize
        // (240-4)/10 = 23.
        if (availableHeight < -5) {
            // vertical layout:
            GameConfig.tileSize = (canvas.getHeight() - GameConfig.boardX * 2) / GameConfig.gridRows;
            GameConfig.mode = 1;

            GameConfig.previewY = GameConfig.boardY + GameConfig.tileSize;
            GameConfig.previewX = (GameConfig.gridCols * GameConfig.tileSize) + GameConfig.boardX * 2;
            // Centres the preview in the space right of the board: 20*23+4 = 464, then 464 +
            // (640-23-464)/2 = 540.
            GameConfig.previewX += (canvas.getWidth() - GameConfig.tileSize - GameConfig.previewX) / 2;
            
            GameConfig.nextLabelX = GameConfig.previewX;
            GameConfig.scoreX = GameConfig.previewX - 6;

            // "Next" sits in the free tile above the preview column.
            GameConfig.nextLabelY = GameConfig.boardY;
            // Bottom-aligns the score text, one font height above a 4-pixel bottom margin.
            GameConfig.scoreY = canvas.getHeight() - GameConfig.boardY * 2 - Font.getDefaultFont().getHeight();

        } else {
            // horizontal layout:
            if (((GameConfig.gridRows + 2) * GameConfig.tileSize) + GameConfig.boardY * 2 > canvas.getHeight()) {
                // too much room being taken up, so recalculate
                // takes into account room for margins:
                GameConfig.tileSize = (canvas.getHeight() - (GameConfig.boardY * 4)) / (GameConfig.gridRows + 2);
            }
            GameConfig.mode = 0;

            int height;

            GameConfig.previewY = GameConfig.boardY;
            // Uses the 2-pixel margin, since boardX is recentred only further down.
            GameConfig.previewX = GameConfig.boardX + (GameConfig.tileSize * 3);

            // Centres the default font in the top tile row; this must come before boardY is
            // recentred.
            height = GameConfig.boardY + (GameConfig.tileSize - Font.getDefaultFont().getHeight()) / 2;
            GameConfig.nextLabelY = height;

            GameConfig.nextLabelX = GameConfig.boardX + 6;
            GameConfig.scoreX = GameConfig.nextLabelX;

            // board
            GameConfig.boardY = (canvas.getHeight() - GameConfig.gridRows * GameConfig.tileSize) / 2;
            GameConfig.boardX = (canvas.getWidth() - GameConfig.gridCols * GameConfig.tileSize) / 2;
            GameConfig.scoreY = GameConfig.boardY + GameConfig.gridRows * GameConfig.tileSize;
            // Half the gap between the grid's bottom edge and the canvas bottom, less one font
            // height, which centres the score line below the board.
            height = (canvas.getHeight() - GameConfig.boardY - GameConfig.gridRows * GameConfig.tileSize - Font.getDefaultFont().getHeight()) / 2;
            GameConfig.scoreY += height;
        }


        // Every layout starts a fresh game, which is why ScreenFactory type 2 restarts play while
        // type 5 returns the board as it is.
        board.newGame();
        // Starts the key throttle over, so the first key is accepted only after 150 ms have
        // passed.
        lastKeyTime = System.currentTimeMillis();
    }
}
