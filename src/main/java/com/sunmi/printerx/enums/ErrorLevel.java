package com.sunmi.printerx.enums;

/**
 * <p>Description  : QR code error-correction level</p>
 */
public enum ErrorLevel {
    L,
    M,
    Q,
    H
}
