package com.sunmi.common;

interface QueryAidl {
    int getStatus(String subId);
    String getInfo(String subId, String info);
}
