/* Tests of the time evaluation demos (J20-J22), started as the evaluation run starts them. */
package kd.sdk.wtc.wtes.business.tie;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.sdk.wtc.wtes.business.tie.core.chain.TieContextExt;
import kd.sdk.wtc.wtes.business.tie.exexutor.att.*;
import kd.sdk.wtc.wtes.business.tie.exexutor.daily.*;
import kd.sdk.wtc.wtes.business.tie.model.attitem.*;
import kd.sdk.wtc.wtes.business.tie.model.common.TieAttSubjectExt;
import kd.sdk.wtc.wtes.business.tie.model.roster.*;
import kd.sdk.wtc.wtes.business.tie.persistent.clean.*;

class TieJobsTest {
    static final long ATT_ITEM = 1667665341460901888L;
    /**
     * ID of the item that the daily evaluator demo is expected to emit. When this item is staged
     * in the attendance demo, that demo adds nothing.
     */
    static final long DAILY_ITEM = 1576185320372699136L;
    static final LocalDate DAY = LocalDate.of(2024, 3, 5);
    /**
     * Shared by every test. The assertSame checks need the very instance stored here to come back
     * on the emitted node, so the map is filled once in the static block and never replaced.
     */
    static final Map<Long, AttItemSpecExt> SPECS = new HashMap<>();

    static {
        SPECS.put(ATT_ITEM, new AttItemSpecExt());
        SPECS.put(DAILY_ITEM, new AttItemSpecExt());
    }

    // the host's context: item specs and a roster exist on the calculation day only
    private static TieContextExt ctx(LocalDate day, long secondsPerDay) {
        // The anonymous context overrides three getters. The lookups compare the asked date with
        // DAY, not with the `day` argument, so a context built for another calculation date still
        // finds nothing.
        return new TieContextExt() {
            public LocalDate getCalculateDate() {
                return day;
            }

            public AttItemSpecExt getAttItemSpecExt(Long attItemId, LocalDate date) {
                return DAY.equals(date) ? SPECS.get(attItemId) : null;
            }

            public RosterExt getRosterExt(LocalDate date) {
                // A fresh roster is built on each call. The shift length `secondsPerDay` is the
                // only input the demos get from it here.
                return DAY.equals(date) ? new RosterExt(new ShiftSpecExt(BigDecimal.valueOf(secondsPerDay))) : null;
            }
        };
    }

    /**
     * Stages one instance of `itemId` that holds `seconds` both as its value and as its second
     * count, with no day count. It runs the attendance demo against a context whose shift is 28800
     * seconds, and returns whatever nodes the demo added to the event.
     */
    private static List<AttItemInstanceExt> attendance(LocalDate day, long itemId, long seconds) {
        Map<Long, AttItemInstanceExt> stage = new HashMap<>();
        stage.put(itemId, new AttItemInstanceExt(SPECS.get(itemId), BigDecimal.valueOf(seconds), null,
                BigDecimal.valueOf(seconds)));
        AfterExecAttendanceEvent e = new AfterExecAttendanceEvent(
                new AfterExecAttendanceParam(ctx(day, 28800L), stage, new HashMap<>(), null));
        // The demo works only through the event, so its output is read back from the same event
        // object.
        new TieExecAttendanceExtPluginDemo().afterExecAttendance(e);
        return e.getTieDataNodeExtList();
    }

    @Test
    void attendanceTopsUpToWholeHour() {
        // The shift is 28800 seconds and 27900 are staged, so the shortfall is 900 seconds. 900 /
        // 28800 = 0.03125 days.
        List<AttItemInstanceExt> out = attendance(DAY, ATT_ITEM, 27900L);
        assertEquals(1, out.size());
        AttItemInstanceExt i = out.get(0);
        assertSame(SPECS.get(ATT_ITEM), i.getAttItemSpecExt());
        // The values are compared as plain strings so that the scale is pinned as well. The day
        // count must print with six decimals ("0.031250"), and the value and second count must be
        // whole numbers.
        assertEquals(Arrays.asList("900", "0.031250", "900"), Arrays.asList(i.getValue().toPlainString(),
                i.getDayDecimal().toPlainString(), i.getSecondDecimal().toPlainString()));
    }

    @Test
    void attendanceAddsNothingWithoutShortfallItemOrSpec() {
        // First call: 28800 staged against a 28800 shift leaves no shortfall. Second call: a
        // 1800-second shortfall on DAILY_ITEM adds nothing, because only ATT_ITEM is topped up.
        // Third call: the calculation date is off DAY, where this context has no spec or roster.
        assertTrue(attendance(DAY, ATT_ITEM, 28800L).isEmpty());
        assertTrue(attendance(DAY, DAILY_ITEM, 27000L).isEmpty());
        assertTrue(attendance(DAY.plusDays(1), ATT_ITEM, 27000L).isEmpty());
    }

    @Test
    void dailyEvaluatorEmitsOneDay() {
        // The shift is 27000 seconds and the input map is empty, so the node comes from the roster
        // alone and not from any staged item.
        ExecDailyEvaluatorEvent e = new ExecDailyEvaluatorEvent(ctx(DAY, 27000L), new HashMap<>());
        new TieAttDailyEvaluatorExtPluginDemo().doEvaluate(e);
        assertEquals(1, e.getTieDataNodeExtList().size());
        AttItemInstanceExt i = e.getTieDataNodeExtList().get(0);
        assertSame(SPECS.get(DAILY_ITEM), i.getAttItemSpecExt());
        // BigDecimal.equals also compares scale. Zero, one and 27000 must therefore come out with
        // scale 0, and the second count equals the shift length given to the context.
        assertEquals(Arrays.asList(BigDecimal.ZERO, BigDecimal.ONE, BigDecimal.valueOf(27000L)),
                Arrays.asList(i.getValue(), i.getDayDecimal(), i.getSecondDecimal()));
    }

    /**
     * Replaces the contents of the total entity with `rows`. Each row is {file ID, day of March
     * 2024}, and personid is set to file ID + 100. The V1 test relies on that offset to reach
     * files 10 and 12 through persons 110 and 112.
     */
    private static void total(Object[][] rows) {
        List<DynamicObject> store = BusinessDataServiceHelper.rows("kdtest_wtctd_atttotal");
        // The list returned by rows() is cleared so that leftovers from an earlier test do not
        // show up in left().
        store.clear();
        for (Object[] r : rows) {
            DynamicObject row = new DynamicObject("kdtest_wtctd_atttotal");
            row.set("attfileBoIdKey", r[0]);
            row.set("personid", (Long) r[0] + 100);
            // Prefixing "0" only gives a valid date for days 1 to 9.
            row.set("ownDateKey", LocalDate.parse("2024-03-0" + r[1]));
            BusinessDataServiceHelper.save(row);
        }
    }

    /**
     * Renders each remaining row as "file@day", in the order the store gives them.
     */
    private static List<String> left() {
        return BusinessDataServiceHelper.rows("kdtest_wtctd_atttotal").stream()
                .map(r -> r.get("attfileBoIdKey") + "@" + ((LocalDate) r.get("ownDateKey")).getDayOfMonth())
                .collect(Collectors.toList());
    }

    private static Tuple<LocalDate, LocalDate> range(int from, int to) {
        // Both ends are days of DAY's month (March 2024).
        return new Tuple<>(DAY.withDayOfMonth(from), DAY.withDayOfMonth(to));
    }

    @Test
    void cleanHisV2DeletesEachFileGroupInItsRange() {
        // Traced per file. File 1 (range 1-3) loses days 1 and 3 and keeps 4. File 2 (range 1-3)
        // loses day 2. File 3 (range 5-5) keeps 2 and 6. File 4 has no range and keeps day 2. File
        // 5 (range 1-2) keeps day 3. Both range ends count as inside.
        total(new Object[][]{{1L, 1}, {1L, 3}, {1L, 4}, {2L, 2}, {3L, 2}, {3L, 5}, {3L, 6}, {4L, 2}, {5L, 2}, {5L, 3}});
        Map<Long, Tuple<LocalDate, LocalDate>> scope = new HashMap<>();
        scope.put(1L, range(1, 3));
        scope.put(2L, range(1, 3));
        scope.put(3L, range(5, 5));
        scope.put(5L, range(1, 2));
        new TieCleanHisDataExtPluginDemo().afterCleanHisDataV2(new AfterCleanHisEvent(scope));
        assertEquals(Arrays.asList("1@4", "3@2", "3@6", "4@2", "5@3"), left());
    }

    @Test
    void cleanHisV1DeletesByPersonAndFailuresAreOnlyLogged() {
        total(new Object[][]{{10L, 1}, {11L, 2}, {12L, 3}, {10L, 4}});
        // Persons 110 and 112 map to files 10 and 12, and the repeated 110 does no harm. Every row
        // of those files is removed, on any date, which leaves only 11@2.
        new TieCleanHisDataExtPluginDemo().afterCleanHisData(new AfterCleanHisDataEvent(
                Arrays.asList(new TieAttSubjectExt(110L), new TieAttSubjectExt(112L), new TieAttSubjectExt(110L))));
        assertEquals(Collections.singletonList("11@2"), left());

        TieCleanHisDataExtPluginDemo demo = new TieCleanHisDataExtPluginDemo();
        // Null subject lists and null scope maps are expected to pass without an exception.
        assertDoesNotThrow(() -> demo.afterCleanHisData(new AfterCleanHisDataEvent(null)));
        assertDoesNotThrow(() -> demo.afterCleanHisDataV2(new AfterCleanHisEvent(null)));
        // a range without a start fails before any delete, also for the other files
        Map<Long, Tuple<LocalDate, LocalDate>> scope = new HashMap<>();
        scope.put(11L, range(1, 3));
        scope.put(12L, new Tuple<>(null, DAY));
        // No assertDoesNotThrow is needed, because the failure caused by file 12's missing start
        // must not escape the call.
        demo.afterCleanHisDataV2(new AfterCleanHisEvent(scope));
        assertEquals(Collections.singletonList("11@2"), left());
    }
}
