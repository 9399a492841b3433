package com.sunmi.printerx.enums;

/**
 * <p>Description  : Where a barcode's text is printed</p>
 */
public enum HumanReadable {
    /**
     * Not printed
     */
    HIDE,
    /**
     * Above the barcode
     */
    TOP,
    /**
     * Below the barcode
     */
    BOTTOM,
    /**
     * Above and below the barcode
     */
    BOTH
}
