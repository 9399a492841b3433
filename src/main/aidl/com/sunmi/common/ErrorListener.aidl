package com.sunmi.common;

/** Reports an error met while rendering content. */
interface ErrorListener {
    void onError(String msg);
}
