/*
 * Drives the cursor, selection and a move by keys on a started board with A (value 1) and B (value
 * 2) in row 1 and the corner (8,8) walled off by two balls of 3; then checks B steps along row 1
 * and the preview's colours land on free cells.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job 4: the cursor, selecting a ball and moving it along free cells. */
public class MoveTest
{
    @Test
    public void aBallIsSelectedAndMovedAlongFreeCells() throws Exception
    {
        GameBoard board = Phone.startBoard();
        // A at (1,1), B at (1,3); (8,8) is walled in
        Phone.setCells(board, new int[] { 1, 1, 1 }, new int[] { 1, 3, 2 }, new int[] { 7, 8, 3 }, new int[] { 8, 7, 3 });

        Phone.press(Phone.UP, Phone.LEFT);
        assertCursor(board, 0, 0);
        // without Slide a held arrow moves once
        Phone.hold(Phone.RIGHT, 500);
        assertCursor(board, 0, 1);

        Phone.fireAt(board, 1, 1);
        assertSelected(board, 1, 1);
        Phone.waitFor(() -> board.highlightOn);
        Phone.waitFor(() -> !board.highlightOn);
        // Fire on the selected ball clears the selection.
        Phone.press(Phone.FIRE);
        assertSelected(board, -1, -1);
        // A is selected again, so firing at B below swaps the selection to B instead of moving A.
        Phone.press(Phone.FIRE);
        Phone.fireAt(board, 1, 3);
        assertSelected(board, 1, 3);

        int[][] before = Phone.copy(Phone.grid(board));
        // (8,8) has no free path from B, so the grid must stay as copied.
        Phone.fireAt(board, 8, 8);
        assertArrayEquals("no path: nothing moves", before, Phone.grid(board));
        // At the corner, RIGHT and DOWN leave the cursor at (8,8).
        Phone.press(Phone.RIGHT, Phone.DOWN);
        assertCursor(board, 8, 8);

        // Cloned before the move, which lands these three colours.
        int[] preview = ((int[]) Phone.get(board, "nextGems")).clone();
        while ((Integer) Phone.get(board, "cursorY") != 1)
        {
            Phone.press(Phone.UP);
        }
        // (1,8) is the target; fire stays down for the second the grid is sampled.
        Phone.display().keyPressed(Phone.FIRE);
        boolean seenOnTheWay = false;
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end)
        {
            for (int col = 4; col < 8; col++)
            {
                seenOnTheWay |= 2 == Phone.grid(board)[1][col];
            }
            Thread.sleep(5);
        }
        Phone.display().keyReleased(Phone.FIRE);
        assertTrue("the ball moves step by step", seenOnTheWay);
        assertEquals(2, Phone.grid(board)[1][8]);
        assertEquals(0, Phone.grid(board)[1][3]);

        // the preview lands on free cells
        List<Integer> landed = new ArrayList<Integer>();
        for (int row = 0; row < 9; row++)
        {
            for (int col = 0; col < 9; col++)
            {
                // Landing cells were free before or are B's old (1,3), now hold a ball and are not
                // B's new (1,8); the cell value minus 1 gives the preview's colour, and sorting
                // both lists ignores landing order.
                if ((0 == before[row][col] || (1 == row && 3 == col)) && 0 != Phone.grid(board)[row][col] && !(1 == row && 8 == col))
                {
                    landed.add(Phone.grid(board)[row][col] - 1);
                }
            }
        }
        List<Integer> expected = new ArrayList<Integer>(Arrays.asList(preview[0], preview[1], preview[2]));
        landed.sort(null);
        expected.sort(null);
        assertEquals(expected, landed);
    }

    private static void assertCursor(GameBoard board, int row, int col) throws Exception
    {
        assertEquals(row, Phone.get(board, "cursorY"));
        assertEquals(col, Phone.get(board, "cursorX"));
    }

    private static void assertSelected(GameBoard board, int row, int col) throws Exception
    {
        assertEquals(row, Phone.get(board, "selectedY"));
        assertEquals(col, Phone.get(board, "selectedX"));
    }
}
