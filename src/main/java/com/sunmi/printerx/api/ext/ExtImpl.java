package com.sunmi.printerx.api.ext;

import com.sunmi.extprinterservice.ExtPrinterService;

public class ExtImpl {
    /**
     * Shared by every instance of every subclass. Constructing any ExtImpl, or calling setImpl,
     * replaces the service that all of them use.
     */
    public static ExtPrinterService impl;

    public ExtImpl(ExtPrinterService impl) {
        ExtImpl.impl = impl;
    }

    public static void setImpl(ExtPrinterService service) {
        ExtImpl.impl = service;
    }
}
