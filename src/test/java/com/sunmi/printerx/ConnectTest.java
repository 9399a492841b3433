/*
 * Checks how getPrinter finds, connects and reports printers for each kind of print service, and
 * what destroy, a lost service and logging do. A standard service is either queried once or, from
 * a given installed version on, registered with a listener that pushes printer lists. Later
 * getPrinter calls replay what is cached without asking the service again. Several tests rely on
 * Device.settle() to let binding and callbacks finish before asserting.
 */
package com.sunmi.printerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemProperties;
import android.util.Log;

import com.sunmi.printerx.enums.PrinterInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import standin.Device;
import standin.ExtService;
import standin.InnerService;
import standin.StandardService;

public class ConnectTest extends SdkCase {

    @Test
    public void standardServiceReportsItsOnlinePrintersAndReplaysThem() throws Exception {
        StandardService service = new StandardService();
        service.onlinePrinters = Arrays.asList("M1_a", "M2_b");
        Device.useStandard(service);
        PrinterSdk.Printer def = connect();
        // The default printer prints as "Sunmi_" followed by the serial property, which is empty
        // here.
        assertEquals("Sunmi_", def.toString());
        assertEquals(Arrays.asList("M1_a", "M2_b"), listener.lastIds());
        // Connecting made exactly two calls: the name with a null id, then one query for online
        // printers.
        assertEquals("[getInfo(null, \"NAME\"), queryOnlinePrinter()]", service.calls.lines.toString());

        Listener second = new Listener();
        PrinterSdk.getInstance().getPrinter(app, second);
        // A second listener gets the same default object and the same ids, and the service count
        // stays at 2, so nothing is asked again.
        assertSame(def, second.def);
        assertEquals(Arrays.asList("M1_a", "M2_b"), second.lastIds());
        assertEquals(2, service.calls.lines.size());
    }

    @Test
    public void innerServiceGivesOneLocalPrinter() throws Exception {
        Device.useInner(new InnerService());
        connect();
        assertEquals(Arrays.asList("SI_Printer"), listener.lastIds());
    }

    @Test
    public void externalServiceGivesOneLocalPrinterNamedBySerial() throws Exception {
        // The serial drives both names: the default becomes "Sunmi_ABC123" and the one printer
        // "SI_ABC123".
        SystemProperties.set("ro.sunmi.serial", "ABC123");
        Device.useExt(new ExtService());
        PrinterSdk.Printer def = connect();
        assertEquals("Sunmi_ABC123", def.toString());
        assertEquals(Arrays.asList("SI_ABC123"), listener.lastIds());
        assertEquals("Sunmi Printer", def.queryApi().getInfo(PrinterInfo.NAME));
    }

    @Test
    public void aMissingListenerOrServiceIsRefused() {
        // A null listener gives ERROR_LISTEN; with no service installed, a valid listener gives
        // NOT_FOUND.
        refused(SdkException.ERROR_LISTEN, () -> PrinterSdk.getInstance().getPrinter(app, null));
        Device.useNone();
        refused(SdkException.NOT_FOUND, () -> PrinterSdk.getInstance().getPrinter(app, listener));
    }

    /** A standard service whose version pushes its printers, connected. */
    private StandardService listening() throws SdkException {
        StandardService service = new StandardService();
        Device.useStandard(service);
        // 220628001 is a version that registers a listener instead of querying; 220628000, one
        // lower, is queried once in the next test.
        Device.installStandard(220628001);
        PrinterSdk.getInstance().getPrinter(app, listener);
        Device.settle();
        return service;
    }

    @Test
    public void aListeningServicePushesItsPrinters() throws Exception {
        StandardService service = listening();
        // Registration alone reports nothing; printers arrive only with a push, and each push
        // replaces the last list.
        assertTrue(listener.reports.isEmpty());
        assertEquals("[registerListen(callback)]", service.calls.lines.toString());

        service.push(Arrays.asList("M1_a"));
        assertEquals(Arrays.asList("M1_a"), listener.lastIds());
        service.push(Arrays.asList("M1_b", "M1_c"));
        assertEquals(Arrays.asList("M1_b", "M1_c"), listener.lastIds());
        assertEquals("Sunmi_", listener.def.toString());
    }

    @Test
    public void anOlderServiceIsQueriedOnceInstead() throws Exception {
        StandardService service = new StandardService();
        service.onlinePrinters = Arrays.asList("M1_a");
        Device.useStandard(service);
        Device.installStandard(220628000);
        connect();
        assertNull(service.listener);
        assertEquals(Arrays.asList("M1_a"), listener.lastIds());
    }

    @Test
    public void destroyReleasesAndTheNextCallBindsAgain() throws Exception {
        StandardService service = listening();
        service.push(Arrays.asList("M1_a"));
        PrinterSdk.Printer printer = listener.def;

        PrinterSdk.getInstance().destroy();
        // Destroy unregisters the listener and unbinds exactly one connection, and a Printer kept
        // from before then throws NOT_INIT.
        assertNull(service.listener);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        refused(SdkException.NOT_INIT, () -> printer.lineApi());

        Listener again = new Listener();
        PrinterSdk.getInstance().getPrinter(app, again);
        Device.settle();
        // After binding again, pushes reach only the new listener.
        service.push(Arrays.asList("M1_b"));
        assertEquals(Arrays.asList("M1_b"), again.lastIds());
    }

    @Test
    public void aLostServiceIsBoundAgain() throws Exception {
        StandardService service = new StandardService();
        service.name = "P";
        Device.useStandard(service);
        PrinterSdk.Printer printer = connect();
        Device.dropService();
        // Until the service is bound again, calls fail with NOT_CONNECT; after settle the same
        // Printer object works again.
        refused(SdkException.NOT_CONNECT, () -> printer.queryApi().getInfo(PrinterInfo.NAME));
        Device.settle();
        assertEquals("P", printer.queryApi().getInfo(PrinterInfo.NAME));
    }

    @Test
    public void errorLinesGoToTheLogOnlyWhileLoggingIsOn() throws Exception {
        StandardService service = new StandardService();
        // A service that replies false makes initLine log "<initLine> not support" rather than
        // throw.
        service.accepts = false;
        Device.useStandard(service);
        PrinterSdk.Printer printer = connect();
        PrinterSdk.getInstance().log(true, "T");
        printer.lineApi().initLine(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("<initLine> not support", logs.get(0).msg);

        PrinterSdk.getInstance().log(false, "T");
        printer.lineApi().initLine(null);
        // Still one entry, since nothing is logged once logging is off.
        assertEquals(1, ShadowLog.getLogsForTag("T").size());
    }
}
