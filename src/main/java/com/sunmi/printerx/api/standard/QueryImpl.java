/*
 * Answers status and info queries for one printer. Each call first gets a query binder for the
 * master part of the printer id from the shared provider in StandardImpl, then calls that binder
 * with the sub part of the id. A RemoteException is rethrown as SdkException, which carries only
 * its message.
 */
package com.sunmi.printerx.api.standard;

import android.os.RemoteException;

import com.sunmi.common.QueryAidl;
import com.sunmi.printer.PrinterProvider;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.QueryApi;
import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.enums.PrinterParam;
import com.sunmi.printerx.enums.Status;

public class QueryImpl extends StandardImpl implements QueryApi {

    private static final String METHOD = "getQueryAidl";

    private final String printerId;

    public QueryImpl(PrinterProvider impl, String printerId) {
        super(impl);
        this.printerId = printerId;
    }

    @Override
    public Status getStatus() throws SdkException {
        try {
            QueryAidl query = QueryAidl.Stub.asInterface(provider(printerId, METHOD));
            // Status.valueOf turns the returned integer into an enum constant, and any code not
            // listed comes back as UNKNOWN. For example, id "A_B" selects device "A" and asks for
            // the status of sub id "B".
            return Status.valueOf(query.getStatus(getSubId(printerId)));
        } catch (RemoteException e) {
            throw new SdkException(e.getMessage());
        }
    }

    @Override
    public String getInfo(PrinterInfo info) throws SdkException {
        try {
            QueryAidl query = QueryAidl.Stub.asInterface(provider(printerId, METHOD));
            // The enum constant name, such as "VERSION", is sent as the key, and the binder's
            // string is returned unchanged.
            return query.getInfo(getSubId(printerId), info.name());
        } catch (RemoteException e) {
            throw new SdkException(e.getMessage());
        }
    }

    @Override
    public int getParam(PrinterParam param) throws SdkException {
        // This throws NOT_FUNC on every call, before any binder is fetched.
        throw new SdkException(SdkException.NOT_FUNC);
    }

}
