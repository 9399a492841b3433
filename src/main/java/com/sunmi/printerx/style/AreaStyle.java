package com.sunmi.printerx.style;

import androidx.annotation.NonNull;

import com.sunmi.printerx.enums.Shape;
import com.sunmi.render.format.AreaFormat;

/**
 * <p>Description  : Graphic style object used to control the printing format
 * </p>
 */
public class AreaStyle {
    private final AreaFormat areaFormat;

    /**
     * Defaults are a 50 by 50 area at the origin with line thickness 1. Style, align and rotate
     * start at 0.
     */
    private AreaStyle() {
        areaFormat = new AreaFormat();
        // setStyle stores Shape ordinals, so 0 selects the first declared Shape.
        areaFormat.style = 0;
        areaFormat.endX = 50;
        areaFormat.endY = 50;
        areaFormat.thickness = 1;
        areaFormat.xOffset = 0;
        areaFormat.yOffset = 0;
        areaFormat.width = 50;
        areaFormat.height = 50;
        areaFormat.align = 0;
        areaFormat.rotate = 0;
    }

    /**
     * Each call returns a new instance, so separate items never share a style.
     */
    public static AreaStyle getStyle() {
        return new AreaStyle();
    }

    /**
     * Setting area style
     *
     * @param style AreaStyle
     * @return AreaStyle
     * @see Shape
     */
    public AreaStyle setStyle(@NonNull Shape style) {
        // The ordinal is what gets stored, so reordering Shape constants changes which shape is
        // drawn.
        areaFormat.style = style.ordinal();
        return this;
    }

    /**
     * Setting area width
     *
     * @param width width of area
     * @return AreaStyle
     */
    public AreaStyle setWidth(int width) {
        areaFormat.width = width;
        return this;
    }

    /**
     * Setting area height
     *
     * @param height height of area
     * @return AreaStyle
     */
    public AreaStyle setHeight(int height) {
        areaFormat.height = height;
        return this;
    }

    /**
     * Setting graphic starting X coordinate
     *
     * @param posX x coordinate
     * @return AreaStyle
     */
    public AreaStyle setPosX(int posX) {
        areaFormat.xOffset = posX;
        return this;
    }

    /**
     * Setting graphic starting Y coordinate
     *
     * @param posY y coordinate
     * @return AreaStyle
     */
    public AreaStyle setPosY(int posY) {
        areaFormat.yOffset = posY;
        return this;
    }

    /**
     * Setting graphic ending X coordinate
     *
     * @param endX x coordinate
     * @return AreaStyle
     */
    public AreaStyle setEndX(int endX) {
        areaFormat.endX = endX;
        return this;
    }

    /**
     * Setting graphic ending Y coordinate
     *
     * @param endY y coordinate
     * @return AreaStyle
     */
    public AreaStyle setEndY(int endY) {
        areaFormat.endY = endY;
        return this;
    }

    /**
     * Setting graphic area thickness
     *
     * @param thickness thickness
     * @return AreaStyle
     */
    public AreaStyle setThick(int thickness) {
        areaFormat.thickness = thickness;
        return this;
    }

    /**
     * Returns the live format, not a copy. Setter calls made afterwards also change what the
     * caller holds.
     */
    public AreaFormat format() {
        return areaFormat;
    }

}
