/*
 * Lists barcode symbologies. Each has the numeric code that BarcodeStyle stores in
 * BarcodeFormat.symbology, and a short name that can differ from the constant name: CODE128 is
 * "128M" while CODE128A is "128".
 */
package com.sunmi.printerx.enums;

/**
 * <p>Description  : Barcode type</p>
 */
public enum Symbology {
    UPCA(0, "UPCA"),
    UPCE(1, "UPCE"),
    EAN13(2, "EAN13"),
    EAN8(3, "EAN8"),
    CODE39(4, "39"),
    ITF(5, "25"),
    CODABAR(6, "CODA"),
    CODE93(7, "93"),
    CODE128(8, "128M"),
    EAN128(9, "EAN128"),
    CODE128A(10, "128"),
    ITF_C(11, "25C"),
    CODE39_S(12, "39S"),
    CODE39_C(13, "39C"),
    EAN13_2(14, "EAN13+2"),
    UPCA_2(15, "UPCA+2"),
    UPCA_5(16, "UPCA+5"),
    EAN13_5(17, "EAN13+5"),
    EAN8_2(18, "EAN8+2"),
    EAN8_5(19, "EAN8+5"),
    UPCE_2(20, "UPCE+2"),
    UPCE_5(21, "UPCE+5");

    private int code;
    private String name;

    Symbology(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public static String valueOf(int id){
        Symbology[] symbologies = values();
        // Codes run 0 to 21 and match the ordinals, so the position works as the code. For
        // example, valueOf(8) gives "128M", while valueOf(22) or valueOf(-1) falls through to the
        // empty string.
        if (id >= 0 && id < symbologies.length)
            return symbologies[id].name;
        return "";
    }

}
