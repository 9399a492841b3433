/*
 * Stand-in for the device's inner print service (SunmiPrinterService). It prints nothing: it
 * records each call in `calls`, answers queries from the plain fields below and reports to the
 * callbacks it is given. With `oldFirmware` set, the calls an older service lacks (style keys,
 * custom bitmaps, automatic paper out) throw RemoteException.
 */
package standin;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.sunmi.printerx.ICallback;
import com.sunmi.printerx.SunmiPrinterService;

/**
 * Only commitPrinterBufferWithCallback and getPrintedLength call back into the given ICallback:
 * the first passes resultCode and resultMsg when the callback is not null, and the second passes
 * printedLength without a null check. Every other callback argument goes unused, and the query
 * getters return their fields without adding a call line. openDrawer is the only method that
 * changes a field: it sets drawerOpen, so getDrawerStatus returns true from then on.
 */
public class InnerService extends SunmiPrinterService.Stub {
    public final CallLog calls = new CallLog();
    public int state = 1;
    public String serial = "";
    public String version = "";
    public int paper;
    public int density;
    public int mode;
    public String printedLength = "";
    public int cutCount;
    public boolean drawerOpen;
    public int resultCode;
    public String resultMsg = "";
    public boolean oldFirmware;

    private void lacking(String method) throws RemoteException {
        if (oldFirmware) {
            throw new RemoteException(method + " is missing");
        }
    }

    @Override
    public void printerInit(ICallback callback) {
        calls.add("printerInit");
    }

    @Override
    public void setAlignment(int alignment, ICallback callback) {
        calls.add("setAlignment", alignment);
    }

    @Override
    public void setPrinterStyle(int key, int value) throws RemoteException {
        lacking("setPrinterStyle");
        calls.add("setPrinterStyle", key, value);
    }

    @Override
    public void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
        calls.add("sendRAWData", data);
    }

    @Override
    public void printTextWithFont(String text, String typeface, int fontSize, ICallback callback) {
        calls.add("printTextWithFont", text, typeface, fontSize);
    }

    @Override
    public void printColumnsString(String[] texts, int[] weights, int[] aligns, ICallback callback) {
        calls.add("printColumnsString", texts, weights, aligns);
    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width, int textPosition, ICallback callback) {
        calls.add("printBarCode", data, symbology, height, width, textPosition);
    }

    @Override
    public void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) {
        calls.add("printQRCode", data, moduleSize, errorLevel);
    }

    @Override
    public void printBitmap(Bitmap bitmap, ICallback callback) {
        calls.add("printBitmap", bitmap);
    }

    @Override
    public void printBitmapCustom(Bitmap bitmap, int type, ICallback callback) throws RemoteException {
        lacking("printBitmapCustom");
        calls.add("printBitmapCustom", bitmap, type);
    }

    @Override
    public void lineWrap(int lines, ICallback callback) {
        calls.add("lineWrap", lines);
    }

    @Override
    public void autoOutPaper(ICallback callback) throws RemoteException {
        lacking("autoOutPaper");
        calls.add("autoOutPaper");
    }

    @Override
    public void cutPaper(ICallback callback) {
        calls.add("cutPaper");
    }

    @Override
    public void enterPrinterBuffer(boolean clean) {
        calls.add("enterPrinterBuffer", clean);
    }

    @Override
    public void exitPrinterBuffer(boolean commit) {
        calls.add("exitPrinterBuffer", commit);
    }

    @Override
    public void commitPrinterBufferWithCallback(ICallback callback) throws RemoteException {
        calls.add("commitPrinterBufferWithCallback", callback);
        if (callback != null) {
            callback.onPrintResult(resultCode, resultMsg);
        }
    }

    @Override
    public int updatePrinterState() {
        return state;
    }

    @Override
    public String getPrinterSerialNo() {
        return serial;
    }

    @Override
    public String getPrinterVersion() {
        return version;
    }

    @Override
    public void getPrintedLength(ICallback callback) throws RemoteException {
        callback.onReturnString(printedLength);
    }

    @Override
    public int getCutPaperTimes() {
        return cutCount;
    }

    @Override
    public int getPrinterDensity() {
        return density;
    }

    @Override
    public int getPrinterMode() {
        return mode;
    }

    @Override
    public int getPrinterPaper() {
        return paper;
    }

    @Override
    public void openDrawer(ICallback callback) {
        calls.add("openDrawer", callback);
        drawerOpen = true;
    }

    @Override
    public boolean getDrawerStatus() {
        return drawerOpen;
    }

    @Override
    public void sendLCDCommand(int flag) {
        calls.add("sendLCDCommand", flag);
    }

    @Override
    public void sendLCDMultiString(String[] texts, int[] aligns, ICallback callback) {
        calls.add("sendLCDMultiString", texts, aligns);
    }

    @Override
    public void sendLCDFillString(String text, int size, boolean fill, ICallback callback) {
        calls.add("sendLCDFillString", text, size, fill);
    }

    @Override
    public void sendLCDBitmap(Bitmap bitmap, ICallback callback) {
        calls.add("sendLCDBitmap", bitmap);
    }
}
