package com.sunmi.printerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sunmi.printerx.api.PrintResult;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Device;
import standin.StandardService;

/** Connects the SDK as an app does and releases it after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkCase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final Listener listener = new Listener();

    /** What the SDK reported to the app. */
    public static class Listener implements PrinterSdk.PrinterListen {
        public PrinterSdk.Printer def;
        public final List<List<String>> reports = new ArrayList<>();
        public List<PrinterSdk.Printer> printers;

        @Override
        public void onDefPrinter(PrinterSdk.Printer printer) {
            def = printer;
        }

        @Override
        public void onPrinters(List<PrinterSdk.Printer> printers) {
            this.printers = printers;
            List<String> ids = new ArrayList<>();
            for (PrinterSdk.Printer printer : printers) {
                ids.add(printer.toString());
            }
            ids.sort(null);
            reports.add(ids);
        }

        public List<String> lastIds() {
            return reports.get(reports.size() - 1);
        }
    }

    /** The result the app is given. */
    public static class Result extends PrintResult {
        public Integer code;
        public String msg;

        @Override
        public void onResult(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    protected interface Call {
        void run() throws SdkException;
    }

    /** The call throws SdkException with this message. */
    protected static void refused(String message, Call call) {
        try {
            call.run();
            fail();
        } catch (SdkException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /** getPrinter against the stand-in already chosen through Device; gives the default printer. */
    protected PrinterSdk.Printer connect() throws SdkException {
        PrinterSdk.getInstance().getPrinter(app, listener);
        Device.settle();
        assertNotNull(listener.def);
        return listener.def;
    }

    /** A standard service with the one online printer "M1_a", connected, its record cleared. */
    protected StandardService standard() throws SdkException {
        StandardService service = new StandardService();
        service.onlinePrinters = Arrays.asList("M1_a");
        Device.useStandard(service);
        connect();
        service.calls.lines.clear();
        return service;
    }

    @After
    public void release() {
        PrinterSdk.getInstance().destroy();
        PrinterSdk.getInstance().log(false, null);
    }
}
