/*
 * Keeps the options in one record: three booleans (repeat, sound, vibration), then the sound
 * volume as an int. save writes them with DataOutputStream and load reads them back in the same
 * order. Each method opens the store, works through RecordStoreBase's static calls and then closes
 * it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionsStorage extends RecordStoreBase
{
    private static OptionsStorage instance;

    public static OptionsStorage getInstance()
    {
        if (null == instance)
        {
            instance = new OptionsStorage();
        }

        // storeName is a static field, set on every call and not only when the instance is first
        // made.
        storeName = "Options";
        return instance;
    }

    private OptionsStorage()
    {
        super("Options");
    }

    public static void load()
    {
        RecordStoreBase.open();
        if (!RecordStoreBase.isEmpty())
        {
            // If the record is shorter than expected, the read fails with an IOException. That
            // exception is swallowed, and any options read before it stay applied.
            try
            {
                if (RecordStoreBase.getRecord(1) != null)
                {
                    byte[] data = RecordStoreBase.getRecord(1);
                    ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
                    DataInputStream input = new DataInputStream(byteInput);
                    GameConfig.repeatEnabled = input.readBoolean();
                    GameConfig.soundEnabled = input.readBoolean();
                    GameConfig.vibroEnabled = input.readBoolean();
                    SoundManager.getInstance().setVolume(input.readInt());
                }
            }
            catch (IOException e)
            {
            }
        }

        RecordStoreBase.close();
    }

    public static void save()
    {
        RecordStoreBase.open();
        // Existing records are deleted before the new one is added, so each save writes a single
        // options record, which load looks for at id 1.
        RecordStoreBase.delete();

        try
        {
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(byteOutput);
            output.writeBoolean(GameConfig.repeatEnabled);
            output.writeBoolean(GameConfig.soundEnabled);
            output.writeBoolean(GameConfig.vibroEnabled);
            output.writeInt(SoundManager.getInstance().getVolume());
            RecordStoreBase.addRecord(byteOutput.toByteArray());
        }
        catch (IOException e)
        {
        }

        RecordStoreBase.close();
    }
}
