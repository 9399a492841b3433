/*
 * Keeps one printer provider in a static field shared by all instances and splits printer ids of
 * the form master_sub. provider() looks up a service binder for the master part. It throws
 * NOT_CONNECT when no provider is set and NOT_FUNC when the lookup returns null.
 */
package com.sunmi.printerx.api.standard;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sunmi.printer.PrinterProvider;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.RenderError;
import com.sunmi.printerx.utils.Logger;

public class StandardImpl {
    /**
     * Every constructor call and every setImpl call overwrite this field, so the provider set last
     * serves all instances.
     */
    public static PrinterProvider impl;

    public final RenderError renderError;

    public StandardImpl(PrinterProvider impl) {
        StandardImpl.impl = impl;
        // Render errors are only logged, never thrown.
        renderError = new RenderError() {
            @Override
            public void onError(String message) {
                Logger.e(message);
            }
        };
    }

    public static void setImpl(PrinterProvider impl) {
        StandardImpl.impl = impl;
    }

    public IBinder provider(String printerId, String service) throws RemoteException, SdkException {
        if (impl != null) {
            IBinder provider = impl.provider(getMasterId(printerId), service);
            if (provider == null)
                throw new SdkException(SdkException.NOT_FUNC);
            return provider;
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    public String getMasterId(String printerId) {
        if (TextUtils.isEmpty(printerId)) {
            return null;
        }
        String[] id = printerId.split("_");
        // Only the text before the first underscore is kept, so "A_B_C" gives "A".
        return TextUtils.isEmpty(id[0]) ? null : id[0];
    }

    public String getSubId(String printerId) {
        if (TextUtils.isEmpty(printerId)) {
            return null;
        }
        String[] id = printerId.split("_");
        if (id.length > 1) {
            // Everything after the first underscore is returned, later underscores included, so
            // "A_B_C" gives "B_C". Both "A" and "A_" give null, because split drops the trailing
            // empty part.
            return printerId.substring(printerId.indexOf("_") + 1);
        }
        return null;
    }

}
