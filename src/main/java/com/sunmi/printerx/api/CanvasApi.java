package com.sunmi.printerx.api;

import android.graphics.Bitmap;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.style.AreaStyle;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;

/**
 * Canvas printing: initCanvas sets up the canvas, and the render methods draw text, codes, bitmaps
 * and bordered areas onto it. printCanvas then prints the content, feeds nextLine lines and
 * reports through the callback. Every method may throw SdkException.
 */
public interface CanvasApi {
    
    /**
     * 初始化Canvas
     *
     * @param style {@link BaseStyle}
     */
    void initCanvas(BaseStyle style) throws SdkException;

    /**
     * 往Canvas上输出文字
     *
     * @param text  要打印的文字
     * @param style {@link TextStyle}
     */
    void renderText(String text, TextStyle style) throws SdkException;

    /**
     * 往Canvas上输出一维码
     *
     * @param text  要打印的文字
     * @param style {@link BarcodeStyle}
     */
    void renderBarCode(String text, BarcodeStyle style) throws SdkException;

    /**
     * 往Canvas上输出二维码
     *
     * @param text  要打印的文字
     * @param style {@link QrStyle}
     */
    void renderQrCode(String text, QrStyle style) throws SdkException;

    /**
     * 往Canvas上输出位图
     *
     * @param bitmap 要打印的图片
     * @param style  {@link BitmapStyle}
     */
    void renderBitmap(Bitmap bitmap, BitmapStyle style) throws SdkException;

    /**
     * 往Canvas上输出带边框的子级区域
     *
     * @param style {@link AreaStyle}
     */
    void renderArea(AreaStyle style) throws SdkException;

    /**
     * 打印Canvas内容
     *
     * @param nextLine 走纸的行数
     * @param callback 打印结果回调
     */
    void printCanvas(int nextLine, PrintResult callback) throws SdkException;
}
