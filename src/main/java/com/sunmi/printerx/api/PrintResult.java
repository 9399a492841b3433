package com.sunmi.printerx.api;

import com.sunmi.common.ResultListener;

/**
 * The result of a print job, a drawer opening and the like: the app completes
 * {@code onResult(int code, String msg)}, where code 0 means success.
 */
public abstract class PrintResult extends ResultListener.Stub {
}
