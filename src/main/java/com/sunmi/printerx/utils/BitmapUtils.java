/*
 * Converts Android bitmaps for monochrome printing and builds raw raster byte blocks. Bitmaps can
 * be turned into Base64 text and back, scaled, or rotated in 90-degree steps. They can be reduced
 * to pure black and white either by Floyd-Steinberg-style error diffusion or by a fixed luminance
 * threshold. The two byte-array builders produce an eight-byte header followed by one bit per
 * pixel, eight pixels per byte.
 */
package com.sunmi.printerx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class BitmapUtils {

    /**
     * bitmap转为base64
     *
     * @param bitmap 位图
     * @return base64
     */
    public static String bitmapToBase64String(Bitmap bitmap) {
        // Returns null when the bitmap is null or compression fails; output is JPEG at quality
        // 100, encoded with Base64.DEFAULT, which wraps lines.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * base64转为bitmap
     *
     * @param base64String base64
     * @return 位图
     */
    public static Bitmap base64StringToBitmap(String base64String) {
        // Base64.decode throws IllegalArgumentException on malformed text; decodeByteArray returns
        // null when the bytes are not a recognisable image.
        byte[] imageBytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * 抖动算法转换图片
     *
     * @param inBitmap 输入位图
     * @return 输出Bitmap
     */
    public static Bitmap convertToDithering(Bitmap inBitmap) {
        int height;
        int width;
        int[] pixels, gray;
        width = inBitmap.getWidth();
        height = inBitmap.getHeight();
        pixels = new int[width * height];
        inBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        gray = new int[height * width];

        int e;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // Fully transparent pixels are treated as white so they print as paper, not ink.
                int grayPixel = pixels[width * i + j];
                if (Color.alpha(grayPixel) == 0) {
                    grayPixel = 0xffffffff;
                }
                int red = ((grayPixel & 0x00FF0000) >> 16);
                int green = ((grayPixel & 0x0000FF00) >> 8);
                int blue = (grayPixel & 0x000000FF);
                // The three weights sum to 65536, so the shift yields luminance in 0..255; pure
                // white gives 255.
                gray[width * i + j] = (red * 19595 + green * 38469 + blue * 7472) >> 16;
            }
        }

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int g = gray[width * i + j];
                // Error diffusion: each pixel is snapped to black or white and the difference e is
                // pushed forward. For g=100 the pixel goes black with e=100, adding 37 to the
                // right, 37 below and 25 diagonally; for g=200 it goes white with e=-55, adding
                // -20, -20 and -13, since integer division truncates toward zero.
                if (g >= 128) {
                    pixels[width * i + j] = 0xffffffff;
                    e = g - 255;
                } else {
                    pixels[width * i + j] = 0xff000000;
                    e = g;
                }
                // Interior pixels spread 3/8, 3/8 and 1/4 of the error; the last column only feeds
                // the pixel below, the last row only the right neighbour, and the bottom-right
                // pixel feeds nothing.
                if (j < width - 1 && i < height - 1) {
                    gray[width * i + j + 1] = gray[width * i + j + 1] + 3 * e / 8;
                    gray[width * (i + 1) + j] = gray[width * (i + 1) + j] + 3 * e / 8;
                    gray[width * (i + 1) + j + 1] = gray[width * (i + 1) + j + 1] + e / 4;
                } else if (j == width - 1 && i < height - 1) {
                    gray[width * (i + 1) + j] = gray[width * (i + 1) + j] + 3 * e / 8;
                } else if (j < width - 1 && i == height - 1) {
                    gray[width * i + j + 1] = gray[width * i + j + 1] + e / 4;
                }
            }
        }
        // Result is a new RGB_565 bitmap; the input bitmap is left untouched and not recycled.
        inBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        inBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return inBitmap;
    }

    /**
     * 转换为黑白二值图片
     *
     * @param binBitmap       输入位图
     * @param thresholdConfig 阈值
     * @return 输出Bitmap
     */
    public static Bitmap convertToBlackWhite(Bitmap binBitmap, int thresholdConfig) {
        // Thresholds outside 50..240 fall back to 200; unlike dithering, alpha is not consulted
        // here.
        int threshold = 200;
        if (thresholdConfig >= 50 && thresholdConfig <= 240) {
            threshold = thresholdConfig;
        }
        int width = binBitmap.getWidth();
        int height = binBitmap.getHeight();

        int[] pixels = new int[width * height];
        binBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                int color = pixels[i * width + j];
                if (isBlack(color, threshold))
                    color = Color.BLACK;
                else
                    color = Color.WHITE;
                pixels[i * width + j] = color;
            }
        }
        binBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        binBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return binBitmap;
    }

    /**
     * A pixel is black when its luminance is below the threshold; for example (100,100,100) with
     * threshold 200 gives 100, so black.
     */
    public static boolean isBlack(int colorPix, int threshold) {
        int blue = 0xff & colorPix;
        int green = (0xff00 & colorPix) >> 8;
        int red = (0xff0000 & colorPix) >> 16;
        if (RGB2Gray(red, green, blue, threshold) != 0) return true;
        return false;
    }

    /**
     * 合并色值
     *
     * @param r         红色
     * @param g         绿色
     * @param b         蓝色
     * @param threshold 阈值
     * @return 是否黑色 1-黑色，0-白色（透明）
     */
    public static byte RGB2Gray(int r, int g, int b, int threshold) {
        // Weights 0.299, 0.587 and 0.114 sum to 1, so gr stays in 0..255; the cast truncates the
        // fraction.
        int gr = (int) (0.299 * r + 0.587 * g + 0.114 * b);
        return gr < threshold ? (byte) 1 : (byte) 0;
    }

    /**
     * 缩放位图设定的高宽大小
     * 优先缩放，释放原图
     *
     * @param dstWidth  目标宽  单位px
     * @param dstHeight 目标高  单位px
     * @return 位图
     */
    public static Bitmap scale(Bitmap bitmap, int dstWidth, int dstHeight) {
        if (isEmpty(bitmap)) {
            return null;
        }
        // Returns null for a null or zero-sized input; otherwise callers must stop using the
        // passed bitmap, which is recycled.
        Bitmap bmResult = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
        // 回收原图bitmap
        if (!bitmap.isRecycled() && bmResult != bitmap) {
            bitmap.recycle();
        }
        return bmResult;
    }

    /**
     * 调整图片方向
     *
     * @param orientationAttr 方向属性 1-90度，2-180度，3-270度
     */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int orientationAttr) {
        // Codes 1, 2 and 3 mean 90, 180 and 270 degrees; any other code returns the input
        // unchanged, and the input is never recycled.
        int orientationDegree;
        if (orientationAttr == 1) {
            orientationDegree = 90;
        } else if (orientationAttr == 2) {
            orientationDegree = 180;
        } else if (orientationAttr == 3) {
            orientationDegree = 270;
        } else {
            return bitmap;
        }

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        Matrix m = new Matrix();
        m.setRotate(orientationDegree,
                (float) bmpWidth / 2, (float) bmpHeight / 2);
        float targetX, targetY;
        // Target is where the source's top-left corner must land in the new canvas; for a 200x100
        // bitmap at 90 degrees the canvas is 100x200 and the corner goes to (100, 0).
        if (orientationDegree == 90) {
            targetX = bmpHeight;
            targetY = 0;
        } else if (orientationDegree == 270) {
            targetX = 0;
            targetY = bmpWidth;
        } else if (orientationDegree == 180) {
            targetX = bmpWidth;
            targetY = bmpHeight;
        } else {
            return bitmap;
        }

        final float[] values = new float[9];
        m.getValues(values);

        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];

        // The translation terms hold where the origin maps after rotating about the centre, so
        // shifting by target minus that value places the rotated image exactly inside the canvas.
        m.postTranslate(targetX - x1, targetY - y1);

        // 180度时宽高不变，90/270度时宽高互换
        Bitmap canvasBitmap = orientationDegree == 180
                ? Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(bmpHeight, bmpWidth, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bitmap, m, paint);
        return canvasBitmap;
    }

    /**
     * 检测位图是否为空
     *
     * @param bitmap 位图
     * @return true-为空，false-不为空
     */
    private static boolean isEmpty(Bitmap bitmap) {
        if (null == bitmap || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Header byte 4 holds only the low byte of bytesWidth and bytes 6-7 hold height little-endian,
     * so widths above 255 bytes or heights above 65535 rows are truncated in the header. Pixel
     * data follows at offset 8.
     */
    public static byte[] getDotted(int bytesWidth, int height) {
        int width = bytesWidth * 8;
        byte[] cmd = new byte[8 + height * bytesWidth];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[3] = 0x00;
        cmd[4] = (byte) (bytesWidth);
        cmd[5] = 0x00;
        cmd[6] = (byte) (height);
        cmd[7] = (byte) (height >> 8);
        // Bits 0-15 are set, so each row alternates 16 set pixels with 16 clear ones; with
        // bytesWidth 4 every row is FF FF 00 00.
        final int pattern = 0x0000ffff;
        for (int i = 0; i < height; i++) {
            // 每行重新从图案第0位开始
            int bit = 0;
            for (int j = 0; j < width; j++) {
                int idx = (i * width + j) / 8;
                // The leftmost pixel of each group of eight goes into the most significant bit.
                int offset = 7 - j % 8;
                if (((pattern >> bit) & 1) == 1) {
                    cmd[8 + idx] |= 1 << offset;
                }
                // Cycles the pattern position through 0..31 across the row.
                bit = bit >= 31 ? 0 : bit + 1;
            }
        }
        return cmd;
    }

    /**
     * 创建全为黑色的图片格式
     *
     * @param bytesWidth 图片的宽 按每8个像素点一组
     * @param height     图片高度
     * @return 黑色位图数据
     */
    public static byte[] getSolid(int bytesWidth, int height) {
        // Same header layout as getDotted, with every data byte set so each pixel bit is 1.
        byte[] data = new byte[8 + height * bytesWidth];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = (byte) (bytesWidth);
        data[5] = 0x00;
        data[6] = (byte) (height);
        data[7] = (byte) (height >> 8);
        byte val = (byte) 0xff;
        Arrays.fill(data, 8, data.length, val);
        return data;
    }
}
