/*
 * Turns the line-printing API into calls on the printer service, most of them followed by the
 * shared inner callback. A job usually starts with initLine, which initialises the printer and
 * applies alignment, line spacing, left margin and print width. After that, the text, barcode, QR
 * and bitmap calls each set their own style or alignment before they send content. Style align
 * values are lowered by one before they reach the service. enableTransMode switches service-side
 * buffering on and off, and printTrans commits the buffer and relays the outcome to a PrintResult
 * through WrapCallback.
 */
package com.sunmi.printerx.api.inner;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sunmi.printerx.ICallback;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.SunmiPrinterService;
import com.sunmi.printerx.api.LineApi;
import com.sunmi.printerx.api.PrintResult;
import com.sunmi.printerx.enums.DividingLine;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;
import com.sunmi.printerx.utils.BitmapUtils;
import com.sunmi.printerx.utils.Logger;
import com.sunmi.render.format.Format;

/**
 * Builds a print job through the inner service. A missing service throws SdkException. Remote
 * failures are logged and the call returns normally, except in printTrans, which rethrows them.
 */
public class InLineImpl extends InnerImpl implements LineApi {

    public InLineImpl(SunmiPrinterService printerService) {
        super(printerService);
    }

    @Override
    public void initLine(BaseStyle style) throws SdkException {
        if (impl != null) {
            try {
                // printerInit runs before the settings below so that the reset cannot undo them.
                impl.printerInit(innerCallback);
                Format fm = style.format();
                if (fm.align > 0) {
                    // Style align counts from 1, so align 2 becomes service alignment 1, and align
                    // 0 skips the call.
                    impl.setAlignment(fm.align - 1, innerCallback);
                }
                if (fm.height >= 0) {
                    // A height of 0 is still sent, so only a negative height leaves line spacing
                    // alone, and the cast keeps only the low 8 bits.
                    impl.sendRAWData(new byte[] {0x1B, 0x33, (byte) fm.height}, innerCallback); // ESC 3
                }
                if (fm.xOffset > 0) {
                    // The offset is sent as two bytes, low then high, so an xOffset of 300 becomes
                    // 0x2C, 0x01.
                    impl.sendRAWData(new byte[] {0x1D, 0x4C, // GS L
                            (byte) (fm.xOffset & 0xff), (byte) (fm.xOffset >> 8 & 0xff)}, innerCallback);
                }
                if (fm.width > 0) {
                    // Width uses the same low/high split, so 384 gives 0x80, 0x01.
                    impl.sendRAWData(new byte[] {0x1D, 0x57, // GS W
                            (byte) (fm.width & 0xff), (byte) (fm.width >> 8 & 0xff)}, innerCallback);
                }
            } catch (RemoteException e) {
                // A remote failure skips the remaining settings and is only logged, so the caller
                // cannot tell which settings were applied.
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void addText(String text, TextStyle style) throws SdkException {
        if (impl != null) {
            try {
                // If any style-API call in this block throws, the catch below resends the whole
                // style as raw bytes.
                if (style.format().xOffset > 0) {
                    impl.setPrinterStyle(2001, style.format().xOffset);
                }
                // Any positive ratio sends 1 and zero or below sends 2, so here only whether a
                // ratio is set matters, not its size.
                if (style.format().textWidthRatio > 0) {
                    impl.setPrinterStyle(1000, 1);
                } else {
                    impl.setPrinterStyle(1000, 2);
                }
                if (style.format().textHeightRatio > 0) {
                    impl.setPrinterStyle(1001, 1);
                } else {
                    impl.setPrinterStyle(1001, 2);
                }
                impl.setPrinterStyle(2000, style.format().textSpace);
                // Boolean flags map to 1 when enabled and 2 when disabled for the style API,
                // unlike the 1/0 used by the raw fallback.
                impl.setPrinterStyle(1003, style.format().enUnderline ? 1 : 2);
                impl.setPrinterStyle(1005, style.format().enStrikethrough ? 1 : 2);
                impl.setPrinterStyle(1006, style.format().enItalics ? 1 : 2);
                impl.setPrinterStyle(1007, style.format().enInvert ? 1 : 2);
                impl.setPrinterStyle(1004, style.format().enAntiColor ? 1 : 2);
                impl.setPrinterStyle(1002, style.format().enBold ? 1 : 2);
            } catch (RemoteException e1) {
                // Style API unavailable: fall back to raw ESC/POS commands
                int whSize = style.format().textWidthRatio * 16 + style.format().textHeightRatio;
                byte[] styleRaw;
                // The offset command goes first and is added only when an offset is set; the rest
                // of the sequence is identical in both branches.
                if (style.format().xOffset > 0) {
                    styleRaw = new byte[] { // ESC \; GS !; ESC SP; FS -; GS B; ESC E
                            0x1B, 0x5C, (byte) (style.format().xOffset & 0xff), (byte) (style.format().xOffset >> 8 & 0xff),
                            0x1D, 0x21, (byte) whSize, 0x1B, 0x20, (byte) style.format().textSpace,
                            0x1C, 0x2D, (byte) (style.format().enUnderline ? 1 : 0), 0x1D, 0x42, (byte) (style.format().enAntiColor ? 1 : 0),
                            0x1B, 0x45, (byte) (style.format().enBold ? 1 : 0) };
                } else {
                    styleRaw = new byte[] { // GS !; ESC SP; FS -; GS B; ESC E
                            0x1D, 0x21, (byte) whSize, 0x1B, 0x20, (byte) style.format().textSpace,
                            0x1C, 0x2D, (byte) (style.format().enUnderline ? 1 : 0), 0x1D, 0x42, (byte) (style.format().enAntiColor ? 1 : 0),
                            0x1B, 0x45, (byte) (style.format().enBold ? 1 : 0) };
                }
                try {
                    // If the fallback fails as well, the failure is only logged and the text is
                    // still printed below.
                    impl.sendRAWData(styleRaw, innerCallback);
                } catch (RemoteException e2) {
                    Logger.e(e2.getMessage());
                }
            }
            try {
                // Text is printed even if styling failed, with a null font name and the size taken
                // from the style.
                impl.printTextWithFont(text, null, style.format().textSize, innerCallback);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }

        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printText(String text, TextStyle style) throws SdkException {
        // A newline is appended once so the text ends its line, and empty or null text is passed
        // on unchanged.
        if (!TextUtils.isEmpty(text) && !text.endsWith("\n"))
            text += "\n";
        addText(text, style);
    }

    @Override
    public void printTexts(String[] texts, int[] weight, TextStyle[] style) throws SdkException {
        if (impl != null) {
            try {
                // aligns is sized from style, so texts and weight need at least as many entries.
                // Positive align becomes align - 1, so align 1 and align 0 both become 0.
                int[] aligns = new int[style.length];
                for (int i = 0, count = aligns.length; i < count; i++) {
                    if (style[i].format().align > 0)
                        aligns[i] = style[i].format().align - 1;
                    else
                        aligns[i] = style[i].format().align;
                }
                // Unlike the other print calls, this one reinitialises the printer right before it
                // prints.
                impl.printerInit(innerCallback);
                impl.printColumnsString(texts, weight, aligns, innerCallback);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printBarCode(String text, BarcodeStyle style) throws SdkException {
        if (impl != null) {
            try {
                if (style.format().align > 0)
                    impl.setAlignment(style.format().align - 1, innerCallback);
                // Symbology, bar height, dot width and readable position come straight from the
                // style, without checks.
                impl.printBarCode(text, style.format().symbology, style.format().barHeight,
                        style.format().dotWidth, style.format().readable, innerCallback);
                // A line feed follows so the next item starts below the barcode.
                impl.lineWrap(1, innerCallback);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printQrCode(String text, QrStyle style) throws SdkException {
        if (impl != null) {
            try {
                if (style.format().align > 0)
                    impl.setAlignment(style.format().align - 1, innerCallback);
                // Unlike barcode and bitmap printing, no line feed follows the QR code.
                impl.printQRCode(text, style.format().dotSize, style.format().errorLevel, innerCallback);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printBitmap(Bitmap bitmap, BitmapStyle style) throws SdkException {
        if (impl != null) {
            try {
                if (style.format().align > 0)
                    impl.setAlignment(style.format().align - 1, innerCallback);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
            int width = style.format().width;
            int height = style.format().height;
            // A zero or negative size keeps the bitmap's own size on that side, so width 200 with
            // height 0 on a 384x100 bitmap scales it to 200x100, and the aspect ratio is not kept.
            if (width > 0 || height > 0) {
                width = width > 0 ? width : bitmap.getWidth();
                height = height > 0 ? height : bitmap.getHeight();
                bitmap = BitmapUtils.scale(bitmap, width, height);
            }
            try {
                // Style 0 sends mode 0, and any other style sends mode 2.
                if (style.format().style == 0) {
                    impl.printBitmapCustom(bitmap, 0, innerCallback);
                } else {
                    impl.printBitmapCustom(bitmap, 2, innerCallback);
                }
            } catch (RemoteException e1) {
                try {
                    // If the custom call throws, the plain bitmap call is tried with the same
                    // scaled bitmap.
                    impl.printBitmap(bitmap, innerCallback);
                } catch (RemoteException e) {
                    Logger.e(e1.getMessage());
                }
            }
            try {
                // A line feed is sent after the image whether or not the image printed.
                impl.lineWrap(1, innerCallback);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printDividingLine(DividingLine style, int height) throws SdkException {
        if (impl != null) {
            if (height <= 0) {
                // Height must be positive; otherwise the exception message is NOT_PARAM followed
                // by the height.
                throw new SdkException(SdkException.NOT_PARAM + height);
            }
            try {
                // Paper type 1 selects a width of 48, and any other type selects 72; this width is
                // passed to the line builders.
                int paperSize = impl.getPrinterPaper() == 1 ? 48 : 72;
                switch (style) {
                    case DOTTED:
                        // Dotted and solid lines are sent without a callback, while the empty line
                        // uses the inner callback.
                        impl.sendRAWData(BitmapUtils.getDotted(paperSize, height), null);
                        break;
                    case SOLID:
                        impl.sendRAWData(BitmapUtils.getSolid(paperSize, height), null);
                        break;
                    case EMPTY:
                        impl.sendRAWData(new byte[]{0x1B, 0x4A, (byte) height}, innerCallback); // ESC J
                        break;
                }
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }

    }

    @Override
    public void autoOut() throws SdkException {
        if (impl != null) {
            try {
                // If automatic paper output throws, a plain cut is tried instead, and a failed cut
                // only prints a stack trace.
                impl.autoOutPaper(innerCallback);
            } catch (RemoteException supportE) {
                try {
                    impl.cutPaper(innerCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void enableTransMode(boolean enable) throws SdkException {
        if (impl != null) {
            // Leaving trans mode calls exitPrinterBuffer(false), and the buffered content is
            // committed separately by printTrans.
            if (enable) {
                try {
                    impl.enterPrinterBuffer(true);
                } catch (RemoteException e) {
                    Logger.e(e.getMessage());
                }
            } else {
                try {
                    impl.exitPrinterBuffer(false);
                } catch (RemoteException e) {
                    Logger.e(e.getMessage());
                }
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printTrans(PrintResult callback) throws SdkException {
        if (impl != null) {
            try {
                // A null callback passes null to the service, so the commit runs without any
                // result being reported back.
                impl.commitPrinterBufferWithCallback(callback != null ? new WrapCallback(callback) : null);
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    /**
     * Only onPrintResult reaches the listener, and the other callback methods do nothing.
     */
    public static class WrapCallback extends ICallback.Stub {

        /**
         * printTrans builds this wrapper only with a non-null listener, which onPrintResult relies
         * on.
         */
        private final PrintResult listener;

        public WrapCallback(PrintResult listener) {
            this.listener = listener;
        }

        @Override
        public void onRunResult(boolean isSuccess) {
        }

        @Override
        public void onReturnString(String result) {
        }

        @Override
        public void onRaiseException(int code, String msg) {
        }

        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {
            // Any nonzero code is reported as -1, while the message passes through.
            if (code == 0) {
                listener.onResult(0, msg);
            } else {
                listener.onResult(-1, msg);
            }
        }
    }
}
