package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 7: the game ends with fewer than three free cells; a best score is stored and shown. */
public class GameOverTest
{
    private static final int[][] FOUR_FREE = { { 8, 5 }, { 8, 6 }, { 8, 7 }, { 8, 8 } };

    @Test
    public void aFullBoardEndsTheGameAndABestScoreIsStored() throws Exception
    {
        Phone.start();
        // English, then Options: Sound on, Menu; then Start
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE);
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.FIRE);
        GameBoard board = BoardScreen.board;
        assertTrue(Phone.screen() instanceof BoardScreen);

        // a score that beats none: GAME OVER stays and the loser tune plays
        Phone.fill(board, FOUR_FREE);
        Phone.move(board, new int[] { 8, 4 }, new int[] { 8, 8 });
        Phone.waitFor(() -> Phone.screen() instanceof GameOverScreen);
        assertFalse(board.running);
        assertEquals(Player.PREFETCHED, Phone.player("loserPlayer").getState());
        Thread.sleep(300);
        assertTrue(Phone.screen() instanceof GameOverScreen);

        Phone.keyAfterHalfASecond();

        // Start begins a whole new game, with the whole board but three balls free
        Phone.press(Phone.FIRE);
        assertTrue(board.running);
        assertEquals(3, Phone.balls(board));
        assertEquals(78, Phone.get(board, "emptyCount"));

        // a score above one of the best: stored with the date, the winner tune, the Best table
        Phone.fill(board, FOUR_FREE);
        GameBoard.score = 9;
        Phone.move(board, new int[] { 8, 4 }, new int[] { 8, 8 });
        Phone.waitFor(() -> Phone.screen() instanceof HighScoreScreen);
        assertTrue(HighScores.getInstance().getEntry(0).matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d 9"));
        assertEquals(Player.PREFETCHED, Phone.player("winnerPlayer").getState());

        // four better scores on the table: a score stored in the fifth row still ends on Best
        for (int best = 20; best <= 50; best += 10)
        {
            HighScores.getInstance().add("", best);
        }
        Phone.keyAfterHalfASecond();
        Phone.press(Phone.FIRE);
        Phone.fill(board, FOUR_FREE);
        GameBoard.score = 15;
        Phone.move(board, new int[] { 8, 4 }, new int[] { 8, 8 });
        Phone.waitFor(() -> Phone.screen() instanceof HighScoreScreen);
        assertTrue(HighScores.getInstance().getEntry(4).endsWith(" 15"));
    }
}
