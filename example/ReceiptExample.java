/*
 * The example: what an app does with the SDK, run under Robolectric against the standard print
 * service stand-in (stubs/standin). It finds the printers, prints a short receipt, reads the
 * status and name, opens the cash drawer, then prints what it was given and what the service got.
 * Run it with: mvn -q test -Dtest=ReceiptExample
 */

import com.sunmi.printerx.PrinterSdk;
import com.sunmi.printerx.api.LineApi;
import com.sunmi.printerx.api.PrintResult;
import com.sunmi.printerx.api.QueryApi;
import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.ErrorLevel;
import com.sunmi.printerx.enums.HumanReadable;
import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.Device;
import standin.StandardService;

/**
 * Runs on the Robolectric test runner, which supplies the application context that
 * RuntimeEnvironment.getApplication() passes to getPrinter, so the whole flow runs in a plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptExample {
    /**
     * Set only inside onPrinters; if no reported printer prints as "Counter_1" it stays null and
     * the first call on it below throws a NullPointerException.
     */
    private PrinterSdk.Printer printer;

    @Test
    public void printReceipt() throws Exception {
        StandardService service = new StandardService();
        // These ids come back through onPrinters; the loop there matches printers by their
        // toString against "Counter_1".
        service.onlinePrinters = Arrays.asList("Counter_1", "Kitchen_2");
        // The value that getInfo(PrinterInfo.NAME) prints further down.
        service.name = "Counter printer";
        // Installed before getPrinter, because getPrinter looks for a print service when it is
        // called; ConnectTest shows it throws NOT_FOUND when there is none.
        Device.useStandard(service);

        // The listener may be called after getPrinter returns, so printer is not read until after
        // Device.settle().
        PrinterSdk.getInstance().getPrinter(RuntimeEnvironment.getApplication(), new PrinterSdk.PrinterListen() {
            @Override
            public void onDefPrinter(PrinterSdk.Printer def) {
                System.out.println("default printer: " + def);
            }

            @Override
            public void onPrinters(List<PrinterSdk.Printer> printers) {
                System.out.println("printers: " + printers);
                for (PrinterSdk.Printer each : printers) {
                    if (each.toString().equals("Counter_1")) {
                        printer = each;
                    }
                }
            }
        });
        // Lets the pending binding and listener calls run, so printer has been set before
        // lineApi() is called on it.
        Device.settle();

        LineApi line = printer.lineApi();
        // Starts the line job with a centered base style; the items after it pass their own
        // styles.
        line.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));
        line.printText("CORNER SHOP", TextStyle.getStyle().setTextSize(32).enableBold(true));
        TextStyle left = TextStyle.getStyle().setAlign(Align.LEFT);
        TextStyle right = TextStyle.getStyle().setAlign(Align.RIGHT);
        // The three arrays are parallel, one entry per column: the texts, the 3 and 1 given for
        // each column, and a left and a right style.
        line.printTexts(new String[]{"Coffee x2", "5.00"}, new int[]{3, 1}, new TextStyle[]{left, right});
        line.printTexts(new String[]{"Total", "5.00"}, new int[]{3, 1}, new TextStyle[]{left, right});
        // HumanReadable.BOTTOM prints the barcode's text below the bars.
        line.printBarCode("20261216", BarcodeStyle.getStyle().setReadable(HumanReadable.BOTTOM));
        line.printQrCode("receipt 0042", QrStyle.getStyle().setErrorLevel(ErrorLevel.M));
        line.autoOut();

        QueryApi query = printer.queryApi();
        System.out.println("status: " + query.getStatus());
        System.out.println("name: " + query.getInfo(PrinterInfo.NAME));
        // Per PrintResult, code 0 means the drawer opened; any other code is printed as a failure.
        printer.cashDrawerApi().open(new PrintResult() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("drawer: " + (code == 0 ? "opened" : "failed " + code));
            }
        });

        System.out.println("the service received:");
        for (String call : service.calls.lines) {
            System.out.println("  " + call);
        }
        // Releases the service; ConnectTest shows that a Printer taken before this throws
        // NOT_INIT, and the next getPrinter binds again.
        PrinterSdk.getInstance().destroy();
    }
}
