package com.sunmi.printerx.style;

import androidx.annotation.NonNull;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.ErrorLevel;
import com.sunmi.printerx.enums.Rotate;
import com.sunmi.render.format.QrFormat;

/**
 * <p>Description  : Two-dimensional style object used to control printing format</p>
 */
public class QrStyle {
    private final QrFormat qrFormat;

    /**
     * Defaults are dot size 4, error level 0, symbology 1, width and height -1, and zero offsets,
     * align and rotate.
     */
    private QrStyle() {
        qrFormat = new QrFormat();
        qrFormat.dotSize = 4;
        qrFormat.errorLevel = 0;
        // No setter changes the symbology, so it always stays 1 here.
        qrFormat.symbology = 1;
        qrFormat.width = -1;
        qrFormat.height = -1;
        qrFormat.xOffset = 0;
        qrFormat.yOffset = 0;
        qrFormat.align = 0;
        qrFormat.rotate = 0;
    }

    public static QrStyle getStyle() {
        return new QrStyle();
    }

    /**
     * Setting two-dimensional code size
     *
     * @param size dot size
     * @return QrStyle
     */
    public QrStyle setDot(int size) {
        // The dot size is stored as given, with no range check.
        qrFormat.dotSize = size;
        return this;
    }

    /**
     * Setting error correction rate
     *
     * @param level error correction level
     * @return QrStyle
     * @see ErrorLevel
     */
    public QrStyle setErrorLevel(@NonNull ErrorLevel level) {
        // The ErrorLevel ordinal is stored, so the default 0 is its first declared constant.
        qrFormat.errorLevel = level.ordinal();
        return this;
    }

    /**
     * Setting QR region width
     *
     * @param width width
     * @return QrStyle
     */
    public QrStyle setWidth(int width) {
        qrFormat.width = width;
        return this;
    }

    /**
     * Setting QR region height
     *
     * @param height height
     * @return QrStyle
     */
    public QrStyle setHeight(int height) {
        qrFormat.height = height;
        return this;
    }

    /**
     * Setting QR region x coordinate
     *
     * @param posX x coordinate
     * @return QrStyle
     */
    public QrStyle setPosX(int posX) {
        qrFormat.xOffset = posX;
        return this;
    }

    /**
     * Setting QR region y coordinate
     *
     * @param posY y coordinate
     * @return QrStyle
     */
    public QrStyle setPosY(int posY) {
        qrFormat.yOffset = posY;
        return this;
    }

    /**
     * Setting QR rotation angle
     *
     * @param rotate rotation angle
     * @return QrStyle
     * @see Rotate
     */
    public QrStyle setRotate(@NonNull Rotate rotate) {
        qrFormat.rotate = rotate.ordinal();
        return this;
    }

    /**
     * Setting QR alignment
     *
     * @param align alignment
     * @return QrStyle
     * @see Align
     */
    public QrStyle setAlign(@NonNull Align align) {
        qrFormat.align = align.ordinal();
        return this;
    }

    /**
     * Returns the live format, not a copy. Setter calls made afterwards also change it.
     */
    public QrFormat format() {
        return qrFormat;
    }

}
