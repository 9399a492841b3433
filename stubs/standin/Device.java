/*
 * Stand-in for the Android host's part of the device, on Robolectric: it makes the SDK's own
 * bindService deliver the chosen print-service stand-in for that service's package and action,
 * makes the other services refuse the bind, installs the standard service's package with a
 * versionCode, runs the main looper that delivers binds, and drops a bound service.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;

public final class Device {
    private static final String STANDARD_PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String[][] SERVICES = {
            {STANDARD_PACKAGE, "com.sunmi.action.PrinterService"},
            {STANDARD_PACKAGE, "woyou.aidlservice.jiuiv5.IWoyouService"},
            {"com.sunmi.extprinterservice", "com.sunmi.extprinterservice.PrinterService"},
    };

    private Device() {
    }

    public static void useStandard(StandardService service) {
        serve(0, service);
    }

    public static void useInner(InnerService service) {
        serve(1, service);
    }

    public static void useExt(ExtService service) {
        serve(2, service);
    }

    /** No print service on the device: every bind is refused. */
    public static void useNone() {
        serve(-1, null);
    }

    private static void serve(int chosen, IBinder binder) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < SERVICES.length; i++) {
            if (i == chosen) {
                Intent intent = new Intent().setPackage(SERVICES[i][0]).setAction(SERVICES[i][1]);
                app.setComponentNameAndServiceForBindServiceForIntent(intent,
                        new ComponentName(SERVICES[i][0], SERVICES[i][1]), binder);
            } else {
                app.declareActionUnbindable(SERVICES[i][1]);
            }
        }
    }

    /** Installs the standard service's package at this versionCode. */
    public static void installStandard(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = STANDARD_PACKAGE;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs what is queued on the main looper, binds among it. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bound service's process dies: each bound connection is told it is disconnected. */
    public static void dropService() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (ServiceConnection connection : new ArrayList<>(app.getBoundServiceConnections())) {
            connection.onServiceDisconnected(null);
        }
    }
}
