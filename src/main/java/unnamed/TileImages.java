/*
 * Draws the board's tiles at GameConfig.tileSize: a bevelled empty cell, a cursor overlay of
 * corner brackets, and a normal and a pressed ball for each gem type. The empty and cursor tiles
 * are built from ARGB pixel arrays. The balls are painted onto a mutable image: first a bevelled
 * background pixel by pixel, then four stacked filled ellipses coloured from GameConfig.palette.
 * Each call builds a fresh image, so GameBoard.newGame gets images at the current tileSize.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Builds square tile images of GameConfig.tileSize pixels.
 */
public final class TileImages
{
    /**
     * Fills every pixel, then overwrites the top row and left column with one colour and the right
     * column and bottom row with another. The right and bottom passes run last, so the top-right
     * and bottom-left corner pixels take the second colour.
     */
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
                pixels[i * GameConfig.tileSize + j] = -5197648;
            }
        }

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

        // processAlpha is true, so the top byte of each pixel is used as its alpha.
        image = Image.createRGBImage(pixels, GameConfig.tileSize, GameConfig.tileSize, true);
        return image;
    }

    /**
     * Pixels left at 0 have alpha 0, so when this image is drawn over a tile only the brackets
     * cover it.
     */
    public static Image createHighlightImage()
    {
        Image image;
        int[] pixels = new int[GameConfig.tileSize * GameConfig.tileSize];

        // Each pass of i from 3 to 6 adds one pixel to each of eight two-pixel-thick strokes, a
        // horizontal and a vertical one per corner, inset three pixels from the edges. With
        // tileSize 20 the left brackets span columns 3 to 6 and the right ones 13 to 16, and the
        // same holds for rows. The strokes themselves lie on rows or columns 3–4 and 15–16.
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

        // These four pixels sit at the inner corner of each bracket.
        pixels[4 * GameConfig.tileSize + 4] = -65536;
        pixels[4 * GameConfig.tileSize + GameConfig.tileSize - 5] = -65536;
        pixels[(GameConfig.tileSize - 5) * GameConfig.tileSize + 4] = -65536;
        pixels[(GameConfig.tileSize - 5) * GameConfig.tileSize + GameConfig.tileSize - 5] = -65536;
        image = Image.createRGBImage(pixels, GameConfig.tileSize, GameConfig.tileSize, true);
        return image;
    }

    /**
     * The type picks a palette row and must be 0 to 5.
     */
    public static Image createBallImage(int type)
    {
        // Same background layout as the empty tile: a light grey fill, white top and left edges,
        // and grey right and bottom edges.
        int[] background = new int[GameConfig.tileSize * GameConfig.tileSize];
        int lightGray = 0xB0B0B0;
        int gray = 0x646464;
        int white = 0xECECEC;

        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            for (int j = 0; j < GameConfig.tileSize; j++)
            {
                background[i * GameConfig.tileSize + j] = lightGray;
            }
        }

        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            background[i] = white;
        }

        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            background[i * GameConfig.tileSize] = white;
        }

        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            background[i * GameConfig.tileSize + GameConfig.tileSize - 1] = gray;
        }

        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            background[GameConfig.tileSize * (GameConfig.tileSize - 1) + i] = gray;
        }

        // createImage gives a mutable image, so the background is copied onto it by painting
        // one-pixel rectangles through its Graphics.
        Image image = Image.createImage(GameConfig.tileSize, GameConfig.tileSize);
        Graphics graphics = image.getGraphics();

        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            for (int j = 0; j < GameConfig.tileSize; j++)
            {
                graphics.setColor(background[i * GameConfig.tileSize + j]);
                graphics.fillRect(j, i, 1, 1);
            }
        }

        // palette[type] needs at least four colours, and each ellipse paints over the earlier
        // ones. With tileSize 20: index 0 is an 18×18 disc at (1, 1) and index 2 a 6×6 disc at (7,
        // 4). Index 1 is a 12×11 ellipse at (4, 6) that covers most of the index 2 disc but leaves
        // its top showing. Index 3 is a 10×5 ellipse at (5, 11).
        graphics.setColor(GameConfig.palette[type][0]);
        graphics.fillArc(1, 1, GameConfig.tileSize - 2, GameConfig.tileSize - 2, 0, 360);
        graphics.setColor(GameConfig.palette[type][2]);
        graphics.fillArc((GameConfig.tileSize - GameConfig.tileSize / 3) / 2, GameConfig.tileSize / 3 - 2, GameConfig.tileSize / 3, GameConfig.tileSize / 3, 0, 360);
        graphics.setColor(GameConfig.palette[type][1]);
        graphics.fillArc((GameConfig.tileSize - GameConfig.tileSize / 3 * 2) / 2, GameConfig.tileSize / 3, GameConfig.tileSize / 3 * 2, GameConfig.tileSize / 3 * 2 - 1, 0, 360);
        graphics.setColor(GameConfig.palette[type][3]);
        graphics.fillArc((GameConfig.tileSize - GameConfig.tileSize / 2) / 2, GameConfig.tileSize / 2 + 1, GameConfig.tileSize / 2, GameConfig.tileSize / 3 - 1, 0, 360);

        return image;
    }

    /**
     * Same background and colour order as createBallImage, but most shapes are drawn one or two
     * pixels smaller. With tileSize 20 the outer disc is 16×16 at (2, 2), index 1 is 10×9 at (5,
     * 7) and index 3 is 8×3 at (6, 12). The index 2 disc is unchanged.
     */
    public static Image createPressedBallImage(int type)
    {
        int[] bgnd = new int[GameConfig.tileSize * GameConfig.tileSize];
        int lightGrey = 0xB0B0B0;
        int grey = 0x646464;
        int white = 0xECECEC;

        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            for (int j = 0; j < GameConfig.tileSize; j++)
            {
                bgnd[i * GameConfig.tileSize + j] = lightGrey;
            }
        }

        //top line
        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            bgnd[i] = white;
        }

        //left line
        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            bgnd[i * GameConfig.tileSize] = white;
        }

        //right line
        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            bgnd[i * GameConfig.tileSize + GameConfig.tileSize - 1] = grey;
        }

        //bottom line
        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            bgnd[GameConfig.tileSize * (GameConfig.tileSize - 1) + i] = grey;
        }

        Image image = Image.createImage(GameConfig.tileSize, GameConfig.tileSize);
        Graphics graphics = image.getGraphics();

        for (int i = 0; i < GameConfig.tileSize; i++)
        {
            for (int j = 0; j < GameConfig.tileSize; j++)
            {
                graphics.setColor(bgnd[i * GameConfig.tileSize + j]);
                graphics.fillRect(j, i, 1, 1);
            }
        }

        graphics.setColor(GameConfig.palette[type][0]);
        graphics.fillArc(2, 2, GameConfig.tileSize - 4, GameConfig.tileSize - 4, 0, 360);
        graphics.setColor(GameConfig.palette[type][2]);
        graphics.fillArc((GameConfig.tileSize - GameConfig.tileSize / 3) / 2, GameConfig.tileSize / 3 - 2, GameConfig.tileSize / 3, GameConfig.tileSize / 3, 0, 360);
        graphics.setColor(GameConfig.palette[type][1]);
        graphics.fillArc((GameConfig.tileSize - GameConfig.tileSize / 3 * 2) / 2 + 1, GameConfig.tileSize / 3 + 1, GameConfig.tileSize / 3 * 2 - 2, GameConfig.tileSize / 3 * 2 - 3, 0, 360);
        graphics.setColor(GameConfig.palette[type][3]);
        graphics.fillArc((GameConfig.tileSize - GameConfig.tileSize / 2) / 2 + 1, GameConfig.tileSize / 2 + 2, GameConfig.tileSize / 2 - 2, GameConfig.tileSize / 3 - 3, 0, 360);

        return image;
    }
}
