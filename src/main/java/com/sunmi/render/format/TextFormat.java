/*
 * Carries styled text across a Parcel: the base Format ints, then size, the two ratios and
 * spacing, then six effect switches, each written as 1 or 0, and the font name last. The Parcel
 * constructor must read in exactly this order, because a parcel carries no field names. In
 * CanvasFileCommandTest, a style that sets only posY 5 arrives as yOffset=5 with the other
 * placement fields at 0.
 */
package com.sunmi.render.format;

import android.os.Parcel;

/** Text: size, width and height ratios, spacing, the effect switches and a custom font. */
public class TextFormat extends Format {
    public int textSize;
    public int textWidthRatio;
    public int textHeightRatio;
    public int textSpace;
    public boolean enUnderline;
    public boolean enStrikethrough;
    public boolean enItalics;
    public boolean enInvert;
    public boolean enAntiColor;
    public boolean enBold;
    /**
     * Written with writeString, which also accepts null, so a text without a custom font reads
     * back as null.
     */
    public String customFont;

    public TextFormat() {
    }

    protected TextFormat(Parcel in) {
        super(in);
        textSize = in.readInt();
        textWidthRatio = in.readInt();
        textHeightRatio = in.readInt();
        textSpace = in.readInt();
        enUnderline = in.readInt() != 0;
        enStrikethrough = in.readInt() != 0;
        enItalics = in.readInt() != 0;
        enInvert = in.readInt() != 0;
        enAntiColor = in.readInt() != 0;
        enBold = in.readInt() != 0;
        customFont = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(textSize);
        dest.writeInt(textWidthRatio);
        dest.writeInt(textHeightRatio);
        dest.writeInt(textSpace);
        dest.writeInt(enUnderline ? 1 : 0);
        dest.writeInt(enStrikethrough ? 1 : 0);
        dest.writeInt(enItalics ? 1 : 0);
        dest.writeInt(enInvert ? 1 : 0);
        dest.writeInt(enAntiColor ? 1 : 0);
        dest.writeInt(enBold ? 1 : 0);
        // Written last so that every int field is read before the string.
        dest.writeString(customFont);
    }

    public static final Creator<TextFormat> CREATOR = new Creator<TextFormat>() {
        @Override
        public TextFormat createFromParcel(Parcel in) {
            return new TextFormat(in);
        }

        @Override
        public TextFormat[] newArray(int size) {
            return new TextFormat[size];
        }
    };
}
