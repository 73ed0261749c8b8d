/*
 * Plays the host platform for the SDK's demo plug-ins, over the stand-in in stubs/: fills the store and the
 * service answers, calls each demo plug-in once the way the platform would and prints what each computed.
 */
import com.alibaba.fastjson.*;
import com.google.common.collect.*;

import java.io.*;
import java.math.*;
import java.time.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

import kd.bos.context.*;
import kd.bos.dataentity.*;
import kd.bos.dataentity.entity.*;
import kd.bos.entity.*;
import kd.bos.entity.datamodel.*;
import kd.bos.entity.datamodel.events.*;
import kd.bos.entity.plugin.*;
import kd.bos.entity.validate.*;
import kd.bos.form.*;
import kd.bos.mvc.*;
import kd.bos.servicehelper.*;
import kd.bos.servicehelper.parameter.*;
import kd.bos.servicehelper.user.*;
import kd.hr.hbp.business.servicehelper.*;
import kd.hr.hbp.common.util.*;
import kd.hr.hbp.formplugin.web.*;
import kd.hr.hbp.opplugin.web.*;
import kd.sdk.wtc.wtabm.business.helper.vaplan.*;
import kd.sdk.wtc.wtabm.business.model.*;
import kd.sdk.wtc.wtabm.formplugin.cod.*;
import kd.sdk.wtc.wtabm.opplugin.cod.*;
import kd.sdk.wtc.wtam.business.applytime.*;
import kd.sdk.wtc.wtam.business.applytime.bean.*;
import kd.sdk.wtc.wtam.business.applytime.demo.*;
import kd.sdk.wtc.wtam.business.tp.*;
import kd.sdk.wtc.wtam.formplugin.cod.*;
import kd.sdk.wtc.wtam.opplugin.cod.*;
import kd.sdk.wtc.wtbs.business.bill.dutydate.*;
import kd.sdk.wtc.wtbs.business.bill.dutydate.demo.*;
import kd.sdk.wtc.wtbs.business.custom.*;
import kd.sdk.wtc.wtbs.common.dto.shift.*;
import kd.sdk.wtc.wtbs.common.enums.*;
import kd.sdk.wtc.wtbs.task.*;
import kd.sdk.wtc.wtes.business.qte.executor.*;
import kd.sdk.wtc.wtes.business.qte.formula.*;
import kd.sdk.wtc.wtes.business.qte.init.*;
import kd.sdk.wtc.wtes.business.qte.init.model.*;
import kd.sdk.wtc.wtes.business.tie.core.chain.*;
import kd.sdk.wtc.wtes.business.tie.exexutor.att.*;
import kd.sdk.wtc.wtes.business.tie.exexutor.daily.*;
import kd.sdk.wtc.wtes.business.tie.model.attitem.*;
import kd.sdk.wtc.wtes.business.tie.model.roster.*;
import kd.sdk.wtc.wtes.business.tie.persistent.clean.*;
import kd.sdk.wtc.wtis.business.attdata.*;
import kd.sdk.wtc.wtis.business.task.*;
import kd.sdk.wtc.wtom.*;
import kd.sdk.wtc.wtom.business.*;
import kd.sdk.wtc.wtom.business.applytime.*;
import kd.sdk.wtc.wtom.business.common.*;
import kd.sdk.wtc.wtom.formplugin.cod.*;
import kd.sdk.wtc.wtom.opplugin.cod.*;
import kd.sdk.wtc.wtp.business.adplan.*;
import kd.sdk.wtc.wtp.business.tripplan.*;
import kd.sdk.wtc.wtpm.business.cardmatch.*;
import kd.sdk.wtc.wtpm.formplugin.cod.*;
import kd.sdk.wtc.wtpm.model.cardmatch.*;
import kd.sdk.wtc.wtpm.opplugin.cod.*;
import kd.sdk.wtc.wts.business.roster.*;
import kd.sdk.wtc.wts.business.roster.view.*;
import kd.sdk.wtc.wts.common.*;
import kd.sdk.wtc.wts.formplugin.cod.*;
import kd.sdk.wtc.wts.opplugin.cod.*;
import kd.sdk.wtc.wtte.business.qttask.*;

public class HostExample {
    /**
     * Every bill built by bill() points at FILE and PERSON. FILE is given its number, name, org
     * and position fields only just before the roster view plug-ins run, and is saved at that
     * point.
     */
    private static final DynamicObject FILE = d("wtp_attfilebase", "id", 100L);
    private static final DynamicObject PERSON = d("hrpi_person", "id", 200L);
    /**
     * Collects each QTTaskReq passed to the registered wtte genTask handler. The handler returns
     * the list size as the task id, so the first request gets 1 and the second gets 2.
     */
    private static final List<QTTaskReq> TASKS = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        // Sets the simple logger's level for kd.sdk.wtc to debug, which lets plug-in log lines
        // reach System.err, where log() captures them. It has to run before any logger in that
        // package is created, because the simple logger reads its properties once.
        System.setProperty("org.slf4j.simpleLogger.log.kd.sdk.wtc", "debug");
        // Rule services: one response per query, with a rule row of the query's file.
        answer("wtabm", "IVaPlanService", "getVaPlanAndRule", (VaPlanRuleQuery q) -> {
            // Each query yields exactly one response. The response carries the query itself and a
            // rule row built from that query's file id, so answer() returns a list that lines up
            // one-to-one with the query list.
            VaPlanRuleResp r = new VaPlanRuleResp();
            r.setVaPlanRuleQuery(q);
            r.setRuleDy(rule(q.getAttFileBoId()));
            return r;
        });
        // Trip and overtime responses wrap the rule row in a single calculation-info object inside
        // a one-element list. Leave and ad plan responses set the rule row directly.
        answer("wtam", "ITripSdkService", "queryTripPlanRule", (TripPlanRuleQuery q) -> {
            TripRuleCalInfo c = new TripRuleCalInfo();
            c.setBaseSetDy(rule(q.getAttFileBoId()));
            TripPlanRuleResp r = new TripPlanRuleResp();
            r.setTripPlanRuleQuery(q);
            r.setTripRuleCalInfoList(Arrays.asList(c));
            return r;
        });
        answer("wtom", "IOTSdkService", "fillOTRuleInfo", (OtRuleQuery q) -> {
            OtRuleCalInfo c = new OtRuleCalInfo();
            c.setBaseSetDy(rule(q.getAttFileBoId()));
            OtRuleResp r = new OtRuleResp();
            r.setOtRuleQuery(q);
            r.setOtRuleCalInfos(Arrays.asList(c));
            return r;
        });
        // Registered under app wtpm, with the query's file id carried into the rule row as in the
        // other four services.
        answer("wtpm", "IAdPlanService", "getAdPlanAndRule", (AdPlanRuleQuery q) -> {
            AdPlanRuleResp r = new AdPlanRuleResp();
            r.setAdPlanRuleQuery(q);
            r.setRuleDy(rule(q.getAttFileBoId()));
            return r;
        });
        // Shift-swap rule lookups are registered under wts, with the rule row inside a one-element
        // list.
        answer("wts", "ISwsBillService", "fillSWRuleInfo", (SwRuleQuery q) -> {
            SwRuleCalInfo c = new SwRuleCalInfo();
            c.setBaseSetDy(rule(q.getAttFileBoId()));
            SwRuleResp r = new SwRuleResp();
            r.setSwRuleQuery(q);
            r.setSwRuleCalInfoParams(Arrays.asList(c));
            return r;
        });
        // Maps every period id in the first argument to TRUE, so every period check passes.
        // Collectors.toMap throws IllegalStateException if the list holds the same id twice.
        HRMServiceHelper.register("wtp", "IPerAttPeriodService", "getPeriodBillCheckResult",
                a -> ((List<Long>) a[0]).stream().collect(Collectors.toMap(p -> p, p -> Boolean.TRUE)));
        // Records the request and returns its 1-based position in TASKS as the new task id.
        HRMServiceHelper.register("wtte", "QTTaskService", "genTask", a -> {
            TASKS.add((QTTaskReq) a[0]);
            return (long) TASKS.size();
        });

        // Leave (wtabm)
        form(new VaApplyCODEditDemo(), null, d("wtabm_vaapply", "attfileboid", FILE, "attpersonid", PERSON,
                "owndate", t("2024-03-04"), "vacationtype", d("wtbs_vacationtype", "id", 5L), "datechange", "1",
                "applytime", "1天"), "vacationtype");
        // Nested row() calls give VA-1 two entry rows, dated 2024-03-04 and then 2024-03-05. VA-2
        // has no rows. Both bills reach each validator in one batch.
        op(new VaApplyCODOpDemo(), row(row(bill("VA-1"), "entryentity", "owndate", t("2024-03-04")),
                "entryentity", "owndate", t("2024-03-05")), bill("VA-2"));

        // Business trip (wtam)
        form(new BusiTripCODEditDemo(), null, set(bill("TP-1"), "owndate", t("2024-03-04"),
                "startdatestr", "2024-03-04", "enddatestr", "2024-03-06"), "enddatestr");
        // One trip bill with a single entry row dated 2024-03-04.
        op(new BusiTripCODOpDemo(), row(bill("TP-1"), "entryentity", "owndate", t("2024-03-04")));
        // The event starts with an empty result object. The demo fills that same result, and main
        // reads its day and hour values afterward.
        TpApplyTimeCalculateEvent tp = new TpApplyTimeCalculateEvent(new TpApplyTimeCalculateResult());
        new TpApplyTimeCalculateSimpleDemo().onCalculateApplyTime(tp);
        out(TpApplyTimeCalculateSimpleDemo.class,
                tp.getResult().getValDay() + " days, " + tp.getResult().getValHour() + " hours");

        // Base (wtbs)
        ShiftDetailDto detail = new ShiftDetailDto();
        // The shift detail starts at 09:00 on 2024-03-05, the same instant as the bill start
        // passed to the event below.
        detail.setAbsoluteShiftStartDate(t("2024-03-05 09:00"));
        ShiftDto shift = new ShiftDto();
        shift.setShiftDetailDtoList(Arrays.asList(detail));
        // Passes the bill start and end, 2024-03-05 as the duty date, and NOT_MATCH. The shift map
        // below supplies a shift for that day, and main prints getStandardDate after the call.
        OnMatchBillDutyDateEvent dd = new OnMatchBillDutyDateEvent(t("2024-03-05 09:00"), t("2024-03-05 18:00"),
                t("2024-03-05"), DutyDateErrorEnum.NOT_MATCH);
        dd.setShiftDtoMap(Collections.singletonMap(LocalDate.of(2024, 3, 5), shift));
        dd.setAttFileBoId(100L);
        dd.setBillType("wtabm_vaapply");
        new BillPreDutyDateExtPluginDemo().onMatchBillDutyDate(dd);
        out(BillPreDutyDateExtPluginDemo.class,
                "standard date " + HRDateTimeUtils.format(dd.getStandardDate(), "yyyy-MM-dd HH:mm"));
        // The same extension map goes to both task-end events and to the withdraw event.
        Map<String, Object> ext = Collections.singletonMap("source", "host");
        // Start and end events share task id 1001, sub-task id 2001 and type wtte_tie. log()
        // prints the last line each plug-in logged.
        log(new WTCTaskStartExtPluginDemo(), p -> p.beforeTaskStart(new BeforeTaskStartEvent(1001L, "wtte_tie")));
        log(new WTCSubTaskStartExtPluginDemo(),
                p -> p.beforeSubTaskStart(new BeforeSubTaskStartEvent(1001L, 2001L, "wtte_tie")));
        log(new WTCTaskEndExtPluginDemo(), p -> p.afterTaskEnd(new AfterTaskEndEvent(1001L, "wtte_tie", ext)));
        log(new WTCSubTaskEndExtPluginDemo(),
                p -> p.afterSubTaskEnd(new AfterSubTaskEndEvent(1001L, 2001L, "wtte_tie", ext)));
        // Seeds the store for the carry-over demo: a calculate record for task 1002 with begin
        // date 2024-01-01, plus two task detail rows for files 100 and 101.
        BusinessDataServiceHelper.save(d("wtte_qtdccalculate", "taskid", 1002L, "computingbillid", 0L,
                "begindate", t("2024-01-01")), d("wtte_qttietaskdetail", "taskid", 1002L, "attfileboid", 100L),
                d("wtte_qttietaskdetail", "taskid", 1002L, "attfileboid", 101L));
        // The NJ type object is reused by the file-100 quota line and by both formula rows below.
        DynamicObject nj = d("wtp_qttype", "id", 11L, "number", "NJ");
        // File 100 gets an NJ line for 2023. File 101 gets a TX line running from 2023-07-01 to
        // 2024-06-30.
        BusinessDataServiceHelper.save(d("wtp_qtlinedetail", "qttype", nj, "attfilebo", 100L, "usablevalue", 5,
                "genstartdate", t("2023-01-01"), "genenddate", t("2023-12-31"), "useenddate", t("2024-03-31")),
                d("wtp_qtlinedetail", "qttype", d("wtp_qttype", "id", 12L, "number", "TX"), "attfilebo", 101L,
                "usablevalue", 2, "genstartdate", t("2023-07-01"), "genenddate", t("2024-06-30"),
                "useenddate", t("2024-06-30")));
        // Maps app wtte to id app1. The two custom parameters below are stored under that id: the
        // type numbers NJ,TX and qtcalculateyear 1.
        AppMetadataCache.putAppId("wtte", "app1");
        SystemParamServiceHelper.putAppCustomParameter("app1", "qttypenum", "NJ,TX");
        SystemParamServiceHelper.putAppCustomParameter("app1", "qtcalculateyear", 1);
        // Task id 1002 matches the seeded calculate and detail rows.
        new WTCTaskEndCarryOverExtPluginDemo().afterTaskEnd(new AfterTaskEndEvent(1002L, "wtte_qttie", ext));
        // Reads the first genTask request. If the demo started no task, get(0) throws
        // IndexOutOfBoundsException.
        QTTaskReq task = TASKS.get(0);
        out(WTCTaskEndCarryOverExtPluginDemo.class, "started quota task " + TASKS.size() + " for files "
                + task.getAttFileBoIds() + ", types " + task.getQtTypeIds() + ", " + f(task.getExpectStartDate())
                + ".." + f(task.getExpectEndDate()) + ", plan " + task.getPlanId() + ", tie plan "
                + task.getTiePlanId());

        // Quota and time evaluation (wtes)
        Date from = t("2024-01-01");
        // from and to span all of 2024. day is 2024-01-31.
        Date to = t("2024-12-31");
        LocalDate day = LocalDate.of(2024, 1, 31);
        // std is a mutable list, so rows the demo adds or removes show up when rows(std) prints
        // it.
        List<QuotaDetailStandard> std = Lists.newArrayList(new QuotaDetailStandard(1L, 100L, 1L, 11L, 31L, 1,
                "DT-001", BigDecimal.ONE, from, to, from, to, BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ONE,
                BigDecimal.ZERO, null));
        // The init data maps QT_POOL to a QtPool whose bid is null. The event's file id is 100.
        new QteStandGenExPluginDemo().afterStandardGen(new AfterQteGenQTEvent(200L, day, new HashMap<>(), 100L,
                std, null, Collections.singletonMap("QT_POOL", new QtPool(null)), new HashMap<>()));
        out(QteStandGenExPluginDemo.class, rows(std));
        // adj is a fixed-size Arrays.asList. Setters on its elements work, but add or remove would
        // throw UnsupportedOperationException.
        List<QuotaDetailAdjust> adj = Arrays.asList(new QuotaDetailAdjust(2L, 100L, 1L, 11L, 31L, 1, "DT-002",
                BigDecimal.ONE, from, to, from, to, BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ONE, BigDecimal.ZERO,
                null));
        new QteDetailAjustExPluginDemo().afterDetailAjust(new AfterQteGenQTEvent(200L, day, new HashMap<>(), 100L,
                adj, null, new HashMap<>(), new HashMap<>()));
        out(QteDetailAjustExPluginDemo.class, rows(adj));
        // Builds two carry-down rows that differ only in id and one BigDecimal: i=0 gives id 3
        // with value 4, and i=1 gives id 4 with value 5.
        List<QuotaDetailCarryDwon> carry = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            carry.add(new QuotaDetailCarryDwon(3L + i, 100L, 1L, 11L, 31L, 1, "DT-003", BigDecimal.TEN, from, to,
                    from, to, BigDecimal.TEN, BigDecimal.ZERO, BigDecimal.TEN, BigDecimal.ZERO, null,
                    new BigDecimal(4 + i), BigDecimal.ZERO));
        }
        // A standard row for file 101, type 12 and cycle 32, passed in the event's last map under
        // the key adddetail.
        QuotaDetail line = new QuotaDetailStandard(9L, 101L, 1L, 12L, 32L, 1, "DT-001", BigDecimal.TEN, from, to,
                from, to, BigDecimal.TEN, BigDecimal.ZERO, BigDecimal.TEN, BigDecimal.ZERO, null);
        new QteCarryDownQlGenExPluginDemo().afterCarryDwonQlGen(new AfterQteGenQTEvent(200L, day, new HashMap<>(),
                100L, carry, null, new HashMap<>(), Collections.singletonMap("adddetail", Arrays.asList(line))));
        // Prints each carry-down row's fields after the demo, joined with "; ".
        out(QteCarryDownQlGenExPluginDemo.class, carry.stream().map(x -> "#" + x.getId() + " carry "
                + x.getCarryDownedValue() + "/" + x.getDepartCarryValue() + "/" + x.getCarryToBusinessValue()
                + " settle " + x.getSettlementValue() + " invalid " + x.getInvalidValue())
                .collect(Collectors.joining("; ")));
        // File ids 100 and 101, type 11, cycle 31 and index 1. The same event goes to both formula
        // demos, so the second print shows fe's result after both calls.
        QTFormulaParamInitEvent fe = new QTFormulaParamInitEvent(Sets.newHashSet(100L, 101L), Sets.newHashSet(11L),
                Sets.newHashSet(31L), Sets.newHashSet(1));
        new QteFormulaExtPluginDemo().afterInitFormulaParam(fe);
        out(QteFormulaExtPluginDemo.class, fe.getResult());
        DynamicObject cycle = d("wtp_qtcycleset", "id", 31L);
        // Both rows use type NJ and cycle 31. File 100 has index 1 and value 7.5; file 101 has
        // index 2 and value 1. Only index 1 appears in fe's index set.
        BusinessDataServiceHelper.save(d("wtte_qtformulademo", "filebo", d("wtp_attfile", "boid", 100L),
                "qttype", nj, "cycleset", cycle, "index", 1, "culvalue", new BigDecimal("7.5")),
                d("wtte_qtformulademo", "filebo", d("wtp_attfile", "boid", 101L), "qttype", nj, "cycleset", cycle,
                "index", 2, "culvalue", BigDecimal.ONE));
        new QteFormulaExtPluginDBDemo().afterInitFormulaParam(fe);
        out(QteFormulaExtPluginDBDemo.class, fe.getResult());
        // The init data holds calculateBoIds {100, 101}.
        AfterQteAllParamInitEvent ie = new AfterQteAllParamInitEvent(
                Collections.singletonMap("calculateBoIds", Sets.newHashSet(100L, 101L)));
        new QteGenConditionParamInitExtPluginDemo().afterAllParamInit(ie);
        // An unchecked cast of the init data ext to a map. The print then casts its
        // gen_condition_init value to QuotaGenConditionExt, which fails if that key is missing or
        // holds another type.
        Map<String, Object> initExt = (Map<String, Object>) ie.getInitDataExt();
        out(QteGenConditionParamInitExtPluginDemo.class, initExt.keySet() + " -> files "
                + ((QuotaGenConditionExt) initExt.get("gen_condition_init")).getRecordDatas().keySet());
        // The calculate date is fixed at 2024-03-05. Each getAttItemSpecExt and getRosterExt call
        // builds new objects.
        TieContextExt ctx = new TieContextExt() {
            public LocalDate getCalculateDate() {
                return LocalDate.of(2024, 3, 5);
            }

            public AttItemSpecExt getAttItemSpecExt(Long attItemId, LocalDate date) {
                return new AttItemSpecExt();
            }

            public RosterExt getRosterExt(LocalDate date) {
                return new RosterExt(new ShiftSpecExt(new BigDecimal(28800)));
            }
        };
        // The result map holds one attendance item instance under that id. The print serialises
        // the node list the demo leaves on the event.
        AfterExecAttendanceEvent ae = new AfterExecAttendanceEvent(new AfterExecAttendanceParam(ctx,
                Collections.singletonMap(1667665341460901888L, new AttItemInstanceExt(new AttItemSpecExt(),
                        new BigDecimal(5400), new BigDecimal("0.1875"), new BigDecimal(5400))),
                new HashMap<>(), null));
        new TieExecAttendanceExtPluginDemo().afterExecAttendance(ae);
        out(TieExecAttendanceExtPluginDemo.class,
                "on 5400 s adds " + JSON.toJSONString(ae.getTieDataNodeExtList()));
        // The daily evaluator gets the same context and an empty map.
        ExecDailyEvaluatorEvent de = new ExecDailyEvaluatorEvent(ctx, new HashMap<>());
        new TieAttDailyEvaluatorExtPluginDemo().doEvaluate(de);
        out(TieAttDailyEvaluatorExtPluginDemo.class, "emitted " + JSON.toJSONString(de.getTieDataNodeExtList()));
        Tuple<LocalDate, LocalDate> march = new Tuple<>(LocalDate.of(2024, 3, 1), LocalDate.of(2024, 3, 31));
        // Four rows are added to the list rows() returns. The print reports 4 minus that list's
        // size as the number deleted.
        List<DynamicObject> totals = BusinessDataServiceHelper.rows("kdtest_wtctd_atttotal");
        // Each pair is a file and a day offset from March 1: file 100 gets March 10, file 101 gets
        // April 2 (31 days reach April 1), file 102 gets March 5 and file 103 gets March 10.
        for (long[] r : new long[][] {{100, 9}, {101, 32}, {102, 4}, {103, 9}}) {
            totals.add(d("kdtest_wtctd_atttotal", "attfileBoIdKey", r[0], "ownDateKey", march.item1.plusDays(r[1])));
        }
        // Files 100 and 101 cover all of March and file 102 covers only March 5. File 103 has no
        // scope, and file 101's April 2 row lies outside its range.
        Map<Long, Tuple<LocalDate, LocalDate>> scope = new HashMap<>();
        scope.put(100L, march);
        scope.put(101L, march);
        scope.put(102L, new Tuple<>(LocalDate.of(2024, 3, 5), LocalDate.of(2024, 3, 5)));
        new TieCleanHisDataExtPluginDemo().afterCleanHisDataV2(new AfterCleanHisEvent(scope));
        out(TieCleanHisDataExtPluginDemo.class, "deleted " + (4 - totals.size()) + " of 4 rows, left (file, day) "
                + totals.stream().map(r -> r.get("attfileBoIdKey") + " " + r.get("ownDateKey"))
                .collect(Collectors.toList()));

        // Integration (wtis)
        PayAttDataInfoExtPluginDemo pa = new PayAttDataInfoExtPluginDemo();
        DynamicObject pay = d("wtis_payattdatainfo", "perperiodbegindate", t("2024-03-01"),
                "perperiodenddate", t("2024-03-31"));
        // Calls the hooks in this order: extra field names, field values, before save, then the
        // extract query hook. The print casts each rest value to Date.
        List<String> fields = pa.beforePayAttDataInfoAddExtField();
        DoSetExtFieldEvent se = new DoSetExtFieldEvent(pay);
        pa.doSetExtFieldValue(se);
        pa.beforeSavePayAttDataInfo(new BeforeSavePayAttDataInfoEvent(Arrays.asList(pay)));
        out(pa.getClass(), "ext fields " + fields + " = " + se.getRestOneData().stream().map(x -> f((Date) x))
                .collect(Collectors.toList()) + ", saved " + f(pay.getDate("perperiodbegindate")) + ".."
                + f(pay.getDate("perperiodenddate")) + ", extract by " + pa.beforeQTQueryPayAttDataInfo());
        // Withdraw task 3001 with two file id lists: 100 and 101, then 102.
        log(new AttDataWithdrawTaskFinishedExtPluginDemo(), p -> p.afterTaskFinished(
                new AttDataWithdrawTaskFinishedEvent(3001L, ext, Arrays.asList(100L, 101L), Arrays.asList(102L))));

        // Overtime (wtom)
        form(new OtApplyCODEditDemo(), null, row(set(bill("OT-1"), "otapplytype", "1"), "sdentry",
                "sdottype", d("wtbs_ottype", "id", 8L), "otdutydate", t("2024-03-04"),
                "otstartdate", t("2024-03-04 19:00"), "otenddate", t("2024-03-04 21:00")), "otstartdate", "sdentry");
        op(new OtApplyCODOpDemo(), row(set(bill("OT-2"), "otapplytype", "2"), "scentry",
                "scottype", d("wtbs_ottype", "id", 9L), "otdate", t("2024-03-09")));
        // od1's entry has a start time of 2024-03-05 20:00 and a default duty date of 2024-03-06.
        // od2's entry has no start time and a default of 2024-03-07.
        OtDutyDateParam od1 = new OtDutyDateParam(d("sdentry", "otstartdate", t("2024-03-05 20:00")), t("2024-03-06"));
        OtDutyDateParam od2 = new OtDutyDateParam(d("sdentry"), t("2024-03-07"));
        new OtDutyDateExtPluginDemo().onMatchOtDutyDate(new OnMatchOtDutyDateEvent(Arrays.asList(od1, od2)));
        out(OtDutyDateExtPluginDemo.class,
                "duty dates " + f(od1.getCustomizedDutyDate()) + ", " + f(od2.getCustomizedDutyDate()));
        // The event starts at 7200 s. main prints the value left after the demo runs.
        OnCalOtApplyTimeEvent oc = new OnCalOtApplyTimeEvent(7200);
        new OtApplyTimeExtPluginDemo().onSetOtApplyTimeEvent(oc);
        out(OtApplyTimeExtPluginDemo.class, "apply time " + oc.getApplyTimeInSec() + " s");

        // Card (wtpm)
        form(new SignCODEditDemo(), null, row(bill("SC-1"), "entryentity", "signdate", t("2024-03-05 01:30"),
                "pointtag", "E"), "signdate", "entryentity");
        // SC-2 holds two punch rows on 2024-03-05: 01:30 tagged E and 23:50 tagged F.
        op(new SignCODOpDemo(), row(row(bill("SC-2"), "entryentity", "signdate", t("2024-03-05 01:30"),
                "pointtag", "E"), "entryentity", "signdate", t("2024-03-05 23:50"), "pointtag", "F"));
        MultiCardExt card = new MultiCardExt();
        card.setAttFileBoId(100L);
        card.setShiftDate(LocalDate.of(2024, 3, 1));
        List<MultiCardEntryExt> points = new ArrayList<>();
        // Each pair is a required time and an actual punch on 2024-03-01. The 13:00 point has no
        // punch.
        String[][] times = {{"09:00", "08:55"}, {"12:00", "12:05"}, {"13:00", null}, {"18:00", "18:10"}};
        for (String[] p : times) {
            MultiCardEntryExt point = new MultiCardEntryExt();
            point.setMustPoint(LocalDateTime.parse("2024-03-01T" + p[0]));
            // A null punch stays null, and the print shows it as "-".
            point.setEffectivePoint(p[1] == null ? null : LocalDateTime.parse("2024-03-01T" + p[1]));
            points.add(point);
        }
        card.setEntryList(points);
        // Leave from 11:00 to 12:30 on roster date 2024-03-01, which spans the 12:00 required
        // point.
        VaEntryValidTimeVoExt leave = new VaEntryValidTimeVoExt();
        leave.setStartDateTime(t("2024-03-01 11:00"));
        leave.setEndDateTime(t("2024-03-01 12:30"));
        leave.setShiftParseVo(new VaEntryValidTimeVoExt.ShiftParseVo());
        leave.getShiftParseVo().setRosterDate(t("2024-03-01"));
        VaBillEntryEntityValidVoExt leaveEntry = new VaBillEntryEntityValidVoExt();
        leaveEntry.setVaEntryValidTimeVoList(Arrays.asList(leave));
        VaBillWithTimeVoExt leaveBill = new VaBillWithTimeVoExt();
        leaveBill.setEntryEntities(Arrays.asList(leaveEntry));
        // The task holds the one card and maps file 100 to its leave bill.
        AfterCardMatchEvent ce = new AfterCardMatchEvent(new CardMatchTaskVoExt(Sets.newHashSet(card),
                Collections.singletonMap(100L, Arrays.asList(leaveBill))));
        new AfterCardMatchExtPluginDemo().adjustMultiCard(ce);
        out(AfterCardMatchExtPluginDemo.class, "file 100, 2024-03-01: cards " + ce.getMulTiCardExtMap()
                .get(100L).get(LocalDate.of(2024, 3, 1)).getEntryList().stream().map(p -> p.getEffectivePoint() == null
                ? "-" : p.getEffectivePoint().toLocalTime().toString()).collect(Collectors.toList()));

        // Roster and shift swap (wts)
        BusinessDataServiceHelper.save(d("wts_personroster", "attfilebase", FILE, "shift", d("wtbs_shift", "id", 501L),
                "iscurrentversion", "1", "rostertype", "0", "rosterdate", t(LocalDate.now().getYear() + "-01-01")));
        // File 100 gets shift 502 and file 101 gets shift 503. The print reads each row's shift
        // after the demo.
        List<DynamicObject> gen = Arrays.asList(d("wts_roster", "attfilebase", FILE, "shift",
                d("wtbs_shift", "id", 502L)), d("wts_roster", "attfilebase", d("wtp_attfilebase", "id", 101L),
                "shift", d("wtbs_shift", "id", 503L)));
        new RosterAfterGenDataExtPluginDemo().afterGenData(
                new OnRosterAfterGenDataEvent("D3", Arrays.asList(100L, 101L), gen));
        out(RosterAfterGenDataExtPluginDemo.class,
                "shifts 502, 503 -> " + gen.stream().map(r -> r.getLong("shift")).collect(Collectors.toList()));
        // Starts from an empty parameter map and prints it after the call.
        OnRosterBeforeValidateEvent vb = new OnRosterBeforeValidateEvent(new HashMap<>());
        new RosterValidateBeginExtPluginDemo().beforeValidate(vb);
        out(RosterValidateBeginExtPluginDemo.class, "params " + vb.getParamMap());
        set(FILE, "boid", 100L, "number", "AF-100", "name", "张三", "personnum", "E001", "org", d("org", "name", "总部"),
                "empposorgrel", d("hrpi_empposorgrel", "company", d("org", "name", "一公司"),
                "adminorg", d("org", "name", "人事部"), "position", d("pos", "name", "考勤专员"),
                "job", d("job", "name", "专员")));
        // Saves FILE once it carries boid, number, name, person number, org and position data.
        BusinessDataServiceHelper.save(FILE);
        // Registers view rv in the current session. Both roster view events name rv.
        SessionManager.getCurrent().putView("rv", new IFormView("wts_rosterview", null));
        // plan and actual are mutable HashMaps inside showConfig, so changes made by either demo
        // show up when show is printed.
        Map<String, Object> view = new HashMap<>();
        Map<String, Object> show = new HashMap<>();
        show.put("plan", new HashMap<>(Collections.singletonMap("visible", true)));
        show.put("actual", new HashMap<>(Collections.singletonMap("visible", true)));
        view.put("showConfig", show);
        // rosterShiftModelList holds one Object[] that wraps another Object[] containing the
        // string "100".
        view.put("rosterShiftModelList", Arrays.asList((Object) new Object[] {new Object[] {"100"}}));
        new RosterViewCustomExtPluginDemo().setCustomData(new OnWTCCustomControlEvent("rv", "initdata", view));
        out(RosterViewCustomExtPluginDemo.class, "showConfig " + show + ", personInfoList "
                + view.get("personInfoList"));
        // Makes user 9 current and stores that user's column settings for wtp_attfilebase as a
        // JSON list with two columns.
        RequestContext.get().setCurrUserId(9L);
        UserConfigServiceHelper.setSetting(9L, "wtp_attfilebase", "[{\"listFieldKey\":\"number\",\"caption\":"
                + "\"档案编号\",\"visible\":11,\"fixed\":true},"
                + "{\"listFieldKey\":\"name\",\"caption\":\"姓名\",\"visible\":9}]");
        // Reuses the same view map. fixedColumnNum is read from show, so a value either demo put
        // there appears in the print.
        OnRosterViewControlEvent re = new OnRosterViewControlEvent("rv", "rosterview", "initdata", view);
        new RosterViewCustomDataExtPluginDemo().setCustomData(re);
        out(RosterViewCustomDataExtPluginDemo.class, "columns " + re.getPersonColumns().stream()
                .map(c -> c.get("key") + "/" + c.get("name")).collect(Collectors.toList()) + ", fixed "
                + show.get("fixedColumnNum") + ", ext data " + re.getPersonExtendData().entrySet().stream()
                .map(e -> e.getKey() + "=" + Arrays.toString(e.getValue())).collect(Collectors.toList()));
        // swBill sits in the parent view's model, while the form's own row is a shift entry dated
        // 2024-03-06. The operation then validates swBill with a row of the same date.
        DynamicObject swBill = bill("SW-1");
        form(new SwCODEditDemo(), new IFormView("wts_swshiftbill", new IDataModel(swBill)),
                d("wts_swshiftentry", "swdate", t("2024-03-06")), "swdate");
        op(new SwCODOpDemo(), row(swBill, "entryentity", "swdate", t("2024-03-06")));
    }

    @SuppressWarnings("unchecked")
    private static <Q> void answer(String app, String service, String method, Function<Q, Object> each) {
        HRMServiceHelper.register(app, service, method,
                a -> ((List<Q>) a[0]).stream().map(each).collect(Collectors.toList()));
    }

    /**
     * Builds a wtp_baseset row whose attfile field holds the given file id.
     */
    private static DynamicObject rule(long attFileBoId) {
        return d("wtp_baseset", "attfile", attFileBoId);
    }

    /**
     * Builds a model and a view named after the bill's entity, attaches the parent (which may be
     * null) and fires propertyChanged for row 0. Given entry names, the value comes from that
     * entry's first row: the OT form reads otstartdate from the first sdentry row.
     */
    private static void form(HRDataBaseEdit plugin, IFormView parent, DynamicObject bill, String field,
            String... entries) {
        IDataModel model = new IDataModel(bill, entries);
        IFormView view = new IFormView(bill.getEntityName(), model);
        view.setParentView(parent);
        plugin.setView(view);
        plugin.propertyChanged(new PropertyChangedArgs(field,
                entries.length > 0 ? model.getValue(field, 0) : model.getValue(field), 0));
        out(plugin.getClass(), "tips " + view.getTips());
    }

    /**
     * Hands every bill to each validator, in the order onAddValidators added them. Messages are
     * keyed as "error <billno>" or "warning <billno>", so two bills with the same number would
     * share one key and the later one wins.
     */
    private static void op(HRDataBaseOp plugin, DynamicObject... bills) {
        AddValidatorsEventArgs e = new AddValidatorsEventArgs();
        plugin.onAddValidators(e);
        for (AbstractValidator v : e.getValidators()) {
            v.setDataEntities(Arrays.stream(bills).map(ExtendedDataEntity::new).toArray(ExtendedDataEntity[]::new));
            v.validate();
            Map<String, List<String>> messages = new LinkedHashMap<>();
            v.getErrorMessages().forEach((b, m) -> messages.put("error " + b.getDataEntity().get("billno"), m));
            v.getWarningMessages().forEach((b, m) -> messages.put("warning " + b.getDataEntity().get("billno"), m));
            out(plugin.getClass(), "seq " + v.getSeq() + ", " + messages);
        }
    }

    /** Prints the last message a plug-in logged. */
    private static <P> void log(P plugin, Consumer<P> call) {
        // Swaps System.err for a buffer only while the call runs, then restores it before
        // printing.
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buffer));
        call.accept(plugin);
        System.setErr(err);
        String text = buffer.toString().trim();
        // A simple logger line ends with " - message", so the text after the last " - " is the
        // last message. A message that itself contains " - " is cut at that point.
        out(plugin.getClass(), "logged " + text.substring(text.lastIndexOf(" - ") + 3));
    }

    private static String rows(List<? extends QuotaDetail> details) {
        // Formats each detail as "#id gen G own O start..end", adding the description in quotes
        // when it is non-null.
        return details.stream().map(x -> "#" + x.getId() + " gen " + x.getGenValue() + " own " + x.getOwnValue()
                + " " + f(x.getGenStartDate()) + ".." + f(x.getGenEndDate())
                + (x.getDesc() == null ? "" : " '" + x.getDesc() + "'")).collect(Collectors.joining("; "));
    }

    private static void out(Class<?> plugin, Object computed) {
        // Prints the plug-in's simple class name, then what it computed.
        System.out.println(plugin.getSimpleName() + ": " + computed);
    }

    private static DynamicObject bill(String billNo) {
        // Builds a generic bill with the given number and the shared FILE and PERSON.
        return d("bill", "billno", billNo, "attfile", FILE, "personid", PERSON);
    }

    private static DynamicObject row(DynamicObject bill, String entry, Object... keyValues) {
        // Adds a row of the entity named after the entry and returns the bill, so calls can nest
        // and add rows in order.
        bill.getDynamicObjectCollection(entry).add(d(entry, keyValues));
        return bill;
    }

    private static DynamicObject d(String entity, Object... keyValues) {
        return set(new DynamicObject(entity), keyValues);
    }

    private static DynamicObject set(DynamicObject row, Object... keyValues) {
        // Reads key/value pairs and casts each key to String. An odd-length array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            row.set((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    private static Date t(String dateTime) {
        // Input longer than 10 characters has a time part: "2024-03-05 09:00" becomes
        // "2024-03-05T09:00". A date alone gets T00:00, midnight in the system zone.
        return Date.from(LocalDateTime.parse(dateTime.length() > 10 ? dateTime.replace(' ', 'T') : dateTime + "T00:00")
                .atZone(ZoneId.systemDefault()).toInstant());
    }

    private static String f(Date date) {
        return HRDateTimeUtils.format(date, "yyyy-MM-dd");
    }

    /** The quota pool of init data QT_POOL (read by reflection) and its rows. */
    public static class QtPool {
        /**
         * Set from getQtPoolByFileBoId. The QtPool given in the init data has a null bid.
         */
        private final Long bid;

        QtPool(Long bid) {
            this.bid = bid;
        }

        public List<QtPool> getQtPoolByFileBoId(Long fileBoId, int periodNum, Long qtTypeId) {
            // Derives bid as file*10000 + type*10 + period: file 100, type 11 and period 1 give
            // 1000111. A null file or type throws NullPointerException when unboxed.
            return Collections.singletonList(new QtPool(fileBoId * 10000 + qtTypeId * 10 + periodNum));
        }

        public long getpCycleId() {
            // Returns cycle 31, the same cycle used by the quota rows and fe's cycle set.
            return 31L;
        }

        public String getSource() {
            // Returns the fixed strings DT-000 here and custom below, whatever the pool row.
            return "DT-000";
        }

        public String getGenConditionStr() {
            return "custom";
        }

        public Long getBid() {
            return bid;
        }
    }
}
