/*
 * Carries one bitmap's settings across a Parcel: the base Format ints, then style and value, in
 * the same order both ways. CanvasFileCommandTest shows a style that only sets value 150 arriving
 * as style=0 value=150.
 */
package com.sunmi.render.format;

import android.os.Parcel;

/** A bitmap: the image algorithm and its threshold. */
public class BitmapFormat extends Format {
    public int style;
    public int value;

    public BitmapFormat() {
    }

    protected BitmapFormat(Parcel in) {
        super(in);
        style = in.readInt();
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(style);
        dest.writeInt(value);
    }

    public static final Creator<BitmapFormat> CREATOR = new Creator<BitmapFormat>() {
        @Override
        public BitmapFormat createFromParcel(Parcel in) {
            return new BitmapFormat(in);
        }

        @Override
        public BitmapFormat[] newArray(int size) {
            return new BitmapFormat[size];
        }
    };
}
