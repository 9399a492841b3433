/*
 * Adapts the cash drawer API to the printer service. open forwards a drawer-open request and then
 * reports the result to the caller itself. isOpen returns the drawer status that the service
 * reports. Remote failures in both methods are rethrown as SdkException carrying the remote
 * message.
 */
package com.sunmi.printerx.api.inner;

import android.os.RemoteException;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.SunmiPrinterService;
import com.sunmi.printerx.api.CashDrawerApi;
import com.sunmi.printerx.api.PrintResult;

public class InCashDrawerImpl extends InnerImpl implements CashDrawerApi {

    public InCashDrawerImpl(SunmiPrinterService service) {
        super(service);
    }

    @Override
    public void open(PrintResult callback) throws SdkException {
        try {
            // No service callback is passed, so the caller hears 0 as soon as the request returns.
            impl.openDrawer(null);
            if (callback != null) {
                // The callback always receives code 0 with an empty message.
                callback.onResult(0,"");
            }
        } catch (RemoteException e) {
            throw new SdkException(e.getMessage());
        }
    }

    @Override
    public boolean isOpen() throws SdkException {
        try {
            return impl.getDrawerStatus();
        } catch (RemoteException e) {
            throw new SdkException(e.getMessage());
        }
    }
}
