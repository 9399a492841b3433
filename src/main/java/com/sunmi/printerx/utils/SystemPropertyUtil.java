/*
 * Reads and writes Android system properties by reflection on android.os.SystemProperties. Reads
 * fall back to a default on any failure, and writes fail silently.
 */
package com.sunmi.printerx.utils;

import java.lang.reflect.Method;

public class SystemPropertyUtil {

    /**
     * 获取系统信息  如没有参数默认返回null
     *
     * @param property 属性
     * @return value
     */
    public static String get(String property) {
        // Passes null as the fallback, so absent properties or lookup failures yield null.
        return getProperty(property, null);
    }

    public static String getProperty(String property, String defaultValue) {
        try {
            // Looked up reflectively on each call; nothing is cached.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = String.class;
            Method getValue = systemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = property;
            params[1] = defaultValue;
            // The methods are static, so the receiver passed to invoke is ignored.
            return (String) getValue.invoke(systemProperties, params);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static void setProperty(String property, String value) {
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = String.class;
            Method setValue = systemProperties.getMethod("set", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = property;
            params[1] = value;
            // Any failure, including being denied permission, is only printed; callers cannot tell
            // whether the write took effect.
            setValue.invoke(systemProperties, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
