package com.sunmi.printer;

import com.sunmi.printer.IQueryPrinter;

/** The standard print service: hands out the binder of one API by name. */
interface PrinterProvider {
    IBinder provider(String masterId, String name);
    List<String> queryOnlinePrinter();
    void registerListen(IQueryPrinter listen);
    void unRegisterListen(IQueryPrinter listen);
}
