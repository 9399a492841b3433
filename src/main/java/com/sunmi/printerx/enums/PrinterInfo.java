package com.sunmi.printerx.enums;

/**
 * <p>Description  : Define the printer info type supported by query</p>
 */
public enum PrinterInfo {
    /**
     * Printer id
     */
    ID,
    /**
     * Printer name
     */
    NAME,
    /**
     * Firmware version
     */
    VERSION,
    /**
     * Interval before and after cutter
     */
    DISTANCE,
    /**
     * Cutter mode
     */
    CUTTER,
    /**
     * Temperature protection status
     */
    HOT,
    /**
     * Printer density
     */
    DENSITY,
    /**
     * Printer type
     */
    TYPE,
    /**
     * Printer paper width
     */
    PAPER,
    /**
     * Printer gray level
     */
    GRAY,
    /**
     * Unrecognized type
     */
    NULL;

    /**
     * Looks up the constant by exact, case-sensitive name. An unmatched or null name gives NULL
     * instead of throwing as valueOf(String) would.
     */
    public static PrinterInfo findInfo(String name) {
        for (PrinterInfo val : values()) {
            if (val.name().equals(name)) {
                return val;
            }
        }
        return NULL;
    }
}
