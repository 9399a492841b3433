/*
 * Checks how QueryApi turns each service's raw status codes and info values into Status values and
 * strings. The tests set fields on the service between queries, so each query reads the value just
 * set. Codes with no mapping give Status.UNKNOWN. Info a service lacks is refused with NOT_READ,
 * and the standard service refuses getParam with NOT_FUNC.
 */
package com.sunmi.printerx;

import static org.junit.Assert.assertEquals;

import com.sunmi.printerx.api.QueryApi;
import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.enums.PrinterParam;
import com.sunmi.printerx.enums.Status;

import org.junit.Test;

import java.util.Arrays;

import standin.Device;
import standin.ExtService;
import standin.InnerService;
import standin.StandardService;

public class QueryTest extends SdkCase {

    @Test
    public void standardServiceAnswersForTheSubIdOfEachPrinter() throws Exception {
        StandardService service = new StandardService();
        // With printer id M1_a_b, the queries pass "a_b", the part after the first underscore, as
        // the sub-id.
        service.onlinePrinters = Arrays.asList("M1_a_b");
        Device.useStandard(service);
        connect();
        QueryApi query = listener.printers.get(0).queryApi();
        service.status = -1000;
        assertEquals(Status.ERR_PAPER_OUT, query.getStatus());
        service.status = 7;
        assertEquals(Status.UNKNOWN, query.getStatus());
        service.version = "2.1";
        assertEquals("2.1", query.getInfo(PrinterInfo.VERSION));
        // calls.last picks the most recent getInfo line, skipping any other calls recorded since
        // connect.
        assertEquals("getInfo(\"a_b\", \"VERSION\")", service.calls.last("getInfo"));
        // PWM is refused on the standard service, unlike on InnerService below, where it reads -1.
        refused(SdkException.NOT_FUNC, () -> query.getParam(PrinterParam.PWM));
    }

    @Test
    public void innerServiceStatesAndInfoAreMapped() throws Exception {
        InnerService service = new InnerService();
        Device.useInner(service);
        QueryApi query = connect().queryApi();
        // InnerService uses its own codes: 4 is paper out and 505 is offline.
        service.state = 4;
        assertEquals(Status.ERR_PAPER_OUT, query.getStatus());
        service.state = 505;
        assertEquals(Status.OFFLINE, query.getStatus());
        service.state = 9;
        assertEquals(Status.UNKNOWN, query.getStatus());

        service.serial = "S1";
        service.printedLength = "1234";
        service.cutCount = 7;
        // A density of -1 is reported as "100". mode 2 reads as label printer, and mode -1 further
        // down gives thermal printer.
        service.density = -1;
        service.mode = 2;
        // paper 1 gives "384", 0 gives "576" and 2 gives an empty string.
        service.paper = 1;
        assertEquals("S1", query.getInfo(PrinterInfo.ID));
        assertEquals("1234", query.getInfo(PrinterInfo.DISTANCE));
        assertEquals("7", query.getInfo(PrinterInfo.CUTTER));
        assertEquals("100", query.getInfo(PrinterInfo.DENSITY));
        assertEquals("label printer", query.getInfo(PrinterInfo.TYPE));
        assertEquals("384", query.getInfo(PrinterInfo.PAPER));
        service.paper = 0;
        assertEquals("576", query.getInfo(PrinterInfo.PAPER));
        service.paper = 2;
        assertEquals("", query.getInfo(PrinterInfo.PAPER));
        service.mode = -1;
        assertEquals("thermal printer", query.getInfo(PrinterInfo.TYPE));
        assertEquals("false", query.getInfo(PrinterInfo.GRAY));
        refused(SdkException.NOT_READ, () -> query.getInfo(PrinterInfo.HOT));
        assertEquals(-1, query.getParam(PrinterParam.PWM));
    }

    @Test
    public void externalServiceStatesAndInfoAreMapped() throws Exception {
        ExtService service = new ExtService();
        Device.useExt(service);
        QueryApi query = connect().queryApi();
        // A fresh ExtService reads READY; -1 is offline and 2 is paper out.
        assertEquals(Status.READY, query.getStatus());
        service.status = -1;
        assertEquals(Status.OFFLINE, query.getStatus());
        service.status = 2;
        assertEquals(Status.ERR_PAPER_OUT, query.getStatus());
        service.status = 9;
        assertEquals(Status.UNKNOWN, query.getStatus());
        // Type, paper and gray come back without any field being set, while ID is refused with
        // NOT_READ.
        assertEquals("thermal printer", query.getInfo(PrinterInfo.TYPE));
        assertEquals("576", query.getInfo(PrinterInfo.PAPER));
        assertEquals("false", query.getInfo(PrinterInfo.GRAY));
        refused(SdkException.NOT_READ, () -> query.getInfo(PrinterInfo.ID));
    }
}
