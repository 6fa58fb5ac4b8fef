/*
 * Stand-in for the phone's media system (a device). MicroEmulator's own players want an audio
 * device, which these machines lack, and its WAV player has no VolumeControl, which MIDP 2.0
 * requires. The build puts this class ahead of MicroEmulator's on the class path of the start and
 * of the tests; it never goes into the game's classes. It serves the one member the game calls.
 * Its players play nothing: they read the length of their media, keep their state as MIDP defines
 * it (a started player is back to PREFETCHED once its media has run out) and keep a volume level.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.media.control.VolumeControl;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public final class Manager
{
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException
    {
        if (null == stream)
        {
            throw new IllegalArgumentException("stream is null");
        }

        long durationMicros;
        try
        {
            if ("audio/midi".equals(type))
            {
                durationMicros = MidiSystem.getSequence(stream).getMicrosecondLength();
            }
            else
            {
                AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
                durationMicros = (long) (audio.getFrameLength() * 1000000L / audio.getFormat().getFrameRate());
            }
        }
        catch (InvalidMidiDataException e)
        {
            throw new MediaException(e.getMessage());
        }
        catch (UnsupportedAudioFileException e)
        {
            throw new MediaException(e.getMessage());
        }

        return (Player) Proxy.newProxyInstance(Manager.class.getClassLoader(), new Class[] { Player.class, VolumeControl.class },
                                               new SilentPlayer(durationMicros));
    }

    /**
     * Serves the Player and VolumeControl members the game calls.
     */
    private static final class SilentPlayer implements InvocationHandler
    {
        private final long durationMicros;
        private int state = Player.UNREALIZED;
        private long startedMillis;
        private int level = 100;

        SilentPlayer(long durationMicros)
        {
            this.durationMicros = durationMicros;
        }

        public Object invoke(Object proxy, Method method, Object[] args)
        {
            String name = method.getName();
            long now = System.currentTimeMillis();

            if (Player.STARTED == state && (now - startedMillis) * 1000L >= durationMicros)
            {
                // end of media
                state = Player.PREFETCHED;
            }

            if ("realize".equals(name))
            {
                if (Player.UNREALIZED == state)
                {
                    state = Player.REALIZED;
                }
            }
            else if ("start".equals(name))
            {
                if (Player.STARTED != state)
                {
                    state = Player.STARTED;
                    startedMillis = now;
                }
            }
            else if ("stop".equals(name))
            {
                if (Player.STARTED == state)
                {
                    state = Player.PREFETCHED;
                }
            }
            else if ("getState".equals(name))
            {
                return Integer.valueOf(state);
            }
            else if ("getControl".equals(name))
            {
                return "VolumeControl".equals(args[0]) ? proxy : null;
            }
            else if ("setLevel".equals(name))
            {
                level = Math.max(0, Math.min(100, ((Integer) args[0]).intValue()));
                return Integer.valueOf(level);
            }
            else if ("getLevel".equals(name))
            {
                return Integer.valueOf(level);
            }
            else
            {
                throw new UnsupportedOperationException(name);
            }

            return null;
        }
    }
}
