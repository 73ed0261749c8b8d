/* Tests of the integration jobs J23-J25: pay attendance data demo, withdraw finished demo and WTISServiceHelper. */
package kd.sdk.wtc.wtis;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.wtc.wtbs.task.DispatchTaskResp;
import kd.sdk.wtc.wtis.business.attdata.*;
import kd.sdk.wtc.wtis.business.attdata.enums.QTPushAttDataInfoEnumExt;
import kd.sdk.wtc.wtis.business.helper.WTISServiceHelper;
import kd.sdk.wtc.wtis.business.task.AttDataWithdrawTaskFinishedEvent;
import kd.sdk.wtc.wtis.business.task.AttDataWithdrawTaskFinishedExtPluginDemo;
import kd.sdk.wtc.wtis.business.task.AttSumTaskReq;

/**
 * Each test builds the plug-in events by hand and checks what the demo wrote back into them or
 * into the host registry.
 */
class WtisJobsTest {
    static {
        // The debug level for the task package is set when the class loads, before any test logs
        // anything. The withdraw test reads that debug output from System.err.
        System.setProperty("org.slf4j.simpleLogger.log.kd.sdk.wtc.wtis.business.task", "debug");
    }

    /**
     * Names of the two date fields on a pay attendance row. The demo is expected to declare them
     * and move them.
     */
    private static final String BEGIN = "perperiodbegindate";
    private static final String END = "perperiodenddate";

    static Date d(String s) {
        // Midnight in the JVM's default zone. The dates the plug-in produces must match in that
        // same zone.
        return Date.from(LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    static DynamicObject row(Date begin, Date end) {
        DynamicObject o = new DynamicObject("wtis_payattdatainfo");
        o.set(BEGIN, begin);
        o.set(END, end);
        return o;
    }

    /**
     * Returns the values that the demo put into the event's single data row for the extension
     * fields, in the order the fields are declared.
     */
    static List<Object> extValues(DynamicObject row) {
        DoSetExtFieldEvent e = new DoSetExtFieldEvent(row);
        new PayAttDataInfoExtPluginDemo().doSetExtFieldValue(e);
        return e.getRestOneData();
    }

    @Test
    void payAttDataAddsPeriodFieldsAndMovesThemAMonth() {
        PayAttDataInfoExtPluginDemo p = new PayAttDataInfoExtPluginDemo();
        assertEquals(Arrays.asList(BEGIN, END), p.beforePayAttDataInfoAddExtField());
        DynamicObject a = row(d("2024-01-15"), d("2024-02-14"));
        DynamicObject b = row(d("2024-03-01"), d("2024-03-31"));
        // Reading the extension values leaves the dates as stored, before any shift.
        assertEquals(Arrays.<Object>asList(d("2024-01-15"), d("2024-02-14")), extValues(a));
        // Saving moves each date one calendar month. Jan 15 becomes Feb 15, Feb 14 becomes Mar 14,
        // Mar 1 becomes Apr 1, and Mar 31 is clamped to Apr 30.
        p.beforeSavePayAttDataInfo(new BeforeSavePayAttDataInfoEvent(Arrays.asList(a, b)));
        assertEquals(Arrays.asList(d("2024-02-15"), d("2024-03-14"), d("2024-04-01"), d("2024-04-30")),
                Arrays.asList(a.getDate(BEGIN), a.getDate(END), b.getDate(BEGIN), b.getDate(END)));
        assertEquals(QTPushAttDataInfoEnumExt.VEST_DAY, p.beforeQTQueryPayAttDataInfo());
    }

    @Test
    void payAttDataKeepsMissingDatesAndClampsMonthEnd() {
        Date begin = d("2024-01-31");
        DynamicObject a = row(begin, null);
        // A missing end date is passed on as null and is not left out of the list.
        assertEquals(Arrays.<Object>asList(begin, null), extValues(a));
        new PayAttDataInfoExtPluginDemo().beforeSavePayAttDataInfo(new BeforeSavePayAttDataInfoEvent(Collections.singletonList(a)));
        // Jan 31 plus one month is clamped to Feb 29, because 2024 is a leap year.
        assertEquals(d("2024-02-29"), a.getDate(BEGIN));
        assertNull(a.get(END));
        // The Date object originally held by the row still reads Jan 31, so the shift must set a
        // new value rather than change that object.
        assertEquals(d("2024-01-31"), begin);
    }

    @Test
    void withdrawFinishedLogsTaskAndFileIds() throws Exception {
        AttDataWithdrawTaskFinishedExtPluginDemo p = new AttDataWithdrawTaskFinishedExtPluginDemo();
        // System.err is swapped for a UTF-8 buffer to capture the log output. The finally block
        // puts the old stream back even when the plug-in throws.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, "UTF-8"));
        try {
            // The arguments are the task ID, the extra parameters, the IDs of succeeded files and
            // the IDs of failed files.
            p.afterTaskFinished(new AttDataWithdrawTaskFinishedEvent(5L, Collections.<String, Object>singletonMap("k", "v"),
                    Arrays.asList(1L, 2L), Collections.singletonList(3L)));
            // A null list and null parameters must print as "null", and an empty list as "[]".
            p.afterTaskFinished(new AttDataWithdrawTaskFinishedEvent(6L, null, null, Collections.<Long>emptyList()));
        } finally {
            System.setErr(err);
        }
        String log = out.toString("UTF-8");
        assertTrue(log.contains("taskId=5,successAttFileBoids=[1, 2],failedAttFileBoids=[3], extParams={k=v}"), log);
        assertTrue(log.contains("taskId=6,successAttFileBoids=null,failedAttFileBoids=[], extParams=null"), log);
    }

    @Test
    void serviceHelperDispatchesTasksToHost() {
        List<Object> calls = new ArrayList<>();
        // Registers the same recorder for all three host methods. Each call appends the method
        // name, the first argument and the response it returns.
        for (String m : new String[]{"dispatchAttSumTask", "genAttDataPushTask", "genAttDataWithDrawTask"}) {
            HRMServiceHelper.register("wtis", "IPayAttDataService", m, a -> {
                DispatchTaskResp r = new DispatchTaskResp();
                calls.addAll(Arrays.asList(m, a[0], r));
                return r;
            });
        }
        AttSumTaskReq sum = new AttSumTaskReq();
        AttDataPushReq push = new AttDataPushReq();
        AttDataWithDrawReq back = new AttDataWithDrawReq();
        DispatchTaskResp r1 = WTISServiceHelper.dispatchAttSumTask(sum);
        DispatchTaskResp r2 = WTISServiceHelper.dispatchAttPushTask(push);
        DispatchTaskResp r3 = WTISServiceHelper.dispatchAttWithDrawTask(back);
        // The push and withdraw helpers reach host methods with other names: genAttDataPushTask
        // and genAttDataWithDrawTask. Each helper passes its request as the first argument and
        // returns the host's response.
        assertEquals(Arrays.asList("dispatchAttSumTask", sum, r1, "genAttDataPushTask", push, r2,
                "genAttDataWithDrawTask", back, r3), calls);
    }
}
