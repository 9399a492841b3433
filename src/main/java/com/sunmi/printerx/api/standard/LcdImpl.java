/*
 * Forwards display commands, bitmaps, text and digit strings for one printer's LCD to a remote
 * interface obtained on every call through provider(printerId, METHOD). No call checks a result,
 * and each RemoteException is logged and swallowed, so callers get no sign of failure.
 */
package com.sunmi.printerx.api.standard;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.sunmi.common.LcdAidl;
import com.sunmi.printer.PrinterProvider;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.LcdApi;
import com.sunmi.printerx.enums.Command;
import com.sunmi.printerx.utils.Logger;

public class LcdImpl extends StandardImpl implements LcdApi {

    private static final String METHOD="getLcdAidl";
    private final String printerId;

    public LcdImpl(PrinterProvider impl,String id) {
        super(impl);
        printerId = id;
    }

    @Override
    public void config(Command command) throws SdkException {
        try {
            // Only command.getFlag() is sent to the service; a null command throws
            // NullPointerException before the remote call.
            LcdAidl.Stub.asInterface(provider(printerId, METHOD)).sendLcdCommand(command.getFlag());
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) throws SdkException {
        try {
            LcdAidl.Stub.asInterface(provider(printerId, METHOD)).showLcdBitmap(bitmap);
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void showText(String text, int x, boolean isClear) throws SdkException {
        try {
            // x and isClear are passed unchanged; no range check is made here.
            LcdAidl.Stub.asInterface(provider(printerId, METHOD)).showLcdText(text,x, isClear);
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void showTexts(String[] text, int[] aligns) throws SdkException {
        try {
            // The text and aligns arrays are sent as given; nothing here checks that their lengths
            // match.
            LcdAidl.Stub.asInterface(provider(printerId, METHOD)).showLcdMultiText(text, aligns);
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void showDigital(String digital) throws SdkException {
        try {
            LcdAidl.Stub.asInterface(provider(printerId, METHOD)).showLcdDigital(digital);
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }
}
