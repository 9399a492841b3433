/*
 * Carries a label canvas across a Parcel: the base Format ints, then four switches as ints. A
 * switch set to true arrives as 1, one set to false as 2, and one never set stays 0.
 * CanvasFileCommandTest shows enableReverse(true) and enableMirror(false) arriving as 1 and 2,
 * with back and tear left at 0.
 */
package com.sunmi.render.format;

import android.os.Parcel;

/** A label canvas: reverse, mirror, backward and tear, each 1 on and 2 off. */
public class LabelFormat extends Format {
    public int enableReverse;
    public int enableMirror;
    public int enableBack;
    public int enableTear;

    public LabelFormat() {
    }

    protected LabelFormat(Parcel in) {
        super(in);
        enableReverse = in.readInt();
        enableMirror = in.readInt();
        enableBack = in.readInt();
        enableTear = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(enableReverse);
        dest.writeInt(enableMirror);
        dest.writeInt(enableBack);
        dest.writeInt(enableTear);
    }

    public static final Creator<LabelFormat> CREATOR = new Creator<LabelFormat>() {
        @Override
        public LabelFormat createFromParcel(Parcel in) {
            return new LabelFormat(in);
        }

        @Override
        public LabelFormat[] newArray(int size) {
            return new LabelFormat[size];
        }
    };
}
