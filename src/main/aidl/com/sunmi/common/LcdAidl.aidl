package com.sunmi.common;

import android.graphics.Bitmap;

interface LcdAidl {
    void sendLcdCommand(int flag);
    void showLcdBitmap(in Bitmap bitmap);
    void showLcdText(String text, int size, boolean fill);
    void showLcdMultiText(in String[] texts, in int[] aligns);
    void showLcdDigital(String digital);
}
