/*
 * Drives the same LineApi calls through each print service and checks what each receives.
 * StandardService gets the styles turned into Format records, which are checked by their
 * written-out fields. InnerService and ExtService get the styles broken down into their own calls
 * and raw byte commands. Each test picks a service through Device, connects, prints and compares
 * calls.lines, and checks the transaction's result through a Result. The last test shows a
 * RemoteException from ending the transaction reaching the app as an SdkException carrying its
 * message.
 */
package com.sunmi.printerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.sunmi.printerx.api.LineApi;
import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.DividingLine;
import com.sunmi.printerx.enums.ErrorLevel;
import com.sunmi.printerx.enums.HumanReadable;
import com.sunmi.printerx.enums.ImageAlgorithm;
import com.sunmi.printerx.enums.Symbology;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import standin.Device;
import standin.ExtService;
import standin.InnerService;
import standin.StandardService;

public class LineTest extends SdkCase {
    /**
     * Right-aligned, height 300, x offset 300 and width 384. These show up as width=384 height=300
     * xOffset=300 align=3 in the standard service's Format.
     */
    private static final BaseStyle BASE = BaseStyle.getStyle().setAlign(Align.RIGHT).setHeight(300)
            .setPosX(300).setWidth(384);

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void standardServiceGetsTheStyleFormats() throws Exception {
        // standard() connects with printer M1_a, so every call below carries the sub-id "a" as its
        // first argument.
        StandardService service = standard();
        // The standard service's result code reaches the Result unchanged: 3 in, 3 out.
        service.resultCode = 3;
        LineApi line = listener.printers.get(0).lineApi();
        line.initLine(BASE);
        line.printText("abc", TextStyle.getStyle().setTextSize(30).enableBold(true));
        line.printTexts(new String[]{"x", "y"}, new int[]{1, 2},
                new TextStyle[]{TextStyle.getStyle(), TextStyle.getStyle().setAlign(Align.CENTER)});
        line.printBarCode("123", BarcodeStyle.getStyle().setSymbology(Symbology.EAN13)
                .setReadable(HumanReadable.BOTTOM));
        line.printQrCode("q", QrStyle.getStyle().setErrorLevel(ErrorLevel.H));
        line.printBitmap(bitmap(), BitmapStyle.getStyle().setAlgorithm(ImageAlgorithm.DITHERING));
        line.printDividingLine(DividingLine.SOLID, 10);
        // A null line type is still sent, as 5000, while SOLID goes as 5002.
        line.printDividingLine(null, 4);
        line.autoOut();
        line.enableTransMode(true);
        Result result = new Result();
        line.printTrans(result);

        List<String> calls = service.calls.lines;
        assertTrue(calls.get(0), calls.get(0).startsWith("initLine(\"a\", Format{"));
        // Only fragments of each record are checked, since a record lists every instance field of
        // the format and of its superclasses.
        assertTrue(calls.get(0), calls.get(0).contains("width=384 height=300 xOffset=300 yOffset=0 align=3"));
        // printText appends a newline to the text, which the record writes out as \n.
        assertTrue(calls.get(1), calls.get(1).startsWith("addText(\"a\", \"abc\\n\", TextFormat{"));
        assertTrue(calls.get(1), calls.get(1).contains("textSize=30"));
        assertTrue(calls.get(1), calls.get(1).contains("enBold=true"));
        assertTrue(calls.get(2), calls.get(2).startsWith("addTexts(\"a\", [\"x\", \"y\"], [1, 2], [TextFormat{"));
        // The second style's Align.CENTER shows as align=2 in its TextFormat.
        assertTrue(calls.get(2), calls.get(2).contains("}, TextFormat{width=0 height=0 xOffset=0 yOffset=0 align=2"));
        assertTrue(calls.get(3), calls.get(3).endsWith("rotate=0 dotWidth=2 barHeight=162 readable=2 symbology=2})"));
        assertTrue(calls.get(4), calls.get(4).endsWith("rotate=0 dotSize=4 errorLevel=3 symbology=1})"));
        assertTrue(calls.get(5), calls.get(5).startsWith("addBitmap(\"a\", Bitmap 200x100, BitmapFormat{"));
        assertTrue(calls.get(5), calls.get(5).endsWith("style=1 value=-1})"));
        // The last five calls carry no format, so they are compared whole.
        assertEquals(Arrays.asList("addDividingline(\"a\", 5002, 10)", "addDividingline(\"a\", 5000, 4)",
                "autoOut(\"a\")", "enableTransMode(\"a\", true)", "transCommit(\"a\")"), calls.subList(6, 11));
        assertEquals(Integer.valueOf(3), result.code);
    }

    @Test
    public void innerServiceGetsWhatTheStylesCompute() throws Exception {
        InnerService service = new InnerService();
        service.paper = 1;
        // The service's code 5 is not passed on: the Result gets -1 together with the service's
        // message "jam".
        service.resultCode = 5;
        service.resultMsg = "jam";
        Device.useInner(service);
        LineApi line = connect().lineApi();
        line.initLine(BASE);
        // The x position 8 goes out as setPrinterStyle(2001, 8), and the text goes through
        // printTextWithFont with size 24.
        line.printText("abc", TextStyle.getStyle().setPosX(8).setTextWidthRatio(1).enableUnderline(true));
        // Default, LEFT and RIGHT styles become the alignments [0, 0, 2], so a style with no
        // alignment set is sent like LEFT.
        line.printTexts(new String[]{"x", "y", "z"}, new int[]{1, 1, 1}, new TextStyle[]{TextStyle.getStyle(),
                TextStyle.getStyle().setAlign(Align.LEFT), TextStyle.getStyle().setAlign(Align.RIGHT)});
        line.printBarCode("123", BarcodeStyle.getStyle().setAlign(Align.CENTER).setReadable(HumanReadable.TOP));
        line.printQrCode("q", QrStyle.getStyle().setDot(6).setErrorLevel(ErrorLevel.M));
        // Width 400 makes the service receive a 400x100 bitmap from the 200x100 one.
        line.printBitmap(bitmap(), BitmapStyle.getStyle().setWidth(400).setAlgorithm(ImageAlgorithm.DITHERING));
        // EMPTY with 20 is sent as raw bytes ending in 14, which is 20 in hex.
        line.printDividingLine(DividingLine.EMPTY, 20);
        line.autoOut();
        line.enableTransMode(true);
        Result result = new Result();
        line.printTrans(result);
        // Leaving transaction mode afterwards adds exitPrinterBuffer(false) to the record.
        line.enableTransMode(false);

        assertEquals(Arrays.asList("printerInit()", "setAlignment(2)", "sendRAWData([1B 33 2C])",
                "sendRAWData([1D 4C 2C 01])", "sendRAWData([1D 57 80 01])",
                "setPrinterStyle(2001, 8)", "setPrinterStyle(1000, 1)", "setPrinterStyle(1001, 2)",
                "setPrinterStyle(2000, 0)", "setPrinterStyle(1003, 1)", "setPrinterStyle(1005, 2)",
                "setPrinterStyle(1006, 2)", "setPrinterStyle(1007, 2)", "setPrinterStyle(1004, 2)",
                "setPrinterStyle(1002, 2)", "printTextWithFont(\"abc\\n\", null, 24)",
                "printerInit()", "printColumnsString([\"x\", \"y\", \"z\"], [1, 1, 1], [0, 0, 2])",
                "setAlignment(1)", "printBarCode(\"123\", 8, 162, 2, 1)", "lineWrap(1)",
                "printQRCode(\"q\", 6, 1)", "printBitmapCustom(Bitmap 400x100, 2)", "lineWrap(1)",
                "sendRAWData([1B 4A 14])", "autoOutPaper()", "enterPrinterBuffer(true)",
                "commitPrinterBufferWithCallback(callback)", "exitPrinterBuffer(false)"), service.calls.lines);
        assertEquals(Integer.valueOf(-1), result.code);
        assertEquals("jam", result.msg);

        service.calls.lines.clear();
        line.printDividingLine(DividingLine.SOLID, 2);
        service.paper = 0;
        line.printDividingLine(DividingLine.DOTTED, 2);
        // The two width bytes read 30 00 (48) with paper 1 and 48 00 (72) with paper 0. Multiplied
        // by 8, 48 and 72 give 384 and 576, the widths QueryTest reports for those paper values,
        // and 02 00 is the 2 passed in.
        assertTrue(service.calls.lines.get(0).startsWith("sendRAWData([1D 76 30 00 30 00 02 00 FF"));
        assertTrue(service.calls.lines.get(1).startsWith("sendRAWData([1D 76 30 00 48 00 02 00 FF FF 00 00 FF FF"));
        // A second argument of 0 is refused with NOT_PARAM followed by the rejected 0.
        refused(SdkException.NOT_PARAM + 0, () -> line.printDividingLine(DividingLine.EMPTY, 0));
    }

    @Test
    public void anOlderInnerServiceGetsRawStylesAndFallbacks() throws Exception {
        InnerService service = new InnerService();
        // With oldFirmware set, text styles go out as raw bytes ahead of each text and a default
        // bitmap goes to printBitmap. autoOut becomes lineWrap(1) followed by cutPaper().
        service.oldFirmware = true;
        Device.useInner(service);
        LineApi line = connect().lineApi();
        // posX 300 appears as 2C 01 after 1B 5C, low byte first: 0x2C + 0x01 × 256 = 300.
        line.addText("abc", TextStyle.getStyle().setPosX(300).setTextWidthRatio(1).setTextHeightRatio(2)
                .setTextSpace(3).enableUnderline(true).enableAntiColor(true).enableBold(true));
        // The default style sends the same style bytes with every value zeroed and no position
        // prefix, so the first text's style does not carry over to this one.
        line.addText("d", TextStyle.getStyle());
        line.printBitmap(bitmap(), BitmapStyle.getStyle());
        line.autoOut();
        assertEquals(Arrays.asList(
                "sendRAWData([1B 5C 2C 01 1D 21 12 1B 20 03 1C 2D 01 1D 42 01 1B 45 01])",
                "printTextWithFont(\"abc\", null, 24)",
                "sendRAWData([1D 21 00 1B 20 00 1C 2D 00 1D 42 00 1B 45 00])",
                "printTextWithFont(\"d\", null, 24)",
                "printBitmap(Bitmap 200x100)", "lineWrap(1)", "cutPaper()"), service.calls.lines);
    }

    @Test
    public void externalServiceGetsWhatTheStylesCompute() throws Exception {
        ExtService service = new ExtService();
        // With transResult false, printTrans reports -1.
        service.transResult = false;
        Device.useExt(service);
        LineApi line = connect().lineApi();
        line.initLine(BASE);
        line.printText("abc", TextStyle.getStyle().setTextWidthRatio(1).setTextHeightRatio(1).enableBold(true));
        // With one style for five columns, the widths become [9, 9, 9, 9, 12], summing to 48, and
        // the third list holds only that style's value. The [1, 100] below becomes [1, 47], again
        // 48.
        line.printTexts(new String[]{"1", "2", "3", "4", "5"}, new int[]{1, 1, 1, 1, 1}, new TextStyle[]{
                TextStyle.getStyle().setAlign(Align.CENTER)});
        line.printTexts(new String[]{"a", "b"}, new int[]{1, 100}, new TextStyle[0]);
        line.printBarCode("123", BarcodeStyle.getStyle().setDotWidth(3).setReadable(HumanReadable.BOTH));
        line.printQrCode("q", QrStyle.getStyle().setAlign(Align.LEFT).setErrorLevel(ErrorLevel.Q));
        // Height 50 gives the service a 200x50 bitmap.
        line.printBitmap(bitmap(), BitmapStyle.getStyle().setHeight(50));
        line.printDividingLine(DividingLine.EMPTY, 300);
        // Here autoOut becomes cutPaper(2, 0).
        line.autoOut();
        line.enableTransMode(true);
        Result result = new Result();
        line.printTrans(result);

        assertEquals(Arrays.asList("printerInit()", "setAlignMode(2)", "sendRawData([1B 33 2C])",
                "sendRawData([1D 4C 2C 01])", "sendRawData([1D 57 80 01])",
                "sendRawData([1D 21 11 1B 20 00 1C 2D 00 1D 42 00 1B 45 01])", "printText(\"abc\\n\")",
                "printerInit()", "printColumnsText([\"1\", \"2\", \"3\", \"4\", \"5\"], [9, 9, 9, 9, 12], [1])",
                "printerInit()", "printColumnsText([\"a\", \"b\"], [1, 47], [])",
                "printBarCode(\"123\", 8, 3, 162, 3)", "setAlignMode(0)", "printQrCode(\"q\", 4, 2)",
                "printBitmap(Bitmap 200x50, 0)", "sendRawData([1B 4A 2C])", "cutPaper(2, 0)",
                "startTransBuffer()", "endTransBuffer()"), service.calls.lines);
        assertEquals(Integer.valueOf(-1), result.code);

        service.calls.lines.clear();
        line.printDividingLine(DividingLine.SOLID, 1);
        // One solid row is 8 header bytes plus 72 bytes, which is the 576 width this service
        // reports in QueryTest divided by 8.
        assertEquals(8 + 72, service.calls.lines.get(0).split(" ").length);
        refused(SdkException.NOT_PARAM + 0, () -> line.printDividingLine(DividingLine.EMPTY, 0));
    }

    @Test
    public void aRemoteFailureEndingTheTransactionIsThrown() throws Exception {
        // Only endTransBuffer is overridden, so the transaction fails at the step that ends it.
        Device.useExt(new ExtService() {
            @Override
            public boolean endTransBuffer() throws RemoteException {
                throw new RemoteException("service died");
            }
        });
        LineApi line = connect().lineApi();
        // The RemoteException's message is carried in the SdkException that printTrans throws.
        refused("service died", () -> line.printTrans(new Result()));
    }
}
