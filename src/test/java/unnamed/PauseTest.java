package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 6: the pause menu, and Exit from it (job 11). */
public class PauseTest
{
    @Test
    public void aGameIsPausedResumedLeftAndEnded() throws Exception
    {
        Phone.start();
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
        GameBoard board = BoardScreen.board;
        Phone.press(Phone.RIGHT, Phone.DOWN);
        int[][] cells = Phone.copy(Phone.grid(board));

        Phone.press(Canvas.KEY_POUND);
        assertTrue(Phone.screen() instanceof MainMenu);
        assertArrayEquals(new String[] { "Resume", "Menu", "Exit" }, Phone.items());
        Phone.press(Phone.FIRE);
        assertSame(board, BoardScreen.board);
        assertArrayEquals(cells, Phone.grid(board));
        assertEquals(1, Phone.get(board, "cursorX"));
        assertEquals(1, Phone.get(board, "cursorY"));

        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.screen() instanceof MainMenu);
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertTrue(Phone.screen() instanceof MainMenuScreen);

        // a running game pauses when its canvas is shown again
        Phone.press(Phone.FIRE);
        Phone.showAgain();
        assertTrue(Phone.screen() instanceof MainMenu);
        assertFalse(Phone.ended());
        Phone.press(Phone.UP, Phone.FIRE);
        Phone.waitFor(Phone::ended);
    }
}
