/*
 * Tests of the card jobs (J31-J34), started as the host starts them over the stand-in.
 */
package kd.sdk.wtc.wtpm;

import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.*;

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
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.api.ApiResult;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.wtc.wtabm.business.model.VaBillEntryEntityValidVoExt;
import kd.sdk.wtc.wtabm.business.model.VaBillWithTimeVoExt;
import kd.sdk.wtc.wtabm.business.model.VaEntryValidTimeVoExt;
import kd.sdk.wtc.wtp.business.adplan.AdPlanRuleQuery;
import kd.sdk.wtc.wtp.business.adplan.AdPlanRuleResp;
import kd.sdk.wtc.wtpm.business.WTPMSignCardHelper;
import kd.sdk.wtc.wtpm.business.cardmatch.AfterCardMatchEvent;
import kd.sdk.wtc.wtpm.business.cardmatch.AfterCardMatchExtPluginDemo;
import kd.sdk.wtc.wtpm.business.cardmatch.CardMatchTaskParam;
import kd.sdk.wtc.wtpm.formplugin.cod.SignCODEditDemo;
import kd.sdk.wtc.wtpm.model.cardmatch.CardMatchTaskVoExt;
import kd.sdk.wtc.wtpm.model.cardmatch.MultiCardEntryExt;
import kd.sdk.wtc.wtpm.model.cardmatch.MultiCardEntryExtStd;
import kd.sdk.wtc.wtpm.model.cardmatch.MultiCardExt;
import kd.sdk.wtc.wtpm.model.cardmatch.MultiCardExtStd;
import kd.sdk.wtc.wtpm.opplugin.cod.SignCODOpDemo;

/**
 * The cast of a[0] to a typed query list cannot be checked at run time.
 */
@SuppressWarnings("unchecked")
class WtpmJobsTest {
    static final String MSG = "不符合补签基础配置月结日的限制。";
    /**
     * March 1 2024 is used so that the day before falls on Feb 29 in a leap year.
     */
    static final LocalDate DAY = LocalDate.of(2024, 3, 1);

    // host IAdPlanService: one rule per query given; returns the queries of each call
    static List<List<AdPlanRuleQuery>> plans() {
        List<List<AdPlanRuleQuery>> calls = new ArrayList<>();
        HRMServiceHelper.register("wtpm", "IAdPlanService", "getAdPlanAndRule", a -> {
            // Stores the list each call received, then answers one rule per query in that same
            // list.
            calls.add((List<AdPlanRuleQuery>) a[0]);
            List<AdPlanRuleResp> rs = new ArrayList<>();
            for (AdPlanRuleQuery q : calls.get(calls.size() - 1)) {
                AdPlanRuleResp r = new AdPlanRuleResp();
                r.setAdPlanRuleQuery(q);
                r.setRuleDy(new DynamicObject("wtp_adrule"));
                rs.add(r);
            }
            return rs;
        });
        return calls;
    }

    static LocalDateTime t(int h, int m) {
        return DAY.atTime(h, m);
    }

    static Date d(LocalDateTime t) {
        return Date.from(t.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * 9:00 on DAY moved by `plusDays`. Every sign row uses this time, so only the date shift shows
     * in the queries.
     */
    static Date nine(int plusDays) {
        return d(t(9, 0).plusDays(plusDays));
    }

    static DynamicObject bill(Object attFile) {
        DynamicObject bill = new DynamicObject("wtpm_supsignpc");
        bill.set("attfile", attFile);
        return bill;
    }

    /**
     * Returns the bill so calls can be nested. The innermost call adds row 0.
     */
    static DynamicObject row(DynamicObject bill, Date signDate, String pointTag) {
        DynamicObject row = new DynamicObject("entryentity");
        row.set("signdate", signDate);
        row.set("pointtag", pointTag);
        bill.getDynamicObjectCollection("entryentity").add(row);
        return bill;
    }

    // a fresh sign form changes `prop` on row 0; returns its tips
    static List<String> change(DynamicObject bill, String prop, Object value) {
        // A new view is built on every call, so tips from one call do not carry into the next.
        IFormView view = new IFormView("wtpm_supsignpc", new IDataModel(bill, "entryentity"));
        SignCODEditDemo plugin = new SignCODEditDemo();
        plugin.setView(view);
        plugin.propertyChanged(new PropertyChangedArgs(prop, value, 0));
        return view.getTips();
    }

    @Test
    void signFormTipsOncePerForm() {
        List<List<AdPlanRuleQuery>> calls = plans();
        DynamicObject file = new DynamicObject("bd");
        file.set("id", 7L);
        // Row 0 is tag F on March 6 and row 1 is tag E on March 1. Only row 1 is changed below.
        DynamicObject bill = row(row(bill(file), nine(5), "F"), nine(0), "E");
        IFormView view = new IFormView("wtpm_supsignpc", new IDataModel(bill, "entryentity"));
        SignCODEditDemo plugin = new SignCODEditDemo();
        plugin.setView(view);
        // Two changes on the same row produce a single tip and a single host call.
        plugin.propertyChanged(new PropertyChangedArgs("pointtag", "E", 1));
        plugin.propertyChanged(new PropertyChangedArgs("signdate", nine(0), 1));
        assertEquals(singletonList(MSG), view.getTips());
        // row 1, tag E: asked for the day before (March 1 goes back to February 29)
        assertEquals(singletonList(singletonList(new AdPlanRuleQuery(7, nine(-1)))), calls);
    }

    @Test
    void signFormShiftsDateByTagAndSkipsIncompleteRows() {
        List<List<AdPlanRuleQuery>> calls = plans();
        // Tag F asks about the next day (March 2), and tag A about the sign day itself.
        assertEquals(singletonList(MSG), change(row(bill(7L), nine(0), "F"), "pointtag", "F"));
        assertEquals(singletonList(MSG), change(row(bill(7L), nine(0), "A"), "signdate", nine(0)));
        assertEquals(Arrays.asList(singletonList(new AdPlanRuleQuery(7, nine(1))),
                singletonList(new AdPlanRuleQuery(7, nine(0)))), calls);
        calls.clear();
        assertTrue(change(row(bill(7L), nine(0), null), "signdate", nine(0)).isEmpty());
        assertTrue(change(row(bill(7L), null, "E"), "pointtag", "E").isEmpty());
        assertTrue(change(row(bill(7L), nine(0), "E"), "signdate", null).isEmpty());
        assertTrue(change(row(bill(7L), nine(0), "E"), "remark", "x").isEmpty());
        // no attendance file on the bill: the helper rejects the query before asking the host
        assertEquals("“必填属性”为空。", assertThrows(KDBizException.class,
                () -> change(row(bill(null), nine(0), "E"), "signdate", nine(0))).getMessage());
        assertTrue(calls.isEmpty());
        // A null answer from the host still ends in the tip.
        HRMServiceHelper.register("wtpm", "IAdPlanService", "getAdPlanAndRule", a -> null);
        assertEquals(singletonList(MSG), change(row(bill(7L), nine(0), "E"), "signdate", nine(0)));
    }

    @Test
    void signSubmitGivesOneErrorPerFailingBill() {
        List<List<AdPlanRuleQuery>> calls = plans();
        AddValidatorsEventArgs e = new AddValidatorsEventArgs();
        new SignCODOpDemo().onAddValidators(e);
        AbstractValidator v = e.getValidators().get(0);
        assertEquals(999, v.getSeq());
        // The rows of e1 are F, no tag, and E. Unlike the form, the submit check still checks the
        // row without a tag, using its own date, so e1 gets three joined messages.
        ExtendedDataEntity e1 = new ExtendedDataEntity(row(row(row(bill(7L), nine(0), "F"), nine(0), null), nine(0), "E"));
        // e2 has no rows and gets no entry in the error map.
        ExtendedDataEntity e2 = new ExtendedDataEntity(bill(8L));
        v.setDataEntities(e1, e2);
        v.validate();
        assertEquals(Collections.singletonMap(e1, singletonList(MSG + MSG + MSG)), v.getErrorMessages());
        // The first host call already holds the queries of all three rows.
        assertEquals(new HashSet<>(Arrays.asList(new AdPlanRuleQuery(7, nine(1)), new AdPlanRuleQuery(7, nine(0)),
                new AdPlanRuleQuery(7, nine(-1)))), new HashSet<>(calls.get(0)));
    }

    static Date today(int plusDays) {
        // Dates relative to today, because the helper compares the end date with the current date.
        return Date.from(LocalDate.now().plusDays(plusDays).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    static CardMatchTaskParam task() {
        // A valid task: it starts yesterday, ends today, has one file, has a description of
        // exactly 200 characters (the limit) and has task type "12".
        CardMatchTaskParam p = new CardMatchTaskParam();
        p.setStartDate(today(-1));
        p.setEndDate(today(0));
        p.setAttFileBoIds(Collections.singleton(5L));
        p.setTaskDesc(String.join("", Collections.nCopies(200, "d")));
        p.setTaskType("12");
        return p;
    }

    // host ISignCardService: records each task and gives it the next id
    static List<Object> matchService() {
        List<Object> sent = new ArrayList<>();
        HRMServiceHelper.register("wtpm", "ISignCardService", "executeCardMatchTask", a -> {
            sent.add(a[0]);
            // Returns the number of tasks recorded so far, so the first task gets the ID 1.
            return (long) sent.size();
        });
        return sent;
    }

    @Test
    void customCardMatchTaskStartsValidTask() {
        List<Object> sent = matchService();
        CardMatchTaskParam p = task();
        ApiResult r = WTPMSignCardHelper.executeCustomCardMatchTask(p);
        assertTrue(r.isSuccess());
        // The result's data is the host's return value.
        assertEquals(1L, r.getData());
        // The non-custom entry point forwards the same parameter object.
        WTPMSignCardHelper.executeCardMatchTask(p);
        assertEquals(Arrays.asList(p, p), sent);
        HRMServiceHelper.register("wtpm", "ISignCardService", "executeCardMatchTask", a -> {
            throw new KDBizException("匹配服务不可用");
        });
        // A host exception is turned into a failed result that carries the exception's message.
        r = WTPMSignCardHelper.executeCustomCardMatchTask(p);
        assertFalse(r.isSuccess());
        assertEquals("匹配服务不可用", r.getMessage());
    }

    @Test
    void customCardMatchTaskFailsEachBadParam() {
        List<Object> sent = matchService();
        CardMatchTaskParam[] bad = new CardMatchTaskParam[7];
        for (int i = 0; i < bad.length; i++) {
            bad[i] = task();
        }
        // Each copy breaks exactly one rule, and msgs[i] is the message that copy is expected to
        // get.
        bad[0].setStartDate(null);
        bad[1].setEndDate(null);
        bad[2].setAttFileBoIds(new HashSet<>());
        bad[3].setStartDate(today(1));
        // The description becomes 201 characters, one over the limit.
        bad[4].setTaskDesc(bad[4].getTaskDesc() + "d");
        // The start is still yesterday, so only the rule that the end date must not be later than
        // today fails.
        bad[5].setEndDate(today(1));
        bad[6].setTaskType("abc");
        String[] msgs = {"“开始日期”未填写，请填写后重试。", "“结束日期”未填写，请填写后重试。", "“考勤档案BOID”未填写，请填写后重试。",
            "“开始日期”需早于或等于“结束日期”。", "“描述”的字符长度应小于或等于200。", "结束日期应早于或等于当前日期“" + LocalDate.now() + "”。",
            "请填写正确的“任务来源”。"};
        for (int i = 0; i < bad.length; i++) {
            ApiResult r = WTPMSignCardHelper.executeCustomCardMatchTask(bad[i]);
            assertFalse(r.isSuccess());
            assertEquals(msgs[i], r.getMessage());
        }
        // No invalid task reaches the host.
        assertTrue(sent.isEmpty());
    }

    // a four-point day: 9:00 (card 8:55), 12:00 (card 12:20), 13:00, 18:00; each point's source id is its hour,
    // its description id 100 + hour
    static MultiCardExt card(LocalDate day) {
        MultiCardExt card = new MultiCardExt();
        card.setAttFileBoId(5L);
        card.setAttCard("C5");
        card.setShiftDate(day);
        List<MultiCardEntryExt> points = new ArrayList<>();
        for (int h : new int[] {9, 12, 13, 18}) {
            MultiCardEntryExt p = new MultiCardEntryExt();
            p.setMustPoint(day.atTime(h, 0));
            p.setSourceId((long) h);
            p.setPointDescId(100L + h);
            p.setAccessTag("in");
            points.add(p);
        }
        // Only points 0 and 1 get a card. Points 2 and 3 are left unpunched.
        points.get(0).setEffectivePoint(day.atTime(8, 55));
        points.get(1).setEffectivePoint(day.atTime(12, 20));
        card.setEntryList(points);
        return card;
    }

    static MultiCardEntryExt point(MultiCardExt card, int index) {
        return (MultiCardEntryExt) card.getEntryList().get(index);
    }

    static VaEntryValidTimeVoExt leave(LocalDateTime start, LocalDateTime end) {
        VaEntryValidTimeVoExt slice = new VaEntryValidTimeVoExt();
        slice.setStartDateTime(d(start));
        slice.setEndDateTime(d(end));
        VaEntryValidTimeVoExt.ShiftParseVo shift = new VaEntryValidTimeVoExt.ShiftParseVo();
        shift.setRosterDate(d(start.toLocalDate().atStartOfDay()));
        slice.setShiftParseVo(shift);
        return slice;
    }

    // file 5's cards and one leave bill holding the slices
    static Map<Long, Map<LocalDate, MultiCardExt>> match(List<MultiCardExt> cards, VaEntryValidTimeVoExt... slices) {
        VaBillEntryEntityValidVoExt entry = new VaBillEntryEntityValidVoExt();
        entry.setVaEntryValidTimeVoList(Arrays.asList(slices));
        VaBillWithTimeVoExt bill = new VaBillWithTimeVoExt();
        bill.setEntryEntities(singletonList(entry));
        // The cards of file 5 and one leave bill for that file. The demo writes only the cards it
        // changed into the event's map.
        AfterCardMatchEvent event = new AfterCardMatchEvent(new CardMatchTaskVoExt(new HashSet<MultiCardExtStd>(cards),
                Collections.singletonMap(5L, singletonList(bill))));
        new AfterCardMatchExtPluginDemo().adjustMultiCard(event);
        return event.getMulTiCardExtMap();
    }

    static <T> List<T> each(MultiCardExt card, Function<MultiCardEntryExtStd, T> f) {
        return card.getEntryList().stream().map(f).collect(Collectors.toList());
    }

    @Test
    void cardMatchMovesPointTwoCardToPointThree() {
        // The leave covers point 1 (12:00) but not point 2 (13:00). The 12:20 card and its source
        // ID 12 move to point 2, point 1 is left with no card and source ID 0, and the must-times
        // and description IDs stay as they were.
        Map<Long, Map<LocalDate, MultiCardExt>> map = match(singletonList(card(DAY)), leave(t(11, 30), t(12, 45)));
        assertEquals(Collections.singleton(5L), map.keySet());
        assertEquals(Collections.singleton(DAY), map.get(5L).keySet());
        MultiCardExt moved = map.get(5L).get(DAY);
        assertEquals("C5", moved.getAttCard());
        assertEquals(DAY, moved.getShiftDate());
        assertEquals(Arrays.asList(t(8, 55), null, t(12, 20), null), each(moved, MultiCardEntryExtStd::getEffectivePoint));
        assertEquals(Arrays.asList(9L, 0L, 12L, 18L), each(moved, MultiCardEntryExtStd::getSourceId));
        assertEquals(Arrays.asList(109L, 112L, 113L, 118L), each(moved, MultiCardEntryExtStd::getPointDescId));
        assertEquals(Arrays.asList(t(9, 0), t(12, 0), t(13, 0), t(18, 0)), each(moved, MultiCardEntryExtStd::getMustPoint));
        // A leave that reaches 13:00 also covers point 2, so nothing is moved.
        assertTrue(match(singletonList(card(DAY)), leave(t(11, 30), t(13, 0))).isEmpty());
    }

    @Test
    void cardMatchKeepsCardsOutsideTheRule() {
        // a start of 12:00:30 counts as 12:00, still covering point 2
        assertEquals(1, match(singletonList(card(DAY)), leave(t(12, 0).plusSeconds(30), t(12, 45))).size());
        // A start at 12:10 comes after point 1, and an end at 11:50 comes before it. Neither
        // covers the point.
        assertTrue(match(singletonList(card(DAY)), leave(t(12, 10), t(12, 45))).isEmpty());
        assertTrue(match(singletonList(card(DAY)), leave(t(11, 30), t(11, 50))).isEmpty());
        // a leave on a day without cards
        assertTrue(match(singletonList(card(DAY)), leave(t(11, 30).plusDays(1), t(12, 45).plusDays(1))).isEmpty());
        VaEntryValidTimeVoExt offPlan = leave(t(11, 30), t(12, 45));
        // A slice flagged as off the plan is ignored.
        offPlan.setOffNonPlan(true);
        assertTrue(match(singletonList(card(DAY)), offPlan).isEmpty());
        // no card on point 2, card at point 2 or 3 time, off tag, point 3 punched, three points, file without leave
        List<Consumer<MultiCardExt>> spoils = Arrays.asList(c -> point(c, 1).setEffectivePoint(null),
                c -> point(c, 1).setEffectivePoint(t(12, 0)), c -> point(c, 1).setEffectivePoint(t(13, 0)),
                c -> point(c, 1).setAccessTag("OFF"), c -> point(c, 2).setEffectivePoint(t(13, 5)),
                c -> c.getEntryList().remove(3), c -> c.setAttFileBoId(6L));
        // Each change is made to a fresh card, so the cases do not affect each other.
        for (Consumer<MultiCardExt> s : spoils) {
            MultiCardExt card = card(DAY);
            s.accept(card);
            assertTrue(match(singletonList(card), leave(t(11, 30), t(12, 45))).isEmpty());
        }
        // two days of one file both land in the file's map
        LocalDate next = DAY.plusDays(1);
        Map<Long, Map<LocalDate, MultiCardExt>> map = match(Arrays.asList(card(DAY), card(next)),
                leave(t(11, 30), t(12, 45)), leave(next.atTime(11, 30), next.atTime(12, 45)));
        assertEquals(new HashSet<>(Arrays.asList(DAY, next)), map.get(5L).keySet());
    }
}
