package com.sunmi.printerx.style;

import androidx.annotation.NonNull;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.RenderColor;
import com.sunmi.render.format.Format;

/**
 * <p>Description  : Basic printing style</p>
 */
public class BaseStyle {
    private final Format format;

    /**
     * This constructor is public, unlike the other style classes, so LabelStyle can extend it.
     * Every field starts at 0.
     */
    public BaseStyle() {
        format = new Format();
        format.width = 0;
        format.height = 0;
        format.xOffset = 0;
        format.yOffset = 0;
        format.align = 0;
        format.renderColor = 0;
    }

    public static BaseStyle getStyle() {
        return new BaseStyle();
    }

    /**
     * Setting print item alignment
     *
     * @param align align
     * @return BaseStyle
     * @see Align
     */
    public BaseStyle setAlign(@NonNull Align align) {
        // The Align ordinal is stored, so reordering Align changes the output.
        format.align = align.ordinal();
        return this;
    }

    /**
     * Setting object width
     *
     * @param width width of the printing item
     * @return BaseStyle
     */
    public BaseStyle setWidth(int width) {
        format.width = width;
        return this;
    }

    /**
     * Setting object height
     *
     * @param height height of the printing item
     * @return BaseStyle
     */
    public BaseStyle setHeight(int height) {
        format.height = height;
        return this;
    }

    /**
     * Set display X offset
     *
     * @param posX x offset
     * @return BaseStyle
     */
    public BaseStyle setPosX(int posX) {
        format.xOffset = posX;
        return this;
    }

    /**
     * Set display Y offset
     *
     * @param posY y offset
     * @return BaseStyle
     */
    public BaseStyle setPosY(int posY) {
        format.yOffset = posY;
        return this;
    }

    /**
     * Setting print color
     *
     * @param color printing color
     * @return BaseStyle
     * @see RenderColor
     */
    public BaseStyle setRenderColor(@NonNull RenderColor color) {
        // The RenderColor ordinal is stored, so the default 0 is its first declared constant.
        format.renderColor = color.ordinal();
        return this;
    }

    /**
     * Returns the live Format. LabelStyle reads it each time it builds its LabelFormat.
     */
    public Format format() {
        return format;
    }

}
