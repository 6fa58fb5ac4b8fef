package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Builds square tile images of GameConfig.tileSize pixels as ARGB arrays.
 */
public final class TileImages
{
    public static Image createBoardBackground()
    {
        Image image;
        int[] pixels = new int[GameConfig.tileSize * GameConfig.tileSize];

        int i;
        int j;
        for (i = 0; i < GameConfig.tileSize; ++i)
        {
            for (j = 0; j < GameConfig.tileSize; ++j)
            {
                // Opaque grey fill. The ints are negative because the alpha byte is 0xFF.
                pixels[i * GameConfig.tileSize + j] = -5197648;
            }
        }

        // The top row and left column are light, and the right column and bottom row are dark,
        // giving a raised edge. The dark edges are written last, so they own the top-right and
        // bottom-left corners.
        for (i = 0; i < GameConfig.tileSize; ++i)
        {
            pixels[i] = -1250068;
        }

        for (i = 0; i < GameConfig.tileSize; ++i)
        {
            pixels[i * GameConfig.tileSize] = -1250068;
        }

        for (i = 0; i < GameConfig.tileSize; ++i)
        {
            pixels[i * GameConfig.tileSize + GameConfig.tileSize - 1] = -10197916;
        }

        for (i = 0; i < GameConfig.tileSize; ++i)
        {
            pixels[GameConfig.tileSize * (GameConfig.tileSize - 1) + i] = -10197916;
        }

        image = Image.createRGBImage(pixels, GameConfig.tileSize, GameConfig.tileSize, true);
        return image;
    }

    /**
     * Cursor image. Unset pixels stay 0, which is fully transparent because alpha is processed.
     * Four two-pixel-thick red corner brackets are drawn. With tileSize 16 the brackets cover
     * columns 3..6 and 9..12 on rows 3, 4, 11 and 12. A tileSize below 7 drives indices negative.
     */
    public static Image createHighlightImage()
    {
        Image image;
        int[] pixels = new int[GameConfig.tileSize * GameConfig.tileSize];

        for (int i = 3; i < 7; ++i)
        {
            pixels[GameConfig.tileSize * 3 + i] = -65536;
            pixels[GameConfig.tileSize * 4 + i] = -65536;
            pixels[GameConfig.tileSize * (GameConfig.tileSize - 4) + i] = -65536;
            pixels[GameConfig.tileSize * (GameConfig.tileSize - 5) + i] = -65536;
            pixels[i * GameConfig.tileSize + 3] = -65536;
            pixels[i * GameConfig.tileSize + 4] = -65536;
            pixels[i * GameConfig.tileSize + GameConfig.tileSize - 4] = -65536;
            pixels[i * GameConfig.tileSize + GameConfig.tileSize - 5] = -65536;
            pixels[GameConfig.tileSize * 3 + i + GameConfig.tileSize - 10] = -65536;
            pixels[GameConfig.tileSize * 4 + i + GameConfig.tileSize - 10] = -65536;
            pixels[GameConfig.tileSize * (GameConfig.tileSize - 4) + i + GameConfig.tileSize - 10] = -65536;
            pixels[GameConfig.tileSize * (GameConfig.tileSize - 5) + i + GameConfig.tileSize - 10] = -65536;
            pixels[(i + GameConfig.tileSize - 10) * GameConfig.tileSize + 3] = -65536;
            pixels[(i + GameConfig.tileSize - 10) * GameConfig.tileSize + 4] = -65536;
            pixels[(i + GameConfig.tileSize - 10) * GameConfig.tileSize + GameConfig.tileSize - 4] = -65536;
            pixels[(i + GameConfig.tileSize - 10) * GameConfig.tileSize + GameConfig.tileSize - 5] = -65536;
        }

        pixels[4 * GameConfig.tileSize + 4] = -65536;
        pixels[4 * GameConfig.tileSize + GameConfig.tileSize - 5] = -65536;
        pixels[(GameConfig.tileSize - 5) * GameConfig.tileSize + 4] = -65536;
        pixels[(GameConfig.tileSize - 5) * GameConfig.tileSize + GameConfig.tileSize - 5] = -65536;
        image = Image.createRGBImage(pixels, GameConfig.tileSize, GameConfig.tileSize, true);
        return image;
    }
}
