package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 6: the pause menu, and Exit from it (job 11). */
public class PauseTest
{
    @Test
    public void aGameIsPausedResumedLeftAndEnded() throws Exception
    {
        GameBoard board = Phone.startBoard();
        // four balls of 1 in row 0 wait for the one at (1,4)
        Phone.setCells(board, new int[] { 0, 0, 1 }, new int[] { 0, 1, 1 }, new int[] { 0, 2, 1 }, new int[] { 0, 3, 1 },
                       new int[] { 1, 4, 1 });
        Phone.fireAt(board, 1, 4);
        int[][] cells = Phone.copy(Phone.grid(board));

        Phone.press(Canvas.KEY_POUND);
        assertTrue(Phone.screen() instanceof MainMenu);
        assertArrayEquals(new String[] { "Resume", "Menu", "Exit" }, Phone.items());
        Phone.press(Phone.FIRE);
        assertArrayEquals("the same board", cells, Phone.grid(board));
        assertEquals(4, Phone.get(board, "selectedX"));

        // paused while the line is cleared, then Menu and Start: a whole new game
        Phone.fireAt(board, 0, 4);
        Phone.waitFor(() -> board.pendingClear);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.screen() instanceof MainMenu);
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertTrue(Phone.screen() instanceof MainMenuScreen);
        Phone.press(Phone.FIRE);
        Thread.sleep(1500);
        assertEquals(3, Phone.balls(board));
        assertEquals("0", GameConfig.scoreText);
        assertEquals(78, Phone.get(board, "emptyCount"));

        // paused with a ball selected, then Menu and Start: nothing is selected
        Phone.setCells(board, new int[] { 0, 4, 2 });
        Phone.fireAt(board, 0, 4);
        assertEquals(4, Phone.get(board, "selectedX"));
        Phone.press(Phone.RIGHT_SOFT, Phone.DOWN, Phone.FIRE, Phone.FIRE);
        assertEquals(-1, Phone.get(board, "selectedX"));

        // a running game pauses when its canvas is shown again
        Phone.showAgain();
        assertTrue(Phone.screen() instanceof MainMenu);
        assertFalse(Phone.ended());
        Phone.press(Phone.UP, Phone.FIRE);
        Phone.waitFor(Phone::ended);
    }
}
