package com.sunmi.printerx.api;

import com.sunmi.common.ErrorListener;

/**
 * Told of an error met while the service renders content, through {@code onError(String)}.
 */
public abstract class RenderError extends ErrorListener.Stub {
}
