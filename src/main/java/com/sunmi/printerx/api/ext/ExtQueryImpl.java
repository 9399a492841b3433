/*
 * Answers printer queries for the external service. getStatus asks the service for an integer code
 * and maps it to a Status. getInfo returns fixed values and needs the service only to be present.
 * getParam returns -1 for every parameter, without checking the connection.
 */
package com.sunmi.printerx.api.ext;

import android.os.RemoteException;

import com.sunmi.extprinterservice.ExtPrinterService;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.QueryApi;
import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.enums.PrinterParam;
import com.sunmi.printerx.enums.PrinterType;
import com.sunmi.printerx.enums.Status;

public class ExtQueryImpl extends ExtImpl implements QueryApi {

    public ExtQueryImpl(ExtPrinterService impl) {
        super(impl);
    }

    @Override
    public Status getStatus() throws SdkException {
        if (null != impl) {
            try {
                // A RemoteException here is rethrown as SdkException with its message rather than
                // logged.
                return transToStatus(impl.getPrinterStatus());
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public String getInfo(PrinterInfo info) throws SdkException {
        if (null != impl) {
            // These answers are constants. The service is checked for presence but never asked, so
            // they do not depend on the connected printer.
            switch (info) {
                // Keys not listed throw SdkException.
                case TYPE:
                    return PrinterType.THERMAL.toString();
                case NAME:
                    return "Sunmi Printer";
                case GRAY:
                    return "false";
                case PAPER:
                    return "576";
                default:
                    throw new SdkException(SdkException.NOT_READ);
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public int getParam(PrinterParam param) throws SdkException {
        return -1;
    }

    private Status transToStatus(int status) {
        // Codes from -1 to 4 each have their own Status, so 2 gives ERR_PAPER_OUT. Any other code
        // becomes UNKNOWN rather than throwing.
        switch (status) {
            case 0:
                return Status.READY;
            case -1:
                return Status.OFFLINE;
            case 1:
                return Status.ERR_COVER;
            case 2:
                return Status.ERR_PAPER_OUT;
            case 3:
                return Status.WARN_THERMAL_PAPER;
            case 4:
                return Status.ERR_PRINTER_HOT;
            default:
                return Status.UNKNOWN;
        }
    }
}
