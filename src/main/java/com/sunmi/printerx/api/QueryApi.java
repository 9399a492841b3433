package com.sunmi.printerx.api;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.enums.PrinterParam;
import com.sunmi.printerx.enums.Status;

/**
 * Printer queries: the current Status, an info string chosen by PrinterInfo, and an int parameter
 * chosen by PrinterParam.
 */
public interface QueryApi {

    /**
     * 获取打印机当前的状态
     *
     * @return {@link Status}
     */
    Status getStatus() throws SdkException;

    /**
     * 获取打印机的信息
     *
     * @param info {@link PrinterInfo}
     * @return 信息结果
     */
    String getInfo(PrinterInfo info) throws SdkException;

    /**
     * 获取打印机打印参数
     *
     * @param param {@link PrinterParam}
     * @return 参数结果
     */
    int getParam(PrinterParam param) throws SdkException;
}
