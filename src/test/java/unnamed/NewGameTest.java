/*
 * Starts a game on the portrait device and checks the new board, three balls and a preview of
 * three colours, then that the layout fits the screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/** Job 3: Start lays out the board, the preview, "Next" and the score inside a portrait screen. */
public class NewGameTest
{
    @Test
    public void startShowsANewBoardInsideThePortraitScreen() throws Exception
    {
        GameBoard board = Phone.startBoard();
        assertTrue(Phone.screen() instanceof BoardScreen);
        assertEquals(3, Phone.balls(board));
        for (int next : (int[]) Phone.get(board, "nextGems"))
        {
            // Preview entries are colour indexes 0 to 5, one less than the cell values.
            assertTrue(next >= 0 && next < 6);
        }
        assertEquals("0", GameConfig.scoreText);
        assertEquals("Next", LocalizedStrings.getString(11));

        int width = Phone.canvas.getWidth(), height = Phone.canvas.getHeight(), tile = GameConfig.tileSize;
        assertTrue(height > width);
        // All nine rows and columns of tiles lie on screen.
        assertTrue("board", GameConfig.boardX >= 0 && GameConfig.boardX + 9 * tile <= width
                && GameConfig.boardY >= 0 && GameConfig.boardY + 9 * tile <= height);
        assertEquals("the preview in a row", 0, GameConfig.mode);
        // The preview's three tiles end by the right edge and sit above the board.
        assertTrue("preview", GameConfig.previewX + 3 * tile <= width && GameConfig.previewY + tile <= GameConfig.boardY);
        assertTrue("Next", GameConfig.nextLabelX + Font.getDefaultFont().stringWidth("Next") < GameConfig.previewX);
        // The score starts below the board and its font height fits above the bottom.
        assertTrue("score", GameConfig.scoreY >= GameConfig.boardY + 9 * tile
                && GameConfig.scoreY + Font.getDefaultFont().getHeight() <= height);
    }
}
