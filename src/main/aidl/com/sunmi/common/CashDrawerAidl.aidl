package com.sunmi.common;

import com.sunmi.common.ResultListener;

interface CashDrawerAidl {
    void open(ResultListener listener);
    boolean isOpen();
}
