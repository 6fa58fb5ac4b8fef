/*
 * Fills the best-score table and checks its ranking: a score tying the fifth row does not qualify,
 * a tie ranks below the equal added before it, and five rows are kept.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The table of best scores: highest first, a tie after its equals, five kept. */
public class HighScoresTest
{
    @Test
    public void scoresAreRankedAndFiveKept() throws Exception
    {
        Phone.start();
        HighScores scores = HighScores.getInstance();
        assertFalse("0 beats none of an empty table", scores.qualifies(0));
        for (String entry : new String[] { "a 40", "b 50", "c 40", "d 45", "e 10" })
        {
            scores.add(entry.substring(0, 1), Integer.parseInt(entry.substring(2)));
        }
        assertFalse("a tie with the fifth", scores.qualifies(10));
        scores.add("f", 20);
        String[] table = new String[5];
        for (int i = 0; i < 5; i++)
        {
            table[i] = scores.getEntry(i);
        }
        // f 20 drops e 10; a was added before c, so a 40 stays above c 40.
        assertArrayEquals(new String[] { "b 50", "d 45", "a 40", "c 40", "f 20" }, table);
    }
}
