/*
 * Forwards canvas drawing and printing requests for one printer to a remote canvas interface.
 * Every method looks up that interface afresh through the inherited provider(printerId, METHOD)
 * and passes getSubId(printerId). A false reply is treated as an unsupported operation and only
 * logged. Remote exceptions are logged and swallowed, so callers receive no error even though the
 * methods declare SdkException. Apart from the printer id, the class keeps no drawing state of its
 * own.
 */
package com.sunmi.printerx.api.standard;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.sunmi.common.CanvasAidl;
import com.sunmi.printer.PrinterProvider;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.CanvasApi;
import com.sunmi.printerx.api.PrintResult;
import com.sunmi.printerx.style.AreaStyle;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.LabelStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;
import com.sunmi.printerx.utils.Logger;
import com.sunmi.render.format.LabelFormat;

public class CanvasImpl extends StandardImpl implements CanvasApi {
    /**
     * Name handed to provider to select the canvas interface; the other classes in this package
     * pass their own names the same way.
     */
    private static final String METHOD = "getCanvasAidl";
    private final String printerId;

    public CanvasImpl(PrinterProvider impl, String id) {
        super(impl);
        printerId = id;
    }

    @Override
    public void initCanvas(BaseStyle baseStyle) throws SdkException {
        try {
            LabelFormat format;
            // LabelStyle carries its own format; any other style is converted by the static
            // LabelStyle.format, so initCanvas accepts any BaseStyle subclass.
            if(baseStyle instanceof LabelStyle) {
                format = ((LabelStyle)baseStyle).format();
            } else {
                format = LabelStyle.format(baseStyle);
            }
            // A false reply is only logged; execution continues and the caller is not told.
            if (!CanvasAidl.Stub.asInterface(provider(printerId, METHOD)
            ).initCanvas(getSubId(printerId), format, renderError)) {
                Logger.e("<initCanvas> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void renderText(String content, TextStyle style) throws SdkException {
        try {
            // style is dereferenced without a null check, so unlike LineImpl there is no default
            // style, and a null style throws NullPointerException before any remote call.
            if (!CanvasAidl.Stub.asInterface(provider(printerId, METHOD)
            ).renderText(getSubId(printerId), content, style.format(), renderError)) {
                Logger.e("<renderText> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void renderBarCode(String content, BarcodeStyle style) throws SdkException {
        try {
            if (!CanvasAidl.Stub.asInterface(provider(printerId, METHOD)
            ).renderBarCode(getSubId(printerId), content, style.format(), renderError)) {
                Logger.e("<renderBarCode> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void renderQrCode(String content, QrStyle style) throws SdkException {
        try {
            if (!CanvasAidl.Stub.asInterface(provider(printerId, METHOD)
            ).renderQrCode(getSubId(printerId), content, style.format(), renderError)) {
                Logger.e("<renderQrCode> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void renderBitmap(Bitmap bitmap, BitmapStyle style) throws SdkException {
        try {
            if (!CanvasAidl.Stub.asInterface(provider(printerId, METHOD)
            ).renderBitmap(getSubId(printerId), bitmap, style.format(), renderError)) {
                Logger.e("<renderBitmap> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void renderArea(AreaStyle style) throws SdkException {
        try {
            // renderArea sends only a style, with no content.
            if (!CanvasAidl.Stub.asInterface(provider(printerId, METHOD)
            ).renderArea(getSubId(printerId), style.format(), renderError)) {
                Logger.e("<renderArea> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void printCanvas(int count, PrintResult callback) throws SdkException {
        try {
            // count and callback are passed unchanged; printCanvas takes no style and sends no
            // renderError.
            if (!CanvasAidl.Stub.asInterface(provider(printerId, METHOD)
            ).printCanvas(getSubId(printerId), count, callback)) {
                Logger.e("<printCanvas> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }
}
