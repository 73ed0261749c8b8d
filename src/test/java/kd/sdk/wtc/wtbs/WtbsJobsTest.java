/* Tests of the base jobs J11-J13: bill duty date demo, task hook demos and the quota carry-over task. */
package kd.sdk.wtc.wtbs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.AppMetadataCache;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.wtc.wtbs.business.bill.dutydate.OnMatchBillDutyDateEvent;
import kd.sdk.wtc.wtbs.business.bill.dutydate.demo.BillPreDutyDateExtPluginDemo;
import kd.sdk.wtc.wtbs.common.dto.shift.ShiftDetailDto;
import kd.sdk.wtc.wtbs.common.dto.shift.ShiftDto;
import kd.sdk.wtc.wtbs.task.*;
import kd.sdk.wtc.wtte.business.qttask.QTTaskReq;

class WtbsJobsTest {
    static {
        // Set when this class loads, so the simple logger under kd.sdk.wtc.wtbs.task logs at
        // debug; slf4j-simple writes to System.err, which log() captures.
        System.setProperty("org.slf4j.simpleLogger.log.kd.sdk.wtc.wtbs.task", "debug");
    }

    /**
     * Requests received by the genTask service registered in seed(); the list is static and shared
     * across tests, so end() clears it before each run.
     */
    private static final List<QTTaskReq> REQS = new ArrayList<>();

    /**
     * Accepts a date or a date-time; a string of ten characters or fewer is a bare date and gets
     * "T00:00" appended, e.g. "2024-02-29" becomes "2024-02-29T00:00", local midnight.
     */
    static Date d(String s) {
        return Date.from(LocalDateTime.parse(s.length() > 10 ? s : s + "T00:00").atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Runs r with System.err redirected into a buffer and returns what was written; the finally
     * block restores the real stream even if r throws. The text is encoded and decoded as UTF-8 so
     * the Chinese messages compare intact.
     */
    static String log(Runnable r) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, "UTF-8"));
        try {
            r.run();
        } finally {
            System.setErr(err);
        }
        return out.toString("UTF-8");
    }

    /**
     * Uses start for both leading arguments, file 77 and bill type "va"; the shift map, keyed by
     * 2024-03-01, is attached only when a shift is given, so a null shift leaves the map unset.
     */
    static OnMatchBillDutyDateEvent event(Date start, ShiftDto shift) {
        OnMatchBillDutyDateEvent e = new OnMatchBillDutyDateEvent(start, start, null, null);
        e.setAttFileBoId(77);
        e.setBillType("va");
        if (shift != null) {
            e.setShiftDtoMap(Collections.singletonMap(LocalDate.of(2024, 3, 1), shift));
        }
        return e;
    }

    /**
     * The end reference is ref plus "E", the end date is day plus one, and the absolute start is
     * day read as epoch milliseconds; e.g. det("A", 9) gives refs "A" and "AE", dates 9 and 10,
     * and new Date(9).
     */
    static ShiftDetailDto det(String ref, int day) {
        ShiftDetailDto t = new ShiftDetailDto();
        t.setRefStartDay(ref);
        t.setRefEndDay(ref + "E");
        t.setShiftStartDate(day);
        t.setShiftEndDate(day + 1);
        t.setAbsoluteShiftStartDate(new Date(day));
        return t;
    }

    @Test
    void billDutyDateIsMidnightOfDayBeforeStart() throws Exception {
        ShiftDto s = new ShiftDto();
        s.setName("day");
        s.setShiftDetailDtoList(Collections.singletonList(det("0", 5)));
        // Start is 08:30 on 2024-03-01; the expected duty date is midnight of the day before,
        // 2024-02-29, as 2024 is a leap year.
        OnMatchBillDutyDateEvent e = event(d("2024-03-01T08:30"), s);
        String log = log(() -> new BillPreDutyDateExtPluginDemo().onMatchBillDutyDate(e));
        assertEquals(d("2024-02-29"), e.getStandardDate());
        // The log names the bill type, the file id and the dates that have shifts, then gives the
        // shift as JSON.
        assertTrue(log.contains("billType = va,") && log.contains("attFileBoId = 77,shiftInfoDates = [2024-03-01]"), log);
        assertTrue(log.contains("\"name\":\"day\"") && log.contains("\"shiftStartTime\":5"), log);
    }

    @Test
    void billDutyDateSetWhenShiftLogFailsAndShiftRules() throws Exception {
        ShiftDto bare = new ShiftDto();
        // no shift map, or a shift without details: only a warning, the date is still set
        for (ShiftDto s : new ShiftDto[]{null, bare}) {
            // Midnight on 2024-01-01 moves back across the year boundary to 2023-12-31.
            OnMatchBillDutyDateEvent e = event(d("2024-01-01T00:00"), s);
            assertTrue(log(() -> new BillPreDutyDateExtPluginDemo().onMatchBillDutyDate(e)).contains("WARN"));
            assertEquals(d("2023-12-31"), e.getStandardDate());
        }
        // With no detail list, or an empty one, reading the start time throws, while the
        // flexible-time getters return null.
        assertEquals("获取班次的开始时间失败。", assertThrows(KDBizException.class, bare::getShiftStartTime).getMessage());
        bare.setShiftDetailDtoList(Collections.<ShiftDetailDto>emptyList());
        assertThrows(KDBizException.class, bare::getShiftStartTime);
        assertNull(bare.getFlxSTime());
        bare.setFlexShiftDto(Collections.<ShiftDetailDto>emptyList());
        assertNull(bare.getRefFstTime());
        assertNull(bare.getFlexEtime());
        // Two details, A first and B second.
        List<ShiftDetailDto> two = Arrays.asList(det("A", 9), det("B", 3));
        bare.setShiftDetailDtoList(two);
        bare.setFlexShiftDto(two);
        // The start time and the reference and flex times all come from the first detail: 9 rather
        // than 3, and "AE" rather than "BE".
        assertEquals(new Date(9), bare.getShiftStartTime());
        assertEquals(Arrays.asList("A", "AE", 9, 10),
                Arrays.asList(bare.getRefFstTime(), bare.getRefLastTime(), bare.getFlxSTime(), bare.getFlexEtime()));
    }

    @Test
    void taskHooksLogIdsCategoryAndParams() throws Exception {
        Map<String, Object> p = Collections.<String, Object>singletonMap("k", "v");
        // Four calls with ids, categories and a one-entry parameter map, then two edge calls: one
        // with null category and null parameters, one with an empty map.
        String log = log(() -> {
            new WTCTaskStartExtPluginDemo().beforeTaskStart(new BeforeTaskStartEvent(1L, "wtte_tie"));
            new WTCSubTaskStartExtPluginDemo().beforeSubTaskStart(new BeforeSubTaskStartEvent(1L, 2L, "wtis_attpush"));
            new WTCTaskEndExtPluginDemo().afterTaskEnd(new AfterTaskEndEvent(1L, "wtis_attpush", p));
            new WTCSubTaskEndExtPluginDemo().afterSubTaskEnd(new AfterSubTaskEndEvent(1L, 2L, "wtte_tie", p));
            new WTCTaskEndExtPluginDemo().afterTaskEnd(new AfterTaskEndEvent(3L, null, null));
            new WTCSubTaskEndExtPluginDemo().afterSubTaskEnd(new AfterSubTaskEndEvent(3L, 4L, "x", Collections.<String, Object>emptyMap()));
        });
        // Parameters are printed as JSON; null prints as null and an empty map as {}.
        for (String s : new String[]{"考勤主任务开始扩展接口 taskId=1,category=wtte_tie",
                "考勤子任务开始扩展接口 taskId=1,subTaskId=2,category=wtis_attpush",
                "考勤主任务结束扩展接口 taskId=1,category=wtis_attpush,extParams={\"k\":\"v\"}",
                "考勤子任务结束扩展接口 taskId=1,subTaskId=2,category=wtte_tie,extParams={\"k\":\"v\"}",
                "考勤主任务结束扩展接口 taskId=3,category=null,extParams=null",
                "考勤子任务结束扩展接口 taskId=3,subTaskId=4,category=x,extParams={}"}) {
            assertTrue(log.contains(s), s + " in " + log);
        }
    }

    /**
     * Fills an entity from alternating key and value arguments; an odd count would index past the
     * end of the array.
     */
    static DynamicObject obj(String entity, Object... kv) {
        DynamicObject o = new DynamicObject(entity);
        for (int i = 0; i < kv.length; i += 2) {
            o.set((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /**
     * Saves one quota line detail: a type reference with id and number, file id, usable value, use
     * end date and generation range.
     */
    static void line(long type, String num, long file, int usable, String useEnd, String start, String end) {
        BusinessDataServiceHelper.save(obj("wtp_qtlinedetail", "qttype", obj("wtp_qttype", "id", type, "number", num),
                "attfilebo", file, "usablevalue", usable, "useenddate", d(useEnd), "genstartdate", d(start), "genenddate", d(end)));
    }

    /**
     * Clears the three stores, installs a genTask answer returning 901, 902 and so on, maps app
     * wtte to its app id, and sets the quota type numbers and the year count that the carry-over
     * task reads.
     */
    static void seed(String types, String years) {
        for (String e : new String[]{"wtte_qtdccalculate", "wtte_qttietaskdetail", "wtp_qtlinedetail"}) {
            BusinessDataServiceHelper.rows(e).clear();
        }
        HRMServiceHelper.register("wtte", "QTTaskService", "genTask", a -> {
            REQS.add((QTTaskReq) a[0]);
            return 900L + REQS.size();
        });
        AppMetadataCache.putAppId("wtte", "app-wtte");
        SystemParamServiceHelper.putAppCustomParameter("app-wtte", "qttypenum", types);
        SystemParamServiceHelper.putAppCustomParameter("app-wtte", "qtcalculateyear", years);
        // Rows of task id, computing bill id and begin date: task 7 has rows for bills 5 and 0,
        // task 10 only for bill 5, task 11 has no begin date, and task 9 gets no file rows below.
        Object[][] dcc = {{7L, 5L, "2030-01-01"}, {8L, 0L, "2030-01-01"}, {7L, 0L, "2024-01-01"}, {9L, 0L, "2024-01-01"},
                {10L, 5L, "2024-01-01"}, {11L, 0L, null}};
        for (Object[] r : dcc) {
            BusinessDataServiceHelper.save(obj("wtte_qtdccalculate", "taskid", r[0], "computingbillid", r[1],
                    "begindate", r[2] == null ? null : d((String) r[2])));
        }
        // Task 7 lists file 101 twice, yet the request carries 101 once; task 8 has file 103.
        long[][] files = {{7, 101}, {7, 102}, {7, 101}, {8, 103}, {10, 101}, {11, 101}};
        for (long[] f : files) {
            BusinessDataServiceHelper.save(obj("wtte_qttietaskdetail", "taskid", f[0], "attfileboid", f[1]));
        }
        // The two lines that qualify for task 7: NJ on file 101 for 2023 and TX on file 102 from
        // 2023-07-01 to 2024-06-30; together they span 2023-01-01 to 2024-06-30.
        line(1, "NJ", 101, 5, "2024-06-30", "2023-01-01", "2023-12-31");
        line(2, "TX", 102, 2, "2024-06-30", "2023-07-01", "2024-06-30");
        // each row below fails one condition: type, file, usable value, use end, generation end
        line(3, "SJ", 101, 5, "2024-06-30", "2020-01-01", "2026-01-01");
        line(1, "NJ", 103, 5, "2024-06-30", "2020-01-01", "2026-01-01");
        line(1, "NJ", 101, 0, "2024-06-30", "2020-01-01", "2026-01-01");
        line(1, "NJ", 101, 5, "2099-01-01", "2020-01-01", "2026-01-01");
        line(2, "TX", 102, 5, "2024-06-30", "2021-01-01", "2022-12-31");
    }

    /**
     * Fires the carry-over plug-in for a task end and returns the requests it sent through
     * genTask.
     */
    static List<QTTaskReq> end(long taskId, String category) {
        REQS.clear();
        new WTCTaskEndCarryOverExtPluginDemo().afterTaskEnd(new AfterTaskEndEvent(taskId, category, null));
        return REQS;
    }

    @Test
    void quotaTieEndStartsOneQuotaTaskOverWidestRange() {
        seed("NJ,TX", "1");
        List<QTTaskReq> reqs = end(7L, "wtte_qttie");
        assertEquals(1, reqs.size());
        QTTaskReq r = reqs.get(0);
        // Both type numbers in the parameter resolve to type ids 1 and 2, and the files are those
        // of task 7 that have qualifying lines.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)), r.getQtTypeIds());
        assertEquals(new HashSet<>(Arrays.asList(101L, 102L)), r.getAttFileBoIds());
        assertEquals(d("2023-01-01"), r.getExpectStartDate());
        assertEquals(d("2024-06-30"), r.getExpectEndDate());
        // The plan ids are checked as the fixed values the demo sends.
        assertEquals(1484706461694033920L, r.getTiePlanId());
        assertEquals(1660040628450362368L, r.getPlanId());
        assertFalse(r.isSaveStep());
    }

    @Test
    void quotaCarryOverStopsOnMissingInputAndReadsYears() {
        seed("NJ,TX", "1");
        // 9: no task files, 10: no row with computing bill 0, 11: no begin date
        for (long t : new long[]{9, 10, 11}) {
            assertTrue(end(t, "wtte_qttie").isEmpty(), "task " + t);
        }
        // Any category other than wtte_qttie starts nothing.
        assertTrue(end(7L, "wtte_tie").isEmpty());
        // An empty type list, or a number that matches no line, starts nothing.
        seed("", "1");
        assertTrue(end(7L, "wtte_qttie").isEmpty());
        seed("XX", "1");
        assertTrue(end(7L, "wtte_qttie").isEmpty());
        // With two years the TX line generated from 2021-01-01 to 2022-12-31 also qualifies,
        // widening the start to 2021-01-01.
        seed("NJ,TX", "2");
        assertEquals(d("2021-01-01"), end(7L, "wtte_qttie").get(0).getExpectStartDate());
        // A year value that is not a number gives the same start as one year.
        seed("NJ,TX", "x");
        assertEquals(d("2023-01-01"), end(7L, "wtte_qttie").get(0).getExpectStartDate());
    }
}
