/*
 * Drives the LCD through the printer service: config sends a command flag, and the show methods
 * send several aligned strings, one filled string or a bitmap. Each supported call first checks
 * that a service is held and throws NOT_CONNECT otherwise. Remote failures are rethrown as
 * SdkException with their message. None of these calls passes a result callback. showDigital is
 * unsupported and always throws NOT_FUNC.
 */
package com.sunmi.printerx.api.inner;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.SunmiPrinterService;
import com.sunmi.printerx.api.LcdApi;
import com.sunmi.printerx.enums.Command;

public class InLcdImpl extends InnerImpl implements LcdApi {

    public InLcdImpl(SunmiPrinterService service) {
        super(service);
    }

    @Override
    public void config(Command command) throws SdkException {
        if (impl != null) {
            try {
                // Only the enum's flag value crosses to the service, so each Command constant must
                // carry the flag the service expects.
                impl.sendLCDCommand(command.getFlag());
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void showTexts(String[] texts, int[] align) throws SdkException {
        if (impl != null) {
            try {
                // texts and align go over as parallel arrays, and no length check is made here.
                impl.sendLCDMultiString(texts, align, null);
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void showText(String text, int align, boolean row) throws SdkException {
        if (impl != null) {
            try {
                // The row flag and align value are passed to the service exactly as given.
                impl.sendLCDFillString(text, align, row, null);
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) throws SdkException {
        if (impl != null) {
            try {
                impl.sendLCDBitmap(bitmap, null);
            } catch (RemoteException e) {
                throw new SdkException(e.getMessage());
            }
        } else {
            throw new SdkException(SdkException.NOT_CONNECT);
        }
    }

    @Override
    public void showDigital(String num) throws SdkException {
        throw new SdkException(SdkException.NOT_FUNC);
    }
}
