/*
 * Exercises BitmapUtils on tiny bitmaps built pixel by pixel, so exact pixel values can be read
 * back. It covers base64 round trips, dithering and thresholding to black and white, rotation and
 * scaling, and the raster byte arrays headed 1D 76 30 00.
 */
package com.sunmi.printerx.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {
    private static final int B = Color.BLACK;
    private static final int W = Color.WHITE;

    /**
     * The row count is colors.length / width, so bitmap(2, a, b, c, d) is 2x2 and filled row by
     * row. Any colors past a whole row are left out.
     */
    private static Bitmap bitmap(int width, int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(width, colors.length / width, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colors, 0, width, 0, 0, width, colors.length / width);
        return bitmap;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void base64CarriesTheImageBothWays() {
        int[] colors = new int[16 * 8];
        // The first 64 colors, rows 0 to 3 of the 16-wide image, are black and the rest are white.
        Arrays.fill(colors, 0, 64, B);
        Arrays.fill(colors, 64, 128, W);
        String base64 = BitmapUtils.bitmapToBase64String(bitmap(16, colors));
        Bitmap back = BitmapUtils.base64StringToBitmap(base64);
        assertEquals(16, back.getWidth());
        assertEquals(8, back.getHeight());
        // Each half is checked at one pixel, with a margin rather than exact equality.
        assertTrue(Color.red(back.getPixel(2, 1)) < 40);
        assertTrue(Color.red(back.getPixel(2, 6)) > 215);
    }

    @Test
    public void ditheringSpreadsTheErrorToItsNeighbours() {
        int gray = Color.rgb(100, 100, 100);
        // Four grays of 100 in one row give B B W B, but the same four as a 2x2 square give B W W
        // B, so the result depends on the layout as well as the values. A transparent pixel ends
        // up white.
        assertArrayEquals(new int[]{B, B, W, B}, pixels(BitmapUtils.convertToDithering(bitmap(4, gray, gray, gray, gray))));
        assertArrayEquals(new int[]{B, W, W, B}, pixels(BitmapUtils.convertToDithering(bitmap(2, gray, gray, gray, gray))));
        assertArrayEquals(new int[]{W, B}, pixels(BitmapUtils.convertToDithering(bitmap(2, Color.TRANSPARENT, B))));
    }

    @Test
    public void blackWhiteFollowsTheThresholdInItsRange() {
        int dark = Color.rgb(120, 120, 120);
        int light = Color.rgb(130, 130, 130);
        int mid = Color.rgb(150, 150, 150);
        // At threshold 128, 120 turns black while 130 and 150 turn white. At 30 all three turn
        // black, even 150.
        assertArrayEquals(new int[]{B, W, W}, pixels(BitmapUtils.convertToBlackWhite(bitmap(3, dark, light, mid), 128)));
        assertArrayEquals(new int[]{B, B, B}, pixels(BitmapUtils.convertToBlackWhite(bitmap(3, dark, light, mid), 30)));
    }

    @Test
    public void scalingAndRotationGiveTheNewGeometry() {
        Bitmap source = bitmap(2, Color.RED, Color.BLUE);
        // Turn 1 makes the 2x1 source 1 wide and 2 tall, with red above blue.
        Bitmap rotated = BitmapUtils.adjustPhotoRotation(source, 1);
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, pixels(rotated));
        assertEquals(1, rotated.getWidth());
        assertArrayEquals(new int[]{Color.BLUE, Color.RED}, pixels(BitmapUtils.adjustPhotoRotation(source, 2)));
        assertArrayEquals(new int[]{Color.BLUE, Color.RED}, pixels(BitmapUtils.adjustPhotoRotation(source, 3)));
        // Rotation 0 returns the same object, not a copy.
        assertSame(source, BitmapUtils.adjustPhotoRotation(source, 0));

        // Scaling comes last because it recycles the source, which can't be used afterwards.
        Bitmap scaled = BitmapUtils.scale(source, 6, 4);
        assertEquals(6, scaled.getWidth());
        assertEquals(4, scaled.getHeight());
        assertTrue(source.isRecycled());
    }

    @Test
    public void lineRastersCarryTheirHeaderAndDots() {
        byte[] dotted = BitmapUtils.getDotted(8, 300);
        // The header holds both arguments low byte first: 8 as 08 00, and 300 as 2C 01 (0x2C + 256
        // = 300).
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0, 8, 0, 0x2C, 1}, Arrays.copyOf(dotted, 8));
        byte[] on = {(byte) 0xFF, (byte) 0xFF, 0, 0};
        // The first 8 bytes after the header and the last 8 bytes both read FF FF 00 00 FF FF 00
        // 00.
        byte[] row = new byte[]{on[0], on[1], 0, 0, on[0], on[1], 0, 0};
        assertArrayEquals(row, Arrays.copyOfRange(dotted, 8, 16));
        assertArrayEquals(row, Arrays.copyOfRange(dotted, dotted.length - 8, dotted.length));

        byte[] solid = BitmapUtils.getSolid(2, 3);
        // For getSolid(2, 3) the header carries 2 and 3, followed by 2 × 3 = 6 bytes of FF.
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0, 2, 0, 3, 0, -1, -1, -1, -1, -1, -1}, solid);
    }
}
