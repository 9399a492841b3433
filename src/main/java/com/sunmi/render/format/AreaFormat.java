/*
 * Carries one canvas area across a Parcel: the seven base Format ints first, then shape, end point
 * and thickness as four more ints. The Parcel constructor must read in exactly the order
 * writeToParcel writes. In CanvasFileCommandTest, Shape.OVAL arrives as style 2, its position in
 * Shape.
 */
package com.sunmi.render.format;

import android.os.Parcel;

/** A canvas area: its shape, end point and line thickness. */
public class AreaFormat extends Format {
    public int style;
    public int endX;
    public int endY;
    public int thickness;

    public AreaFormat() {
    }

    protected AreaFormat(Parcel in) {
        super(in);
        style = in.readInt();
        endX = in.readInt();
        endY = in.readInt();
        thickness = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(style);
        dest.writeInt(endX);
        dest.writeInt(endY);
        dest.writeInt(thickness);
    }

    public static final Creator<AreaFormat> CREATOR = new Creator<AreaFormat>() {
        @Override
        public AreaFormat createFromParcel(Parcel in) {
            return new AreaFormat(in);
        }

        @Override
        public AreaFormat[] newArray(int size) {
            return new AreaFormat[size];
        }
    };
}
