package com.sunmi.printerx.enums;

/**
 * <p>Description  : Rotation angle</p>
 */
public enum Rotate {
    ROTATE_0,
    ROTATE_90,
    ROTATE_180,
    ROTATE_270
}
