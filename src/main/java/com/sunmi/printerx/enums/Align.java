package com.sunmi.printerx.enums;

/**
 * <p>Description  : Alignment of a print item. DEFAULT leaves the current alignment as it is</p>
 */
public enum Align {
    DEFAULT,
    LEFT,
    CENTER,
    RIGHT
}
