package com.sunmi.common;

import android.graphics.Bitmap;
import com.sunmi.common.ErrorListener;
import com.sunmi.common.ResultListener;
import com.sunmi.render.format.AreaFormat;
import com.sunmi.render.format.BarcodeFormat;
import com.sunmi.render.format.BitmapFormat;
import com.sunmi.render.format.LabelFormat;
import com.sunmi.render.format.QrFormat;
import com.sunmi.render.format.TextFormat;

interface CanvasAidl {
    boolean initCanvas(String subId, in LabelFormat format, ErrorListener listener);
    boolean renderText(String subId, String text, in TextFormat format, ErrorListener listener);
    boolean renderBarCode(String subId, String data, in BarcodeFormat format, ErrorListener listener);
    boolean renderQrCode(String subId, String data, in QrFormat format, ErrorListener listener);
    boolean renderBitmap(String subId, in Bitmap bitmap, in BitmapFormat format, ErrorListener listener);
    boolean renderArea(String subId, in AreaFormat format, ErrorListener listener);
    boolean printCanvas(String subId, int count, ResultListener listener);
}
