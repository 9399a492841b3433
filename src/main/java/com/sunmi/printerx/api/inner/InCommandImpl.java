/*
 * Forwards raw ESC byte commands to the printer service with the shared inner callback, and throws
 * SdkException when no service is held. TSPL commands are not supported on this path and always
 * throw NOT_FUNC.
 */
package com.sunmi.printerx.api.inner;

import android.os.RemoteException;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.SunmiPrinterService;
import com.sunmi.printerx.api.CommandApi;

public class InCommandImpl extends InnerImpl implements CommandApi {

    public InCommandImpl(SunmiPrinterService service) {
        super(service);
    }

    @Override
    public void sendEscCommand(byte[] command) throws SdkException {
        // A disconnected service throws, and a failed remote call is rethrown with its message.
        if (impl != null) {
            try {
                // The bytes are passed on unchanged, and nothing here validates or splits them.
                impl.sendRAWData(command, innerCallback);
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void sendTsplCommand(byte[] command) throws SdkException {
        throw new SdkException(SdkException.NOT_FUNC);
    }
}
