/*
 * Saves two best scores added lower first, opens the Best table, then makes the stores anew as a
 * next start would and expects the higher score first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 8: the best scores, highest first, kept for the next start. */
public class BestTest
{
    @Test
    public void theBestScoresAreShownAndKept() throws Exception
    {
        Phone.start();
        HighScores.getInstance().add("02/03/26 11:00", 5);
        HighScores.getInstance().add("01/03/26 10:00", 12);
        HighScores.getInstance().save();

        // English, then Best, the third main-menu item.
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertTrue(Phone.screen() instanceof HighScoreScreen);
        Phone.keyAfterHalfASecond();

        // The table is rebuilt from what save wrote.
        Phone.restart();
        assertEquals("01/03/26 10:00 12", HighScores.getInstance().getEntry(0));
        assertEquals("02/03/26 11:00 5", HighScores.getInstance().getEntry(1));
    }
}
