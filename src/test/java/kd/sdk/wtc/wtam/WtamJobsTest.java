/*
 * Tests of the business trip jobs (J7-J10), run as the host runs the demo plug-ins and as callers use WtamHelper.
 */
package kd.sdk.wtc.wtam;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDate;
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
import kd.sdk.wtc.wtam.business.applytime.TpApplyTimeCalculateEvent;
import kd.sdk.wtc.wtam.business.applytime.bean.TpApplyTimeCalculateResult;
import kd.sdk.wtc.wtam.business.applytime.demo.TpApplyTimeCalculateSimpleDemo;
import kd.sdk.wtc.wtam.business.tp.TripRuleCalInfo;
import kd.sdk.wtc.wtam.business.tp.WtamHelper;
import kd.sdk.wtc.wtam.business.tp.validate.TpBillValidateResp;
import kd.sdk.wtc.wtam.formplugin.cod.BusiTripCODEditDemo;
import kd.sdk.wtc.wtam.opplugin.cod.BusiTripCODOpDemo;
import kd.sdk.wtc.wtbs.business.bill.BillUnifyResult;
import kd.sdk.wtc.wtp.business.tripplan.TripPlanRuleQuery;
import kd.sdk.wtc.wtp.business.tripplan.TripPlanRuleResp;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Test class for the business trip jobs; JUnit creates a new instance for each test, so the log
 * and last fields start empty every time.
 */
class WtamJobsTest {
    /**
     * Expected tip text; the op test expects TIP + TIP for a bill with two failing dates, so a
     * bill's failures are joined into one message rather than listed separately.
     */
    private static final String TIP = "不符合出差基础配置月结日的限制。";
    /**
     * Service method name for the trip rule query; it is both the registered method and the key
     * under which log and last record its calls.
     */
    private static final String RULE = "queryTripPlanRule";
    /**
     * Names of the service methods in call order; its length shows how many host round trips a
     * plug-in made, e.g. one RULE entry for three bills means their queries went out in one
     * request.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Argument array of the latest call for each method; each call overwrites the previous one, so
     * tests read only the most recent request.
     */
    private final Map<String, Object[]> last = new HashMap<>();

    /**
     * Midnight of the given day in March 2024 in the system zone; expected queries are built with
     * the same helper so Date equality holds.
     */
    private static Date day(int d) {
        return Date.from(LocalDate.of(2024, 3, d).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Attendance-file reference carrying only an id; the rule answer below puts one of these into
     * baseSetDy, using the queried file id.
     */
    private static DynamicObject ref(long id) {
        DynamicObject o = new DynamicObject("wtp_attfilebase");
        o.set("id", id);
        return o;
    }

    /**
     * attFile may be a reference or a bare Long, and tests use both forms; each date becomes one
     * entryentity row, so a null date yields a row with an empty owndate and no dates yields no
     * rows. personid is fixed at 22.
     */
    private static DynamicObject bill(Object attFile, Date... owndates) {
        DynamicObject b = new DynamicObject("wtam_busitripbill");
        b.set("attfile", attFile);
        b.set("personid", 22L);
        for (Date d : owndates) {
            DynamicObject r = new DynamicObject("entryentity");
            r.set("owndate", d);
            b.getDynamicObjectCollection("entryentity").add(r);
        }
        return b;
    }

    /**
     * Registers a host answer wrapped so that every call is logged and its arguments kept before
     * fn runs; tests register a method again later to switch it to a null reply.
     */
    private void answer(String method, Function<Object[], Object> fn) {
        HRMServiceHelper.register("wtam", "ITripSdkService", method, a -> {
            log.add(method);
            last.put(method, a);
            return fn.apply(a);
        });
    }

    /**
     * Installs fresh answers before each test, so a re-registration made in one test does not
     * carry into the next.
     */
    @BeforeEach
    void host() {
        // One response per query, echoing the query and holding a single rule-calculation info
        // whose base setting carries the queried file id.
        answer(RULE, a -> ((List<?>) a[0]).stream().map(q -> {
            TripPlanRuleResp r = new TripPlanRuleResp();
            r.setTripPlanRuleQuery((TripPlanRuleQuery) q);
            TripRuleCalInfo c = new TripRuleCalInfo();
            c.setBaseSetDy(ref(((TripPlanRuleQuery) q).getAttFileBoId()));
            r.setTripRuleCalInfoList(Collections.singletonList(c));
            return r;
        }).collect(Collectors.toList()));
        // Every bill passes: each response wraps the bill itself with true and a null third value.
        answer("validateTpDy", a -> ((List<?>) a[0]).stream()
                .map(b -> new TpBillValidateResp((DynamicObject) b, true, null)).collect(Collectors.toList()));
        // One empty result per bill, so callers can be checked on the count and on what was
        // forwarded.
        answer("getTripApplyTime", a -> ((List<?>) a[0]).stream().map(b -> new BillUnifyResult()).collect(Collectors.toList()));
    }

    /**
     * The view's model wraps b itself, so values set on b after this call are what the plug-in
     * reads.
     */
    private static BusiTripCODEditDemo form(DynamicObject b) {
        BusiTripCODEditDemo p = new BusiTripCODEditDemo();
        p.setView(new IFormView("wtam_busitripbill", new IDataModel(b)));
        return p;
    }

    @Test
    void j7EditChecksOwnDateOnce() {
        DynamicObject b = bill(ref(11));
        b.set("owndate", day(5));
        b.set("startdatestr", "2024-03-05");
        b.set("enddatestr", "2024-03-06");
        BusiTripCODEditDemo p = form(b);
        // Two date changes are made, yet the assertions expect one tip and one host call with a
        // single query for file 11 and own date March 5.
        p.propertyChanged(new PropertyChangedArgs("enddatestr", "2024-03-06", 0));
        p.propertyChanged(new PropertyChangedArgs("startdatestr", "2024-03-04", 0));
        assertEquals(Collections.singletonList(TIP), p.getView().getTips());
        assertEquals(Collections.singletonList(RULE), log);
        assertEquals(Collections.singletonList(new TripPlanRuleQuery(11, day(5), null)), last.get(RULE)[0]);
    }

    @Test
    void j7EditSkipsUntilBothDatesSet() {
        // File given as a bare Long, and no end date yet.
        DynamicObject b = bill(11L);
        b.set("owndate", day(5));
        b.set("startdatestr", "2024-03-05");
        BusiTripCODEditDemo p = form(b);
        // Changed while enddatestr is still empty.
        p.propertyChanged(new PropertyChangedArgs("startdatestr", "2024-03-05", 0));
        b.set("enddatestr", "2024-03-06");
        // The end date is now in the model but the event's new value is null; neither this nor the
        // owndate change after it calls the host or shows a tip.
        p.propertyChanged(new PropertyChangedArgs("enddatestr", null, 0));
        p.propertyChanged(new PropertyChangedArgs("owndate", day(5), 0));
        assertTrue(log.isEmpty());
        assertTrue(p.getView().getTips().isEmpty());
    }

    @Test
    void j8OpGivesOneErrorPerFailingBill() {
        // a has two dates, b uses a bare Long file, and c has no rows, so c adds no query and gets
        // no error.
        ExtendedDataEntity a = new ExtendedDataEntity(bill(ref(11), day(4), day(5)));
        ExtendedDataEntity b = new ExtendedDataEntity(bill(12L, day(6)));
        ExtendedDataEntity c = new ExtendedDataEntity(bill(ref(13)));
        AddValidatorsEventArgs e = new AddValidatorsEventArgs();
        new BusiTripCODOpDemo().onAddValidators(e);
        AbstractValidator v = e.getValidators().get(0);
        // The demo registers its validator with sequence number 999.
        assertEquals(999, v.getSeq());
        v.setDataEntities(a, b, c);
        // All three bills go through one validate call, and the log shows a single rule query
        // covering all their dates.
        v.validate();
        assertEquals(2, v.getErrorMessages().size());
        assertEquals(Collections.singletonList(TIP + TIP), v.getErrorMessages().get(a));
        assertEquals(Collections.singletonList(TIP), v.getErrorMessages().get(b));
        assertEquals(Collections.singletonList(RULE), log);
        // Compared as sets so the order in which dates are gathered is not pinned.
        assertEquals(new HashSet<>(Arrays.asList(new TripPlanRuleQuery(11, day(4), null),
                new TripPlanRuleQuery(11, day(5), null), new TripPlanRuleQuery(12, day(6), null))),
                new HashSet<>((List<?>) last.get(RULE)[0]));
        // a row without its date stops the whole check
        v.setDataEntities(new ExtendedDataEntity(bill(ref(11), day(4), null)));
        assertEquals("出差归属日期不能为空。", assertThrows(KDBizException.class, v::validate).getMessage());
    }

    @Test
    void j9RuleInfoChecksQueriesBeforeCall() {
        WtamHelper h = new WtamHelper();
        // Null and empty inputs return an empty list without reaching the host.
        assertTrue(h.getTripRuleInfo(null).isEmpty());
        assertTrue(h.getTripRuleInfo(new ArrayList<>()).isEmpty());
        // Each bad entry (null query, file id 0, null date) sits after a good one, and the whole
        // call still fails.
        for (TripPlanRuleQuery bad : Arrays.asList(null, new TripPlanRuleQuery(0, day(5), null), new TripPlanRuleQuery(11, null, null))) {
            List<TripPlanRuleQuery> qs = Arrays.asList(new TripPlanRuleQuery(12, day(5), null), bad);
            assertEquals("必填属性为空。", assertThrows(KDBizException.class, () -> h.getTripRuleInfo(qs)).getMessage());
        }
        // No host call happened in any of the failing cases, so the checks run before the request
        // is sent.
        assertTrue(log.isEmpty());
        List<TripPlanRuleQuery> qs = Arrays.asList(new TripPlanRuleQuery(11, day(5), null), new TripPlanRuleQuery(12, day(6), null));
        List<TripPlanRuleResp> rs = h.getTripRuleInfo(qs);
        // The caller's list reaches the host as the same object.
        assertSame(qs, last.get(RULE)[0]);
        // Responses come back in query order.
        assertEquals(qs, rs.stream().map(TripPlanRuleResp::getTripPlanRuleQuery).collect(Collectors.toList()));
        // A null host reply becomes an empty list, not null.
        answer(RULE, a -> null);
        assertTrue(h.getTripRuleInfo(qs).isEmpty());
    }

    @Test
    void j9ValidateDefaultsAppAndApplyTimeForwards() {
        List<DynamicObject> bills = Arrays.asList(bill(11L), bill(12L));
        // Null bills and an empty list both return empty, with no host call as the next assertion
        // shows.
        assertTrue(WtamHelper.validateTpBills(null, "wtp").isEmpty());
        assertTrue(WtamHelper.getTripApplyTime(new ArrayList<>()).isEmpty());
        assertTrue(log.isEmpty());
        // Pairs of app argument and the app code expected as the forwarded second argument: null
        // and "" both become "wtam", while "wtp" passes through.
        for (String[] app : new String[][] {{null, "wtam"}, {"", "wtam"}, {"wtp", "wtp"}}) {
            List<TpBillValidateResp> rs = WtamHelper.validateTpBills(bills, app[0]);
            assertEquals(app[1], last.get("validateTpDy")[1]);
            // Each response keeps the very bill object it was built from.
            assertSame(bills.get(1), rs.get(1).getBillDy());
        }
        assertEquals(2, WtamHelper.getTripApplyTime(bills).size());
        assertSame(bills, last.get("getTripApplyTime")[0]);
        // Null replies from either service become empty lists.
        answer("validateTpDy", a -> null);
        answer("getTripApplyTime", a -> null);
        assertTrue(WtamHelper.validateTpBills(bills, "wtam").isEmpty());
        assertTrue(WtamHelper.getTripApplyTime(bills).isEmpty());
    }

    @Test
    void j10SetsFixedApplyTime() {
        // The demo ignores what the result held before and sets fixed values: 0.8 days and 0.5
        // hours.
        TpApplyTimeCalculateEvent e = new TpApplyTimeCalculateEvent(new TpApplyTimeCalculateResult());
        new TpApplyTimeCalculateSimpleDemo().onCalculateApplyTime(e);
        assertEquals(new BigDecimal("0.8"), e.getResult().getValDay());
        assertEquals(new BigDecimal("0.5"), e.getResult().getValHour());
    }
}
