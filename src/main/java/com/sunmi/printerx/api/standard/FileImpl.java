/*
 * Sends a file path and a print style to a remote file-printing interface for one printer, falling
 * back to FileStyle.getStyle() when no style is given.
 */
package com.sunmi.printerx.api.standard;

import android.os.RemoteException;

import com.sunmi.common.FileAidl;
import com.sunmi.printer.PrinterProvider;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.FileApi;
import com.sunmi.printerx.api.PrintResult;
import com.sunmi.printerx.style.FileStyle;
import com.sunmi.printerx.utils.Logger;

public class FileImpl extends StandardImpl implements FileApi {
    private static final String METHOD="getFileAidl";
    private final String printerId;

    public FileImpl(PrinterProvider impl,String id) {
        super(impl);
        printerId = id;
    }

    @Override
    public void printFile(String path, PrintResult callback) throws SdkException {
        printFile(path, FileStyle.getStyle(), callback);
    }

    @Override
    public void printFile(String path, FileStyle style, PrintResult callback) throws SdkException {
        try {
            if (!FileAidl.Stub.asInterface(provider(printerId,METHOD)
            ).printFile(getSubId(printerId), path, style != null ? style.format() :
                    FileStyle.getStyle().format(), callback)) {
                Logger.e("<printFile> not support");
            }
        } catch (RemoteException e) {
            // The RemoteException is logged and swallowed, so the caller sees no exception.
            Logger.e(e.getMessage());
        }
    }
}
