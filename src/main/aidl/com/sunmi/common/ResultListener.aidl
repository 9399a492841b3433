package com.sunmi.common;

/** Reports the result of a finished job: code 0 on success. */
interface ResultListener {
    void onResult(int code, String msg);
}
