package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Job 2: the language menu and the main menu in the chosen language. */
public class MenuTest
{
    @Test
    public void theSelectionWrapsAndALanguageShowsTheMainMenuInIt() throws Exception
    {
        Phone.start();
        BaseMenu language = (BaseMenu) Phone.screen();
        Phone.press(Phone.FIRE);
        assertArrayEquals(new String[] { "Пуск", "Настройки", "Рекорды", "Выход" }, Phone.items());
        // the choice's paint goes on in the menu that the choice released
        language.paint(Image.createImage(1, 1).getGraphics());

        // no game runs: the canvas shown again starts from the language menu
        Phone.showAgain();
        assertTrue(Phone.screen() instanceof LanguageScreen);
        Phone.press(Phone.UP);
        assertEquals(1, ((BaseMenu) Phone.screen()).selectedIndex);
        Phone.press(Phone.DOWN);
        assertEquals(0, ((BaseMenu) Phone.screen()).selectedIndex);
        Phone.press(Phone.UP, Phone.FIRE);
        assertArrayEquals(new String[] { "Start", "Options", "Best", "Exit" }, Phone.items());
    }
}
