package com.sunmi.render.format;

parcelable TextFormat;
