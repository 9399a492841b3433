/*
 * Stand-in for the device's standard print service (PrinterProvider and the per-API binders it
 * hands out by name). It prints nothing: it records each call in `calls`, answers queries from the
 * plain fields below, reports `resultCode`/`resultMsg` to the ResultListener of a finished job, and
 * answers `accepts` where the contract returns whether the call was taken.
 */
package standin;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.common.CanvasAidl;
import com.sunmi.common.CashDrawerAidl;
import com.sunmi.common.CommandAidl;
import com.sunmi.common.ErrorListener;
import com.sunmi.common.FileAidl;
import com.sunmi.common.FlowAidl;
import com.sunmi.common.LcdAidl;
import com.sunmi.common.QueryAidl;
import com.sunmi.common.ResultListener;
import com.sunmi.printer.IQueryPrinter;
import com.sunmi.printer.PrinterProvider;
import com.sunmi.render.format.AreaFormat;
import com.sunmi.render.format.BarcodeFormat;
import com.sunmi.render.format.BitmapFormat;
import com.sunmi.render.format.FileFormat;
import com.sunmi.render.format.Format;
import com.sunmi.render.format.LabelFormat;
import com.sunmi.render.format.QrFormat;
import com.sunmi.render.format.TextFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * provider hands out one binder per API name, each an inner class sharing this object's fields and
 * call log, so a test can set a field such as accepts or status before the SDK calls and read
 * calls afterward. Calls that return whether they were taken go through take, which logs them and
 * returns accepts. Calls that end a job go through finish, which also reports resultCode and
 * resultMsg, but only when accepts is true and the listener is not null. getStatus, getInfo and
 * queryOnlinePrinter log their call, while isOpen does not, and getInfo gives an empty string for
 * any key other than ID, NAME, VERSION or PAPER. push replaces onlinePrinters and calls the stored
 * listener without a null check, so registerListen must have run first.
 */
public class StandardService extends PrinterProvider.Stub {
    public final CallLog calls = new CallLog();
    public List<String> onlinePrinters = new ArrayList<>();
    public int status;
    public String name = "Stand-in printer";
    public String serial = "";
    public String version = "";
    public String paper = "";
    public boolean drawerOpen;
    public boolean accepts = true;
    public int resultCode;
    public String resultMsg = "";
    /** The push listener the SDK registered, or null. */
    public IQueryPrinter listener;
    /** The API binders by the name the SDK asks for; a name not here gives null. */
    public final Map<String, IBinder> apis = new HashMap<>();

    public StandardService() {
        apis.put("getQueryAidl", new Query());
        apis.put("getFlowLayoutAidl", new Flow());
        apis.put("getCanvasAidl", new Canvas());
        apis.put("getFileAidl", new File());
        apis.put("getCashDrawerAidl", new CashDrawer());
        apis.put("getLcdAidl", new Lcd());
        apis.put("getCommandAidl", new Command());
    }

    /** Tells the registered listener that these printers are online now. */
    public void push(List<String> printerIds) throws RemoteException {
        onlinePrinters = printerIds;
        listener.refreshPrinters(printerIds);
    }

    @Override
    public IBinder provider(String masterId, String name) {
        return apis.get(name);
    }

    @Override
    public List<String> queryOnlinePrinter() {
        calls.add("queryOnlinePrinter");
        return onlinePrinters;
    }

    @Override
    public void registerListen(IQueryPrinter listen) {
        calls.add("registerListen", listen);
        listener = listen;
    }

    @Override
    public void unRegisterListen(IQueryPrinter listen) {
        calls.add("unRegisterListen", listen);
        if (listener != null && listener.asBinder() == listen.asBinder()) {
            listener = null;
        }
    }

    private boolean take(String method, Object... args) {
        calls.add(method, args);
        return accepts;
    }

    private boolean finish(ResultListener listener, String method, Object... args) throws RemoteException {
        calls.add(method, args);
        if (accepts && listener != null) {
            listener.onResult(resultCode, resultMsg);
        }
        return accepts;
    }

    private class Query extends QueryAidl.Stub {
        @Override
        public int getStatus(String subId) {
            calls.add("getStatus", subId);
            return status;
        }

        @Override
        public String getInfo(String subId, String info) {
            calls.add("getInfo", subId, info);
            switch (info) {
                case "ID":
                    return serial;
                case "NAME":
                    return name;
                case "VERSION":
                    return version;
                case "PAPER":
                    return paper;
                default:
                    return "";
            }
        }
    }

    private class Flow extends FlowAidl.Stub {
        @Override
        public boolean initLine(String subId, Format format, ErrorListener listener) {
            return take("initLine", subId, format);
        }

        @Override
        public boolean addText(String subId, String text, TextFormat format, ErrorListener listener) {
            return take("addText", subId, text, format);
        }

        @Override
        public boolean addTexts(String subId, String[] texts, int[] weights, TextFormat[] formats, ErrorListener listener) {
            return take("addTexts", subId, texts, weights, formats);
        }

        @Override
        public boolean addBarCode(String subId, String data, BarcodeFormat format, ErrorListener listener) {
            return take("addBarCode", subId, data, format);
        }

        @Override
        public boolean addQrCode(String subId, String data, QrFormat format, ErrorListener listener) {
            return take("addQrCode", subId, data, format);
        }

        @Override
        public boolean addBitmap(String subId, Bitmap bitmap, BitmapFormat format, ErrorListener listener) {
            return take("addBitmap", subId, bitmap, format);
        }

        @Override
        public boolean addDividingline(String subId, int line, int margin, ErrorListener listener) {
            return take("addDividingline", subId, line, margin);
        }

        @Override
        public boolean autoOut(String subId, ErrorListener listener) {
            return take("autoOut", subId);
        }

        @Override
        public boolean enableTransMode(String subId, boolean enable) {
            return take("enableTransMode", subId, enable);
        }

        @Override
        public boolean transCommit(String subId, ResultListener listener) throws RemoteException {
            return finish(listener, "transCommit", subId);
        }
    }

    private class Canvas extends CanvasAidl.Stub {
        @Override
        public boolean initCanvas(String subId, LabelFormat format, ErrorListener listener) {
            return take("initCanvas", subId, format);
        }

        @Override
        public boolean renderText(String subId, String text, TextFormat format, ErrorListener listener) {
            return take("renderText", subId, text, format);
        }

        @Override
        public boolean renderBarCode(String subId, String data, BarcodeFormat format, ErrorListener listener) {
            return take("renderBarCode", subId, data, format);
        }

        @Override
        public boolean renderQrCode(String subId, String data, QrFormat format, ErrorListener listener) {
            return take("renderQrCode", subId, data, format);
        }

        @Override
        public boolean renderBitmap(String subId, Bitmap bitmap, BitmapFormat format, ErrorListener listener) {
            return take("renderBitmap", subId, bitmap, format);
        }

        @Override
        public boolean renderArea(String subId, AreaFormat format, ErrorListener listener) {
            return take("renderArea", subId, format);
        }

        @Override
        public boolean printCanvas(String subId, int count, ResultListener listener) throws RemoteException {
            return finish(listener, "printCanvas", subId, count);
        }
    }

    private class File extends FileAidl.Stub {
        @Override
        public boolean printFile(String subId, String path, FileFormat format, ResultListener listener) throws RemoteException {
            return finish(listener, "printFile", subId, path, format);
        }
    }

    private class CashDrawer extends CashDrawerAidl.Stub {
        @Override
        public void open(ResultListener listener) throws RemoteException {
            drawerOpen = true;
            finish(listener, "open");
        }

        @Override
        public boolean isOpen() {
            return drawerOpen;
        }
    }

    private class Lcd extends LcdAidl.Stub {
        @Override
        public void sendLcdCommand(int flag) {
            calls.add("sendLcdCommand", flag);
        }

        @Override
        public void showLcdBitmap(Bitmap bitmap) {
            calls.add("showLcdBitmap", bitmap);
        }

        @Override
        public void showLcdText(String text, int size, boolean fill) {
            calls.add("showLcdText", text, size, fill);
        }

        @Override
        public void showLcdMultiText(String[] texts, int[] aligns) {
            calls.add("showLcdMultiText", texts, aligns);
        }

        @Override
        public void showLcdDigital(String digital) {
            calls.add("showLcdDigital", digital);
        }
    }

    private class Command extends CommandAidl.Stub {
        @Override
        public boolean sendEscCommand(String subId, byte[] command) {
            return take("sendEscCommand", subId, command);
        }

        @Override
        public boolean sendTsplCommand(String subId, byte[] command) {
            return take("sendTsplCommand", subId, command);
        }
    }
}
