package com.sunmi.printerx.enums;

/**
 * <p>Description  : Define printing status, negative number is in abnormal state
 * </p>
 */
public enum Status {
    /**
     * 1000 and above: warning, the printer can continue to print
     */
    WARN_CARTRIDGE(1010),
    WARN_SPECIAL_PAPER(1003),
    WARN_STANDARD_PAPER(1002),
    WARN_PICK_PAPER(1001),
    WARN_THERMAL_PAPER(1000),
    /**
     * Printer ready
     */
    READY(0),
    /**
     * Printer offline
     */
    OFFLINE(-1),
    /**
     * Communication failure
     */
    COMM(-2),
    /**
     * Printer state can not be recognized
     */
    UNKNOWN(-3),
    /**
     * -1000 and below: fatal errors that can no longer be printed
     */
    ERR_PAPER_OUT(-1000),
    ERR_PAPER_JAM(-1001),
    ERR_PAPER_MISMATCH(-1002),
    ERR_PRINTER_HOT(-1010),
    ERR_MOTOR_HOT(-1011),
    ERR_COVER(-1020),
    ERR_COVER_INCOMPLETE(-1021),
    ERR_CUTTER(-1030),
    /**
     * Ink box disconnect, normal printing is not possible
     */
    ERR_CARTRIDGE_LOSS(-1040),
    /**
     * Ink box mismatch, normal printing is not possible
     */
    ERR_CARTRIDGE_MISMATCH(-1041),
    /**
     * Ink box exhausted
     */
    ERR_CARTRIDGE_EMPTY(-1042),
    /**
     * Duplex intelligence is disconnected. The printer cannot print
     */
    ERR_DUPLEX_LOSS(-1050),
    /**
     * The second bin is disconnected. The printer cannot print
     */
    ERR_CARTON_LOSS(-1060),
    /**
     * The printer does not match the paper. The printer cannot print
     */
    ERR_CARTON_MISMATCH(-1061),
    /**
     * The paper in the second layer has run out. The printer cannot print
     */
    ERR_CARTON_EMPTY(-1062),
    /**
     * The printer cannot connect to the drum
     */
    ERR_DRUM_LOSS(-1070),
    /**
     * The printer does not match the drum
     */
    ERR_DRUM_MISMATCH(-1071),
    /**
     * The drum has run out
     */
    ERR_DRUM_EMPTY(-1072),
    /**
     * Step error
     */
    ERR_STEP(-1080);

    /**
     * The code is not final, so setCode can change it at runtime.
     */
    private int code;

    Status(int code) {
        this.code = code;
    }

    /**
     * Overloads the built-in valueOf(String) and searches by numeric code. An unmatched code, such
     * as one this enum does not list, maps to UNKNOWN (-3) rather than throwing.
     */
    public static Status valueOf(int value) {
        for (Status status : values()) {
            if (status.getCode() == value)
                return status;
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are shared across the process. Changing a code here changes it for every
     * caller and for the lookups in valueOf(int).
     */
    public void setCode(int code) {
        this.code = code;
    }
}
