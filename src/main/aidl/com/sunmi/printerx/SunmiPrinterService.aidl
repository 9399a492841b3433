package com.sunmi.printerx;

import android.graphics.Bitmap;
import com.sunmi.printerx.ICallback;

/** The inner print service. */
interface SunmiPrinterService {
    void printerInit(ICallback callback);
    void setAlignment(int alignment, ICallback callback);
    void setPrinterStyle(int key, int value);
    void sendRAWData(in byte[] data, ICallback callback);
    void printTextWithFont(String text, String typeface, int fontSize, ICallback callback);
    void printColumnsString(in String[] texts, in int[] weights, in int[] aligns, ICallback callback);
    void printBarCode(String data, int symbology, int height, int width, int textPosition, ICallback callback);
    void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback);
    void printBitmap(in Bitmap bitmap, ICallback callback);
    void printBitmapCustom(in Bitmap bitmap, int type, ICallback callback);
    void lineWrap(int lines, ICallback callback);
    void autoOutPaper(ICallback callback);
    void cutPaper(ICallback callback);
    void enterPrinterBuffer(boolean clean);
    void exitPrinterBuffer(boolean commit);
    void commitPrinterBufferWithCallback(ICallback callback);
    int updatePrinterState();
    String getPrinterSerialNo();
    String getPrinterVersion();
    void getPrintedLength(ICallback callback);
    int getCutPaperTimes();
    int getPrinterDensity();
    int getPrinterMode();
    int getPrinterPaper();
    void openDrawer(ICallback callback);
    boolean getDrawerStatus();
    void sendLCDCommand(int flag);
    void sendLCDMultiString(in String[] texts, in int[] aligns, ICallback callback);
    void sendLCDFillString(String text, int size, boolean fill, ICallback callback);
    void sendLCDBitmap(in Bitmap bitmap, ICallback callback);
}
