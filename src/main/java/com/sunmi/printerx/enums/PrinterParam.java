package com.sunmi.printerx.enums;

/**
 * <p>Description  : Printer internal parameters detection items</p>
 */
public enum PrinterParam {
    /**
     * Motor ADC value
     */
    RUNTIME_ADC,
    /**
     * Motor ADC upper limit value
     */
    HIGH_ADC,
    /**
     * Motor ADC lower limit value
     */
    LOW_ADC,
    /**
     * Motor PWM value
     */
    PWM,
    /**
     * PWM ADC value
     */
    PWM_ADC,
    /**
     * Unrecognized type
     */
    NULL;

    /**
     * Looks up the constant by exact, case-sensitive name. Any unmatched or null value gives NULL,
     * not an exception.
     */
    public static PrinterParam findParam(String val) {
        for (PrinterParam param : values()) {
            if (param.name().equals(val))
                return param;
        }
        return NULL;
    }
}
