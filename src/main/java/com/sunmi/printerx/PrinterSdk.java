/*
 * Connects an Android app to a printing service and hands out per-printer Api objects. getPrinter
 * stores a listener and calls connectService, which tries three service bindings in a fixed order
 * and records the first that binds in serviceType. The matching connection callback then stores
 * the remote interface and passes it to the static setImpl of its implementation family. It then
 * reports a default printer and a printer map to the listener. Each Printer lazily builds its Api
 * objects by switching on the shared serviceType, so they only work after a binding has succeeded,
 * and destroy undoes all of this state.
 */
package com.sunmi.printerx;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sunmi.extprinterservice.ExtPrinterService;
import com.sunmi.printer.IQueryPrinter;
import com.sunmi.printer.PrinterProvider;
import com.sunmi.printerx.api.CanvasApi;
import com.sunmi.printerx.api.CashDrawerApi;
import com.sunmi.printerx.api.CommandApi;
import com.sunmi.printerx.api.FileApi;
import com.sunmi.printerx.api.LcdApi;
import com.sunmi.printerx.api.LineApi;
import com.sunmi.printerx.api.QueryApi;
import com.sunmi.printerx.api.ext.ExtCommandImpl;
import com.sunmi.printerx.api.ext.ExtImpl;
import com.sunmi.printerx.api.ext.ExtLineImpl;
import com.sunmi.printerx.api.ext.ExtQueryImpl;
import com.sunmi.printerx.api.inner.InCashDrawerImpl;
import com.sunmi.printerx.api.inner.InCommandImpl;
import com.sunmi.printerx.api.inner.InLcdImpl;
import com.sunmi.printerx.api.inner.InLineImpl;
import com.sunmi.printerx.api.inner.InQueryImpl;
import com.sunmi.printerx.api.inner.InnerImpl;
import com.sunmi.printerx.api.standard.CanvasImpl;
import com.sunmi.printerx.api.standard.CashDrawerImpl;
import com.sunmi.printerx.api.standard.CommandImpl;
import com.sunmi.printerx.api.standard.FileImpl;
import com.sunmi.printerx.api.standard.LcdImpl;
import com.sunmi.printerx.api.standard.LineImpl;
import com.sunmi.printerx.api.standard.QueryImpl;
import com.sunmi.printerx.api.standard.StandardImpl;
import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.utils.Logger;
import com.sunmi.printerx.utils.SystemPropertyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商米打印机SDK功能接入主类
 * 支持单例获取使用
 * 使用之前先调用{@link PrinterSdk#getPrinter(Context, PrinterListen)} 方法获取默认打印服务和打印机集合对象进行操作
 * 使用完之后请调用{@link PrinterSdk#destroy()} 方法释放资源和注销打印服务的连接
 */
public class PrinterSdk {
    /**
     * Selects which implementation family every Printer Api getter builds; it stays NULL_SERVICE
     * until a bindService call returns true, and destroy resets it.
     */
    private ServiceType serviceType = ServiceType.NULL_SERVICE;
    private Context appContext;
    private PrinterListen printerListen;
    /**
     * The single connection in use; each connect method builds its own connection type only when
     * this is null, and the rebind in onServiceDisconnected reuses it.
     */
    private ServiceConnection connection;

    private Printer defPrinter;
    /**
     * Printers keyed by id, replaced as a whole by filterPrinter; null before the first report and
     * after destroy.
     */
    private HashMap<String, Printer> printerList;

    private PrinterProvider standardImpl;
    private SunmiPrinterService innerImpl;
    private ExtPrinterService extImpl;

    /**
     * Callback registered with the standard service when isListen is true; the service pushes the
     * current online ids here, and both the default printer and the map are refreshed from them.
     */
    private final IQueryPrinter iQueryPrinter = new IQueryPrinter.Stub() {
        @Override
        public void refreshPrinters(List<String> deviceIds) {
            getDefPrinter();
            filterPrinter(deviceIds);
        }
    };

    /**
     * 获取单例对象，做其他操作之前，请先调用{@link PrinterSdk#getPrinter(Context, PrinterListen)}方法
     */
    public static PrinterSdk getInstance() {
        return SingletonEnum.SINGLETON.getInstance();
    }

    /**
     * 枚举单例持有类
     */
    public enum SingletonEnum {
        /**
         * 定义一个枚举的元素，它就代表了SDK的一个实例
         */
        SINGLETON;

        /**
         * Created when the enum constant is initialized, which the JVM does once and thread-safely
         * on first use of SingletonEnum, so getInstance always returns the same object.
         */
        private final PrinterSdk instance;

        SingletonEnum() {
            this.instance = new PrinterSdk();
        }

        private PrinterSdk getInstance() {
            return instance;
        }
    }

    private PrinterSdk() {
        serviceType = ServiceType.NULL_SERVICE;
    }

    /**
     * 获取默认需要连接的打印服务，优先连接Sunmi标准协议，其次连接Sunmi定制协议；两者都不存在时，连接外接协议
     *
     * @throws SdkException 找不到合适的PrinterService
     */
    private void connectService() throws SdkException {
        // Order matters: standard first, then inner, then external. bindService returning true
        // only means the bind was accepted; the remote interface arrives later in
        // onServiceConnected.
        if (connectNewPrinterService()) {
            serviceType = ServiceType.STANDARD_SERVICE;
            return;
        }
        // Cleared so the next connect method creates its own connection type instead of reusing
        // the one whose bind was refused.
        connection = null;
        if (connectInPrinterService()) {
            serviceType = ServiceType.INNER_SERVICE;
            return;
        }
        connection = null;
        if (connectExtPrinterService()) {
            serviceType = ServiceType.EXT_SERVICE;
            return;
        }
        // With all three binds refused, the state goes back to NULL_SERVICE and the caller gets
        // NOT_FOUND.
        connection = null;
        serviceType = ServiceType.NULL_SERVICE;
        throw new SdkException(SdkException.NOT_FOUND);
    }

    /**
     * Called from a connection callback once the remote interface is stored; reports the default
     * printer first, then the list.
     */
    private void updatePrinterListen() {
        getDefPrinter();
        getPrinters();
    }

    private void getDefPrinter() {
        // Created once and reused, so repeated reports hand the listener the same object along
        // with its cached Api instances.
        if (defPrinter == null) {
            defPrinter = new Printer(getDefPrinterId());
        }
        // Reading the name acts as a probe: if it throws SdkException (for example NOT_INIT while
        // serviceType is NULL_SERVICE), the listener is not told about a default printer.
        try {
            defPrinter.queryApi().getInfo(PrinterInfo.NAME);
        } catch (SdkException ignore) {
            return;
        }
        // Read once into a local, so the null check and the call see the same value even if
        // destroy clears the field in between.
        PrinterListen listen = printerListen;
        if (listen != null) {
            listen.onDefPrinter(defPrinter);
        }
    }

    @SuppressLint("MissingPermission")
    private String getSunmiPrinterId() {
        // Fallback chain is ro.sunmi.serial, then ro.serialno, then the literal Printer. For
        // example, both properties empty gives SI_Printer, and a serial of ABC gives SI_ABC; this
        // is the only id used for the inner and external services.
        String deviceId = SystemPropertyUtil.get("ro.sunmi.serial");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SystemPropertyUtil.get("ro.serialno");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "Printer";
            }
        }
        return "SI_" + deviceId;
    }

    @SuppressLint("MissingPermission")
    private String getDefPrinterId() {
        // Same property lookup as getSunmiPrinterId, but without the literal fallback and with the
        // Sunmi_ prefix; a serial of ABC gives Sunmi_ABC.
        String deviceId = SystemPropertyUtil.get("ro.sunmi.serial");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SystemPropertyUtil.get("ro.serialno");
        }
        return "Sunmi_" + deviceId;
    }

    /**
     * Pull-style refresh, used when the service does not push ids through iQueryPrinter.
     */
    private void getPrinters() {
        List<String> deviceIds = new ArrayList<>();
        switch (serviceType) {
            case STANDARD_SERVICE:
                if (standardImpl != null) {
                    try {
                        // On RemoteException the list stays empty, so the listener receives an
                        // empty printer list.
                        deviceIds.addAll(standardImpl.queryOnlinePrinter());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case INNER_SERVICE:
            case EXT_SERVICE:
                // Inner and external services expose a single printer, given an id built from the
                // device serial.
                deviceIds.add(getSunmiPrinterId());
                break;
            default:
                break;
        }
        filterPrinter(deviceIds);
    }

    private void filterPrinter(List<String> deviceIds) {
        HashMap<String, Printer> list = new HashMap<>();
        // Ids already present keep their existing Printer object, so Api instances cached on it
        // survive a refresh; ids absent from deviceIds are dropped, and a duplicate id yields one
        // entry.
        for (String id: deviceIds) {
            if (printerList != null && printerList.containsKey(id)) {
                list.put(id, printerList.get(id));
            } else {
                list.put(id, new Printer(id));
            }
        }
        // The map is replaced rather than edited; the listener gets a fresh ArrayList copy of the
        // values, in HashMap iteration order.
        printerList = list;
        PrinterListen listen = printerListen;
        if (listen != null) {
            listen.onPrinters(new ArrayList<>(list.values()));
        }
    }

    /**
     * 连接商米标准打印协议
     *
     * @return 是否连接成功
     */
    private boolean connectNewPrinterService() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("com.sunmi.action.PrinterService");
        // Reused if already set, which lets onServiceDisconnected rebind with the same
        // StandardConnection.
        if (connection == null) {
            connection = new StandardConnection();
        }
        return appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private boolean isListen() {
        long versionCode = 0;
        try {
            versionCode = appContext.getPackageManager().getPackageInfo("woyou.aidlservice.jiuiv5", 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        // Reads the installed version code of the service package; a missing package leaves it at
        // 0, so the result is false and the pull path is used.
        return versionCode >= 220628001;
    }

    /**
     * 连接商米内置定制打印协议
     *
     * @return 是否连接成功
     */
    private boolean connectInPrinterService() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        if (connection == null) {
            connection = new InConnection();
        }
        return appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 连接商米外接定制打印协议
     *
     * @return 是否连接成功
     */
    private boolean connectExtPrinterService() {
        Intent intent = new Intent();
        intent.setPackage("com.sunmi.extprinterservice");
        intent.setAction("com.sunmi.extprinterservice.PrinterService");
        if (connection == null) {
            connection = new ExtConnection();
        }
        return appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 标准服务连接回调实现
     */
    public class StandardConnection implements ServiceConnection {

        private StandardConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored both here and in StandardImpl's static holder; Api objects built later take
            // standardImpl from this field.
            standardImpl = PrinterProvider.Stub.asInterface(service);
            StandardImpl.setImpl(standardImpl);
            // Newer services push ids through iQueryPrinter, and older ones are queried once
            // through updatePrinterListen. A failed registration is ignored, so no list is
            // reported until a later push.
            if (isListen()) {
                try {
                    standardImpl.registerListen(iQueryPrinter);
                } catch (RemoteException ignore) {
                }
            } else {
                updatePrinterListen();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the handle and rebinds with the same connection; serviceType is left
            // unchanged, and Api objects already built keep the handle they were constructed with.
            standardImpl = null;
            StandardImpl.setImpl(null);
            connectNewPrinterService();
        }
    }

    /**
     * 内置服务连接回调实现
     */
    public class InConnection implements ServiceConnection {

        private InConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            innerImpl = SunmiPrinterService.Stub.asInterface(service);
            InnerImpl.setImpl(innerImpl);
            updatePrinterListen();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Same clear-and-rebind pattern as the standard connection, for the inner service.
            innerImpl = null;
            InnerImpl.setImpl(null);
            connectInPrinterService();
        }
    }

    /**
     * 外接服务连接回调实现
     */
    public class ExtConnection implements ServiceConnection {

        private ExtConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            extImpl = ExtPrinterService.Stub.asInterface(service);
            ExtImpl.setImpl(extImpl);
            updatePrinterListen();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Same clear-and-rebind pattern, for the external service.
            extImpl = null;
            ExtImpl.setImpl(null);
            connectExtPrinterService();
        }
    }

    /**
     * 打印协议类型
     */
    public enum ServiceType {
        /**
         * 无
         */
        NULL_SERVICE,
        /**
         * 商米标准打印协议
         */
        STANDARD_SERVICE,
        /**
         * 商米内置定制打印协议
         */
        INNER_SERVICE,
        /**
         * 商米外接定制打印协议
         */
        EXT_SERVICE
    }

    /**
     * One printer handle. Each Api getter below builds its object on the first call from the
     * current serviceType and the matching service handle. Later calls return that cached object,
     * even if the service has changed since.
     */
    public class Printer {

        private final String printerId;
        private QueryApi queryApi;
        private CommandApi commandApi;
        private FileApi fileApi;
        private CashDrawerApi cashDrawerApi;
        private LcdApi lcdApi;
        private LineApi lineApi;
        private CanvasApi canvasApi;

        private Printer(String printerId) {
            this.printerId = printerId;
        }

        public QueryApi queryApi() throws SdkException {
            // Only the standard family takes printerId; the inner and external families are built
            // from the service handle alone.
            if (queryApi == null) {
                switch (serviceType) {
                    case STANDARD_SERVICE:
                        queryApi = new QueryImpl(standardImpl, printerId);
                        break;
                    case INNER_SERVICE:
                        queryApi = new InQueryImpl(innerImpl);
                        break;
                    case EXT_SERVICE:
                        queryApi = new ExtQueryImpl(extImpl);
                        break;
                    default:
                        throw new SdkException(SdkException.NOT_INIT);
                }
            }
            return queryApi;
        }

        public CommandApi commandApi() throws SdkException {
            if (commandApi == null) {
                switch (serviceType) {
                    case STANDARD_SERVICE:
                        commandApi = new CommandImpl(standardImpl, printerId);
                        break;
                    case INNER_SERVICE:
                        commandApi = new InCommandImpl(innerImpl);
                        break;
                    case EXT_SERVICE:
                        commandApi = new ExtCommandImpl(extImpl);
                        break;
                    default:
                        throw new SdkException(SdkException.NOT_INIT);
                }
            }
            return commandApi;
        }

        public FileApi fileApi() throws SdkException {
            if (fileApi == null) {
                switch (serviceType) {
                    case STANDARD_SERVICE:
                        fileApi = new FileImpl(standardImpl, printerId);
                        break;
                    case INNER_SERVICE:
                    case EXT_SERVICE:
                        // File printing is built only for the standard service; the other services
                        // give NOT_FUNC, and NULL_SERVICE gives NOT_INIT.
                        throw new SdkException(SdkException.NOT_FUNC);
                    default:
                        throw new SdkException(SdkException.NOT_INIT);
                }
            }
            return fileApi;
        }

        public CashDrawerApi cashDrawerApi() throws SdkException {
            if (cashDrawerApi == null) {
                switch (serviceType) {
                    case STANDARD_SERVICE:
                        // Built with the default printer id rather than this printer's printerId.
                        cashDrawerApi = new CashDrawerImpl(standardImpl, getDefPrinterId());
                        break;
                    case INNER_SERVICE:
                        cashDrawerApi = new InCashDrawerImpl(innerImpl);
                        break;
                    case EXT_SERVICE:
                        throw new SdkException(SdkException.NOT_FUNC);
                    default:
                        throw new SdkException(SdkException.NOT_INIT);
                }
            }
            return cashDrawerApi;
        }

        public LcdApi lcdApi() throws SdkException {
            if (lcdApi == null) {
                switch (serviceType) {
                    case STANDARD_SERVICE:
                        // Also keyed by the default printer id; the external service gives
                        // NOT_FUNC.
                        lcdApi = new LcdImpl(standardImpl, getDefPrinterId());
                        break;
                    case INNER_SERVICE:
                        lcdApi = new InLcdImpl(innerImpl);
                        break;
                    case EXT_SERVICE:
                        throw new SdkException(SdkException.NOT_FUNC);
                    default:
                        throw new SdkException(SdkException.NOT_INIT);
                }
            }
            return lcdApi;
        }

        public LineApi lineApi() throws SdkException {
            if (lineApi == null) {
                switch (serviceType) {
                    case STANDARD_SERVICE:
                        lineApi = new LineImpl(standardImpl, printerId);
                        break;
                    case INNER_SERVICE:
                        lineApi = new InLineImpl(innerImpl);
                        break;
                    case EXT_SERVICE:
                        lineApi = new ExtLineImpl(extImpl);
                        break;
                    default:
                        throw new SdkException(SdkException.NOT_INIT);
                }
            }
            return lineApi;
        }

        public CanvasApi canvasApi() throws SdkException {
            if (canvasApi == null) {
                switch (serviceType) {
                    case STANDARD_SERVICE:
                        canvasApi = new CanvasImpl(standardImpl, printerId);
                        break;
                    case INNER_SERVICE:
                    case EXT_SERVICE:
                        // Canvas drawing is built only for the standard service.
                        throw new SdkException(SdkException.NOT_FUNC);
                    default:
                        throw new SdkException(SdkException.NOT_INIT);
                }
            }
            return canvasApi;
        }

        @Override
        public String toString() {
            return printerId;
        }
    }

    /**
     * Receives results from the connection callbacks and iQueryPrinter, and a replay from
     * getPrinter when a service is already bound.
     */
    public interface PrinterListen {
        void onDefPrinter(Printer printer);

        void onPrinters(List<Printer> printer);
    }

    /**
     * 释放SDK实例所有资源
     */
    public void destroy() {
        // The standard listener is unregistered while the handle is still set, then each family's
        // static holder is cleared so its Impl classes drop the service reference.
        switch (serviceType) {
            case STANDARD_SERVICE:
                try {
                    if (standardImpl != null) {
                        standardImpl.unRegisterListen(iQueryPrinter);
                        standardImpl = null;
                    }
                    StandardImpl.setImpl(null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case INNER_SERVICE:
                innerImpl = null;
                InnerImpl.setImpl(null);
                break;
            case EXT_SERVICE:
                extImpl = null;
                ExtImpl.setImpl(null);
                break;
            default:
                break;
        }
        // Unbinding needs the connection and context used to bind, so this runs before appContext
        // is cleared.
        if (connection != null && appContext != null) {
            appContext.unbindService(connection);
            connection = null;
        }
        // After this, getPrinter must be called again before any Api getter works on a new
        // Printer; Printer objects already handed out keep their cached Api instances.
        serviceType = ServiceType.NULL_SERVICE;
        appContext = null;
        printerListen = null;
        defPrinter = null;
        if (printerList != null) {
            printerList.clear();
            printerList = null;
        }
    }

    /**
     * Forwards the on/off flag and the tag to Logger.
     */
    public void log(boolean flag, String tag) {
        Logger.setFlag(flag);
        Logger.setTag(tag);
    }

    /**
     * 获取标准打印服务和打印机集合对象
     *
     * @param context  应用上下文
     * @param listener 回调方法
     * @throws SdkException 找不到打印服务
     */
    public void getPrinter(Context context, PrinterListen listener) throws SdkException {
        // The application context is kept, so the binding is not tied to the caller's activity or
        // service.
        appContext = context.getApplicationContext();
        if (listener != null) {
            // Passing the same listener again, or a new one after connecting, skips connecting and
            // replays the cached default printer and list. Any listener while no service is bound
            // starts the bind, and results then arrive through the connection callbacks.
            if ((listener != printerListen) || serviceType == ServiceType.NULL_SERVICE) {
                this.printerListen = listener;
                // 存储必要变量后开始连接PrinterService，连接成功会Callback到当前对象
                if (serviceType == ServiceType.NULL_SERVICE) {
                    // Returns as soon as the bind starts; the listener is called later from the
                    // connection callback, not here.
                    connectService();
                    return;
                }
            }
            // Callback方式获取默认打印服务
            if (defPrinter != null) {
                listener.onDefPrinter(defPrinter);
            }
            // Callback方式获取打印机集合
            if (printerList != null) {
                listener.onPrinters(new ArrayList<>(printerList.values()));
            }
        } else {
            // A null listener is rejected with ERROR_LISTEN, after appContext has already been
            // stored.
            throw new SdkException(SdkException.ERROR_LISTEN);
        }
    }
}
