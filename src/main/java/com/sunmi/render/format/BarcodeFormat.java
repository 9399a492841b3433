/*
 * Carries one barcode across a Parcel: the base Format ints, then module width, bar height, text
 * position and symbology. Read and write orders must match field for field. In
 * CanvasFileCommandTest, a style that only sets ROTATE_180 arrives as rotate=2 and dotWidth=2.
 */
package com.sunmi.render.format;

import android.os.Parcel;

/** A one-dimensional barcode: module width, bar height, text position and symbology. */
public class BarcodeFormat extends Format {
    public int dotWidth;
    public int barHeight;
    /**
     * Position of the barcode's text as a number, taken from HumanReadable.
     */
    public int readable;
    public int symbology;

    public BarcodeFormat() {
    }

    protected BarcodeFormat(Parcel in) {
        super(in);
        dotWidth = in.readInt();
        barHeight = in.readInt();
        readable = in.readInt();
        symbology = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(dotWidth);
        dest.writeInt(barHeight);
        dest.writeInt(readable);
        dest.writeInt(symbology);
    }

    public static final Creator<BarcodeFormat> CREATOR = new Creator<BarcodeFormat>() {
        @Override
        public BarcodeFormat createFromParcel(Parcel in) {
            return new BarcodeFormat(in);
        }

        @Override
        public BarcodeFormat[] newArray(int size) {
            return new BarcodeFormat[size];
        }
    };
}
