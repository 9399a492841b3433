/*
 * Answers status and information queries by calling the service held in the inherited static impl
 * field and turning its raw replies into the query interface's types. getStatus maps the service's
 * integer state through transToStatus. getInfo dispatches on the requested key, returning fixed
 * strings for some keys and clamping out-of-range numbers for others. The printed-length query
 * blocks on a buffer that a callback fills. Both service-backed methods throw SdkException when no
 * service is set and wrap remote failures in SdkException.
 */
package com.sunmi.printerx.api.inner;

import android.os.RemoteException;

import com.sunmi.printerx.ICallback;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.SunmiPrinterService;
import com.sunmi.printerx.api.QueryApi;
import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.enums.PrinterParam;
import com.sunmi.printerx.enums.PrinterType;
import com.sunmi.printerx.enums.Status;

public class InQueryImpl extends InnerImpl implements QueryApi {

    public InQueryImpl(SunmiPrinterService impl) {
        super(impl);
    }

    @Override
    public Status getStatus() throws SdkException {
        // Read the static field once so a concurrent setImpl cannot swap or clear the service
        // between the null check and the call.
        SunmiPrinterService service = impl;
        if (service != null) {
            try {
                int status = service.updatePrinterState();
                return transToStatus(status);
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public String getInfo(PrinterInfo key) throws SdkException {
        SunmiPrinterService service = impl;
        if (service != null) {
            try {
                switch (key) {
                    case ID:
                        return service.getPrinterSerialNo();
                    case NAME:
                        return "Sunmi Printer";
                    case VERSION:
                        return service.getPrinterVersion();
                    case DISTANCE:
                        StringBuffer dis = new StringBuffer();
                        service.getPrintedLength(new ICallback.Stub() {
                            @Override
                            public void onRunResult(boolean isSuccess) throws RemoteException {

                            }

                            @Override
                            public void onReturnString(String result) throws RemoteException {
                                synchronized (dis) {
                                    dis.append(result);
                                    dis.notify();
                                }
                            }

                            // Only onReturnString fills the buffer; a failure reported here leaves
                            // it empty, so the caller simply times out.
                            @Override
                            public void onRaiseException(int code, String msg) throws RemoteException {

                            }

                            @Override
                            public void onPrintResult(int code, String msg) throws RemoteException {

                            }
                        });
                        synchronized (dis) {
                            try {
                                // Waits until a reply, for at most 3000 ms. Whatever has been
                                // appended by then is returned, so no reply gives an empty string.
                                long end = System.currentTimeMillis() + 3000;
                                // Checking the length before each wait catches a reply that
                                // arrived before this block was entered, and recomputing left
                                // handles early wakeups: waking empty at 1000 ms leaves left at
                                // 2000 and waits again.
                                for (long left = 3000; dis.length() == 0 && left > 0;
                                        left = end - System.currentTimeMillis()) {
                                    dis.wait(left);
                                }
                            } catch (InterruptedException e) {
                                // Interruption surfaces as an unchecked RuntimeException rather
                                // than SdkException, so callers handling SdkException will not
                                // catch it.
                                throw new RuntimeException(e);
                            }
                        }
                        return dis.toString();
                    case CUTTER:
                        return String.valueOf(service.getCutPaperTimes());
                    case HOT:
                        // HOT is never read from the service; asking for it always throws
                        // NOT_READ.
                        throw new SdkException(SdkException.NOT_READ);
                    case DENSITY:
                        int density = service.getPrinterDensity();
                        // A negative density, for example -1, is reported as "100".
                        if (density < 0) {
                            density = 100;
                        }
                        return String.valueOf(density);
                    case TYPE:
                        int mode = service.getPrinterMode();
                        // Negative modes are clamped to 0 before PrinterType.valueOf, so -1
                        // produces the same string as 0.
                        if (mode < 0) {
                            mode = 0;
                        }
                        return PrinterType.valueOf(mode);
                    case PAPER:
                        int paper = service.getPrinterPaper();
                        // Only 0 and 1 are recognized; any other paper code, including negatives,
                        // gives an empty string.
                        if (paper == 0) {
                            return "576";
                        } else if (paper == 1) {
                            return "384";
                        } else {
                            return "";
                        }
                    case GRAY:
                        return "false";
                    default:
                        return "";
                }
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public int getParam(PrinterParam param) throws SdkException {
        // Every parameter returns -1 with no service call, and nothing is thrown even when no
        // service is set.
        return -1;
    }

    /**
     * Codes 2 and 505 both give OFFLINE, 8 and 9 have no case, and every value without a case,
     * including negatives, becomes UNKNOWN.
     */
    private Status transToStatus(int status) {
        switch (status) {
            case 1:
                return Status.READY;
            case 2:
                return Status.OFFLINE;
            case 3:
                return Status.COMM;
            case 4:
                return Status.ERR_PAPER_OUT;
            case 5:
                return Status.ERR_PRINTER_HOT;
            case 6:
                return Status.ERR_COVER;
            case 7:
                return Status.ERR_CUTTER;
            case 10:
                return Status.ERR_COVER_INCOMPLETE;
            case 11:
                return Status.ERR_MOTOR_HOT;
            case 12:
                return Status.ERR_PAPER_JAM;
            case 13:
                return Status.WARN_THERMAL_PAPER;
            case 505:
                return Status.OFFLINE;
            default:
                return Status.UNKNOWN;
        }
    }
}
