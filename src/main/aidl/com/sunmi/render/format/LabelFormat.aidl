package com.sunmi.render.format;

parcelable LabelFormat;
