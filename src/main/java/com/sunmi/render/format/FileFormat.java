/*
 * Carries file printing settings across a Parcel; unlike the other formats it stands alone and has
 * no position fields. Booleans travel as ints, 1 for true and 0 for false. CanvasFileCommandTest
 * shows the unstyled defaults fileCopies=1 and fileCollate=true with the rest 0, and SHORT_EDGE
 * with ROTATE_90 arriving as fileDuplex=2 and fileRotate=1.
 */
package com.sunmi.render.format;

import android.os.Parcel;
import android.os.Parcelable;

/** How a file is printed: copies, duplex, rotation, collation and the page range. */
public class FileFormat implements Parcelable {
    public int fileCopies;
    public int fileDuplex;
    public int fileRotate;
    public boolean fileCollate;
    public int fileStart;
    public int fileEnd;

    public FileFormat() {
    }

    protected FileFormat(Parcel in) {
        fileCopies = in.readInt();
        fileDuplex = in.readInt();
        fileRotate = in.readInt();
        // Any non-zero int reads back as true, matching the 1 written below.
        fileCollate = in.readInt() != 0;
        fileStart = in.readInt();
        fileEnd = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileCopies);
        dest.writeInt(fileDuplex);
        dest.writeInt(fileRotate);
        dest.writeInt(fileCollate ? 1 : 0);
        dest.writeInt(fileStart);
        dest.writeInt(fileEnd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileFormat> CREATOR = new Creator<FileFormat>() {
        @Override
        public FileFormat createFromParcel(Parcel in) {
            return new FileFormat(in);
        }

        @Override
        public FileFormat[] newArray(int size) {
            return new FileFormat[size];
        }
    };
}
