package unnamed;

import org.junit.Test;

/** Job 11: Exit in the main menu ends the game. */
public class ExitTest
{
    @Test
    public void exitEndsTheGame() throws Exception
    {
        Phone.start();
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.UP, Phone.FIRE);
        Phone.waitFor(Phone::ended);
    }
}
