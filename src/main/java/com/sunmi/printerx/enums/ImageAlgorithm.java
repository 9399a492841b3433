package com.sunmi.printerx.enums;

/**
 * <p>Description  : How an image is turned into black and white dots</p>
 */
public enum ImageAlgorithm {
    /**
     * Black or white by a threshold
     */
    BINARIZATION,
    /**
     * Error-diffusion dithering
     */
    DITHERING
}
