package com.sunmi.printerx.api;

import android.graphics.Bitmap;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.enums.Command;

/**
 * LCD output: config sends a Command, and the show methods display texts, a bitmap or a digit
 * string.
 */
public interface LcdApi {

    /**
     * 配置LCD
     *
     * @param mode 命令
     */
    void config(Command mode) throws SdkException;

    /**
     * 输出多段文字显示
     *
     * @param texts 文字
     * @param modes 模式
     */
    void showTexts(String[] texts, int[] modes) throws SdkException;

    /**
     * 输出文字显示
     *
     * @param text 文字
     * @param mode 模式
     * @param left 显示效果
     */
    void showText(String text, int mode, boolean left) throws SdkException;

    /**
     * 输出图片显示
     *
     * @param bitmap 图片
     */
    void showBitmap(Bitmap bitmap) throws SdkException;

    void showDigital(String digit) throws SdkException;

}
