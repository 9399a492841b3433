package com.sunmi.printerx.enums;

/**
 * <p>Description  : Customer display commands</p>
 */
public enum Command {
    INIT(1),
    WAKE(2),
    SLEEP(3),
    CLEAR(4);

    private final int flag;

    Command(int flag) {
        this.flag = flag;
    }

    /**
     * The value the display service takes for this command.
     */
    public int getFlag() {
        return flag;
    }
}
