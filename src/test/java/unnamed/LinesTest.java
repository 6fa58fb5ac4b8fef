/*
 * Turns Vibro on, starts a game and completes a line of five in row 0 by moving the ball from
 * (2,4) to (0,4); while the clear is pending it samples the line's first cell and holds fire on
 * the cursor's ball.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 5: a line of five flashes, is cleared and scored, and the phone vibrates. */
public class LinesTest
{
    @Test
    public void aLineOfFiveIsCleared() throws Exception
    {
        Phone.start();
        // English, Options: Vibro - YES, Menu, Start
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        // Menu, the row below Vibro, leads back to the main menu, then Start.
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
        GameBoard board = BoardScreen.board;
        Phone.setCells(board, new int[] { 0, 0, 1 }, new int[] { 0, 1, 1 }, new int[] { 0, 2, 1 }, new int[] { 0, 3, 1 },
                       new int[] { 2, 4, 1 });

        Phone.fireAt(board, 2, 4);
        Phone.fireAt(board, 0, 4);
        boolean blank = false, shown = false;
        while (!board.pendingClear)
        {
            Thread.sleep(5);
        }
        // fire on the cursor's ball while the line shows it
        Phone.waitFor(() -> 1 == Phone.grid(board)[0][4]);
        Phone.display().keyPressed(Phone.FIRE);
        while (board.pendingClear)
        {
            // The flash needs the cell seen both empty and holding its ball.
            blank |= 0 == Phone.grid(board)[0][0];
            shown |= 1 == Phone.grid(board)[0][0];
            Thread.sleep(5);
        }
        Phone.display().keyReleased(Phone.FIRE);
        assertTrue("the line flashes", blank && shown);
        assertEquals("no ball of the line stays selected", -1, Phone.get(board, "selectedX"));
        assertEquals("cleared, and no new balls land", 0, Phone.balls(board));
        assertEquals("5", GameConfig.scoreText);
        // With Vibro on, the clear asks the device to vibrate, which Phone.Device adds up.
        assertTrue(Phone.Device.vibratedMillis > 0);
    }
}
