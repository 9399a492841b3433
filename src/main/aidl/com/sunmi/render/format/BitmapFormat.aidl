package com.sunmi.render.format;

parcelable BitmapFormat;
