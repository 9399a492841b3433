package com.sunmi.printerx.api;

import com.sunmi.printerx.SdkException;

/**
 * Cash drawer control; open reports its outcome through the callback.
 */
public interface CashDrawerApi {

    /**
     * 开钱箱
     *
     * @param callback 操作结果回调
     */
    void open(PrintResult callback) throws SdkException;

    /**
     * 查询钱箱是开还是关
     *
     * @return {@code true}: 打开 {@code false}: 关闭
     */
    boolean isOpen() throws SdkException;
}
