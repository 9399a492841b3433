package com.sunmi.common;

interface CommandAidl {
    boolean sendEscCommand(String subId, in byte[] command);
    boolean sendTsplCommand(String subId, in byte[] command);
}
