package com.sunmi.render.format;

parcelable QrFormat;
