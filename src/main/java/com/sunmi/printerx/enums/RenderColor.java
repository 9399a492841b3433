package com.sunmi.printerx.enums;

/**
 * <p>Description  : Printing color</p>
 */
public enum RenderColor {
    BLACK,
    RED
}
