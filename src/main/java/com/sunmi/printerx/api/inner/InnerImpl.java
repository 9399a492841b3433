/*
 * Holds the single service shared by every subclass through a static field, which both the
 * constructor and setImpl overwrite. It also gives each instance a callback whose only action is
 * logging messages passed to onRaiseException.
 */
package com.sunmi.printerx.api.inner;

import com.sunmi.printerx.ICallback;
import com.sunmi.printerx.SunmiPrinterService;
import com.sunmi.printerx.utils.Logger;

public class InnerImpl {
    /**
     * Static, so the most recent constructor or setImpl call decides the service for all
     * instances.
     */
    public static SunmiPrinterService impl;
    public final ICallback innerCallback;

    public InnerImpl(SunmiPrinterService impl) {
        InnerImpl.impl = impl;
        innerCallback = new ICallback.Stub() {
            @Override
            public void onRunResult(boolean isSuccess) {

            }

            @Override
            public void onReturnString(String result) {

            }

            @Override
            public void onRaiseException(int code, String msg) {
                Logger.e(msg);
            }

            @Override
            public void onPrintResult(int code, String msg) {

            }
        };
    }

    public static void setImpl(SunmiPrinterService service) {
        InnerImpl.impl = service;
    }
}
