package com.sunmi.printerx.api;

import android.graphics.Bitmap;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.enums.DividingLine;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;

/**
 * Line printing. initLine sets the base layout. printText appends the newline that addText does
 * not. printTexts splits one line between columns by weight. With transaction mode on, output is
 * buffered and printTrans runs it, reporting through the callback. Every method may throw
 * SdkException.
 */
public interface LineApi {

    /**
     * 初始化行打印配置
     *
     * @param style {@link BaseStyle}
     */
    void initLine(BaseStyle style) throws SdkException;

    /**
     * 打印一行文字，末尾自动补换行
     *
     * @param text  打印文字
     * @param style {@link TextStyle}
     */
    void printText(String text, TextStyle style) throws SdkException;

    /**
     * 往缓冲区添加文字
     *
     * @param text  打印文字
     * @param style {@link TextStyle}
     */
    void addText(String text, TextStyle style) throws SdkException;

    /**
     * 往缓冲区添加带列的文字
     *
     * @param text   打印排列的文字
     * @param weight 占位权重
     * @param style  {@link TextStyle}
     */
    void printTexts(String[] text, int[] weight, TextStyle[] style) throws SdkException;

    /**
     * 往缓冲区添加一维码
     *
     * @param text  内容
     * @param style {@link BarcodeStyle}
     */
    void printBarCode(String text, BarcodeStyle style) throws SdkException;

    /**
     * 往缓冲区添加二维码
     *
     * @param text  打印文字
     * @param style {@link QrStyle}
     */
    void printQrCode(String text, QrStyle style) throws SdkException;

    /**
     * 往缓冲区添加位图
     *
     * @param bitmap 打印图片
     * @param style  {@link BitmapStyle}
     */
    void printBitmap(Bitmap bitmap, BitmapStyle style) throws SdkException;

    /**
     * 往缓冲区添加分隔线
     *
     * @param line  分隔线
     * @param space 上下预留的空间
     */
    void printDividingLine(DividingLine line, int space) throws SdkException;

    /**
     * 出纸
     */
    void autoOut() throws SdkException;

    /**
     * 设置事务打印模式
     *
     * @param on {@code true}: 打开事务模式 {@code false}: 关闭事务模式
     */
    void enableTransMode(boolean on) throws SdkException;

    /**
     * 执行事务打印
     *
     * @param callback 操作结果回调
     */
    void printTrans(PrintResult callback) throws SdkException;
}
