/*
 * Sends raw ESC and TSPL command bytes to one printer of a standard print service. Each call asks
 * the base class for the printer's command binder by the provider method name, wraps it as a
 * CommandAidl, and passes the printer's sub-id together with the bytes. A false reply is only
 * written to the error log as unsupported, while a RemoteException becomes an SdkException
 * carrying the same message.
 */
package com.sunmi.printerx.api.standard;

import android.os.RemoteException;

import com.sunmi.common.CommandAidl;
import com.sunmi.printer.PrinterProvider;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.CommandApi;
import com.sunmi.printerx.utils.Logger;

public class CommandImpl extends StandardImpl implements CommandApi {
    /**
     * Provider method name for the command binder; CanvasFileCommandTest shows that a service
     * without it makes these calls throw NOT_FUNC.
     */
    private static final String METHOD="getCommandAidl";
    /**
     * Passed to both provider and getSubId on every call, so one instance serves exactly one
     * printer.
     */
    private final String printerId;

    public CommandImpl(PrinterProvider impl,String id) {
        super(impl);
        printerId = id;
    }

    @Override
    public void sendEscCommand(byte[] command) throws SdkException {
        try {
            // The binder is looked up again on each call rather than kept in a field.
            if (!CommandAidl.Stub.asInterface(provider(printerId, METHOD)
            ).sendEscCommand(getSubId(printerId), command)) {
                // The caller gets no exception here, and Logger writes this line only while its
                // flag is on.
                Logger.e("<sendEscCommand> not support");
            }
        } catch (RemoteException e) {
            // Only the message is kept, as the test with a dying service checks.
            throw new SdkException(e.getMessage());
        }
    }

    @Override
    public void sendTsplCommand(byte[] command) throws SdkException {
        try {
            if (!CommandAidl.Stub.asInterface(provider(printerId, METHOD)
            ).sendTsplCommand(getSubId(printerId), command)) {
                Logger.e("<sendTsplCommand> not support");
            }
        } catch (RemoteException e) {
            throw new SdkException(e.getMessage());
        }
    }
}
