package com.sunmi.printerx.enums;

/**
 * <p>Description  : Duplex printing of a file</p>
 */
public enum FileDuplex {
    /**
     * One side only
     */
    NONE,
    /**
     * Both sides, turned on the long edge
     */
    LONG_EDGE,
    /**
     * Both sides, turned on the short edge
     */
    SHORT_EDGE
}
