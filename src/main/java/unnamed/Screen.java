package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Implemented by each screen, such as GameOverScreen. release may do nothing.
 */
public interface Screen
{
    public abstract void paint(Graphics g);

    public abstract void update(int keyCode);

    public abstract void release();
}
