package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.RenderColor;
import com.sunmi.render.format.Format;
import com.sunmi.render.format.LabelFormat;

/**
 * <p>Description  : Label style object used to control printing format</p>
 */
public class LabelStyle extends BaseStyle {

    /**
     * Geometry and colour live in the inherited Format, and label flags live here. format() merges
     * the two into this object.
     */
    private LabelFormat labelFormat;

    private LabelStyle() {
        labelFormat = new LabelFormat();
    }

    /**
     * Builds a new LabelFormat from a plain BaseStyle by copying its six shared fields. The label
     * flags keep LabelFormat's initial values.
     */
    public static LabelFormat format(BaseStyle baseStyle) {
        Format format = baseStyle.format();
        LabelFormat labelFormat = new LabelFormat();
        labelFormat.width = format.width;
        labelFormat.height = format.height;
        labelFormat.xOffset = format.xOffset;
        labelFormat.yOffset = format.yOffset;
        labelFormat.align = format.align;
        labelFormat.renderColor = format.renderColor;
        return labelFormat;
    }

    public static LabelStyle getStyle() {
        return new LabelStyle();
    }

    /**
     * Enable or disable reverse
     *
     * @param enable true: enable
     * false: disable
     * @return LabelStyle
     */
    public LabelStyle enableReverse(boolean enable) {
        // 1 means enabled and 2 means disabled. A flag that is never set keeps LabelFormat's
        // initial value.
        labelFormat.enableReverse = enable ? 1 : 2;
        return this;
    }

    /**
     * Enable or disable mirroring
     *
     * @param enable true: enable
     * false: disable
     * @return LabelStyle
     */
    public LabelStyle enableMirror(boolean enable) {
        labelFormat.enableMirror = enable ? 1 : 2;
        return this;
    }

    /**
     * Enable or disable backward printing direction
     *
     * @param enable true: enable
     * false: disable
     * @return LabelStyle
     */
    public LabelStyle enableBack(boolean enable) {
        labelFormat.enableBack = enable ? 1 : 2;
        return this;
    }

    /**
     * Enable or disable paper tearing function
     *
     * @param enable true: enable
     * false: disable
     * @return LabelStyle
     */
    public LabelStyle enableTear(boolean enable) {
        labelFormat.enableTear = enable ? 1 : 2;
        return this;
    }

    /**
     * These overrides only narrow the return type, so chained calls keep access to the label
     * setters.
     */
    @Override
    public LabelStyle setAlign(Align align) {
        super.setAlign(align);
        return this;
    }

    @Override
    public LabelStyle setWidth(int width) {
        super.setWidth(width);
        return this;
    }

    @Override
    public LabelStyle setHeight(int height) {
        super.setHeight(height);
        return this;
    }

    @Override
    public LabelStyle setPosX(int posX) {
        super.setPosX(posX);
        return this;
    }

    @Override
    public LabelStyle setPosY(int posY) {
        super.setPosY(posY);
        return this;
    }

    @Override
    public LabelStyle setRenderColor(RenderColor color) {
        super.setRenderColor(color);
        return this;
    }

    /**
     * Copies the base fields into the same LabelFormat on every call, so it reflects the latest
     * setters. The returned object is reused, not a copy.
     */
    @Override
    public LabelFormat format() {
        Format format = super.format();
        labelFormat.width = format.width;
        labelFormat.height = format.height;
        labelFormat.xOffset = format.xOffset;
        labelFormat.yOffset = format.yOffset;
        labelFormat.align = format.align;
        labelFormat.renderColor = format.renderColor;
        return labelFormat;
    }

}
