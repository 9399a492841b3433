/*
 * Part of the stand-ins for the device's print services (see README): the plain record of every
 * call a stand-in receives, one line a call, with its arguments written out (bytes in hex).
 */
package standin;

import android.graphics.Bitmap;
import android.os.IInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes each received call as one line, the method name and then its arguments in parentheses,
 * and finds the latest line for a name. describe quotes strings with newlines escaped and writes
 * byte arrays as spaced two-digit hex. It writes nested arrays item by item, and classes under
 * com.sunmi.render.format as every instance field from the topmost superclass down.
 */
public class CallLog {
    public final List<String> lines = new ArrayList<>();

    public void add(String method, Object... args) {
        StringBuilder line = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? "" : ", ").append(describe(args[i]));
        }
        lines.add(line.append(')').toString());
    }

    /** The last line whose call has the given name, or null. */
    public String last(String method) {
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(method + "(")) {
                return lines.get(i);
            }
        }
        return null;
    }

    static String describe(Object arg) {
        if (arg == null) {
            return "null";
        } else if (arg instanceof String) {
            return '"' + ((String) arg).replace("\n", "\\n") + '"';
        } else if (arg instanceof byte[]) {
            StringBuilder hex = new StringBuilder();
            for (byte b : (byte[]) arg) {
                hex.append(hex.length() == 0 ? "" : " ").append(String.format("%02X", b));
            }
            return "[" + hex + "]";
        } else if (arg instanceof int[]) {
            return Arrays.toString((int[]) arg);
        } else if (arg instanceof Object[]) {
            List<String> items = new ArrayList<>();
            for (Object item : (Object[]) arg) {
                items.add(describe(item));
            }
            return items.toString();
        } else if (arg instanceof Bitmap) {
            return "Bitmap " + ((Bitmap) arg).getWidth() + "x" + ((Bitmap) arg).getHeight();
        } else if (arg instanceof IInterface) {
            return "callback";
        } else if (arg.getClass().getName().startsWith("com.sunmi.render.format.")) {
            StringBuilder fields = new StringBuilder(arg.getClass().getSimpleName()).append('{');
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> type = arg.getClass(); type != Object.class; type = type.getSuperclass()) {
                chain.add(0, type);
            }
            for (Class<?> type : chain) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    try {
                        fields.append(field.getName()).append('=').append(describe(field.get(arg))).append(' ');
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return fields.toString().trim() + '}';
        }
        return String.valueOf(arg);
    }
}
