/*
 * Checks that a property set through SystemPropertyUtil reads back through both getters, and that
 * getProperty returns its default for a key never set.
 */
package com.sunmi.printerx.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemPropertyUtilTest {

    @Test
    public void aSetValueIsReadBackAndAMissingOneGivesTheDefault() {
        SystemPropertyUtil.setProperty("persist.test.printer", "on");
        assertEquals("on", SystemPropertyUtil.get("persist.test.printer"));
        assertEquals("on", SystemPropertyUtil.getProperty("persist.test.printer", "off"));
        assertEquals("off", SystemPropertyUtil.getProperty("persist.test.absent", "off"));
    }
}
