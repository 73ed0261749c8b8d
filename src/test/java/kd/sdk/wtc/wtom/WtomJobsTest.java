/*
 * Tests of the overtime jobs (J26-J30), run as the host runs the demo plug-ins and as callers use WtomHelper.
 */
package kd.sdk.wtc.wtom;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.wtc.wtbs.business.bill.BillUnifyResult;
import kd.sdk.wtc.wtom.business.OtDutyDateExtPluginDemo;
import kd.sdk.wtc.wtom.business.WtomHelper;
import kd.sdk.wtc.wtom.business.applytime.OnCalOtApplyTimeEvent;
import kd.sdk.wtc.wtom.business.applytime.OtApplyTimeExtPluginDemo;
import kd.sdk.wtc.wtom.business.common.OtRuleCalInfo;
import kd.sdk.wtc.wtom.business.common.OtRuleQuery;
import kd.sdk.wtc.wtom.business.common.OtRuleResp;
import kd.sdk.wtc.wtom.business.common.OtStandardDutyDateQuery;
import kd.sdk.wtc.wtom.business.common.OtStandardDutyDateResp;
import kd.sdk.wtc.wtom.business.validate.OtBillValidateResult;
import kd.sdk.wtc.wtom.formplugin.cod.OtApplyCODEditDemo;
import kd.sdk.wtc.wtom.opplugin.cod.OtApplyCODOpDemo;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test registers fake host services through HRMServiceHelper, runs a demo plug-in or the
 * helper, and then checks the tips, the error messages and the host calls that were recorded.
 */
class WtomJobsTest {
    /**
     * The text that the month-end check is expected to put out once for each failing form change
     * or bill row.
     */
    private static final String TIP = "不符合加班基础配置月结日的限制。";
    private static final String RULE = "fillOTRuleInfo";
    private static final String PERIOD = "getPeriodBillCheckResult";
    /**
     * Host method names of the helper tests. Index 0 is the duty date, 1 is validation, 2 is the
     * apply time and 3 is the time bucket.
     */
    private static final String[] OT = {"fillOTDutyDateInfo", "validateOtDy", "getOtApplyTime", "getOtTimeBucket"};
    /**
     * JUnit creates a new instance for each test, so these records start empty in every test.
     * `log` holds host method names in call order, and `last` holds the arguments of the latest
     * call to each method.
     */
    private final List<String> log = new ArrayList<>();
    private final Map<String, Object[]> last = new HashMap<>();

    private static Date day(int d) {
        // Midnight of March `d` 2024 in the default zone. Host queries are compared against these
        // values.
        return Date.from(LocalDate.of(2024, 3, d).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static DynamicObject ref(long id) {
        DynamicObject o = new DynamicObject("wtbd_ottype");
        o.set("id", id);
        return o;
    }

    /**
     * `attFile` is either a reference object with an ID or a bare Long. The tests use both, and
     * the queries must carry the same ID either way.
     */
    private static DynamicObject bill(String applyType, Object attFile, long personId) {
        DynamicObject b = new DynamicObject("wtom_overtimeapplybill");
        b.set("otapplytype", applyType);
        b.set("attfile", attFile);
        b.set("personid", personId);
        return b;
    }

    /**
     * `kv` alternates field names and values. An odd length would fail on the missing value.
     */
    private static DynamicObject row(DynamicObject b, String entry, Object... kv) {
        DynamicObject r = new DynamicObject(entry);
        for (int i = 0; i < kv.length; i += 2) {
            r.set((String) kv[i], kv[i + 1]);
        }
        b.getDynamicObjectCollection(entry).add(r);
        return r;
    }

    private void answer(String app, String service, String method, Function<Object[], Object> fn) {
        // A later registration under the same key replaces the earlier answer. The helper test
        // relies on this to switch every method to null.
        HRMServiceHelper.register(app, service, method, a -> {
            log.add(method);
            last.put(method, a);
            return fn.apply(a);
        });
    }

    private static Function<Object[], Object> each(Supplier<Object> s) {
        // Answers with one fresh object per element of the first argument, so the size of the
        // response equals the size of the request.
        return a -> ((List<?>) a[0]).stream().map(x -> s.get()).collect(Collectors.toList());
    }

    @BeforeEach
    void host() {
        // Echoes each rule query back with a single calculation entry. The entry's base setting is
        // an overtime type reference that carries the query's type ID.
        answer("wtom", "IOTSdkService", RULE, a -> ((List<?>) a[0]).stream().map(q -> {
            OtRuleResp r = new OtRuleResp();
            r.setOtRuleQuery((OtRuleQuery) q);
            OtRuleCalInfo c = new OtRuleCalInfo();
            c.setBaseSetDy(ref(((OtRuleQuery) q).getOtType()));
            r.setOtRuleCalInfoParams(Collections.singletonList(c));
            return r;
        }).collect(Collectors.toList()));
        // Maps every person ID asked to true. In these tests that answer is followed by the tip.
        answer("wtp", "IPerAttPeriodService", PERIOD, a -> ((List<?>) a[0]).stream().collect(Collectors.toMap(id -> id, id -> true)));
        answer("wtom", "IOTSdkService", OT[0], each(OtStandardDutyDateResp::new));
        answer("wtom", "IOTSdkService", OT[1], each(OtBillValidateResult::new));
        answer("wtom", "IOTSdkService", OT[2], each(BillUnifyResult::new));
        answer("wtom", "IOTSdkService", OT[3], each(BillUnifyResult::new));
    }

    private static OtApplyCODEditDemo form(DynamicObject b) {
        OtApplyCODEditDemo p = new OtApplyCODEditDemo();
        // The model exposes both entries of the bill. Which entry is read depends on the apply
        // type.
        p.setView(new IFormView("wtom_overtimeapplybill", new IDataModel(b, "sdentry", "scentry")));
        return p;
    }

    @Test
    void j26EditChecksChangedRowOnce() {
        DynamicObject b = bill("1", ref(11), 22);
        row(b, "sdentry", "sdottype", ref(9), "otdutydate", day(1), "otstartdate", day(1), "otenddate", day(1));
        row(b, "sdentry", "sdottype", ref(5), "otdutydate", day(5), "otstartdate", day(5), "otenddate", day(6));
        OtApplyCODEditDemo p = form(b);
        // Two changes on row 1 produce one host round and one tip. The query uses the file ID, the
        // row's otdutydate and its sdottype ID.
        p.propertyChanged(new PropertyChangedArgs("otenddate", day(6), 1));
        p.propertyChanged(new PropertyChangedArgs("sdottype", ref(5), 1));
        assertEquals(Collections.singletonList(TIP), p.getView().getTips());
        assertEquals(Arrays.asList(RULE, PERIOD), log);
        assertEquals(Collections.singletonList(new OtRuleQuery(11, day(5), 5L)), last.get(RULE)[0]);
        assertEquals(Collections.singletonList(22L), last.get(PERIOD)[0]);
        // apply type 2: the row's otdate and scottype
        log.clear();
        // Here the file is a bare ID, 12, and it appears as 12 in the query.
        b = bill("2", 12L, 33);
        row(b, "scentry", "scottype", ref(9), "otdate", day(1), "otdtime", 1);
        row(b, "scentry", "scottype", ref(6), "otdate", day(7), "otdtime", 0);
        p = form(b);
        p.propertyChanged(new PropertyChangedArgs("otdtime", 0, 1));
        p.propertyChanged(new PropertyChangedArgs("otdate", day(7), 1));
        assertEquals(Collections.singletonList(TIP), p.getView().getTips());
        assertEquals(Arrays.asList(RULE, PERIOD), log);
        assertEquals(Collections.singletonList(new OtRuleQuery(12, day(7), 6L)), last.get(RULE)[0]);
        assertEquals(Collections.singletonList(33L), last.get(PERIOD)[0]);
    }

    @Test
    void j26EditSkipsIncompleteRowsAndOtherFields() {
        // The row has an otdtime of -1, and the sd row has no end date. Every change below is
        // expected to be skipped.
        DynamicObject b = bill("2", ref(11), 22);
        DynamicObject sc = row(b, "scentry", "scottype", ref(6), "otdate", day(7), "otdtime", -1);
        row(b, "sdentry", "sdottype", ref(5), "otdutydate", day(5), "otstartdate", day(5));
        OtApplyCODEditDemo p = form(b);
        // The change is skipped because otdtime is below zero.
        p.propertyChanged(new PropertyChangedArgs("otdate", day(7), 0));
        sc.set("otdtime", 1);
        // otdtime is now valid, but the new value is null, so nothing is checked.
        p.propertyChanged(new PropertyChangedArgs("otdate", null, 0));
        // otstartdate belongs to the other entry, so it is ignored for apply type 2.
        p.propertyChanged(new PropertyChangedArgs("otstartdate", day(5), 0));
        // Apply type 3 is handled by neither entry.
        b.set("otapplytype", "3");
        p.propertyChanged(new PropertyChangedArgs("otdate", day(7), 0));
        b.set("otapplytype", "1");
        // Type 1, but the sd row has no otenddate.
        p.propertyChanged(new PropertyChangedArgs("otstartdate", day(5), 0));
        assertTrue(log.isEmpty());
        assertTrue(p.getView().getTips().isEmpty());
    }

    @Test
    void j27OpChecksEntriesByApplyType() {
        DynamicObject a = bill("1", ref(11), 22);
        row(a, "sdentry", "sdottype", ref(5), "otdutydate", day(4));
        row(a, "sdentry", "sdottype", 7L, "otdutydate", day(5));
        DynamicObject b = bill("2", 12L, 33);
        row(b, "scentry", "scottype", 6L, "otdate", day(6));
        // Bill c has no rows at all. It is expected to get no error, and its person 44 is never
        // sent to the host.
        ExtendedDataEntity ea = new ExtendedDataEntity(a), eb = new ExtendedDataEntity(b);
        ExtendedDataEntity ec = new ExtendedDataEntity(bill("1", ref(13), 44));
        AddValidatorsEventArgs e = new AddValidatorsEventArgs();
        new OtApplyCODOpDemo().onAddValidators(e);
        AbstractValidator v = e.getValidators().get(0);
        // Validator order 999 is part of what the demo registers.
        assertEquals(999, v.getSeq());
        v.setDataEntities(ea, eb, ec);
        v.validate();
        assertEquals(2, v.getErrorMessages().size());
        // Bill a's two failing rows are joined into one message, not two.
        assertEquals(Collections.singletonList(TIP + TIP), v.getErrorMessages().get(ea));
        assertEquals(Collections.singletonList(TIP), v.getErrorMessages().get(eb));
        // One rule call and one period call cover all three bills, so the queries are collected
        // across bills first. They are compared as sets because their order is not fixed.
        assertEquals(Arrays.asList(RULE, PERIOD), log);
        assertEquals(new HashSet<>(Arrays.asList(new OtRuleQuery(11, day(4), 5L), new OtRuleQuery(11, day(5), 7L),
                new OtRuleQuery(12, day(6), 6L))), new HashSet<>((List<?>) last.get(RULE)[0]));
        assertEquals(new HashSet<>(Arrays.asList(22L, 33L)), new HashSet<>((List<?>) last.get(PERIOD)[0]));
        // a row without its date stops the whole check
        row(b, "scentry", "scottype", 6L, "otdutydate", day(6));
        v.setDataEntities(eb);
        assertEquals("加班归属日期不能为空。", assertThrows(KDBizException.class, v::validate).getMessage());
    }

    @Test
    void j28HelperForwardsToHost() {
        WtomHelper h = new WtomHelper();
        List<DynamicObject> bills = Arrays.asList(bill("1", 11L, 22), bill("2", 12L, 33));
        assertTrue(h.getStandardDutyDate(null).isEmpty());
        assertTrue(h.getOTRuleInfo(new ArrayList<>()).isEmpty());
        assertTrue(h.validateOtBills(null, "wtp").isEmpty());
        assertTrue(WtomHelper.getOtApplyTime(new ArrayList<>()).isEmpty());
        assertTrue(WtomHelper.getOtTimeBucket(null).isEmpty());
        assertTrue(log.isEmpty());
        List<OtStandardDutyDateQuery> dq = Collections.singletonList(new OtStandardDutyDateQuery());
        assertEquals(1, h.getStandardDutyDate(dq).size());
        assertSame(dq, last.get(OT[0])[0]);
        List<OtRuleQuery> rq = Collections.singletonList(new OtRuleQuery(11, day(5), 5L));
        assertSame(rq.get(0), h.getOTRuleInfo(rq).get(0).getOtRuleQuery());
        // A null or empty application name is sent as "wtam", and any other name is passed through
        // unchanged. The bill list arrives as the same instance.
        for (String[] app : new String[][] {{null, "wtam"}, {"", "wtam"}, {"wtp", "wtp"}}) {
            assertEquals(2, h.validateOtBills(bills, app[0]).size());
            assertEquals(app[1], last.get(OT[1])[1]);
            assertSame(bills, last.get(OT[1])[0]);
        }
        assertEquals(2, WtomHelper.getOtApplyTime(bills).size());
        assertEquals(2, WtomHelper.getOtTimeBucket(bills).size());
        assertEquals(Arrays.asList(OT[0], RULE, OT[1], OT[1], OT[1], OT[2], OT[3]), log);
        assertSame(bills, last.get(OT[2])[0]);
        assertSame(bills, last.get(OT[3])[0]);
        // Every host method now answers null, and each helper is expected to turn that into an
        // empty list.
        answer("wtom", "IOTSdkService", RULE, a -> null);
        for (String m : OT) {
            answer("wtom", "IOTSdkService", m, a -> null);
        }
        assertTrue(h.getStandardDutyDate(dq).isEmpty());
        assertTrue(h.getOTRuleInfo(rq).isEmpty());
        assertTrue(h.validateOtBills(bills, "wtam").isEmpty());
        assertTrue(WtomHelper.getOtApplyTime(bills).isEmpty());
        assertTrue(WtomHelper.getOtTimeBucket(bills).isEmpty());
    }

    @Test
    void j29DutyDateIsStartDayElseStandard() {
        DynamicObject late = new DynamicObject("sdentry");
        // 23:30 on March 5 is expected to give March 5 at midnight. The time of day is dropped and
        // the date is not pushed into the next day.
        late.set("otstartdate", Date.from(LocalDateTime.of(2024, 3, 5, 23, 30).atZone(ZoneId.systemDefault()).toInstant()));
        OtDutyDateParam p1 = new OtDutyDateParam(late, day(4));
        // A row without a start date falls back to the standard date passed in (March 4), and so
        // does a null row (March 3).
        OtDutyDateParam p2 = new OtDutyDateParam(new DynamicObject("sdentry"), day(4));
        OtDutyDateParam p3 = new OtDutyDateParam(null, day(3));
        new OtDutyDateExtPluginDemo().onMatchOtDutyDate(new OnMatchOtDutyDateEvent(Arrays.asList(p1, p2, p3)));
        assertEquals(day(5), p1.getCustomizedDutyDate());
        assertEquals(day(4), p2.getCustomizedDutyDate());
        assertEquals(day(3), p3.getCustomizedDutyDate());
    }

    @Test
    void j30SetsFixedApplyTime() {
        OnCalOtApplyTimeEvent e = new OnCalOtApplyTimeEvent(3600);
        new OtApplyTimeExtPluginDemo().onSetOtApplyTimeEvent(e);
        // The input was 3600 seconds and the result is 46800 seconds, which is 13 hours.
        assertEquals(46800, e.getApplyTimeInSec());
    }
}
