package com.sunmi.printerx.api;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.style.FileStyle;

/**
 * File printing; the result comes back through the callback.
 */
public interface FileApi {

    /**
     * 以默认样式打印文件
     *
     * @param path     文件路径
     * @param callback 打印结果回调
     */
    void printFile(String path, PrintResult callback) throws SdkException;

    /**
     * 打印文件
     *
     * @param path     文件路径
     * @param style    {@link FileStyle}
     * @param callback 打印结果回调
     */
    void printFile(String path, FileStyle style, PrintResult callback) throws SdkException;
}
