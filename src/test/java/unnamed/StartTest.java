/*
 * Saves an Options record before the game starts. It then checks that the first screen is the
 * language menu and that the saved flags and volume were loaded.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Job 1: the start shows the language menu with the options saved earlier. */
public class StartTest
{
    @Test
    public void startShowsTheLanguageMenuWithTheSavedOptions() throws Exception
    {
        Phone.start(() -> {
            try
            {
                // The record written here is three true flags followed by volume 2 as an int,
                // which the last two assertions read back.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeBoolean(true);
                out.writeBoolean(true);
                out.writeBoolean(true);
                out.writeInt(2);
                // Passing true creates the store if it does not exist yet.
                RecordStore store = RecordStore.openRecordStore("Options", true);
                store.addRecord(bytes.toByteArray(), 0, bytes.size());
                store.closeRecordStore();
            }
            catch (Exception e)
            {
                // Checked exceptions are wrapped because the setup lambda cannot throw them.
                throw new RuntimeException(e);
            }
        });

        assertTrue(Phone.screen() instanceof LanguageScreen);
        assertArrayEquals(new String[] { "Русский", "English" }, Phone.items());
        assertTrue(GameConfig.repeatEnabled && GameConfig.soundEnabled && GameConfig.vibroEnabled);
        org.junit.Assert.assertEquals(2, SoundManager.getInstance().getVolume());
    }
}
