/*
 * Carries out line printing by turning each style's Format into service calls. Alignment goes
 * through setAlignMode, while spacing, offsets, widths and text attributes go as short raw byte
 * commands sent just before the content. Style align values count from 1 and are lowered by one
 * for the service; in initLine and the code, QR and bitmap methods, an align of 0 or below skips
 * the call and keeps the service's current alignment. Transaction mode is bracketed by
 * startTransBuffer and endTransBuffer, and printTrans is the call that reports the result of
 * ending it.
 */
package com.sunmi.printerx.api.ext;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sunmi.extprinterservice.ExtPrinterService;
import com.sunmi.printerx.SdkException;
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
 * Line printing through ExtPrinterService. Every method throws SdkException when the service is
 * absent. A RemoteException from the service is only logged, so the call returns normally, except
 * in printTrans, which rethrows it.
 */
public class ExtLineImpl extends ExtImpl implements LineApi {

    public ExtLineImpl(ExtPrinterService impl) {
        super(impl);
    }

    @Override
    public void initLine(BaseStyle baseStyle) throws SdkException {
        if (null != impl) {
            try {
                // printerInit runs before the format settings, so all of them are sent after it.
                impl.printerInit();
                Format format = baseStyle.format();
                int align = format.align;
                // Align 2 becomes service mode 1; an align of 0 or below sends nothing.
                if (align > 0) {
                    impl.setAlignMode(align - 1);
                }
                int height = format.height;
                // Unlike the other fields, a height of 0 is still sent and only a negative height
                // is skipped. It goes as a single byte, so 24 is sent as 0x18.
                if (height >= 0) {
                    impl.sendRawData(new byte[]{0x1B, 0x33, (byte) height});
                }
                int x = format.xOffset;
                // xOffset is split into a low byte and then a high byte. For example, 300 is sent
                // as 0x2C followed by 0x01.
                if (x > 0) {
                    impl.sendRawData(new byte[]{0x1D, 0x4C, (byte) (x & 0xFF), (byte) (x >> 8 & 0xFF)});
                }
                int width = format.width;
                // Width uses the same low-then-high layout, so 576 is sent as 0x40 followed by
                // 0x02.
                if (width > 0) {
                    impl.sendRawData(new byte[]{0x1D, 0x57, (byte) (width & 0xFF), (byte) (width >> 8 & 0xFF)});
                }
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printText(String text, TextStyle textStyle) throws SdkException {
        // Null text, empty text and text already ending in a newline pass through unchanged, so
        // "a" becomes "a\n" but "a\n" gets no second newline.
        if (!TextUtils.isEmpty(text) && !text.endsWith("\n")) text += "\n";
        addText(text, textStyle);
    }

    @Override
    public void addText(String text, TextStyle textStyle) throws SdkException {
        if (null != impl) {
            try {
                // The width ratio times 16 plus the height ratio make one byte. For example,
                // ratios 1 and 2 give 16 + 2 = 18, which is 0x12.
                int size = textStyle.format().textWidthRatio * 16;
                int lineHeight = textStyle.format().textHeightRatio;
                byte[] value;
                // A positive xOffset adds a four-byte offset command in front, split low byte
                // first as in initLine. Otherwise only the style bytes are sent. Each boolean goes
                // as 1 or 0.
                if (textStyle.format().xOffset > 0) {
                    value = new byte[]{ //
                            0x1B, 0x5C, (byte) (textStyle.format().xOffset & 0xFF), (byte) (textStyle.format().xOffset >> 8 & 0xFF), //
                            0x1D, 0x21, (byte) (size + lineHeight), //
                            0x1B, 0x20, (byte) (textStyle.format().textSpace), //
                            0x1C, 0x2D, (byte) (textStyle.format().enUnderline ? 1 : 0), //
                            0x1D, 0x42, (byte) (textStyle.format().enAntiColor ? 1 : 0), //
                            0x1B, 0x45, (byte) (textStyle.format().enBold ? 1 : 0), //
                    };
                } else {
                    value = new byte[]{ //
                            0x1D, 0x21, (byte) (size + lineHeight), //
                            0x1B, 0x20, (byte) (textStyle.format().textSpace), //
                            0x1C, 0x2D, (byte) (textStyle.format().enUnderline ? 1 : 0), //
                            0x1D, 0x42, (byte) (textStyle.format().enAntiColor ? 1 : 0), //
                            0x1B, 0x45, (byte) (textStyle.format().enBold ? 1 : 0), //
                    };
                }
                // The style bytes are sent before printText, so in the data stream they come ahead
                // of the text they belong to.
                impl.sendRawData(value);
                impl.printText(text);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printTexts(String[] texts, int[] weight, TextStyle[] textStyle) throws SdkException {
        if (null != impl) {
            try {
                //按权重将48列分配给各列
                int total = 0;
                int[] ws = new int[weight.length];
                for (int w : weight) {
                    total += w;
                }
                // If the weights sum to 0, the division below throws ArithmeticException. An empty
                // array skips the loops and then throws on the last-column index. Neither
                // exception is caught here.
                int pw = 0;
                for (int i = 0; i < weight.length; i++) {
                    // Each share is rounded down. Seven weights of 1 give 48 / 7 = 6 each, 42 in
                    // total, and the missing 6 go to the last column, making it 12.
                    ws[i] = weight[i] * 48 / total;
                    // A weight too small to earn a column still gets one. Weights 1 and 100 give
                    // 0, raised to 1, and 47, which sum to 48.
                    if (ws[i] == 0) ws[i] = 1;
                    pw += ws[i];
                }
                if (48 > pw) {
                    ws[ws.length - 1] = ws[ws.length - 1] + (48 - pw);
                }
                //将样式的对齐值转换为打印服务的对齐参数
                int[] align = new int[textStyle.length];
                // Unlike the other methods, this path passes an align of 0 or below through
                // unchanged instead of skipping it. The lengths of texts, weight and textStyle are
                // not compared here.
                for (int i = 0; i < textStyle.length; i++) {
                    if (textStyle[i].format().align > 0) {
                        align[i] = textStyle[i].format().align - 1;
                    } else {
                        align[i] = textStyle[i].format().align;
                    }
                }
                // printerInit is sent before the columns. Only alignment is taken from the styles,
                // so their size, bold and other settings are not sent on this path.
                impl.printerInit();
                impl.printColumnsText(texts, ws, align);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printBarCode(String data, BarcodeStyle barcodeStyle) throws SdkException {
        if (null != impl) {
            try {
                if (barcodeStyle.format().align > 0) {
                    impl.setAlignMode(barcodeStyle.format().align - 1);
                }
                // The Format fields go to the service as they are, with no range checks here.
                impl.printBarCode(data, barcodeStyle.format().symbology, barcodeStyle.format().dotWidth,
                        barcodeStyle.format().barHeight, barcodeStyle.format().readable);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printQrCode(String data, QrStyle qrStyle) throws SdkException {
        if (null != impl) {
            try {
                if (qrStyle.format().align > 0) {
                    impl.setAlignMode(qrStyle.format().align - 1);
                }
                impl.printQrCode(data, qrStyle.format().dotSize, qrStyle.format().errorLevel);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printBitmap(Bitmap bitmap, BitmapStyle bitmapStyle) throws SdkException {
        if (null != impl) {
            try {
                if (bitmapStyle.format().align > 0) {
                    impl.setAlignMode(bitmapStyle.format().align - 1);
                }
                int width = bitmapStyle.format().width;
                int height = bitmapStyle.format().height;
                // Scaling happens only when at least one size is positive, and a missing size is
                // taken from the bitmap. A 384x100 bitmap with width 200 and height 0 is scaled to
                // 200x100, so its aspect ratio is not kept. When both sizes are 0 or below, the
                // original bitmap is sent.
                if (width > 0 || height > 0) {
                    if (width <= 0) width = bitmap.getWidth();
                    if (height <= 0) height = bitmap.getHeight();
                    bitmap = BitmapUtils.scale(bitmap, width, height);
                }
                impl.printBitmap(bitmap, 0);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void printDividingLine(DividingLine line, int space) throws SdkException {
        if (null != impl) {
            // Space must be positive. A value of 0 or below throws with NOT_PARAM followed by the
            // value, so -3 is appended to the message, and nothing is sent.
            if (space > 0) {
                try {
                    switch (line) {
                        case DOTTED:
                            // DOTTED and SOLID send byte data built by BitmapUtils with space as
                            // the second argument, while EMPTY sends space as a single byte.
                            impl.sendRawData(BitmapUtils.getDotted(72, space));
                            break;
                        case SOLID:
                            impl.sendRawData(BitmapUtils.getSolid(72, space));
                            break;
                        case EMPTY:
                            impl.sendRawData(new byte[]{0x1B, 0x4A, (byte) space});
                            break;
                    }
                } catch (RemoteException e) {
                    Logger.e(e.getMessage());
                }
            } else {
                throw new SdkException(SdkException.NOT_PARAM + space);
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void autoOut() throws SdkException {
        if (null != impl) {
            try {
                impl.cutPaper(2, 0);
            } catch (RemoteException e) {
                Logger.e(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void enableTransMode(boolean on) throws SdkException {
        if (null != impl) {
            // On starts the transaction buffer. Off ends it and throws away the boolean that
            // endTransBuffer returns; printTrans reports that value instead.
            if (on) {
                try {
                    impl.startTransBuffer();
                } catch (RemoteException e) {
                    Logger.e(e.getMessage());
                }
            } else {
                try {
                    impl.endTransBuffer();
                } catch (RemoteException e) {
                    Logger.e(e.getMessage());
                }
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    /**
     * Ends the transaction buffer and reports 0 on success or -1 on failure, with an empty
     * message. A null callback skips reporting. A RemoteException is rethrown as SdkException
     * with its message, and the callback is not called.
     */
    @Override
    public void printTrans(PrintResult callback) throws SdkException {
        if (null != impl) {
            try {
                boolean res = impl.endTransBuffer();
                if (null != callback) {
                    callback.onResult(res ? 0 : -1, "");
                }
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }
}
