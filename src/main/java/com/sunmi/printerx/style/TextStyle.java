/*
 * Collects text rendering options in one TextFormat through chained setters. Each setter writes
 * one field of that TextFormat and returns this same style, so calls can be strung together. The
 * constructor fills in defaults first, and format() hands out the very same TextFormat. Enum
 * options are stored as their ordinal numbers.
 */
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.RenderColor;
import com.sunmi.printerx.enums.Rotate;
import com.sunmi.render.format.TextFormat;

public class TextStyle {

    private final TextFormat textFormat;

    /**
     * Defaults are size 24, every effect flag off, an empty custom font, and zero for ratios,
     * spacing, box size, offsets, alignment and rotation; renderColor is not assigned here, so it
     * keeps the value TextFormat starts with.
     */
    public TextStyle() {
        TextFormat format = new TextFormat();
        format.textSize = 24;
        format.textWidthRatio = 0;
        format.textHeightRatio = 0;
        format.textSpace = 0;
        format.enUnderline = false;
        format.enStrikethrough = false;
        format.enItalics = false;
        format.enInvert = false;
        format.enAntiColor = false;
        format.enBold = false;
        format.customFont = "";
        format.width = 0;
        format.height = 0;
        format.xOffset = 0;
        format.yOffset = 0;
        format.align = 0;
        format.rotate = 0;
        this.textFormat = format;
    }

    /**
     * Equivalent to the constructor; each call yields a fresh style with its own TextFormat, so
     * two styles never share settings.
     */
    public static TextStyle getStyle() {
        return new TextStyle();
    }

    public TextStyle setTextSize(int textSize) {
        textFormat.textSize = textSize;
        return this;
    }

    public TextStyle setTextWidthRatio(int ratio) {
        textFormat.textWidthRatio = ratio;
        return this;
    }

    public TextStyle setTextHeightRatio(int ratio) {
        textFormat.textHeightRatio = ratio;
        return this;
    }

    public TextStyle setTextSpace(int space) {
        textFormat.textSpace = space;
        return this;
    }

    public TextStyle enableUnderline(boolean enableUnderline) {
        textFormat.enUnderline = enableUnderline;
        return this;
    }

    public TextStyle enableStrikethrough(boolean enableStrikethrough) {
        textFormat.enStrikethrough = enableStrikethrough;
        return this;
    }

    public TextStyle enableItalics(boolean enableItalics) {
        textFormat.enItalics = enableItalics;
        return this;
    }

    public TextStyle enableInvert(boolean enableInvert) {
        textFormat.enInvert = enableInvert;
        return this;
    }

    public TextStyle enableAntiColor(boolean enableAntiColor) {
        textFormat.enAntiColor = enableAntiColor;
        return this;
    }

    public TextStyle enableBold(boolean enableBold) {
        textFormat.enBold = enableBold;
        return this;
    }

    public TextStyle setPosX(int posX) {
        textFormat.xOffset = posX;
        return this;
    }

    public TextStyle setPosY(int posY) {
        textFormat.yOffset = posY;
        return this;
    }

    public TextStyle setWidth(int width) {
        textFormat.width = width;
        return this;
    }

    public TextStyle setHeight(int height) {
        textFormat.height = height;
        return this;
    }

    /**
     * Stores the ordinal, so the number sent depends on the declaration order of Align's
     * constants; a null argument throws NullPointerException, as it does in setRotate and
     * setRenderColor.
     */
    public TextStyle setAlign(Align align) {
        textFormat.align = align.ordinal();
        return this;
    }

    public TextStyle setRotate(Rotate rotate) {
        textFormat.rotate = rotate.ordinal();
        return this;
    }

    public TextStyle setFont(String font) {
        textFormat.customFont = font;
        return this;
    }

    public TextStyle setRenderColor(RenderColor color) {
        textFormat.renderColor = color.ordinal();
        return this;
    }

    /**
     * Returns the live object rather than a copy, so setter calls made after this still change
     * what the caller already holds.
     */
    public TextFormat format() {
        return this.textFormat;
    }
}
