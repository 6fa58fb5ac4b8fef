package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The board's rules that moving and lines rest on, on a board of the running game's canvas. */
public class BoardRulesTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
    }

    /** Selects from, fires at to and steps the board until it settles; returns the mover's cells. */
    private static int[][] play(GameBoard board, int[] from, int[] to) throws Exception
    {
        int[][] visited = new int[81][];
        int steps = 0;
        int mover = Phone.grid(board)[from[0]][from[1]];
        for (int[] cell : new int[][] { from, to })
        {
            board.moveCursor(cell[1] - (Integer) Phone.get(board, "cursorX"), cell[0] - (Integer) Phone.get(board, "cursorY"));
            board.select();
        }
        visited[steps++] = from;
        while (board.pendingMove || board.pendingClear)
        {
            board.update();
            for (int row = 0; row < 9 && board.pendingMove; row++)
            {
                for (int col = 0; col < 9; col++)
                {
                    int[] last = visited[steps - 1];
                    if (mover == Phone.grid(board)[row][col] && Math.abs(row - last[0]) + Math.abs(col - last[1]) <= 2
                            && (row != last[0] || col != last[1]) && 0 == Phone.grid(board)[last[0]][last[1]])
                    {
                        visited[steps++] = new int[] { row, col };
                    }
                }
            }
            Thread.sleep(5);
        }
        visited[steps++] = to;
        int[][] path = new int[steps][];
        System.arraycopy(visited, 0, path, 0, steps);
        return path;
    }

    /** Puts balls of value 1 on the first four of five cells and moves a ball of 1 into the fifth. */
    private static GameBoard lineOfFive(int row, int col, int rowStep, int colStep) throws Exception
    {
        GameBoard board = new GameBoard(Phone.canvas);
        Phone.setCells(board, new int[] { 0, 8, 1 });
        for (int i = 0; i < 4; i++)
        {
            Phone.grid(board)[row + i * rowStep][col + i * colStep] = 1;
        }
        play(board, new int[] { 0, 8 }, new int[] { row + 4 * rowStep, col + 4 * colStep });
        return board;
    }

    @Test
    public void fiveInARowColumnOrDiagonalAreClearedAndScoreFive() throws Exception
    {
        int[][] lines = {
            { 4, 4, 0, 1 }, // row, to the right edge
            { 0, 2, 1, 0 }, // column
            { 0, 1, 1, 1 }, // down-right from the top row
            { 4, 0, 1, 1 }, // down-right from the left column, to the bottom edge
            { 6, 0, -1, 1 }, // up-right from the left column
            { 8, 4, -1, 1 }, // up-right from the bottom row, to the right edge
        };
        for (int[] line : lines)
        {
            GameBoard board = lineOfFive(line[0], line[1], line[2], line[3]);
            assertEquals("cleared, and no new balls land", 0, Phone.balls(board));
            assertEquals(5, GameBoard.score);
        }
    }

    @Test
    public void fourInARowStayAndNewBallsLand() throws Exception
    {
        GameBoard board = new GameBoard(Phone.canvas);
        // a ball of another value closes the row, so no landing ball can make it five
        Phone.setCells(board, new int[] { 4, 0, 1 }, new int[] { 4, 1, 1 }, new int[] { 4, 2, 1 }, new int[] { 4, 4, 2 }, new int[] { 0, 8, 1 });
        play(board, new int[] { 0, 8 }, new int[] { 4, 3 });
        assertEquals(5 + 3, Phone.balls(board));
        assertEquals(0, GameBoard.score);
    }

    @Test
    public void twoCrossingLinesScoreEachCellOnce() throws Exception
    {
        GameBoard board = new GameBoard(Phone.canvas);
        Phone.setCells(board, new int[] { 0, 8, 1 });
        // a row and a column that end at (4,4)
        for (int i = 0; i < 4; i++)
        {
            Phone.grid(board)[4][i] = Phone.grid(board)[i][4] = 1;
        }
        play(board, new int[] { 0, 8 }, new int[] { 4, 4 });
        assertEquals(0, Phone.balls(board));
        assertEquals(13, GameBoard.score);
    }

    @Test
    public void aBallMovesOnlyAlongFreeCellsThatConnect() throws Exception
    {
        GameBoard board = new GameBoard(Phone.canvas);
        // a wall down column 1 but for its bottom cell: the way round is 18 steps long
        Phone.setCells(board, new int[] { 0, 0, 1 });
        for (int row = 0; row < 8; row++)
        {
            Phone.grid(board)[row][1] = 2;
        }
        int[][] path = play(board, new int[] { 0, 0 }, new int[] { 0, 2 });
        assertEquals(19, path.length);
        for (int i = 1; i < path.length; i++)
        {
            assertEquals("one free cell a step", 1, Math.abs(path[i][0] - path[i - 1][0]) + Math.abs(path[i][1] - path[i - 1][1]));
        }
        assertEquals(1, Phone.grid(board)[0][2]);
        assertEquals(0, Phone.grid(board)[0][0]);
    }

    @Test
    public void ballsThatLandAndMakeALineAreCleared() throws Exception
    {
        GameBoard board = new GameBoard(Phone.canvas);
        // a full board but for (0,4), (8,1) and (8,8); four balls of 1 wait at (0,0) to (0,3)
        Phone.fill(board, new int[] { 0, 4 }, new int[] { 8, 1 }, new int[] { 8, 8 });
        Phone.set(board, "emptyCount", Integer.valueOf(30));
        for (int col = 0; col < 4; col++)
        {
            Phone.grid(board)[0][col] = 1;
        }
        Phone.set(board, "nextGems", new int[] { 0, 0, 0 });
        play(board, new int[] { 8, 0 }, new int[] { 8, 1 });
        for (int col = 0; col < 5; col++)
        {
            assertEquals(0, Phone.grid(board)[0][col]);
        }
        assertEquals(5, GameBoard.score);
        assertTrue(1 == Phone.grid(board)[8][0] && 1 == Phone.grid(board)[8][8]);
    }
}
