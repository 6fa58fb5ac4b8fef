/*
 * Steps through the menus to sound level 3 and checks each player's volume. It then plays a
 * prepared board and counts player starts: a click when a ball is selected, one error for a
 * walled-in cell, and clicks plus one tune for a move that completes a line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 10: with Sound on, the clicks and tunes play at the chosen volume. */
public class SoundTest
{
    @Test
    public void soundsPlayAtTheChosenVolume() throws Exception
    {
        Phone.start();
        // English, Options: Sound - 3, Menu, Start
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.FIRE, Phone.FIRE);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.FIRE);
        for (String player : new String[] { "loserPlayer", "sfxPlayer", "winnerPlayer", "messagePlayer" })
        {
            // The player name is also the failure message, so a wrong level names the player.
            assertEquals(player, 60, Phone.volume(player));
        }
        Phone.countStarts();
        GameBoard board = BoardScreen.board;
        // a ball at (0,0), four in row 2 waiting for it at (2,0); (0,2) is walled in
        Phone.setCells(board, new int[] { 0, 0, 1 }, new int[] { 2, 1, 1 }, new int[] { 2, 2, 1 }, new int[] { 2, 3, 1 },
                       new int[] { 2, 4, 1 }, new int[] { 0, 1, 2 }, new int[] { 0, 3, 2 }, new int[] { 1, 2, 2 });

        Phone.fireAt(board, 0, 0);
        // Gives the selection's click time to start before its count is read.
        Thread.sleep(700);
        assertTrue("a click while a ball is selected", Phone.starts.get("sfxPlayer") >= 1);
        Phone.fireAt(board, 0, 2);
        assertEquals(1, (int) Phone.starts.get("errorPlayer"));

        Phone.press(Phone.LEFT, Phone.LEFT, Phone.DOWN, Phone.DOWN);
        // Read just before FIRE so that only the move's own clicks are counted.
        int clicks = Phone.starts.get("sfxPlayer");
        Phone.press(Phone.FIRE);
        // The move and the clearing of the line finish after the key press, so the counts are
        // checked only once both flags are false.
        Phone.waitFor(() -> !board.pendingMove && !board.pendingClear);
        assertTrue("a click a step", Phone.starts.get("sfxPlayer") - clicks >= 2);
        assertEquals("the line's tune", 1, (int) Phone.starts.get("messagePlayer"));
    }
}
