/*
 * Opens the cash drawer and reads its state through a remote interface looked up on every call via
 * provider(printerId, METHOD).
 */
package com.sunmi.printerx.api.standard;

import android.os.RemoteException;

import com.sunmi.common.CashDrawerAidl;
import com.sunmi.printer.PrinterProvider;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.CashDrawerApi;
import com.sunmi.printerx.api.PrintResult;
import com.sunmi.printerx.utils.Logger;

/**
 * 钱箱
 */
public class CashDrawerImpl extends StandardImpl implements CashDrawerApi {
    private static final String METHOD="getCashDrawerAidl";
    private final String printerId;

    public CashDrawerImpl(PrinterProvider impl,String id) {
        super(impl);
        printerId = id;
    }

    @Override
    public void open(PrintResult callback) throws SdkException {
        try {
            // Nothing is returned and a RemoteException is only logged, so this method never
            // reports failure itself.
            CashDrawerAidl.Stub.asInterface(provider(printerId,METHOD)).open(callback);
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public boolean isOpen() throws SdkException {
        try {
            return CashDrawerAidl.Stub.asInterface(provider(printerId, METHOD)).isOpen();
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
            // A remote failure reads as false, the same as a closed drawer, so false alone does
            // not prove the drawer is closed.
            return false;
        }
    }
}
