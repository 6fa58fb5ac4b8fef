/*
 * Runs a five-in-a-row ball game on a grid whose cells hold 0 for empty or 1 to 6 for a gem type.
 * newGame places three random gems and picks three more for the preview. select lets the player
 * pick a gem and then an empty cell; this computes step distances, traces a path back to the gem
 * and hands it to animateMove. After each move findMatches looks for lines of five or more: a line
 * is flashed and removed by animateClear for points, otherwise three new gems are placed. update
 * advances the pending animation once per frame, and paint draws the board, preview, blinking
 * selection and cursor.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameBoard
{
    /**
     * Static and read directly by GameOverScreen.
     */
    public static int score;
    /**
     * Set false when fewer than three empty cells remain after placing gems; newGame sets it true
     * again.
     */
    public boolean running;
    /**
     * Blink phase of the selected gem: true draws the pressed image. paint flips it about every
     * 300 ms.
     */
    public boolean highlightOn;
    /**
     * True only while findMatches is scanning.
     */
    public boolean resolving;
    /**
     * Set by markLine and cleared by animateClear once the marked cells are removed. While it is
     * set, the cursor and select are frozen.
     */
    public boolean pendingClear;
    /**
     * Set by tryMove and cleared by animateMove when the gem reaches the target. It also freezes
     * the cursor and select.
     */
    public boolean pendingMove;
    /**
     * True once findMatches has marked a line in the current scan. animateMove places new gems
     * only when it stays false, and newGame sets it so the opening gems are not matched.
     */
    public boolean lineFound;
    private GameCanvas canvas;
    private BoundedRandom rng;
    private Image emptyTile;
    private Image cursorImage;
    private Image[] gemImages;
    private Image[] selectedGemImages;
    private int cursorX;
    private int cursorY;
    /**
     * Preview gem types 0 to 5, one less than the value they get in grid; placeNextGems adds the
     * 1.
     */
    private int[] nextGems;
    /**
     * -1, together with selectedY, means no gem is selected.
     */
    private int selectedX;
    private int selectedY;
    /**
     * Grid value (1 to 6) of the gem being moved, written into each cell along the path.
     */
    private int movingGem;
    /**
     * Indexed [row][col], gridRows by gridCols. cursorX and selectedX are columns; cursorY and
     * selectedY are rows.
     */
    private int[][] grid;
    /**
     * Filled by initDistances and spreadDistance: -2 for occupied cells, -1 for empty cells not
     * reached, 0 for the selected gem, and otherwise the number of orthogonal steps from it.
     */
    private int[][] distance;
    /**
     * Empty cells left: lowered by 3 for each placement and raised by 1 for each cleared cell.
     * Moves don't change it.
     */
    private int emptyCount;
    /**
     * Shared by the clear and move animations. markLine and tryMove reset it to 0.
     */
    private int step;
    /**
     * Cells marked for clearing, each an int[3] of row, column and gem value. The value lets
     * animateClear redraw the gem during the flash.
     */
    private Vector matchedCells;
    /**
     * Shared frame timer for both the clear and the move animation.
     */
    private long lastStepTime = 0L;
    /**
     * During the clear flash, whether the marked gems are shown (true) or blanked.
     */
    private boolean flashOn;
    /**
     * Path cells as int[2] {row, col}, from the cell next to the target back to the selected gem's
     * own cell, which is last.
     */
    private Vector path;
    private SoundManager sound;
    private Display display;
    private long now;
    /**
     * When the selection blink last flipped.
     */
    private long lastBlinkTime;

    /**
     * matchedCells, path, nextGems, grid and the image arrays are created before newGame runs,
     * because newGame clears and fills them.
     */
    public GameBoard(GameCanvas canvas)
    {
        this.canvas = canvas;
        this.rng = new BoundedRandom();
        this.sound = SoundManager.getInstance();
        this.display = Display.getDisplay(canvas.midlet);
        this.lastStepTime = System.currentTimeMillis();
        this.matchedCells = new Vector();
        this.path = new Vector();
        this.nextGems = new int[3];
        this.grid = new int[GameConfig.gridRows][GameConfig.gridCols];
        this.distance = new int[GameConfig.gridRows][GameConfig.gridCols];
        this.emptyCount = GameConfig.gridRows * GameConfig.gridCols;
        this.gemImages = new Image[6];
        this.selectedGemImages = new Image[6];
        this.lastBlinkTime = System.currentTimeMillis();
        score = 0;
        // scoreText holds the score as text and is refreshed wherever the score changes.
        GameConfig.scoreText = Integer.toString(score);
        this.resolving = false;
        this.highlightOn = false;
        this.pendingClear = false;
        this.pendingMove = false;
        this.cursorX = 0;
        this.cursorY = 0;
        this.selectedX = -1;
        this.selectedY = -1;
        this.step = 0;
        this.newGame();
    }

    /**
     * Called each frame. The clear runs before the move, so a move that ends in a line sets
     * pendingClear and its clear starts on the next call.
     */
    public final void update()
    {
        if (this.pendingClear)
        {
            this.animateClear();
        }

        if (this.pendingMove)
        {
            this.animateMove();
        }
    }

    /**
     * Step 0 starts the effect (sound, plus a 300 ms vibration if enabled) and goes to step 1.
     * Steps 1 to 5 hide or show the marked gems according to flashOn, which flips after each 200+
     * ms: hidden, shown, hidden, shown, hidden. Step 6 then removes them, so a clear lasts a
     * little over a second.
     */
    private void animateClear()
    {
        this.highlightOn = true;
        this.lineFound = true;
        if (0 == this.step)
        {
            SoundManager.playMessage();
            if (GameConfig.vibroEnabled)
            {
                try
                {
                    // Any failure of vibrate is swallowed, so the clear goes on either way.
                    this.display.vibrate(300);
                }
                catch (Throwable e)
                {
                }
            }

            this.flashOn = false;
            this.lastStepTime = System.currentTimeMillis();
            ++this.step;
        }

        int count = this.matchedCells.size();
        int i = 0;
        if (this.step < 6)
        {
            if (this.flashOn)
            {
                for (; i < count; ++i)
                {
                    // Restores each gem from the value saved in the cell's third entry.
                    this.grid[((int[]) this.matchedCells.elementAt(i))[0]][((int[]) this.matchedCells
                            .elementAt(i))[1]] = ((int[]) this.matchedCells.elementAt(i))[2];
                }
            }
            else
            {
                for (; i < count; ++i)
                {
                    this.grid[((int[]) this.matchedCells.elementAt(i))[0]][((int[]) this.matchedCells.elementAt(i))[1]] = 0;
                }
            }

            long time;
            if ((int) ((time = System.currentTimeMillis()) - this.lastStepTime) > 200)
            {
                this.flashOn = !this.flashOn;
                this.lastStepTime = time;
                ++this.step;
            }
        }
        else
        {
            int cleared = 0;

            for (; i < count; ++i)
            {
                this.grid[((int[]) this.matchedCells.elementAt(i))[0]][((int[]) this.matchedCells.elementAt(i))[1]] = 0;
                // Each cleared cell becomes empty again and counts toward the score.
                ++this.emptyCount;
                ++cleared;
            }

            // The gain is twice the cell count minus 5. A line of five gives 5 and six gives 7;
            // two lines of five that share one cell make 9 cells, so 13.
            score += (cleared << 1) - 5;
            GameConfig.scoreText = Integer.toString(score);
            // Emptied so the next markLine starts a fresh set. pendingClear false unfreezes the
            // cursor and select.
            this.matchedCells.removeAllElements();
            this.pendingClear = false;
        }
    }

    /**
     * Draws the board cells first, then the preview, then the selected gem over its cell, and the
     * cursor last so it sits on top.
     */
    public final void paint(Graphics g)
    {
        int row;

        int col;
        for (row = 0; row < GameConfig.gridRows; ++row)
        {
            for (col = 0; col < GameConfig.gridCols; ++col)
            {
                // Grid values 1 to 6 map to gemImages 0 to 5.
                if (0 != this.grid[row][col])
                {
                    // x comes from the column and y from the row, offset by boardX and boardY.
                    g.drawImage(this.gemImages[this.grid[row][col] - 1], col * GameConfig.tileSize + GameConfig.boardX,
                                row * GameConfig.tileSize + GameConfig.boardY, Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(this.emptyTile, GameConfig.tileSize * col + GameConfig.boardX, GameConfig.tileSize * row + GameConfig.boardY,
                                Graphics.TOP | Graphics.LEFT);
                }
            }
        }

        int i;
        // Mode 0 lays the three previews in a row; any other mode stacks them in a column. The
        // filled rectangle is one pixel larger on every side, so it shows as a frame behind them.
        if (0 == GameConfig.mode)
        {
            g.setColor(16711680);
            g.fillRect(GameConfig.previewX - 1, GameConfig.previewY - 1, GameConfig.tileSize * 3 + 2, GameConfig.tileSize + 2);

            for (i = 0; i < 3; ++i)
            {
                // nextGems already hold 0 to 5, so no 1 is subtracted here.
                g.drawImage(this.gemImages[this.nextGems[i]], GameConfig.previewX + GameConfig.tileSize * i, GameConfig.previewY, Graphics.TOP | Graphics.LEFT);
            }
        }
        else
        {
            g.setColor(16711680);
            g.fillRect(GameConfig.previewX - 1, GameConfig.previewY - 1, GameConfig.tileSize + 2, GameConfig.tileSize * 3 + 2);

            for (i = 0; i < 3; ++i)
            {
                g.drawImage(this.gemImages[this.nextGems[i]], GameConfig.previewX, GameConfig.previewY + GameConfig.tileSize * i, Graphics.TOP | Graphics.LEFT);
            }
        }

        // The selected cell holds a gem here: select only picks occupied cells, and tryMove drops
        // the selection before the gem leaves.
        if (0 <= this.selectedX)
        {
            if (this.highlightOn)
            {
                g.drawImage(this.selectedGemImages[this.grid[this.selectedY][this.selectedX] - 1], this.selectedX * GameConfig.tileSize + GameConfig.boardX,
                            this.selectedY * GameConfig.tileSize + GameConfig.boardY, Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                g.drawImage(this.gemImages[this.grid[this.selectedY][this.selectedX] - 1], this.selectedX * GameConfig.tileSize + GameConfig.boardX,
                            this.selectedY * GameConfig.tileSize + GameConfig.boardY, Graphics.TOP | Graphics.LEFT);
            }

            this.now = System.currentTimeMillis();
            // After each 300+ ms the blink flips. The sound plays only when switching from the
            // pressed image back to the normal one.
            if ((int) (this.now - this.lastBlinkTime) > 300)
            {
                this.lastBlinkTime = this.now;
                if (this.highlightOn)
                {
                    SoundManager.playSfx();
                }

                this.highlightOn = !this.highlightOn;
            }
        }

        g.drawImage(this.cursorImage, GameConfig.tileSize * this.cursorX + GameConfig.boardX, GameConfig.tileSize * this.cursorY + GameConfig.boardY,
                    Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Resets score, selection, animations and board. It also rebuilds every tile image from
     * TileImages, so the images use the current tileSize.
     */
    public final void newGame()
    {
        score = 0;
        GameConfig.scoreText = Integer.toString(score);
        this.emptyCount = GameConfig.gridRows * GameConfig.gridCols;
        // A game left through the pause menu may have had a ball selected or a clear or move running.
        this.selectedX = -1;
        this.selectedY = -1;
        this.pendingClear = false;
        this.pendingMove = false;
        this.matchedCells.removeAllElements();
        this.cursorImage = TileImages.createHighlightImage();
        this.emptyTile = TileImages.createBoardBackground();

        int i;
        for (i = 0; i < 6; ++i)
        {
            this.gemImages[i] = TileImages.createBallImage(i);
            this.selectedGemImages[i] = TileImages.createPressedBallImage(i);
        }

        int j;
        for (i = 0; i < GameConfig.gridRows; ++i)
        {
            for (j = 0; j < GameConfig.gridCols; ++j)
            {
                this.grid[i][j] = 0;
            }
        }

        this.running = true;
        // lineFound is true here so that placeNextGems skips match detection for the opening
        // gems. It is reset afterwards.
        this.lineFound = true;
        // The first pick fills the preview, placeNextGems puts those three on the board, and the
        // second pick sets the preview the player sees.
        this.pickNextGems();
        this.placeNextGems();
        this.pickNextGems();
        this.lineFound = false;
    }

    // Scans rows, columns and both diagonals; a run of five or more equal gems is marked for clearing
    private void findMatches()
    {
        // lineFound is cleared first. After the scan it is true only if markLine found a line.
        this.resolving = true;
        this.lineFound = false;

        int row;
        int col;
        int runLength;
        int runValue;
        int diagRow;
        int diagCol;
        for (row = 0; GameConfig.gridRows > row; ++row)
        {
            // runLength counts the cells after the first that equal it, so runLength 4 means five
            // in a row, and the test 3 < runLength asks for five or more. Runs of 0, the empty
            // cells, never count.
            runLength = 0;
            runValue = this.grid[row][0];

            for (col = 1; GameConfig.gridCols > col; ++col)
            {
                if (runValue == this.grid[row][col])
                {
                    ++runLength;
                }
                else
                {
                    // A run ends at a differing cell, and markLine starts at the run's last cell,
                    // col - 1, and walks back left. Example: cols 1 to 5 hold 2 and col 6 differs,
                    // so runLength is 4 and markLine lists cols 5 down to 1.
                    if (0 != runValue && 3 < runLength)
                    {
                        this.markLine(row, col - 1, 0, -1);
                    }

                    runValue = this.grid[row][col];
                    runLength = 0;
                }
            }

            // A run that reaches the end of the row is checked after the loop, from the last
            // column.
            if (0 != runValue && 3 < runLength)
            {
                this.markLine(row, GameConfig.gridCols - 1, 0, -1);
            }

            // Next comes the rising diagonal from (row, 0) going up and right. markLine gets the
            // last cell of the run and walks down and left.
            runLength = 0;
            runValue = this.grid[row][0];
            diagRow = row - 1;
            diagCol = 1;

            for (; diagRow >= 0 && diagCol < GameConfig.gridCols; --diagRow, ++diagCol)
            {
                if (runValue == this.grid[diagRow][diagCol])
                {
                    ++runLength;
                }
                else
                {
                    if (0 != runValue && 3 < runLength)
                    {
                        this.markLine(diagRow + 1, diagCol - 1, 1, -1);
                    }

                    runValue = this.grid[diagRow][diagCol];
                    runLength = 0;
                }
            }

            if (0 != runValue && 3 < runLength)
            {
                this.markLine(diagRow + 1, diagCol - 1, 1, -1);
            }
        }

        // For each column: the vertical run, the falling diagonal from (0, col) going down and
        // right, and the rising diagonal from the bottom row going up and right.
        for (col = 0; GameConfig.gridCols > col; ++col)
        {
            runLength = 0;
            runValue = this.grid[0][col];

            for (row = 1; GameConfig.gridRows > row; ++row)
            {
                if (runValue == this.grid[row][col])
                {
                    ++runLength;
                }
                else
                {
                    if (0 != runValue && 3 < runLength)
                    {
                        this.markLine(row - 1, col, -1, 0);
                    }

                    runValue = this.grid[row][col];
                    runLength = 0;
                }
            }

            if (0 != runValue && 3 < runLength)
            {
                this.markLine(GameConfig.gridRows - 1, col, -1, 0);
            }

            diagRow = 1;
            diagCol = col + 1;
            runValue = this.grid[0][col];
            runLength = 0;

            for (; diagRow < GameConfig.gridRows && diagCol < GameConfig.gridCols; ++diagRow, ++diagCol)
            {
                if (runValue == this.grid[diagRow][diagCol])
                {
                    ++runLength;
                }
                else
                {
                    if (0 != runValue && 3 < runLength)
                    {
                        this.markLine(diagRow - 1, diagCol - 1, -1, -1);
                    }

                    runValue = this.grid[diagRow][diagCol];
                    runLength = 0;
                }
            }

            if (0 != runValue && 3 < runLength)
            {
                this.markLine(diagRow - 1, diagCol - 1, -1, -1);
            }

            // The rising diagonal from the bottom-left corner is also scanned by the row loop.
            // markLine skips cells already listed, so its cells are not counted twice.
            diagRow = GameConfig.gridRows - 2;
            diagCol = col + 1;
            runValue = this.grid[GameConfig.gridRows - 1][col];
            runLength = 0;

            for (; diagRow >= 0 && diagCol < GameConfig.gridCols; --diagRow, ++diagCol)
            {
                if (runValue == this.grid[diagRow][diagCol])
                {
                    ++runLength;
                }
                else
                {
                    if (0 != runValue && 3 < runLength)
                    {
                        this.markLine(diagRow + 1, diagCol - 1, 1, -1);
                    }

                    runValue = this.grid[diagRow][diagCol];
                    runLength = 0;
                }
            }

            if (0 != runValue && 3 < runLength)
            {
                this.markLine(diagRow + 1, diagCol - 1, 1, -1);
            }
        }

        // Falling diagonals that start on column 0 below row 0; the one from row 0 is done in the
        // column loop. For the last row the inner loop body does not run.
        for (row = GameConfig.gridRows - 1; 0 < row; --row)
        {
            runLength = 0;
            runValue = this.grid[row][0];
            diagRow = row + 1;
            diagCol = 1;

            for (; diagRow < GameConfig.gridRows && diagCol < GameConfig.gridCols; ++diagRow, ++diagCol)
            {
                if (runValue == this.grid[diagRow][diagCol])
                {
                    ++runLength;
                }
                else
                {
                    if (0 != runValue && 3 < runLength)
                    {
                        this.markLine(diagRow - 1, diagCol - 1, -1, -1);
                    }

                    runValue = this.grid[diagRow][diagCol];
                    runLength = 0;
                }
            }

            if (0 != runValue && 3 < runLength)
            {
                this.markLine(diagRow - 1, diagCol - 1, -1, -1);
            }
        }

        this.resolving = false;
    }

    /**
     * Walks from (row, col) by (rowStep, colStep) while cells stay in the grid and equal the
     * starting value. Given a run's last cell and a backward step, it therefore lists exactly that
     * run. A cell is added only if no listed cell has the same row and column, so crossing lines
     * count a shared cell once. Setting pendingClear, lineFound and step 0 starts animateClear on
     * the next update.
     */
    private void markLine(int row, int col, int rowStep, int colStep)
    {
        int r = row;
        int c = col;
        int value = this.grid[row][col];

        for (; r >= 0 && c >= 0 && GameConfig.gridCols > c && GameConfig.gridRows > r && value == this.grid[r][c];
                c += colStep)
        {
            int[] cell = new int[3];
            cell[0] = r;
            cell[1] = c;
            cell[2] = this.grid[r][c];
            int index;
            for (index = 0; index < this.matchedCells.size()
                    && (((int[]) this.matchedCells.elementAt(index))[0] != cell[0]
                        || ((int[]) this.matchedCells.elementAt(index))[1] != cell[1]); ++index)
            {
                ;
            }

            if (index == this.matchedCells.size())
            {
                this.matchedCells.addElement(cell);
            }

            // r moves here and c moves in the loop header, so both advance once per cell.
            r += rowStep;
        }

        this.pendingClear = true;
        this.lineFound = true;
        this.step = 0;
    }

    /**
     * Each axis is changed and then undone if it leaves the grid, so at an edge the other axis can
     * still move. Ignored during animations, because animateMove writes the gem at the cursor cell
     * when it finishes.
     */
    public final void moveCursor(int dx, int dy)
    {
        if (!this.pendingClear && !this.pendingMove)
        {
            this.cursorX += dx;
            if (GameConfig.gridCols - 1 < this.cursorX || 0 > this.cursorX)
            {
                this.cursorX -= dx;
            }

            this.cursorY += dy;
            if (GameConfig.gridRows - 1 < this.cursorY || 0 > this.cursorY)
            {
                this.cursorY -= dy;
            }
        }
    }

    public final void select()
    {
        // Like moveCursor, ignored while a clear or move is animating, so no gem that is about to
        // be cleared gets selected.
        if (this.pendingClear || this.pendingMove)
        {
            return;
        }

        // Pressing the selected gem again drops the selection, pressing another gem switches to
        // it, and pressing an empty cell tries to move there.
        if (this.selectedX == this.cursorX && this.selectedY == this.cursorY)
        {
            this.selectedX = -1;
            this.selectedY = -1;
        }
        else if (0 != this.grid[this.cursorY][this.cursorX])
        {
            this.selectedX = this.cursorX;
            this.selectedY = this.cursorY;
            // Distances are recomputed for each new selection, since the board changes between
            // moves.
            this.initDistances();
            this.spreadDistance(this.selectedY, this.selectedX, 1);
            // Set only after the spread, so during it the gem's own cell counts as occupied. Its 0
            // afterwards marks the end of the path for tracePath.
            this.distance[this.selectedY][this.selectedX] = 0;
        }
        else
        {
            this.tryMove();
        }
    }

    /**
     * Only an empty cell with a positive distance is reachable. Empty cells the spread never
     * reached stay -1, so they get the error sound. With no gem selected, nothing happens.
     */
    private void tryMove()
    {
        if (0 <= this.selectedX)
        {
            if (0 < this.distance[this.cursorY][this.cursorX])
            {
                this.movingGem = this.grid[this.selectedY][this.selectedX];
                this.tracePath(this.cursorY, this.cursorX);
                // The selection is dropped before the gem leaves its cell, so paint never looks up
                // an empty selected cell.
                this.selectedX = -1;
                this.selectedY = -1;
                this.pendingMove = true;
                this.step = 0;
            }
            else
            {
                SoundManager.playError();
            }
        }
    }

    /**
     * Values must be 0 to 5, because they index gemImages directly.
     */
    private void pickNextGems()
    {
        for (int i = 0; i < 3; ++i)
        {
            this.nextGems[i] = this.rng.nextBounded(6);
        }
    }

    /**
     * Each gem gets a random row and column, both drawn again until the cell is empty. This needs
     * at least three empty cells, which the game-over check below keeps true for the next call.
     */
    private void placeNextGems()
    {
        for (int i = 0; i < 3; ++i)
        {
            int row = this.rng.nextBounded(GameConfig.gridRows);

            int col;
            for (col = this.rng.nextBounded(GameConfig.gridCols); 0 != this.grid[row][col]; col = this.rng.nextBounded(GameConfig.gridCols))
            {
                row = this.rng.nextBounded(GameConfig.gridRows);
            }

            this.grid[row][col] = this.nextGems[i] + 1;
        }

        // New gems can complete a line too, so they are checked unless lineFound is already set,
        // as newGame sets it for the opening gems.
        if (!this.lineFound)
        {
            this.findMatches();
        }

        this.emptyCount -= 3;
        // With fewer than three empty cells the next placement would not fit, so the game ends and
        // the canvas switches to screen 6.
        if (3 > this.emptyCount)
        {
            this.running = false;
            this.canvas.setScreen(6);
        }
    }

    /**
     * Must run before each spread: visitCell enters only cells at -1 or with a larger distance, so
     * -2 keeps gems out.
     */
    private void initDistances()
    {
        for (int row = 0; row < GameConfig.gridRows; ++row)
        {
            for (int col = 0; col < GameConfig.gridCols; ++col)
            {
                if (this.grid[row][col] > 0)
                {
                    this.distance[row][col] = -2;
                }
                else
                {
                    this.distance[row][col] = -1;
                }
            }
        }
    }

    /**
     * Depth-first flood over the four orthogonal neighbours. visitCell enters a cell that is
     * unreached (-1) or holds a larger distance and spreads on from it, so a later shorter route
     * overwrites an earlier longer one. The final values are shortest step counts, and occupied
     * cells are never entered. Example: a gem at (0,0) with (0,1) and (1,1) empty and (1,0)
     * occupied gives (0,1) 1 and (1,1) 2.
     */
    private void spreadDistance(int row, int col, int dist)
    {
        this.visitCell(row, col - 1, dist);
        this.visitCell(row, col + 1, dist);
        this.visitCell(row - 1, col, dist);
        this.visitCell(row + 1, col, dist);
    }

    private void visitCell(int row, int col, int dist)
    {
        if (GameConfig.gridCols > col && 0 <= col && GameConfig.gridRows > row && 0 <= row && (-1 == this.distance[row][col] || dist < this.distance[row][col]))
        {
            this.distance[row][col] = dist;
            this.spreadDistance(row, col, dist + 1);
        }
    }

    /**
     * Starts at the target and keeps adding a neighbour one step closer, until the last added cell
     * is the selected gem. The target itself is not in path, and the selected cell is last.
     */
    private void tracePath(int row, int col)
    {
        this.path.removeAllElements();

        for (this.addNeighbor(row, col); ((int[]) this.path.lastElement())[0] != this.selectedY || ((int[]) this.path
                .lastElement())[1] != this.selectedX; this.addNeighbor(((int[]) this.path.lastElement())[0], ((int[]) this.path.lastElement())[1]))
        {
            ;
        }
    }

    /**
     * Scans the 3×3 block around the cell row by row and adds the first in-grid cell whose
     * distance is exactly one less. Such a cell exists for every positive distance, because each
     * value was set from a neighbour holding one less.
     */
    private void addNeighbor(int row, int col)
    {
        int wanted = this.distance[row][col] - 1;
        boolean found = false;

        for (int r = row - 1; !found && r <= row + 1; ++r)
        {
            for (int c = col - 1; !found && c <= col + 1; ++c)
            {
                if (GameConfig.gridCols > c && 0 <= c && GameConfig.gridRows > r && 0 <= r && wanted == this.distance[r][c])
                {
                    found = true;
                    int[] cell = new int[2];
                    cell[0] = r;
                    cell[1] = c;
                    this.path.addElement(cell);
                }
            }
        }
    }

    /**
     * After each 60+ ms the gem hops one cell: step k clears path[size-k-1] and fills
     * path[size-k-2], working from the selected cell (last) toward path[0]. Example: a target at
     * distance 3 has path [A, B, S]. Step 0 moves S to B, step 1 moves B to A, then the final
     * branch moves A to the cursor cell.
     */
    private void animateMove()
    {
        long now = System.currentTimeMillis();
        if (this.step < this.path.size() - 1)
        {
            if ((int) (now - this.lastStepTime) > 60)
            {
                SoundManager.playSfx();
                this.grid[((int[]) this.path.elementAt(this.path.size() - this.step - 1))[0]]
                [((int[]) this.path.elementAt(this.path.size() - this.step - 1))[1]] = 0;
                this.grid[((int[]) this.path.elementAt(this.path.size() - this.step - 2))[0]]
                [((int[]) this.path.elementAt(this.path.size() - this.step - 2))[1]] = this.movingGem;
                this.lastStepTime = now;
                ++this.step;
            }
        }
        else if ((int) (now - this.lastStepTime) > 60)
        {
            SoundManager.playSfx();
            // The last hop goes from path[0] to the target. The cursor still marks the target,
            // because moveCursor was frozen during the move.
            this.grid[((int[]) this.path.elementAt(0))[0]][((int[]) this.path.elementAt(0))[1]] = 0;
            this.grid[this.cursorY][this.cursorX] = this.movingGem;
            this.path.removeAllElements();
            this.pendingMove = false;
            // A finished move is checked for lines. Only if none formed do three gems drop and a
            // new preview get picked.
            this.findMatches();
            if (!this.lineFound)
            {
                this.placeNextGems();
                this.pickNextGems();
            }
        }
    }
}
