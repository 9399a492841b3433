/*
 * Sends raw printer command bytes through ExtPrinterService. ESC bytes go to sendRawData when a
 * service is present; TSPL commands are always refused.
 */
package com.sunmi.printerx.api.ext;

import android.os.RemoteException;

import com.sunmi.extprinterservice.ExtPrinterService;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.CommandApi;

public class ExtCommandImpl extends ExtImpl implements CommandApi {


    public ExtCommandImpl(ExtPrinterService impl) {
        super(impl);
    }

    /**
     * Bytes go to the service unchanged. A RemoteException is rethrown as SdkException with its
     * message.
     */
    @Override
    public void sendEscCommand(byte[] bytes) throws SdkException {
        if (null != impl) {
            try {
                impl.sendRawData(bytes);
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void sendTsplCommand(byte[] bytes) throws SdkException {
        // TSPL is refused with NOT_FUNC on every call, whether a service is connected or not.
        throw new SdkException(SdkException.NOT_FUNC);
    }
}
