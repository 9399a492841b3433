package com.sunmi.printerx.style;

import androidx.annotation.NonNull;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.ImageAlgorithm;
import com.sunmi.render.format.BitmapFormat;

/**
 * <p>Description  : Bitmap style object used to control printing format</p>
 */
public class BitmapStyle {
    private final BitmapFormat bitmapFormat;

    /**
     * Defaults are algorithm 0, threshold, width and height -1, and zero offsets, align and
     * rotate.
     */
    private BitmapStyle() {
        bitmapFormat = new BitmapFormat();
        bitmapFormat.style = 0;
        bitmapFormat.value = -1;
        bitmapFormat.width = -1;
        bitmapFormat.height = -1;
        bitmapFormat.xOffset = 0;
        bitmapFormat.yOffset = 0;
        bitmapFormat.align = 0;
        bitmapFormat.rotate = 0;
    }

    /**
     * Each call returns a new instance, so separate bitmaps never share a style.
     */
    public static BitmapStyle getStyle() {
        return new BitmapStyle();
    }

    /**
     * Setting algorithm for Image printing
     *
     * @param algorithm image algorithm
     * @return BitmapStyle
     * @see ImageAlgorithm
     */
    public BitmapStyle setAlgorithm(@NonNull ImageAlgorithm algorithm) {
        // The ImageAlgorithm ordinal goes into the style field, so 0 is its first declared
        // constant.
        bitmapFormat.style = algorithm.ordinal();
        return this;
    }

    /**
     * Setting threshold
     *
     * @param value threshold
     * @return BitmapStyle
     */
    public BitmapStyle setValue(int value) {
        // The threshold is stored as given, with no range check.
        bitmapFormat.value = value;
        return this;
    }

    /**
     * Setting graphic width
     *
     * @param width graphic width
     * @return BitmapStyle
     */
    public BitmapStyle setWidth(int width) {
        bitmapFormat.width = width;
        return this;
    }

    /**
     * Setting graphic height
     *
     * @param height graphic height
     * @return BitmapStyle
     */
    public BitmapStyle setHeight(int height) {
        bitmapFormat.height = height;
        return this;
    }

    /**
     * Setting graphic starting X coordinate
     *
     * @param posX X coordinate
     * @return BitmapStyle
     */
    public BitmapStyle setPosX(int posX) {
        bitmapFormat.xOffset = posX;
        return this;
    }

    /**
     * Setting graphic starting Y coordinate
     *
     * @param posY Y coordinate
     * @return BitmapStyle
     */
    public BitmapStyle setPosY(int posY) {
        bitmapFormat.yOffset = posY;
        return this;
    }

    /**
     * Setting graphic alignment
     *
     * @param align alignment
     * @return BitmapStyle
     */
    public BitmapStyle setAlign(@NonNull Align align) {
        bitmapFormat.align = align.ordinal();
        return this;
    }

    /**
     * Returns the live format, not a copy. Setter calls made afterwards also change it.
     */
    public BitmapFormat format() {
        return bitmapFormat;
    }

}
