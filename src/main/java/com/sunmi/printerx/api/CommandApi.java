package com.sunmi.printerx.api;

import com.sunmi.printerx.SdkException;

/**
 * Raw printer commands.
 */
public interface CommandApi {

    /**
     * 发送ESC指令
     *
     * @param command 指令数据
     */
    void sendEscCommand(byte[] command) throws SdkException;

    /**
     * 发送TSPL指令
     *
     * @param command 指令数据
     */
    void sendTsplCommand(byte[] command) throws SdkException;
}
