/*
 * Lists printer kinds, each with an integer code and a readable name. Both valueOf(int) and
 * toString return that name rather than the constant name.
 */
package com.sunmi.printerx.enums;

import androidx.annotation.NonNull;

/**
 * <p>Description  : Printer type</p>
 */
public enum PrinterType {
    /**
     * Thermal printer
     */
    THERMAL(0, "thermal printer"),
    /**
     * Black mark printing
     */
    BLACK_LABEL(1, "black mark printer"),
    /**
     * Label printing
     */
    LABEL(2, "label printer"),
    /**
     * Needle printing
     */
    NEEDLE(3, "needle printer"),
    /**
     * Laser printing
     */
    LASER(4, "laser printer");

    private int type;
    private String name;

    PrinterType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static String valueOf(int id) {
        // This indexes values() by position, so it relies on each code equaling its ordinal, 0 to
        // 4. An id outside that range throws ArrayIndexOutOfBoundsException.
        return values()[id].name;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
