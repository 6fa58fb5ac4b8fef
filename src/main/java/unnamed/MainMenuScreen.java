/*
 * A four-item menu labelled with localized strings 0 to 3. The labels are read once, when the menu
 * is built. select opens screen 2, 3 or 7 for the first three items, and the last item exits the
 * MIDlet.
 */
package unnamed;

public final class MainMenuScreen extends BaseMenu
{
    public MainMenuScreen(GameCanvas canvas)
    {
        super(canvas, 4);
        this.items[0] = LocalizedStrings.getString(0);
        this.items[1] = LocalizedStrings.getString(1);
        this.items[2] = LocalizedStrings.getString(2);
        this.items[3] = LocalizedStrings.getString(3);
        super.measure();
    }

    public final void select()
    {
        switch (this.selectedIndex)
        {
            case 0:
            {
                this.canvas.setScreen(2);
                break;
            }

            case 1:
            {
                this.canvas.setScreen(3);
                break;
            }

            case 2:
            {
                this.canvas.setScreen(7);
                break;
            }

            case 3:
            {
                this.canvas.midlet.exitMIDlet();
            }
        }
    }
}
