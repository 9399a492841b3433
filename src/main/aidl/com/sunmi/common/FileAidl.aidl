package com.sunmi.common;

import com.sunmi.common.ResultListener;
import com.sunmi.render.format.FileFormat;

interface FileAidl {
    boolean printFile(String subId, String path, in FileFormat format, ResultListener listener);
}
