/*
 * Tests of the leave jobs (J1-J6), started as the host starts them over the stand-in.
 */
package kd.sdk.wtc.wtabm;

import static java.util.Collections.singleton;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.wtc.wtabm.business.common.VaLactationTimeStorage;
import kd.sdk.wtc.wtabm.business.helper.VaBillDto;
import kd.sdk.wtc.wtabm.business.helper.VaBillsWithTimeInfoParam;
import kd.sdk.wtc.wtabm.business.helper.WTABMHelper;
import kd.sdk.wtc.wtabm.business.helper.WtabmVaBillHelper;
import kd.sdk.wtc.wtabm.business.helper.validate.VaBillValidateResp;
import kd.sdk.wtc.wtabm.business.helper.vaplan.VaPlanRuleQuery;
import kd.sdk.wtc.wtabm.business.helper.vaplan.VaPlanRuleResp;
import kd.sdk.wtc.wtabm.formplugin.cod.VaApplyCODEditDemo;
import kd.sdk.wtc.wtabm.opplugin.cod.VaApplyCODOpDemo;
import kd.sdk.wtc.wtbs.business.bill.BillUnifyResult;

/**
 * The handlers receive their arguments as Object[] and cast a[0] to typed lists, which needs
 * unchecked casts.
 */
@SuppressWarnings("unchecked")
class WtabmJobsTest {
    /**
     * Text the leave plugins produce for each checked date that gets a rule back; plans() answers
     * every query with a rule, so each date checked yields this text once.
     */
    static final String MSG = "不符合休假基础配置月结日的限制。";

    // host IVaPlanService: one rule per query given; returns the queries of each call
    static List<List<VaPlanRuleQuery>> plans() {
        // One entry per remote call, in call order: its size counts the calls and each entry holds
        // the queries that call sent; each test calls plans() again, so the list starts empty.
        List<List<VaPlanRuleQuery>> calls = new ArrayList<>();
        // Registering again for the same service and method replaces the earlier handler, as the
        // null-returning handler further down shows.
        HRMServiceHelper.register("wtabm", "IVaPlanService", "getVaPlanAndRule", a -> {
            calls.add((List<VaPlanRuleQuery>) a[0]);
            List<VaPlanRuleResp> rs = new ArrayList<>();
            // Echoes each query into its response, because callers group responses by query and
            // would find no match otherwise.
            for (VaPlanRuleQuery q : calls.get(calls.size() - 1)) {
                VaPlanRuleResp r = new VaPlanRuleResp();
                r.setVaPlanRuleQuery(q);
                r.setRuleDy(new DynamicObject("wtp_vaplanrule"));
                rs.add(r);
            }
            return rs;
        });
        return calls;
    }

    static Date at(int day, int hour) {
        // Fixed month and day at the given hour, minute zero, in the JVM default zone; at(5, 15)
        // is 15:00 on day 5, and at(5, 0) is the midnight that the plugins send as the query date.
        return Date.from(LocalDateTime.of(2024, 3, day, hour, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Reference object with only its id set, enough for the plugins, which read only the id.
     */
    static DynamicObject ref(long id) {
        DynamicObject o = new DynamicObject("bd");
        o.set("id", id);
        return o;
    }

    static VaPlanRuleQuery query(long attFileBoId, Date date, long vaTypeId) {
        // The last three arguments are fixed, so two queries built here differ only in file, date
        // and leave type.
        return new VaPlanRuleQuery(attFileBoId, date, vaTypeId, null, "1", 1);
    }

    static DynamicObject leaveBill(String applyTime) {
        // Fills every field the form plugin reads; applyTime is a parameter so a test can pass ""
        // to leave the bill unfilled.
        DynamicObject bill = new DynamicObject("wtabm_vaapply");
        bill.set("attfileboid", ref(11));
        bill.set("attpersonid", 22L);
        bill.set("owndate", at(5, 15));
        bill.set("vacationtype", ref(33));
        bill.set("datechange", ref(1));
        bill.set("applytime", applyTime);
        return bill;
    }

    static VaApplyCODEditDemo form(IFormView view) {
        // The view must be set before propertyChanged runs, because the plugin reads the bill
        // through the view's model.
        VaApplyCODEditDemo plugin = new VaApplyCODEditDemo();
        plugin.setView(view);
        return plugin;
    }

    static AbstractValidator validator() {
        // Runs onAddValidators and expects exactly one validator from it.
        AddValidatorsEventArgs e = new AddValidatorsEventArgs();
        new VaApplyCODOpDemo().onAddValidators(e);
        assertEquals(1, e.getValidators().size());
        return e.getValidators().get(0);
    }

    // the bill as the host loads it for the operation: only the fields the plugin asks for
    static DynamicObject loaded(DynamicObject stored) {
        // Keeps only the fields named in onPreparePropertys, so a field the validator reads but
        // never declares would be missing here.
        PreparePropertysEventArgs e = new PreparePropertysEventArgs();
        new VaApplyCODOpDemo().onPreparePropertys(e);
        return BusinessDataServiceHelper.loadFields(stored, e.getFieldKeys());
    }

    static DynamicObject row(DynamicObject bill, Date ownDate) {
        // Appends one entry row and returns the bill, so row(row(bill, a), b) yields rows a then
        // b.
        DynamicObject row = new DynamicObject("entryentity");
        row.set("owndate", ownDate);
        bill.getDynamicObjectCollection("entryentity").add(row);
        return bill;
    }

    @Test
    void leaveFormTipsOncePerForm() {
        // Two watched changes, one tip and one call with one query: the date is at(5, 0), the
        // midnight of the owned date at(5, 15).
        List<List<VaPlanRuleQuery>> calls = plans();
        DynamicObject bill = leaveBill("1天");
        IFormView view = new IFormView("wtabm_vaapply", new IDataModel(bill));
        VaApplyCODEditDemo plugin = form(view);
        plugin.propertyChanged(new PropertyChangedArgs("datechange", ref(1), 0));
        plugin.propertyChanged(new PropertyChangedArgs("vacationtype", ref(33), 0));
        assertEquals(singletonList(MSG), view.getTips());
        // owned date 15:00 is asked as midnight of its day
        assertEquals(singletonList(singletonList(query(11, at(5, 0), 33))), calls);
    }

    @Test
    void leaveFormSkipsUnfilledOrUnwatchedChanges() {
        // Applytime starts as "", so the first change is skipped.
        List<List<VaPlanRuleQuery>> calls = plans();
        DynamicObject bill = leaveBill("");
        IFormView view = new IFormView("wtabm_vaapply", new IDataModel(bill));
        VaApplyCODEditDemo plugin = form(view);
        plugin.propertyChanged(new PropertyChangedArgs("datechange", ref(1), 0));
        bill.set("applytime", "1天");
        // Applytime is not a watched field, so this change is ignored.
        plugin.propertyChanged(new PropertyChangedArgs("applytime", "1天", 0));
        // A watched field that is empty, whether the new value or the vacation type on the bill,
        // skips the check in each of the next three changes.
        plugin.propertyChanged(new PropertyChangedArgs("datechange", null, 0));
        bill.set("datechange", null);
        plugin.propertyChanged(new PropertyChangedArgs("vacationtype", ref(33), 0));
        bill.set("datechange", ref(1));
        bill.set("vacationtype", null);
        plugin.propertyChanged(new PropertyChangedArgs("datechange", ref(1), 0));
        assertTrue(calls.isEmpty());
        assertTrue(view.getTips().isEmpty());
        // Only once every field is filled does a watched change give the tip.
        bill.set("vacationtype", ref(33));
        plugin.propertyChanged(new PropertyChangedArgs("vacationtype", ref(33), 0));
        assertEquals(singletonList(MSG), view.getTips());
    }

    @Test
    void leaveSubmitGivesOneErrorPerFailingBill() {
        List<List<VaPlanRuleQuery>> calls = plans();
        AbstractValidator v = validator();
        // The sequence value is checked as it stands.
        assertEquals(999, v.getSeq());
        DynamicObject bill = new DynamicObject("wtabm_vaapply");
        // The submit path reads attfile as a plain long and personid as a reference, unlike the
        // form path.
        bill.set("attfile", 11L);
        bill.set("personid", ref(22));
        // Rows at day 4, 09:00 and at day 5, midnight both become midnight queries; no leave type
        // is loaded, so the type is 0.
        ExtendedDataEntity e1 = new ExtendedDataEntity(loaded(row(row(bill, at(4, 9)), at(5, 0))));
        // A bill with no rows adds no query and gets no error.
        ExtendedDataEntity e2 = new ExtendedDataEntity(new DynamicObject("wtabm_vaapply"));
        v.setDataEntities(e1, e2);
        v.validate();
        // One error per failing bill: the bill's two failing dates join as MSG twice, with no
        // separator.
        assertEquals(Collections.singletonMap(e1, singletonList(MSG + MSG)), v.getErrorMessages());
        // Both bills' queries go in a single batched call.
        assertEquals(1, calls.size());
        assertEquals(new HashSet<>(Arrays.asList(query(11, at(4, 0), 0), query(11, at(5, 0), 0))),
                new HashSet<>(calls.get(0)));
    }

    @Test
    void leaveSubmitRejectsRowWithoutOwnDate() {
        List<List<VaPlanRuleQuery>> calls = plans();
        AbstractValidator v = validator();
        DynamicObject bill = new DynamicObject("wtabm_vaapply");
        bill.set("attfile", 11L);
        // The second row has no owned date, so validate throws before any remote call, even though
        // the first row is valid.
        v.setDataEntities(new ExtendedDataEntity(row(row(bill, at(4, 0)), null)));
        assertEquals("休假归属日期不能为空。", assertThrows(KDBizException.class, v::validate).getMessage());
        assertTrue(calls.isEmpty());
    }

    @Test
    void planAndRuleChecksQueriesThenAsksHost() {
        List<List<VaPlanRuleQuery>> calls = plans();
        // A null or empty set returns an empty list without calling the host.
        assertTrue(WTABMHelper.getVaPlanAndRule(null).isEmpty());
        assertTrue(WTABMHelper.getVaPlanAndRule(new HashSet<>()).isEmpty());
        // One null query, a zero file id or a null date fails the whole set, and nothing is sent
        // for the valid query beside it.
        for (VaPlanRuleQuery bad : new VaPlanRuleQuery[] {null, query(0, at(5, 0), 1), query(11, null, 1)}) {
            Set<VaPlanRuleQuery> set = new HashSet<>(Arrays.asList(query(12, at(5, 0), 1), bad));
            assertEquals("必填属性为空。",
                    assertThrows(KDBizException.class, () -> WTABMHelper.getVaPlanAndRule(set)).getMessage());
        }
        assertTrue(calls.isEmpty());
        Set<VaPlanRuleQuery> set = new HashSet<>(Arrays.asList(query(11, at(5, 0), 1), query(12, at(6, 0), 0)));
        List<VaPlanRuleResp> rs = WTABMHelper.getVaPlanAndRule(set);
        assertEquals(set, new HashSet<>(calls.get(0)));
        assertEquals(2, rs.size());
        // Each response carries back one of the queries that was sent.
        assertTrue(set.contains(rs.get(0).getVaPlanRuleQuery()));
    }

    @Test
    void vaSdkServiceGetsBillsAndDefaultApp() {
        List<Object> apps = new ArrayList<>();
        // Records a[1], the app code the helper sends with the bills.
        HRMServiceHelper.register("wtabm", "IVaSdkService", "validateVaDy", a -> {
            apps.add(a[1]);
            List<VaBillValidateResp> rs = new ArrayList<>();
            for (DynamicObject b : (List<DynamicObject>) a[0]) {
                rs.add(new VaBillValidateResp(b, false, null));
            }
            return rs;
        });
        HRMServiceHelper.register("wtabm", "IVaSdkService", "getVaApplyTime", a -> {
            List<BillUnifyResult> rs = new ArrayList<>();
            for (Object b : (List<Object>) a[0]) {
                rs.add(new BillUnifyResult());
            }
            return rs;
        });
        List<DynamicObject> bills = Arrays.asList(new DynamicObject("wtabm_vaapply"), new DynamicObject("wtabm_vaapply"));
        assertTrue(WTABMHelper.validateVaBills(null, "wtam").isEmpty());
        assertTrue(WTABMHelper.validateVaBills(new ArrayList<>(), "wtam").isEmpty());
        assertTrue(WTABMHelper.getVaApplyTime(new ArrayList<>()).isEmpty());
        assertTrue(apps.isEmpty());
        // Results keep the order of the bills, so index 1 is the second bill; a null app is sent
        // as "wtam".
        assertSame(bills.get(1), WTABMHelper.validateVaBills(bills, null).get(1).getBillDy());
        // An empty app is also sent as "wtam", while "wtom" is passed through unchanged.
        WTABMHelper.validateVaBills(bills, "");
        WTABMHelper.validateVaBills(bills, "wtom");
        assertEquals(Arrays.asList("wtam", "wtam", "wtom"), apps);
        assertEquals(2, WTABMHelper.getVaApplyTime(bills).size());
        // A null reply from the host comes back as an empty list.
        HRMServiceHelper.register("wtabm", "IVaSdkService", "validateVaDy", a -> null);
        assertTrue(WTABMHelper.validateVaBills(bills, "wtam").isEmpty());
    }

    @Test
    void vaBillHelperForwardsToHost() {
        VaBillsWithTimeInfoParam param = new VaBillsWithTimeInfoParam();
        HRMServiceHelper.register("wtabm", "IVaApplyBillService", "getVaBillsWithTime", a -> {
            VaBillDto dto = new VaBillDto();
            // The id is 1 only if the very same param object arrives, which shows the helper
            // forwards it unchanged.
            dto.setId(a[0] == param ? 1 : 0);
            return singletonList(dto);
        });
        assertEquals(1, WtabmVaBillHelper.getVaBillsWithTime(param).get(0).getId());
        // Registers the plan handler so that WtabmVaBillHelper's plan lookup runs the same query
        // checks, and a zero file id throws.
        plans();
        VaPlanRuleQuery q = query(11, at(5, 0), 1);
        assertEquals(q, WtabmVaBillHelper.getVaPlanAndRule(singleton(q)).get(0).getVaPlanRuleQuery());
        assertThrows(KDBizException.class, () -> WtabmVaBillHelper.getVaPlanAndRule(singleton(query(0, at(5, 0), 1))));
    }

    @Test
    void lactationStorageRendersSettingsAsJson() {
        // Each setter returns the storage so the calls chain; bornDate is set to null, which the
        // JSON shows as ''.
        VaLactationTimeStorage s = new VaLactationTimeStorage().setFetuses(2).setBornDate(null)
                .setLactationEndDate("2025-01-01").setOffTimePerDay(new BigDecimal("1.5"))
                .setTimeStartOne(1).setTimeStartTwo(2).setTimeStartThree(3).setTimeStartFour(4).setTimeStartFive(5)
                .setTimeEndOne(11).setTimeEndTwo(12).setTimeEndThree(13).setTimeEndFour(14).setTimeEndFive(15);
        // Parsed objects are compared, so key order and number formatting in the JSON text do not
        // matter.
        assertEquals(JSON.parseObject("{fetuses:2,bornDate:'',lactationEndDate:'2025-01-01',offTimePerDay:1.5,"
                + "timeStartOne:1,timeStartTwo:2,timeStartThree:3,timeStartFour:4,timeStartFive:5,"
                + "timeEndOne:11,timeEndTwo:12,timeEndThree:13,timeEndFour:14,timeEndFive:15}"), JSON.parseObject(s.toJSON()));
        assertEquals(s.toJSON(), s.toString());
    }
}
