package com.sunmi.printerx.style;

import androidx.annotation.NonNull;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.HumanReadable;
import com.sunmi.printerx.enums.Rotate;
import com.sunmi.printerx.enums.Symbology;
import com.sunmi.render.format.BarcodeFormat;

/**
 * <p>Description  : Barcode style object used to control printing format</p>
 */
public class BarcodeStyle {
    private final BarcodeFormat barcodeFormat;

    /**
     * Defaults are dot width 2, bar height 162, symbology 8, width and height -1, and zero
     * offsets, align, rotate and readable mode.
     */
    private BarcodeStyle() {
        barcodeFormat = new BarcodeFormat();
        barcodeFormat.dotWidth = 2;
        barcodeFormat.barHeight = 162;
        barcodeFormat.readable = 0;
        barcodeFormat.symbology = Symbology.CODE128.getCode();
        barcodeFormat.width = -1;
        barcodeFormat.height = -1;
        barcodeFormat.xOffset = 0;
        barcodeFormat.yOffset = 0;
        barcodeFormat.align = 0;
        barcodeFormat.rotate = 0;
    }

    public static BarcodeStyle getStyle() {
        return new BarcodeStyle();
    }

    /**
     * Setting barcode dot width
     *
     * @param width dot width
     * @return BarcodeStyle
     */
    public BarcodeStyle setDotWidth(int width) {
        barcodeFormat.dotWidth = width;
        return this;
    }

    /**
     * Setting barcode height
     *
     * @param height barcode height
     * @return BarcodeStyle
     */
    public BarcodeStyle setBarHeight(int height) {
        barcodeFormat.barHeight = height;
        return this;
    }

    /**
     * Setting how human readable information is shown
     *
     * @param readable human readable mode
     * @return BarcodeStyle
     * @see HumanReadable
     */
    public BarcodeStyle setReadable(@NonNull HumanReadable readable) {
        // The HumanReadable ordinal is stored, so the default 0 is its first declared constant.
        barcodeFormat.readable = readable.ordinal();
        return this;
    }

    /**
     * Setting barcode symbology
     *
     * @param symbology barcode symbology
     * @return BarcodeStyle
     * @see Symbology
     */
    public BarcodeStyle setSymbology(@NonNull Symbology symbology) {
        // Stores the Symbology code rather than its ordinal, unlike the other enum setters. The
        // two are equal for the current constants.
        barcodeFormat.symbology = symbology.getCode();
        return this;
    }

    /**
     * Setting region width
     *
     * @param width region width
     * @return BarcodeStyle
     */
    public BarcodeStyle setWidth(int width) {
        barcodeFormat.width = width;
        return this;
    }

    /**
     * Setting region height
     *
     * @param height region height
     * @return BarcodeStyle
     */
    public BarcodeStyle setHeight(int height) {
        barcodeFormat.height = height;
        return this;
    }

    /**
     * Setting region starting X coordinate
     *
     * @param posX x coordinate
     * @return BarcodeStyle
     */
    public BarcodeStyle setPosX(int posX) {
        barcodeFormat.xOffset = posX;
        return this;
    }

    /**
     * Setting region Y coordinate
     *
     * @param posY y coordinate
     * @return BarcodeStyle
     */
    public BarcodeStyle setPosY(int posY) {
        barcodeFormat.yOffset = posY;
        return this;
    }

    /**
     * Setting barcode alignment
     *
     * @param align alignment
     * @return BarcodeStyle
     * @see Align
     */
    public BarcodeStyle setAlign(@NonNull Align align) {
        // The ordinal is stored, so the order of Align constants matters.
        barcodeFormat.align = align.ordinal();
        return this;
    }

    /**
     * Setting barcode rotation angle
     *
     * @param rotate rotation angle
     * @return BarcodeStyle
     * @see Rotate
     */
    public BarcodeStyle setRotate(@NonNull Rotate rotate) {
        // The ordinal is stored, so the order of Rotate constants matters.
        barcodeFormat.rotate = rotate.ordinal();
        return this;
    }

    /**
     * Returns the live format, not a copy. Setter calls made afterwards also change it.
     */
    public BarcodeFormat format() {
        return barcodeFormat;
    }

}
