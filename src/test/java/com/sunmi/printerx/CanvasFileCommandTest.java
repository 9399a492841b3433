package com.sunmi.printerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.sunmi.printerx.api.CanvasApi;
import com.sunmi.printerx.api.CommandApi;
import com.sunmi.printerx.api.FileApi;
import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.FileDuplex;
import com.sunmi.printerx.enums.RenderColor;
import com.sunmi.printerx.enums.Rotate;
import com.sunmi.printerx.enums.Shape;
import com.sunmi.printerx.style.AreaStyle;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.FileStyle;
import com.sunmi.printerx.style.LabelStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import standin.Device;
import standin.ExtService;
import standin.InnerService;
import standin.StandardService;

public class CanvasFileCommandTest extends SdkCase {
    /**
     * Appears in the call records as the hex text "[1B 40]".
     */
    private static final byte[] ESC = {0x1B, 0x40};

    @Test
    public void standardServiceRendersAndPrintsACanvas() throws Exception {
        StandardService service = standard();
        // A non-zero code chosen so the asserts can show the code passed to the callback
        // unchanged, rather than a default 0.
        service.resultCode = 2;
        CanvasApi canvas = listener.printers.get(0).canvasApi();
        // Each initCanvas is recorded on its own, and the second does not inherit the first's
        // width, color or switches.
        canvas.initCanvas(LabelStyle.getStyle().enableReverse(true).enableMirror(false).setWidth(400)
                .setRenderColor(RenderColor.RED));
        canvas.initCanvas(BaseStyle.getStyle().setAlign(Align.CENTER).setHeight(240));
        canvas.renderText("t", TextStyle.getStyle().setPosY(5));
        canvas.renderBarCode("123", BarcodeStyle.getStyle().setRotate(Rotate.ROTATE_180));
        canvas.renderQrCode("q", QrStyle.getStyle().setPosX(7));
        canvas.renderBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), BitmapStyle.getStyle().setValue(150));
        canvas.renderArea(AreaStyle.getStyle().setStyle(Shape.OVAL).setEndX(90).setThick(3));
        Result result = new Result();
        canvas.printCanvas(1, result);

        List<String> calls = service.calls.lines;
        // The first string in each record is the sub-id the SDK passed, "a" for the first printer
        // here.
        assertEquals("initCanvas(\"a\", LabelFormat{width=400 height=0 xOffset=0 yOffset=0 align=0 renderColor=1 "
                + "rotate=0 enableReverse=1 enableMirror=2 enableBack=0 enableTear=0})", calls.get(0));
        // A BaseStyle still reaches the service as a LabelFormat, with all four switches left at
        // 0.
        assertEquals("initCanvas(\"a\", LabelFormat{width=0 height=240 xOffset=0 yOffset=0 align=2 renderColor=0 "
                + "rotate=0 enableReverse=0 enableMirror=0 enableBack=0 enableTear=0})", calls.get(1));
        assertTrue(calls.get(2), calls.get(2).startsWith("renderText(\"a\", \"t\", TextFormat{width=0 height=0 xOffset=0 yOffset=5"));
        // ROTATE_180 becomes 2, and the unset module width becomes 2.
        assertTrue(calls.get(3), calls.get(3).contains("rotate=2 dotWidth=2"));
        assertTrue(calls.get(4), calls.get(4).contains("xOffset=7"));
        assertTrue(calls.get(5), calls.get(5).endsWith("style=0 value=150})"));
        // AreaStyle fills width, height and endY with 50 when they are not set, and OVAL becomes
        // style 2.
        assertEquals("renderArea(\"a\", AreaFormat{width=50 height=50 xOffset=0 yOffset=0 align=0 renderColor=0 "
                + "rotate=0 style=2 endX=90 endY=50 thickness=3})", calls.get(6));
        assertEquals("printCanvas(\"a\", 1)", calls.get(7));
        assertEquals(Integer.valueOf(2), result.code);
    }

    @Test
    public void standardServicePrintsFilesAndSendsBothCommandKinds() throws Exception {
        StandardService service = standard();
        service.resultCode = 2;
        FileApi file = listener.printers.get(0).fileApi();
        Result plain = new Result();
        file.printFile("/data/a.pdf", plain);
        Result styled = new Result();
        file.printFile("/data/b.pdf", FileStyle.getStyle().setFileCopies(2).setFileDuplex(FileDuplex.SHORT_EDGE)
                .setFileRotate(Rotate.ROTATE_90).setFileCollate(false).setFileStart(1).setFileEnd(3), styled);
        CommandApi command = listener.printers.get(0).commandApi();
        command.sendEscCommand(ESC);
        command.sendTsplCommand("CLS".getBytes());

        // The unstyled call sends copies 1 and collate true, and the TSPL text "CLS" is recorded
        // as the hex of its three bytes.
        assertEquals(Arrays.asList("printFile(\"a\", \"/data/a.pdf\", FileFormat{fileCopies=1 fileDuplex=0 "
                        + "fileRotate=0 fileCollate=true fileStart=0 fileEnd=0})",
                "printFile(\"a\", \"/data/b.pdf\", FileFormat{fileCopies=2 fileDuplex=2 fileRotate=1 "
                        + "fileCollate=false fileStart=1 fileEnd=3})",
                "sendEscCommand(\"a\", [1B 40])", "sendTsplCommand(\"a\", [43 4C 53])"), service.calls.lines);
        assertEquals(Integer.valueOf(2), plain.code);
        assertEquals(Integer.valueOf(2), styled.code);
    }

    @Test
    public void aProviderWithoutTheApiIsUnsupported() throws Exception {
        StandardService service = standard();
        service.resultCode = 2;
        // With the provider method removed, the call throws NOT_FUNC instead of only logging.
        service.apis.remove("getCommandAidl");
        refused(SdkException.NOT_FUNC, () -> listener.printers.get(0).commandApi().sendEscCommand(ESC));
    }

    @Test
    public void innerServiceSendsEscBytesOnly() throws Exception {
        InnerService service = new InnerService();
        Device.useInner(service);
        PrinterSdk.Printer printer = connect();
        printer.commandApi().sendEscCommand(ESC);
        // The inner service receives ESC bytes unchanged through sendRAWData.
        assertEquals(Arrays.asList("sendRAWData([1B 40])"), service.calls.lines);
        refused(SdkException.NOT_FUNC, () -> printer.commandApi().sendTsplCommand(ESC));
        // canvasApi and fileApi throw on access, before any call is made on them.
        refused(SdkException.NOT_FUNC, printer::canvasApi);
        refused(SdkException.NOT_FUNC, printer::fileApi);
    }

    @Test
    public void externalServiceSendsEscBytesOnly() throws Exception {
        ExtService service = new ExtService();
        Device.useExt(service);
        PrinterSdk.Printer printer = connect();
        printer.commandApi().sendEscCommand(ESC);
        // Same as the inner case, but the external service's method is spelled sendRawData.
        assertEquals(Arrays.asList("sendRawData([1B 40])"), service.calls.lines);
        refused(SdkException.NOT_FUNC, () -> printer.commandApi().sendTsplCommand(ESC));
        refused(SdkException.NOT_FUNC, printer::canvasApi);
        refused(SdkException.NOT_FUNC, printer::fileApi);
    }

    @Test
    public void aRemoteFailureSendingACommandIsThrown() throws Exception {
        Device.useInner(new InnerService() {
            @Override
            public void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
                // Stands in for a dead service so the RemoteException path in sending a command
                // runs.
                throw new RemoteException("service died");
            }
        });
        PrinterSdk.Printer printer = connect();
        // The SdkException carries the RemoteException's message unchanged.
        refused("service died", () -> printer.commandApi().sendEscCommand(ESC));
    }
}
