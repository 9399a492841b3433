/*
 * Checks the cash drawer and customer display calls on each of the three print services.
 * StandardService and InnerService record each call they receive in calls.lines, and the tests
 * compare that record with the exact sequence expected, while ExtService must refuse both APIs.
 * show and opens are shared steps; the tests differ only in the service chosen through Device
 * before connect and in the call names expected.
 */
package com.sunmi.printerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sunmi.printerx.api.CashDrawerApi;
import com.sunmi.printerx.api.LcdApi;
import com.sunmi.printerx.enums.Command;

import org.junit.Test;

import java.util.Arrays;

import standin.Device;
import standin.ExtService;
import standin.InnerService;
import standin.StandardService;

public class DrawerLcdTest extends SdkCase {
    /**
     * One 128x40 bitmap is reused, which is why both services record it as Bitmap 128x40.
     */
    private static final Bitmap BITMAP = Bitmap.createBitmap(128, 40, Bitmap.Config.ARGB_8888);

    private static void show(LcdApi lcd) throws SdkException {
        // CLEAR reaches both services as command 4.
        lcd.config(Command.CLEAR);
        lcd.showText("hi", 32, true);
        lcd.showTexts(new String[]{"a", "b"}, new int[]{1, 2});
        lcd.showBitmap(BITMAP);
    }

    /**
     * The drawer must read closed first, report code 0 through the Result, and then read open, so
     * a drawer already open after connect fails here.
     */
    private static void opens(CashDrawerApi drawer) throws SdkException {
        assertFalse(drawer.isOpen());
        Result result = new Result();
        drawer.open(result);
        assertEquals(Integer.valueOf(0), result.code);
        assertTrue(drawer.isOpen());
    }

    @Test
    public void standardServiceOpensTheDrawerAndDrivesTheDisplay() throws Exception {
        StandardService service = new StandardService();
        Device.useStandard(service);
        PrinterSdk.Printer printer = connect();
        // Clears whatever connecting left in the record, so the expected list starts at open().
        service.calls.lines.clear();
        opens(printer.cashDrawerApi());

        LcdApi lcd = printer.lcdApi();
        show(lcd);
        // showDigital is only in the standard list; InnerService refuses it further down.
        lcd.showDigital("12.50");
        assertEquals(Arrays.asList("open()", "sendLcdCommand(4)", "showLcdText(\"hi\", 32, true)",
                "showLcdMultiText([\"a\", \"b\"], [1, 2])", "showLcdBitmap(Bitmap 128x40)",
                "showLcdDigital(\"12.50\")"), service.calls.lines);
    }

    @Test
    public void innerServiceOpensTheDrawerAndDrivesTheDisplay() throws Exception {
        InnerService service = new InnerService();
        Device.useInner(service);
        PrinterSdk.Printer printer = connect();
        // No clear here: the expected list shows InnerService recorded nothing during connect.
        opens(printer.cashDrawerApi());

        LcdApi lcd = printer.lcdApi();
        show(lcd);
        assertEquals(Arrays.asList("openDrawer(null)", "sendLCDCommand(4)", "sendLCDFillString(\"hi\", 32, true)",
                "sendLCDMultiString([\"a\", \"b\"], [1, 2])", "sendLCDBitmap(Bitmap 128x40)"), service.calls.lines);
        // On InnerService showDigital is refused with NOT_FUNC, even though the other display
        // calls went through.
        refused(SdkException.NOT_FUNC, () -> lcd.showDigital("1"));
    }

    @Test
    public void externalServiceHasNeitherDrawerNorDisplay() throws Exception {
        Device.useExt(new ExtService());
        PrinterSdk.Printer printer = connect();
        // On ExtService it is getting the APIs that throws, not a call made on them.
        refused(SdkException.NOT_FUNC, () -> printer.cashDrawerApi());
        refused(SdkException.NOT_FUNC, () -> printer.lcdApi());
    }
}
