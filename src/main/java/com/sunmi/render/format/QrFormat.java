/*
 * Carries one QR code across a Parcel: the base Format ints, then module size, error-correction
 * level and symbology. The Parcel constructor reads them in the same order writeToParcel writes
 * them, after the base fields.
 */
package com.sunmi.render.format;

import android.os.Parcel;

/** A QR code: module size, error-correction level and symbology. */
public class QrFormat extends Format {
    public int dotSize;
    public int errorLevel;
    public int symbology;

    public QrFormat() {
    }

    protected QrFormat(Parcel in) {
        super(in);
        dotSize = in.readInt();
        errorLevel = in.readInt();
        symbology = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(dotSize);
        dest.writeInt(errorLevel);
        dest.writeInt(symbology);
    }

    public static final Creator<QrFormat> CREATOR = new Creator<QrFormat>() {
        @Override
        public QrFormat createFromParcel(Parcel in) {
            return new QrFormat(in);
        }

        @Override
        public QrFormat[] newArray(int size) {
            return new QrFormat[size];
        }
    };
}
