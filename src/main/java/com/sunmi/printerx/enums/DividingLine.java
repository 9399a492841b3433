package com.sunmi.printerx.enums;

/**
 * <p>Description  : Dividing line between print items</p>
 */
public enum DividingLine {
    /**
     * Blank space
     */
    EMPTY,
    DOTTED,
    SOLID
}
