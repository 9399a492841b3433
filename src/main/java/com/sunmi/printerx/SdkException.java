/*
 * Checked exception the SDK throws, whose message is one of the constants below, for example
 * NOT_INIT when an Api is requested before any service is bound, or NOT_FUNC when the bound
 * service lacks that feature.
 */
package com.sunmi.printerx;

public class SdkException extends Exception {

    public static final String NOT_FUNC = "Unsupported function";
    public static final String NOT_INIT = "Not initialized";
    public static final String NOT_FOUND = "Not found print service";
    public static final String NOT_CONNECT = "Print service disconnected";
    public static final String NOT_PARAM = "Unsupported param : ";
    public static final String NOT_READ = "Unsupported printer info";
    public static final String ERROR_LISTEN = "A listening callback must be specified";

    public SdkException(String s) {
        super(s);
    }
}
