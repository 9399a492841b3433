package com.sunmi.printerx.style;

import androidx.annotation.NonNull;

import com.sunmi.printerx.enums.FileDuplex;
import com.sunmi.printerx.enums.Rotate;
import com.sunmi.render.format.FileFormat;

/**
 * <p>Description  : Single file printing style object that controls how files are printed
 * </p>
 */
public class FileStyle {

    private final FileFormat fileFormat;

    /**
     * Defaults are one collated copy, duplex and rotation at ordinal 0, and start and end pages
     * both 0.
     */
    private FileStyle() {
        fileFormat = new FileFormat();
        fileFormat.fileCopies = 1;
        fileFormat.fileDuplex = 0;
        fileFormat.fileRotate = 0;
        fileFormat.fileCollate = true;
        fileFormat.fileStart = 0;
        fileFormat.fileEnd = 0;
    }

    public static FileStyle getStyle() {
        return new FileStyle();
    }

    /**
     * Setting the number of file print copies
     *
     * @param copies copies
     * @return FileStyle
     */
    public FileStyle setFileCopies(int copies) {
        // The copy count is stored as given, with no check for zero or negative values.
        fileFormat.fileCopies = copies;
        return this;
    }

    /**
     * Setting duplex style
     *
     * @param duplex duplex style
     * @return FileStyle
     * @see FileDuplex
     */
    public FileStyle setFileDuplex(@NonNull FileDuplex duplex) {
        // The FileDuplex ordinal is stored, so the order of its constants matters.
        fileFormat.fileDuplex = duplex.ordinal();
        return this;
    }

    /**
     * Setting printing rotation angle
     *
     * @param rotate rotation angle
     * @return FileStyle
     * @see Rotate
     */
    public FileStyle setFileRotate(@NonNull Rotate rotate) {
        // The Rotate ordinal is stored, so the order of its constants matters.
        fileFormat.fileRotate = rotate.ordinal();
        return this;
    }

    /**
     * Setting whether multiple copies are collated, such as printing two copies:
     * collated: 1, 2, 1, 2
     * uncollated: 1, 1, 2, 2
     *
     * @param collate true: collated
     * false: uncollated
     * @return FileStyle
     */
    public FileStyle setFileCollate(boolean collate) {
        fileFormat.fileCollate = collate;
        return this;
    }

    /**
     * Setting starting page to print
     *
     * @param start starting page to print
     * @return FileStyle
     */
    public FileStyle setFileStart(int start) {
        // The start page is not checked against the end page here.
        fileFormat.fileStart = start;
        return this;
    }

    /**
     * Setting ending page to print
     *
     * @param end ending page to print
     * @return FileStyle
     */
    public FileStyle setFileEnd(int end) {
        // The end page is stored as given, with no check that it is at least the start page.
        fileFormat.fileEnd = end;
        return this;
    }

    /**
     * Returns the live format, not a copy.
     */
    public FileFormat format() {
        return fileFormat;
    }
}
