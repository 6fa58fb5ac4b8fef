/*
 * A two-item menu: the chosen index becomes the language for LocalizedStrings.getInstance, then
 * screen 1 opens.
 */
package unnamed;

public final class LanguageScreen extends BaseMenu
{
    public LanguageScreen(GameCanvas canvas)
    {
        super(canvas, 2);
        this.items[0] = "Русский";
        this.items[1] = "English";
        super.measure();
    }

    public final void select()
    {
        GameConfig.localizedStrings = LocalizedStrings.getInstance(this.selectedIndex);
        this.canvas.setScreen(1);
    }
}
