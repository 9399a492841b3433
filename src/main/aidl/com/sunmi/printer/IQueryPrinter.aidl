package com.sunmi.printer;

/** Told the ids of the online printers each time they change. */
interface IQueryPrinter {
    void refreshPrinters(in List<String> deviceIds);
}
