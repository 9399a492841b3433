/*
 * Holds the placement shared by every item format and writes it to a Parcel as seven ints in
 * declaration order. Subclasses call super first in both their Parcel constructor and
 * writeToParcel, so these seven ints always lead the parcel. Enum settings arrive as numbers; in
 * CanvasFileCommandTest, Align.CENTER becomes align=2 and RenderColor.RED becomes renderColor=1.
 */
package com.sunmi.render.format;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where and how one item is placed; the base of the other formats. A subclass writes these fields
 * first and then its own.
 */
public class Format implements Parcelable {
    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
    public int align;
    public int renderColor;
    public int rotate;

    public Format() {
    }

    protected Format(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        xOffset = in.readInt();
        yOffset = in.readInt();
        align = in.readInt();
        renderColor = in.readInt();
        rotate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(xOffset);
        dest.writeInt(yOffset);
        dest.writeInt(align);
        dest.writeInt(renderColor);
        dest.writeInt(rotate);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Rebuilds only the base fields, so a parcel written by a subclass needs that subclass's
     * CREATOR.
     */
    public static final Creator<Format> CREATOR = new Creator<Format>() {
        @Override
        public Format createFromParcel(Parcel in) {
            return new Format(in);
        }

        @Override
        public Format[] newArray(int size) {
            return new Format[size];
        }
    };
}
