/*
 * Stand-in for the device's external print service (ExtPrinterService). It prints nothing: it
 * records each call in `calls`, answers the status from `status` and ends a transaction with
 * `transResult`.
 */
package standin;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.sunmi.extprinterservice.ExtPrinterService;

/**
 * getPrinterStatus is the one method left out of calls, so reading the status never adds a line
 * between the recorded commands.
 */
public class ExtService extends ExtPrinterService.Stub {
    public final CallLog calls = new CallLog();
    public int status;
    public boolean transResult = true;

    @Override
    public void printerInit() {
        calls.add("printerInit");
    }

    @Override
    public void setAlignMode(int align) {
        calls.add("setAlignMode", align);
    }

    @Override
    public void sendRawData(byte[] data) throws RemoteException {
        calls.add("sendRawData", data);
    }

    @Override
    public void printText(String text) {
        calls.add("printText", text);
    }

    @Override
    public void printColumnsText(String[] texts, int[] widths, int[] aligns) {
        calls.add("printColumnsText", texts, widths, aligns);
    }

    @Override
    public void printBarCode(String data, int symbology, int dotWidth, int barHeight, int textPosition) {
        calls.add("printBarCode", data, symbology, dotWidth, barHeight, textPosition);
    }

    @Override
    public void printQrCode(String data, int moduleSize, int errorLevel) {
        calls.add("printQrCode", data, moduleSize, errorLevel);
    }

    @Override
    public void printBitmap(Bitmap bitmap, int mode) {
        calls.add("printBitmap", bitmap, mode);
    }

    @Override
    public void cutPaper(int mode, int distance) {
        calls.add("cutPaper", mode, distance);
    }

    @Override
    public void startTransBuffer() {
        calls.add("startTransBuffer");
    }

    @Override
    public boolean endTransBuffer() throws RemoteException {
        calls.add("endTransBuffer");
        return transResult;
    }

    @Override
    public int getPrinterStatus() {
        return status;
    }
}
