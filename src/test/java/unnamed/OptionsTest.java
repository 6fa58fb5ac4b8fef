/*
 * Toggles Slide and leaves with *, expecting it unsaved after a restart; then sets Slide, Sound
 * and Vibro and leaves by Menu, expecting all three kept, the volume 2, the stored best score
 * intact, and a held arrow moving the cursor more than once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 9: Options toggles and steps its rows; Menu saves them for the next start, * does not. */
public class OptionsTest
{
    @Test
    public void optionsAreChangedAndSavedForTheNextStart() throws Exception
    {
        Phone.start();
        Phone.press(Phone.DOWN, Phone.FIRE);
        // Options, then fire toggles Slide, the first row.
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
        assertEquals("Slide - YES", Phone.items()[0]);
        Phone.press(Canvas.KEY_STAR);
        assertTrue(Phone.screen() instanceof MainMenuScreen);
        Phone.restart();
        // restart resets the flags before loading, so false means nothing was saved.
        assertFalse("* leaves without saving", GameConfig.repeatEnabled);

        // the best scores are there before the options are saved
        HighScores.getInstance().add("01/02/26 10:00", 7);
        HighScores.getInstance().save();
        // Best, third in the main menu, with the table just saved.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertTrue(Phone.screen() instanceof HighScoreScreen);
        Phone.keyAfterHalfASecond();

        Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE, Phone.DOWN);
        // Each fire steps Sound up from 1 to 5, then to NO, then round to 1 again.
        for (String label : new String[] { "Sound - 1", "Sound - 2", "Sound - 3", "Sound - 4", "Sound - 5", "Sound - NO", "Sound - 1", "Sound - 2" })
        {
            Phone.press(Phone.FIRE);
            assertEquals(label, Phone.items()[1]);
        }
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals("Vibro - YES", Phone.items()[2]);
        // Menu, the fourth row, saves and returns.
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertTrue(Phone.screen() instanceof MainMenuScreen);

        Phone.restart();
        assertTrue(GameConfig.repeatEnabled && GameConfig.soundEnabled && GameConfig.vibroEnabled);
        assertEquals(2, SoundManager.getInstance().getVolume());
        assertEquals("01/02/26 10:00 7", HighScores.getInstance().getEntry(0));
        // An unused row shows dashes and 0.
        assertEquals("-------------- 0", HighScores.getInstance().getEntry(1));

        // with Slide a held arrow keeps moving the cursor
        Phone.press(Phone.FIRE);
        Phone.hold(Phone.RIGHT, 500);
        assertTrue((Integer) Phone.get(BoardScreen.board, "cursorX") >= 2);
    }
}
