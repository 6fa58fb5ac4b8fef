package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Starts main.GameMIDlet in MicroEmulator's windowless mode, as the README's start does (the same
 * device and stubs/ media, an in-memory record store), and presses keys as the emulator's input
 * does. One game a test JVM: the build forks a JVM for each test class.
 */
final class Phone
{
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;

    static GameCanvas canvas;

    /** Counts what the game asks the phone to vibrate. */
    public static final class Device extends J2SEDevice
    {
        static int vibratedMillis;

        public boolean vibrate(int duration)
        {
            vibratedMillis += duration;
            return true;
        }
    }

    static void start() throws Exception
    {
        start(null);
    }

    /** Starts the game, chooses English and Start; returns the board shown. */
    static GameBoard startBoard() throws Exception
    {
        start();
        press(DOWN, FIRE, FIRE);
        return BoardScreen.board;
    }

    /** beforeStart runs once the record store is there and before the game is made. */
    static void start(Runnable beforeStart) throws Exception
    {
        Field emulatorField = Headless.class.getDeclaredField("emulator");
        emulatorField.setAccessible(true);
        Common emulator = (Common) emulatorField.get(new Headless());
        emulator.initParams(new ArrayList(Arrays.asList("--rms", "memory", "--device", "device/portrait.xml",
                                                        "--appclassloader", "system", "main.GameMIDlet")),
                            new DeviceEntry("Default device", null, "device/portrait.xml", true, false), Device.class);
        if (null != beforeStart)
        {
            beforeStart.run();
        }
        emulator.initMIDlet(true);
        waitFor(() -> display().getCurrent() instanceof GameCanvas && null != ((GameCanvas) display().getCurrent()).currentScreen);
        canvas = (GameCanvas) display().getCurrent();
    }

    static DisplayAccess display()
    {
        return null == MIDletBridge.getMIDletAccess() ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** A short press: held long enough for the next repaint to see it. */
    static void press(int keyCode) throws InterruptedException
    {
        hold(keyCode, 200);
    }

    static void press(int... keyCodes) throws InterruptedException
    {
        for (int keyCode : keyCodes)
        {
            press(keyCode);
        }
    }

    static void hold(int keyCode, long millis) throws InterruptedException
    {
        display().keyPressed(keyCode);
        Thread.sleep(millis);
        display().keyReleased(keyCode);
        Thread.sleep(60);
    }

    /** Another screen of the phone comes up, then the game's canvas is shown again. */
    static void showAgain() throws Exception
    {
        display().setCurrent(new Form("call"));
        waitFor(() -> display().getCurrent() instanceof Form);
        display().setCurrent(canvas);
        waitFor(() -> display().getCurrent() == canvas);
        Thread.sleep(100);
    }

    /** Whether the game has ended: the emulator's launcher runs in its place. */
    static boolean ended()
    {
        return !(MIDletBridge.getCurrentMIDlet() instanceof main.GameMIDlet);
    }

    /** A key within half a second keeps the screen shown; one after it goes to the main menu. */
    static void keyAfterHalfASecond() throws Exception
    {
        Screen shown = screen();
        press(Canvas.KEY_NUM0);
        assertSame("a key before half a second is ignored", shown, screen());
        Thread.sleep(500);
        press(Canvas.KEY_NUM0);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    static Screen screen()
    {
        return canvas.currentScreen;
    }

    static String[] items()
    {
        return ((BaseMenu) screen()).items;
    }

    /** Waits up to five seconds for the condition. */
    static void waitFor(Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 5000;
        while (!Boolean.TRUE.equals(condition.call()))
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The board's own cells, [row][col]; 0 is free, otherwise colour + 1. */
    static int[][] grid(GameBoard board) throws Exception
    {
        return (int[][]) get(board, "grid");
    }

    static int[][] copy(int[][] grid)
    {
        int[][] copy = new int[grid.length][];
        for (int i = 0; i < grid.length; i++)
        {
            copy[i] = grid[i].clone();
        }
        return copy;
    }

    static int balls(GameBoard board) throws Exception
    {
        int count = 0;
        for (int[] row : grid(board))
        {
            for (int cell : row)
            {
                count += 0 != cell ? 1 : 0;
            }
        }
        return count;
    }

    /** Empties the board and puts a ball of colour value - 1 at each {row, col, value}. */
    static void setCells(GameBoard board, int[]... cells) throws Exception
    {
        for (int[] row : grid(board))
        {
            Arrays.fill(row, 0);
        }
        for (int[] cell : cells)
        {
            grid(board)[cell[0]][cell[1]] = cell[2];
        }
    }

    /**
     * Fills the board with balls that form no line, but for the free cells {row, col}, and sets the
     * board's count of free cells to match.
     */
    static void fill(GameBoard board, int[]... free) throws Exception
    {
        int[][] grid = grid(board);
        for (int row = 0; row < 9; row++)
        {
            for (int col = 0; col < 9; col++)
            {
                grid[row][col] = (row + 2 * col) % 6 + 1;
            }
        }
        for (int[] cell : free)
        {
            grid[cell[0]][cell[1]] = 0;
        }
        set(board, "emptyCount", Integer.valueOf(free.length));
    }

    /** Moves the cursor with the arrow keys and presses fire there. */
    static void fireAt(GameBoard board, int row, int col) throws Exception
    {
        while ((Integer) get(board, "cursorY") != row)
        {
            press((Integer) get(board, "cursorY") < row ? DOWN : UP);
        }
        while ((Integer) get(board, "cursorX") != col)
        {
            press((Integer) get(board, "cursorX") < col ? RIGHT : LEFT);
        }
        press(FIRE);
    }

    /** Selects the ball at from, fires at the free cell to and waits for the board to settle. */
    static void move(GameBoard board, int[] from, int[] to) throws Exception
    {
        fireAt(board, from[0], from[1]);
        fireAt(board, to[0], to[1]);
        waitFor(() -> !board.pendingMove && !board.pendingClear);
    }

    /**
     * What the game's next start would read: the options and the best scores made anew from their
     * stores, the options loaded as GameMIDlet does.
     */
    static void restart() throws Exception
    {
        set(OptionsStorage.class, "instance", null);
        set(HighScores.class, "instance", null);
        GameConfig.repeatEnabled = GameConfig.soundEnabled = GameConfig.vibroEnabled = false;
        SoundManager.getInstance().setVolume(0);
        OptionsStorage.getInstance();
        OptionsStorage.load();
    }

    static Object get(Object owner, String name) throws Exception
    {
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    static void set(Object owner, String name, Object value) throws Exception
    {
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner instanceof Class ? null : owner, value);
    }

    /** One of SoundManager's players: "sfxPlayer", "errorPlayer", "messagePlayer", ... */
    static Player player(String name) throws Exception
    {
        return (Player) get(SoundManager.class, name);
    }

    static final Map<String, Integer> starts = new ConcurrentHashMap<String, Integer>();

    /** Wraps SoundManager's players so that starts(name) counts how often each was started. */
    static void countStarts() throws Exception
    {
        for (final String name : new String[] { "sfxPlayer", "errorPlayer", "messagePlayer", "winnerPlayer", "loserPlayer" })
        {
            final Player player = player(name);
            starts.put(name, 0);
            set(SoundManager.class, name, Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class[] { Player.class }, (proxy, method, args) -> {
                if ("start".equals(method.getName()))
                {
                    starts.merge(name, 1, Integer::sum);
                }
                return method.invoke(player, args);
            }));
        }
    }

    static int volume(String name) throws Exception
    {
        return ((VolumeControl) player(name).getControl("VolumeControl")).getLevel();
    }
}
