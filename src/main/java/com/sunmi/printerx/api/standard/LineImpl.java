/*
 * Builds line-by-line print content for one printer by forwarding text, columns, barcodes, QR
 * codes, bitmaps and dividing lines to a remote flow-layout interface obtained on every call
 * through provider(printerId, METHOD). initLine, addText and the barcode, QR and bitmap methods
 * substitute the style class's getStyle() default for a null style. They send getSubId(printerId)
 * with the formatted style and renderError, and log a false reply as unsupported. enableTransMode
 * and printTrans pass their argument without renderError. RemoteException is logged and swallowed
 * everywhere except printTrans, which rethrows it as SdkException.
 */
package com.sunmi.printerx.api.standard;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sunmi.common.FlowAidl;
import com.sunmi.printer.PrinterProvider;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.LineApi;
import com.sunmi.printerx.api.PrintResult;
import com.sunmi.printerx.enums.DividingLine;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;
import com.sunmi.printerx.utils.Logger;
import com.sunmi.render.format.TextFormat;

public class LineImpl extends StandardImpl implements LineApi {
    private static final String METHOD="getFlowLayoutAidl";
    /**
     * printerId is fixed at construction, so one instance always targets the same printer.
     */
    private final String printerId;

    public LineImpl(PrinterProvider impl,String id) {
        super(impl);
        printerId = id;
    }

    @Override
    public void initLine(BaseStyle style) throws SdkException {
        try {
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).initLine(getSubId(printerId), style != null ? style.format() :
                    BaseStyle.getStyle().format(), renderError)) {
                Logger.e("<initLine> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void addText(String text, TextStyle style) throws SdkException {
        try {
            // addText sends the text as given with no added newline; printText is the variant that
            // ends the line.
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).addText(getSubId(printerId), text, style != null ? style.format() :
                    TextStyle.getStyle().format(), renderError)) {
                Logger.e("<printText> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void printText(String text, TextStyle style) throws SdkException {
        // TextUtils.isEmpty treats null and "" alike, so both reach addText unchanged. "Total"
        // gains a trailing newline, while text already ending in a newline is left alone, so a
        // line break is never doubled.
        if(!TextUtils.isEmpty(text) && !text.endsWith("\n")) {
            text = text + "\n";
        }
        // printText adds nothing else, so style handling, including the null default, is done by
        // addText.
        addText(text, style);
    }

    @Override
    public void printTexts(String[] text, int[] weight, TextStyle[] styles) throws SdkException {
        try {
            // One format is built per style, so styles sets the count. A null styles array or
            // element throws NullPointerException, and text and weight are sent unchanged without
            // checking their lengths against it.
            TextFormat[] formats = new TextFormat[styles.length];
            int i = 0;
            for (TextStyle style : styles) {
                formats[i++] = style.format();
            }
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).addTexts(getSubId(printerId), text, weight, formats, renderError)) {
                Logger.e("<printTexts> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void printBarCode(String data, BarcodeStyle style) throws SdkException {
        try {
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).addBarCode(getSubId(printerId), data, style != null ? style.format() :
                    BarcodeStyle.getStyle().format(), renderError)) {
                Logger.e("<printBarCode> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void printQrCode(String data, QrStyle style) throws SdkException {
        try {
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).addQrCode(getSubId(printerId), data, style != null ? style.format() :
                    QrStyle.getStyle().format(), renderError)) {
                Logger.e("<printQrCode> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void printBitmap(Bitmap bitmap, BitmapStyle style) throws SdkException {
        try {
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).addBitmap(getSubId(printerId), bitmap, style != null ? style.format() :
                    BitmapStyle.getStyle().format(), renderError)) {
                Logger.e("<printBitmap> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void printDividingLine(DividingLine line, int space) throws SdkException {
        try {
            // A null line is sent as DividingLine.EMPTY. The code sent depends on constant order,
            // with ordinal 0 going as 5000 and ordinal 2 as 5002, so reordering DividingLine
            // changes what prints. space is passed unchanged.
            if (line == null) {
                line = DividingLine.EMPTY;
            }
            // The service expects the line type offset by 5000
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).addDividingline(getSubId(printerId), line.ordinal() + 5000, space, renderError)) {
                Logger.e("<printDividingLine> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void autoOut() throws SdkException {
        try {
            // autoOut sends only the sub-id and renderError; it takes no content or style.
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).autoOut(getSubId(printerId), renderError)) {
                Logger.e("<autoOut> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void enableTransMode(boolean isEnable) throws SdkException {
        try {
            // Only the flag is sent; unlike the content methods, no renderError is passed.
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).enableTransMode(getSubId(printerId), isEnable)) {
                Logger.e("<enableTransMode> not support");
            }
        } catch (RemoteException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void printTrans(PrintResult callback) throws SdkException {
        try {
            if (!FlowAidl.Stub.asInterface(provider(printerId,METHOD)
            ).transCommit(getSubId(printerId), callback)) {
                Logger.e("<printTrans> not support");
            }
        } catch (RemoteException e) {
            // Unlike every other method here, a RemoteException reaches the caller, as an
            // SdkException carrying the remote message.
            throw new SdkException(e.getMessage());
        }
    }
}
