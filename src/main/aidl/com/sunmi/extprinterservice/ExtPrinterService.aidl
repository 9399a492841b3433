package com.sunmi.extprinterservice;

import android.graphics.Bitmap;

/** The external print service. */
interface ExtPrinterService {
    void printerInit();
    void setAlignMode(int align);
    void sendRawData(in byte[] data);
    void printText(String text);
    void printColumnsText(in String[] texts, in int[] widths, in int[] aligns);
    void printBarCode(String data, int symbology, int dotWidth, int barHeight, int textPosition);
    void printQrCode(String data, int moduleSize, int errorLevel);
    void printBitmap(in Bitmap bitmap, int mode);
    void cutPaper(int mode, int distance);
    void startTransBuffer();
    boolean endTransBuffer();
    int getPrinterStatus();
}
