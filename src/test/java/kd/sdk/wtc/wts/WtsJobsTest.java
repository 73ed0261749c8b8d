/*
 * Tests of the roster and shift swap jobs (J35-J40), run as the host runs the demo plug-ins over the stand-in.
 */
package kd.sdk.wtc.wts;

import static org.junit.jupiter.api.Assertions.*;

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
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.mvc.SessionManager;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.user.UserConfigServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.wtc.wtbs.business.custom.OnWTCCustomControlEvent;
import kd.sdk.wtc.wts.business.roster.OnRosterAfterGenDataEvent;
import kd.sdk.wtc.wts.business.roster.OnRosterBeforeValidateEvent;
import kd.sdk.wtc.wts.business.roster.RosterAfterGenDataExtPluginDemo;
import kd.sdk.wtc.wts.business.roster.RosterValidateBeginExtPluginDemo;
import kd.sdk.wtc.wts.business.roster.RosterViewCustomExtPluginDemo;
import kd.sdk.wtc.wts.business.roster.view.OnRosterViewControlEvent;
import kd.sdk.wtc.wts.business.roster.view.RosterViewCustomDataExtPluginDemo;
import kd.sdk.wtc.wts.business.sw.SwCODServiceDemo;
import kd.sdk.wtc.wts.common.SwRuleCalInfo;
import kd.sdk.wtc.wts.common.SwRuleQuery;
import kd.sdk.wtc.wts.common.SwRuleResp;
import kd.sdk.wtc.wts.formplugin.cod.SwCODEditDemo;
import kd.sdk.wtc.wts.opplugin.cod.SwCODOpDemo;

import org.junit.jupiter.api.Test;

class WtsJobsTest {
    /**
     * Expected text of the tip and warning that the swap-date checks produce; the validator test
     * expects it repeated once per failing date.
     */
    private static final String MSG = "不符合调班基础配置月结日的限制";
    /**
     * Every SwRuleQuery passed to the registered fillSWRuleInfo handler, in call order; cleared by
     * registerSw so each test sees only its own calls.
     */
    private final List<SwRuleQuery> sent = new ArrayList<>();
    /**
     * Every person id passed to the registered getPeriodBillCheckResult handler; an id appearing
     * once proves the plug-in asks once per bill or form, not once per date.
     */
    private final List<Object> personIds = new ArrayList<>();

    /**
     * Builds a DynamicObject from alternating key/value arguments; an odd count would fail on the
     * missing value, and each key must be a String.
     */
    private static DynamicObject dy(String entity, Object... kv) {
        DynamicObject d = new DynamicObject(entity);
        for (int i = 0; i < kv.length; i += 2) {
            d.set((String) kv[i], kv[i + 1]);
        }
        return d;
    }

    /**
     * Reference object carrying only an id, the shape the plug-ins read from base-data fields such
     * as attfilebase or shift.
     */
    private static DynamicObject ref(long id) {
        return dy("ref", "id", id);
    }

    private static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Midnight in the system zone, so a value equals the dates the event parses from page-cache
     * strings such as "2024-03-01".
     */
    private static Date date(int y, int m, int d) {
        return Date.from(LocalDate.of(y, m, d).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    // roster rows as the view passes them: each row's element 0 is the person array, its element 0 the file id
    private static List<Object> rows(String... ids) {
        List<Object> l = new ArrayList<>();
        for (String id : ids) {
            l.add(new Object[]{new Object[]{id}});
        }
        return l;
    }

    /**
     * Saved roster record; current is the iscurrentversion flag and type the rostertype code, both
     * as strings.
     */
    private static DynamicObject roster(long file, Date day, String current, String type, long shift) {
        return dy("wts_personroster", "attfilebase", ref(file), "rosterdate", day, "iscurrentversion", current,
                "rostertype", type, "shift", ref(shift));
    }

    @Test
    void rosterAfterGenDataSetsJanuaryFirstShift() {
        BusinessDataServiceHelper.rows("wts_personroster").clear();
        DynamicObject jan1 = roster(1L, date(LocalDate.now().getYear(), 1, 1), "1", "0", 9L);
        BusinessDataServiceHelper.save(jan1);
        DynamicObject row = dy("wts_personroster", "attfilebase", 1L, "shift", 5L);
        new RosterAfterGenDataExtPluginDemo().afterGenData(
                new OnRosterAfterGenDataEvent("D3", Arrays.asList(1L), Arrays.asList(row)));
        assertSame(jan1.get("shift"), row.get("shift"));
    }

    @Test
    void rosterAfterGenDataSkipsRowsWithoutPlan() {
        BusinessDataServiceHelper.rows("wts_personroster").clear();
        int year = LocalDate.now().getYear();
        Date jan1 = date(year, 1, 1);
        // Only the first record is current with type "0" for January 1; the others (old version,
        // type "1", or file 2 on January 2) must not be chosen.
        BusinessDataServiceHelper.save(roster(1L, jan1, "1", "0", 9L), roster(1L, jan1, "0", "0", 8L),
                roster(1L, jan1, "1", "1", 7L), roster(2L, date(year, 1, 2), "1", "0", 6L));
        // attfilebase given as an int and shift as an int show the plug-in still matches file 1
        // and sets shift to the id-9 plan object.
        DynamicObject intIds = dy("wts_personroster", "attfilebase", 1, "shift", 5);
        DynamicObject noShift = dy("wts_personroster", "attfilebase", 1L);
        // File 2 has a plan only for January 2, so no January 1 plan exists and the generated
        // shift stays 5L.
        DynamicObject noPlan = dy("wts_personroster", "attfilebase", ref(2L), "shift", 5L);
        new RosterAfterGenDataExtPluginDemo().afterGenData(new OnRosterAfterGenDataEvent("D3", Arrays.asList(1L, 2L),
                Arrays.asList(intIds, noShift, noPlan)));
        assertEquals(9L, ((DynamicObject) intIds.get("shift")).getLong("id"));
        assertNull(noShift.get("shift"));
        assertEquals(5L, noPlan.get("shift"));
        // Same data under event code "D1" instead of "D3" leaves the shift unchanged.
        DynamicObject other = dy("wts_personroster", "attfilebase", 1L, "shift", 5L);
        new RosterAfterGenDataExtPluginDemo().afterGenData(
                new OnRosterAfterGenDataEvent("D1", Arrays.asList(1L), Arrays.asList(other)));
        assertEquals(5L, other.get("shift"));
    }

    @Test
    void rosterValidateBeginIgnoresDataPermission() {
        // Only the ignore-validate types value changes, from "1" to "2"; pageId and the map's size
        // stay as they were.
        OnRosterBeforeValidateEvent e = new OnRosterBeforeValidateEvent(
                map("pageId", "pg36", "wtc_roster_ignore_validate_types", "1"));
        new RosterValidateBeginExtPluginDemo().beforeValidate(e);
        assertEquals(map("pageId", "pg36", "wtc_roster_ignore_validate_types", "2"), e.getParamMap());
    }

    @Test
    void rosterViewCustomHidesPlanAndAddsPersonInfos() {
        BusinessDataServiceHelper.rows("wtp_attfilebase").clear();
        // One file with nested org, company, admin-org and job names; no position name is set, so
        // that row must show the placeholder value.
        BusinessDataServiceHelper.save(dy("wtp_attfilebase", "id", 101L, "name", "Li", "personnum", "P1",
                "org", dy("x", "name", "Org"), "empposorgrel", dy("x", "company", dy("x", "name", "Co"),
                        "adminorg", dy("x", "name", "Dept"), "job", dy("x", "name", "Dev"))));
        // The plug-in resolves the page id to a view; only an entity named wts_rosterview gets
        // custom data here.
        SessionManager.getCurrent().putView("pg37", new IFormView("wts_rosterview", null));
        HashMap<String, Object> plan = map("visible", true);
        HashMap<String, Object> actual = map("visible", true, "checked", true);
        HashMap<String, Object> show = map("plan", plan, "actual", actual);
        // Rows "x1" and "102" have no saved file, so their info lists come back empty while the
        // list keeps one entry per row in order.
        HashMap<String, Object> args = map("showConfig", show, "rosterShiftModelList", rows("101", "x1", "102"));
        new RosterViewCustomExtPluginDemo().setCustomData(new OnWTCCustomControlEvent("pg37", "initdata", args));
        // On initdata the plan and actual toggles are hidden and actual unchecked, and
        // hideRosterType is set on showConfig.
        assertEquals(map("visible", false), plan);
        assertEquals(map("visible", false, "checked", false), actual);
        assertEquals(true, show.get("hideRosterType"));
        assertEquals(Arrays.asList(Arrays.asList(Arrays.asList("姓名", "Li"), Arrays.asList("工号", "P1"),
                Arrays.asList("考勤管理组织", "Org"), Arrays.asList("所属公司", "Co"), Arrays.asList("行政组织", "Dept"),
                Arrays.asList("岗位", "无"), Arrays.asList("职位", "Dev")), Collections.emptyList(), Collections.emptyList()),
                args.get("personInfoList"));
    }

    @Test
    void rosterViewCustomChecksPageAndGroup() {
        BusinessDataServiceHelper.rows("wtp_attfilebase").clear();
        BusinessDataServiceHelper.save(dy("wtp_attfilebase", "id", 101L, "name", "Li"));
        RosterViewCustomExtPluginDemo plugin = new RosterViewCustomExtPluginDemo();
        // A view with another entity name makes the plug-in do nothing, so no personInfoList is
        // added.
        SessionManager.getCurrent().putView("pg37o", new IFormView("wts_other", null));
        HashMap<String, Object> args = map("rosterShiftModelList", rows("101"));
        plugin.setCustomData(new OnWTCCustomControlEvent("pg37o", "initdata", args));
        assertNull(args.get("personInfoList"));
        // org view, not initdata: rows of the org matching groupId, display config kept
        SessionManager.getCurrent().putView("pg37", new IFormView("wts_rosterview", null));
        HashMap<String, Object> plan = map("visible", true);
        // Each org model is an array whose element 0 is the group id and element 3 its rows; only
        // the g1 group is read, giving rows 102 then 101.
        args = map("showConfig", map("plan", plan), "groupId", "g1", "rosterAdminOrgModelsList",
                Arrays.<Object>asList(new Object[]{"g0", null, null, rows("101")}, new Object[]{"g1", null, null, rows("102", "101")}));
        plugin.setCustomData(new OnWTCCustomControlEvent("pg37", "refresh", args));
        assertEquals(true, plan.get("visible"));
        List<?> infos = (List<?>) args.get("personInfoList");
        // Entry for 102 is empty since no file matches; entry for 101 has a name but no personnum,
        // which falls back to the placeholder.
        assertEquals(2, infos.size());
        assertEquals(Collections.emptyList(), infos.get(0));
        assertEquals(Arrays.asList(Arrays.asList("姓名", "Li"), Arrays.asList("工号", "无")), ((List<?>) infos.get(1)).subList(0, 2));
    }

    /**
     * Column map the plug-in is expected to build for each kept list field: filterable, an
     * extension column, shown, indexed by position among kept columns.
     */
    private static Map<String, Object> col(String key, String name, int index) {
        return map("key", key, "name", name, "filter", "1", "isExtCol", "1", "dataIndex", index, "hide", "0");
    }

    @Test
    void rosterViewCustomDataBuildsColumnsFromListSetting() {
        BusinessDataServiceHelper.rows("wtp_attfilebase").clear();
        BusinessDataServiceHelper.save(dy("wtp_attfilebase", "id", 201L, "boid", 201L, "number", "F1", "name", "Zhang"));
        RequestContext.get().setCurrUserId(38L);
        // Saved list setting for user 38: textname is dropped, org.name has visible 0 and is
        // dropped, number and name are kept as columns 0 and 1.
        UserConfigServiceHelper.setSetting(38L, "wtp_attfilebase",
                "[{\"listFieldKey\":\"textname\",\"caption\":\"名称\",\"visible\":11,\"fixed\":true},"
                + "{\"listFieldKey\":\"number\",\"caption\":\"档案编号\",\"visible\":11,\"fixed\":true,\"width\":\"100px\"},"
                + "{\"listFieldKey\":\"name\",\"caption\":\"姓名\",\"visible\":9,\"fixed\":false},"
                + "{\"listFieldKey\":\"org.name\",\"caption\":\"组织\",\"visible\":0}]");
        HashMap<String, Object> args = map("rosterview", "tabperson", "showConfig", map(), "rosterShiftModelList", rows("201", "202"));
        OnRosterViewControlEvent e = new OnRosterViewControlEvent("pg38", "rosterctl", "initdata", args);
        new RosterViewCustomDataExtPluginDemo().setCustomData(e);
        assertEquals(Arrays.asList(col("number", "档案编号", 0), col("name", "姓名", 1)), e.getPersonColumns());
        // Of the kept columns only number is fixed, so fixedColumnNum is 1 even though textname
        // was also marked fixed.
        assertEquals(1, ((Map<?, ?>) args.get("showConfig")).get("fixedColumnNum"));
        Map<String, Object[]> ext = e.getPersonExtendData();
        // Extend data is keyed by file id in row order; 201 gets its number and name in column
        // order, while 202 has no file and gets an empty array.
        assertEquals(Arrays.asList("201", "202"), new ArrayList<>(ext.keySet()));
        assertArrayEquals(new Object[]{"F1", "Zhang"}, ext.get("201"));
        assertEquals(0, ext.get("202").length);
    }

    @Test
    void rosterViewControlEventReadersAndWriters() {
        // Page cache for pg38 supplies the date range the event parses into Date values.
        IPageCache cache = new IPageCache();
        cache.put("datepickerstart", "2024-03-01");
        cache.put("datepickerend", "2024-03-31");
        SessionManager.getCurrent().putPageCache("pg38", cache);
        // A row of 30 slots whose last slot receives extend data; the person id sits in slot 0.
        Object[] full = new Object[30];
        full[0] = "301";
        // Second row's person array holds a Long rather than a String, and getAttFileBoIds leaves
        // it out, giving only "301" and "302".
        HashMap<String, Object> args = map("rosterview", "taborg", "groupId", "g1", "rosterAdminOrgModelsList",
                Collections.<Object>singletonList(new Object[]{"g1", null, null, Arrays.<Object>asList(new Object[]{full},
                        new Object[]{new Object[]{7L}}, new Object[]{new Object[]{"302"}})}));
        OnRosterViewControlEvent e = new OnRosterViewControlEvent("pg38", "rosterctl", "refresh", args);
        assertTrue(e.isOrgRosterView());
        assertFalse(e.isPersonRosterView());
        assertEquals(date(2024, 3, 1), e.getStartDate());
        assertEquals(date(2024, 3, 31), e.getEndDate());
        assertEquals(Arrays.asList("301", "302"), e.getAttFileBoIds(e));
        List<Map<String, Object>> columns = e.getPersonColumns();
        // With no list setting applied, the default person columns run from attperson.number to
        // planRosterTime, 13 in all.
        assertEquals(13, columns.size());
        assertEquals(Arrays.asList("attperson.number", "planRosterTime"),
                Arrays.asList(columns.get(0).get("key"), columns.get(12).get("key")));
        // No showConfig exists in args, and setting the fixed count does not create one.
        e.setFixedColumnNum(3);
        assertNull(args.get("showConfig"));
        Object[] a = {"a"};
        Object[] b = {"b"};
        Map<String, Object[]> data = new HashMap<>();
        data.put("301", a);
        data.put("302", b);
        // Writing extend data stores each array in slot 29 of the matching row, as the assertSame
        // on full shows.
        e.setPersonExtendData(data);
        assertSame(a, full[29]);
        assertSame(b, e.getPersonExtendData().get("302"));
        // no saved setting, or none usable: default columns stay
        UserConfigServiceHelper.setSetting(382L, "wtp_attfilebase",
                "[{\"listFieldKey\":\"textname\",\"caption\":\"名称\",\"visible\":11},{\"listFieldKey\":\"name\",\"caption\":\"姓名\",\"visible\":0}]");
        // User 381 has no saved setting and 382's has no usable column, so setCustomData leaves
        // showConfig absent for both.
        for (long user : new long[]{381L, 382L}) {
            RequestContext.get().setCurrUserId(user);
            new RosterViewCustomDataExtPluginDemo().setCustomData(e);
            assertNull(args.get("showConfig"));
        }
        // A page id with no cache gives a null start date; a slash-formatted date makes the parse
        // throw KDBizException.
        assertNull(new OnRosterViewControlEvent("pg38none", "rosterctl", "refresh", args).getStartDate());
        cache.put("datepickerstart", "2024/03/01");
        assertThrows(KDBizException.class, e::getStartDate);
    }

    /**
     * Registers handlers for the two services the swap-date checks call and resets the recorders;
     * must run before each swap test.
     */
    private void registerSw() {
        sent.clear();
        personIds.clear();
        // Answers every query with one rule-calc info whose base setting has id 1, recording each
        // query in sent.
        HRMServiceHelper.register("wts", "ISwsBillService", "fillSWRuleInfo", a -> {
            List<SwRuleResp> resps = new ArrayList<>();
            for (Object q : (List<?>) a[0]) {
                sent.add((SwRuleQuery) q);
                SwRuleCalInfo info = new SwRuleCalInfo();
                info.setBaseSetDy(dy("wts_swbaseset", "id", 1L));
                SwRuleResp r = new SwRuleResp();
                r.setSwRuleQuery((SwRuleQuery) q);
                r.setSwRuleCalInfoParams(Collections.singletonList(info));
                resps.add(r);
            }
            return resps;
        });
        // Marks every requested person id true and records it, so the tests can count how often it
        // was asked.
        HRMServiceHelper.register("wtp", "IPerAttPeriodService", "getPeriodBillCheckResult", a -> {
            Map<Long, Object> m = new HashMap<>();
            for (Object id : (List<?>) a[0]) {
                personIds.add(id);
                m.put((Long) id, true);
            }
            return m;
        });
    }

    /**
     * Entry form whose model holds swdate; the parent bill view, when given, is where the plug-in
     * reads attfile and personid.
     */
    private static SwCODEditDemo swForm(DynamicObject parentBill, Date day) {
        IFormView view = new IFormView("wts_swbillentry", new IDataModel(dy("wts_swbillentry", "swdate", day)));
        if (parentBill != null) {
            view.setParentView(new IFormView("wts_swbill", new IDataModel(parentBill)));
        }
        SwCODEditDemo plugin = new SwCODEditDemo();
        plugin.setView(view);
        return plugin;
    }

    @Test
    void swCODEditTipsOnceOnSwapDate() {
        registerSw();
        Date day = date(2024, 5, 10);
        SwCODEditDemo plugin = swForm(dy("wts_swbill", "attfile", ref(11L), "personid", 22L), day);
        // The same change fired twice still yields one tip and one query, showing the check
        // reports once per form.
        plugin.propertyChanged(new PropertyChangedArgs("swdate", day, 0));
        plugin.propertyChanged(new PropertyChangedArgs("swdate", day, 0));
        assertEquals(Collections.singletonList(MSG), plugin.getView().getTips());
        assertEquals(1, sent.size());
        assertEquals(11L, sent.get(0).getAttFileBoId());
        assertEquals(day, sent.get(0).getQueryDate());
        assertEquals(Collections.singletonList(22L), personIds);
    }

    @Test
    void swCODEditSkipsOtherChanges() {
        registerSw();
        Date day = date(2024, 5, 10);
        // Parent bill with no fields set, used first to show ignored changes and then the zero-id
        // fallback.
        SwCODEditDemo plugin = swForm(dy("wts_swbill"), day);
        // A change to another field, or a swdate change to null, triggers no query.
        plugin.propertyChanged(new PropertyChangedArgs("remark", day, 0));
        plugin.propertyChanged(new PropertyChangedArgs("swdate", null, 0));
        // Without a parent view the plug-in has no bill to read, so nothing is queried or shown.
        SwCODEditDemo orphan = swForm(null, day);
        orphan.propertyChanged(new PropertyChangedArgs("swdate", day, 0));
        assertTrue(sent.isEmpty() && plugin.getView().getTips().isEmpty() && orphan.getView().getTips().isEmpty());
        // empty parent fields give ids 0
        plugin.propertyChanged(new PropertyChangedArgs("swdate", day, 0));
        assertEquals(0L, sent.get(0).getAttFileBoId());
        assertEquals(Collections.singletonList(0L), personIds);
        assertEquals(1, plugin.getView().getTips().size());
    }

    /**
     * Takes the first validator SwCODOpDemo adds and hands it the bills; validate() then runs over
     * all of them.
     */
    private static AbstractValidator swValidator(ExtendedDataEntity... bills) {
        AddValidatorsEventArgs e = new AddValidatorsEventArgs();
        new SwCODOpDemo().onAddValidators(e);
        AbstractValidator v = e.getValidators().get(0);
        v.setDataEntities(bills);
        return v;
    }

    /**
     * Bill with one entry per swap date; null dates are kept, so an entry can lack its swdate.
     */
    private static DynamicObject swBill(Object attfile, Object person, Date... days) {
        DynamicObject bill = dy("wts_swbill", "attfile", attfile, "personid", person);
        for (Date day : days) {
            bill.getDynamicObjectCollection("entryentity").add(dy("wts_swbillentry", "swdate", day));
        }
        return bill;
    }

    @Test
    void swCODOpWarnsOncePerFailingBill() {
        registerSw();
        Date d1 = date(2024, 5, 10);
        Date d2 = date(2024, 5, 11);
        // b1 has two dates; b2 has attfile as a bare 12L, person as a reference and no entries, so
        // it yields no query and no warning.
        ExtendedDataEntity b1 = new ExtendedDataEntity(swBill(ref(11L), 22L, d1, d2));
        ExtendedDataEntity b2 = new ExtendedDataEntity(swBill(12L, ref(23L)));
        AbstractValidator v = swValidator(b1, b2);
        v.validate();
        // One warning per failing bill, made of one message per failing date joined together;
        // nothing is reported as an error.
        assertEquals(Collections.singletonMap(b1, Collections.singletonList(MSG + MSG)), v.getWarningMessages());
        assertTrue(v.getErrorMessages().isEmpty());
        assertEquals(new HashSet<>(Arrays.asList(d1, d2)), sent.stream().map(SwRuleQuery::getQueryDate).collect(Collectors.toSet()));
        assertTrue(sent.stream().allMatch(q -> q.getAttFileBoId() == 11L));
        // Person 22 is checked once for b1 although b1 has two dates.
        assertEquals(Collections.singletonList(22L), personIds);
    }

    @Test
    void swCODOpNeedsSwapDate() {
        registerSw();
        // Second entry has no date, so validate throws with that message before any service is
        // called.
        AbstractValidator v = swValidator(new ExtendedDataEntity(swBill(ref(11L), 22L, date(2024, 5, 10), null)));
        assertEquals("调班日期不能为空。", assertThrows(KDBizException.class, v::validate).getMessage());
        assertTrue(sent.isEmpty() && personIds.isEmpty());
        // passCOD on an empty list returns an empty result.
        assertTrue(new SwCODServiceDemo().passCOD(Collections.emptyList()).isEmpty());
    }
}
