/*
 * Starts the game on a landscape display area and checks that Start lays the preview out as a
 * column with Next wholly above it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/** Job 3 on a landscape screen: the preview stands in a column beside the board, "Next" above it. */
public class LandscapeTest
{
    @Test
    public void startShowsNextAboveThePreviewColumn() throws Exception
    {
        // The hook runs after the emulator is set up and before the game is made, so the canvas is
        // landscape from its first layout.
        Phone.start(() -> ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayPaintable(new Rectangle(0, 22, 208, 176)));
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
        assertTrue(Phone.canvas.getWidth() > Phone.canvas.getHeight());
        assertEquals("the preview in a column", 1, GameConfig.mode);
        assertTrue("Next", GameConfig.nextLabelY >= 0 && GameConfig.nextLabelY + Font.getDefaultFont().getHeight() <= GameConfig.previewY);
    }
}
