package com.sunmi.printerx.enums;

/**
 * <p>Description  : Shape a canvas area is drawn as</p>
 */
public enum Shape {
    /**
     * Rectangle border
     */
    BOX,
    /**
     * Filled rectangle
     */
    RECT_FILL,
    /**
     * Oval border
     */
    OVAL,
    /**
     * Straight line from the start to the end point
     */
    LINE
}
