/* Tests of the quota demos (J14-J19), started as the quota calculation starts them. */
package kd.sdk.wtc.wtes.business.qte;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.sdk.wtc.wtes.business.qte.executor.*;
import kd.sdk.wtc.wtes.business.qte.formula.*;
import kd.sdk.wtc.wtes.business.qte.init.AfterQteAllParamInitEvent;
import kd.sdk.wtc.wtes.business.qte.init.QteGenConditionParamInitExtPluginDemo;
import kd.sdk.wtc.wtes.business.qte.init.model.DataPoint;
import kd.sdk.wtc.wtes.business.qte.init.model.QuotaGenConditionExt;

class QteJobsTest {

    /**
     * Pool entry holding a cycle id, source, generation condition string and bid, read through
     * getters.
     */
    public static class PoolEntry {
        final long cycle;
        final String source;
        final String cond;
        final Long bid;

        PoolEntry(long cycle, String source, String cond, Long bid) {
            this.cycle = cycle;
            this.source = source;
            this.cond = cond;
            this.bid = bid;
        }

        public long getpCycleId() {
            return cycle;
        }

        public String getSource() {
            return source;
        }

        public String getGenConditionStr() {
            return cond;
        }

        public Long getBid() {
            return bid;
        }
    }

    // the host's quota pool: entries of one file, period and quota type
    public static class Pool {
        /**
         * Fixed at construction and backed by the given array.
         */
        final List<PoolEntry> entries;

        Pool(PoolEntry... entries) {
            this.entries = Arrays.asList(entries);
        }

        /**
         * Returns the entries only for file 9, period 202401 and type 5, which are the event's
         * file id and the period and type of the std() rows; any other key gets a new empty list.
         * The boxed arguments are unboxed for ==, so a null would throw.
         */
        public List<PoolEntry> getQtPoolByFileBoId(Long fileBoId, int periodNum, Long qtTypeId) {
            return fileBoId == 9L && periodNum == 202401 && qtTypeId == 5L ? entries : new ArrayList<>();
        }
    }

    /**
     * Local midnight of an ISO date.
     */
    private static Date d(String day) {
        return Date.from(LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * One standard row with fixed ids 3 to 6, period 202401, source "DT-001", a use range covering
     * 2024 and a change start of 2024-01-15; only the id and the generation range vary.
     */
    private static QuotaDetailStandard std(long id, String start, String end) {
        return new QuotaDetailStandard(id, 3L, 4L, 5L, 6L, 202401, "DT-001", BigDecimal.ONE.negate(), d(start), d(end),
                d("2024-01-01"), d("2024-12-31"), BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                d("2024-01-15"));
    }

    /**
     * Event for task 8 and file 9 on the given day; QT_POOL goes into the init map only when a
     * pool is given, so a null pool leaves the key absent, and lineVar is passed as given.
     */
    private static AfterQteGenQTEvent event(String day, List<? extends QuotaDetail> rows, Object pool,
                                            Map<String, Object> lineVar) {
        Map<String, Object> init = new HashMap<>();
        if (pool != null) {
            init.put("QT_POOL", pool);
        }
        return new AfterQteGenQTEvent(8L, LocalDate.parse(day), new HashMap<>(), 9L, rows, null, init, lineVar);
    }

    /**
     * Joins the five carry values in a fixed order: carry down, depart carry, carry to business,
     * settlement, invalid; a null value prints as "null".
     */
    private static String carry(QuotaDetail q) {
        return q.getCarryDownedValue() + "," + q.getDepartCarryValue() + "," + q.getCarryToBusinessValue() + ","
                + q.getSettlementValue() + "," + q.getInvalidValue();
    }

    @Test
    void standardGenWidensRowsAndAddsPoolRow() {
        List<QuotaDetailStandard> rows = new ArrayList<>(Arrays.asList(std(1L, "2024-01-01", "2024-01-31"),
                std(2L, "2024-03-01", "2024-03-10")));
        Pool pool = new Pool(new PoolEntry(7L, "DT-000", "custom", 70L), new PoolEntry(6L, "DT-001", "custom", 71L),
                new PoolEntry(6L, "DT-000", "other", 72L), new PoolEntry(6L, "DT-000", "custom", 73L),
                new PoolEntry(6L, "DT-000", "custom", 74L));
        // The event date is 2024-03-05.
        new QteStandGenExPluginDemo().afterStandardGen(event("2024-03-05", rows, pool, null));

        assertEquals(3, rows.size());
        // Each existing row's generation range grows by one day on both sides: Jan 1–31 becomes
        // Dec 31–Feb 1, and Mar 1–10 becomes Feb 29–Mar 11.
        assertEquals(d("2023-12-31"), rows.get(0).getGenStartDate());
        assertEquals(d("2024-02-01"), rows.get(0).getGenEndDate());
        assertEquals(d("2024-02-29"), rows.get(1).getGenStartDate());
        assertEquals(d("2024-03-11"), rows.get(1).getGenEndDate());
        for (int i = 0; i < 2; i++) {
            // Both rows get generation value 1, the fixed description and the modify flag.
            assertEquals(BigDecimal.ONE, rows.get(i).getGenValue());
            assertEquals("update Standard value", rows.get(i).getDesc());
            assertTrue(rows.get(i).isModify());
        }
        // The appended row takes id 73: of the five entries only 73 and 74 have cycle 6, source
        // DT-000 and condition custom, and the first of them is used.
        QuotaDetailStandard added = rows.get(2);
        assertEquals(73L, added.getId());
        // Its ids, period, use range and widened generation range match the first row, its
        // generation and own values are 10, and its change start stays null.
        assertEquals(Arrays.asList(3L, 4L, 5L, 6L, 202401L), Arrays.asList(added.getAttFileVid(), added.getOrgId(),
                added.getQtTypeId(), added.getpCycleId(), (long) added.getPeriodNum()));
        assertEquals(BigDecimal.TEN, added.getGenValue());
        assertEquals(BigDecimal.TEN, added.getOwnValue());
        assertEquals(d("2023-12-31"), added.getGenStartDate());
        assertEquals(d("2024-02-01"), added.getGenEndDate());
        assertEquals(d("2024-01-01"), added.getUseStartDate());
        assertEquals(d("2024-12-31"), added.getUseEndDate());
        assertNull(added.getChangeSatrt());
    }

    @Test
    void standardGenEmptyRowsAndPoolMisses() {
        QteGenCalculateInfo info = new QteGenCalculateInfo();
        info.setOrgId(4L);
        info.setQtTypeId(5L);
        info.setpCycleId(6L);
        info.setPeriodNum(202401);
        info.setCycleStartDate(d("2024-01-01"));
        info.setCycleEndDate(d("2024-01-31"));
        List<QuotaDetailStandard> rows = new ArrayList<>();
        // Event on 2024-01-31, the info's cycle end date, with an empty list and no pool.
        AfterQteGenQTEvent e = event("2024-01-31", rows, null, null);
        e.setQteGenCalculateInfo(info);
        new QteStandGenExPluginDemo().afterStandardGen(e);
        // One row is built from the calculate info: id 0, the event's file 9, the info's ids and
        // period, value 10, a generation range equal to the cycle range and no use start.
        assertEquals(1, rows.size());
        QuotaDetailStandard r = rows.get(0);
        assertEquals(Arrays.asList(0L, 9L, 4L, 5L, 6L, 202401L), Arrays.asList(r.getId(), r.getAttFileVid(),
                r.getOrgId(), r.getQtTypeId(), r.getpCycleId(), (long) r.getPeriodNum()));
        assertEquals(BigDecimal.TEN, r.getGenValue());
        assertEquals(d("2024-01-01"), r.getGenStartDate());
        assertEquals(d("2024-01-31"), r.getGenEndDate());
        assertNull(r.getUseStartDate());
        // on other days an empty result stays empty
        rows.clear();
        new QteStandGenExPluginDemo().afterStandardGen(event("2024-02-01", rows, null, null));
        assertTrue(rows.isEmpty());
        // no pool entry of the row's cycle, source and condition: the added row gets id 0
        rows.add(std(1L, "2024-01-01", "2024-01-31"));
        new QteStandGenExPluginDemo().afterStandardGen(event("2024-02-01", rows,
                new Pool(new PoolEntry(7L, "DT-000", "custom", 70L)), null));
        assertEquals(0L, rows.get(1).getId());
        // without QT_POOL the lookup fails as a business exception
        assertThrows(KDBizException.class, () -> new QteStandGenExPluginDemo()
                .afterStandardGen(event("2024-02-01", rows, null, null)));
    }

    @Test
    void detailAjustSetsOwnValueAndDesc() {
        // Two rows that differ only in the thirteenth argument, 1 or 0.
        List<QuotaDetailAdjust> rows = Arrays.asList(new QuotaDetailAdjust(1L, 3L, 4L, 5L, 6L, 1, "DT-001",
                BigDecimal.ONE, null, null, null, null, BigDecimal.ONE, null, null, null, null),
                new QuotaDetailAdjust(2L, 3L, 4L, 5L, 6L, 1, "DT-001", BigDecimal.ONE, null, null, null, null,
                        BigDecimal.ZERO, null, null, null, null));
        new QteDetailAjustExPluginDemo().afterDetailAjust(event("2024-02-01", rows, null, null));
        // Both rows end with own value 10 and the fixed description whatever that argument was,
        // and their generation value 1 is left as it was.
        for (QuotaDetailAdjust r : rows) {
            assertEquals(BigDecimal.TEN, r.getOwnValue());
            assertEquals("update overdraw  qualification value", r.getDesc());
            assertEquals(BigDecimal.ONE, r.getGenValue());
        }
    }

    @Test
    void carryDownSpreadsTotalsAndAddsDetails() {
        // Four rows whose last two amounts are (1, 1), (5, none), (none, 3.5) and (4, none); the
        // fourth also carries a date.
        List<QuotaDetailCarryDwon> rows = new ArrayList<>();
        rows.add(new QuotaDetailCarryDwon(1L, 3L, 4L, 5L, 6L, 1, "S", null, null, null, null, null, null, null, null,
                null, null, BigDecimal.ONE, BigDecimal.ONE));
        rows.add(new QuotaDetailCarryDwon(2L, 3L, 4L, 5L, 6L, 1, "S", null, null, null, null, null, null, null, null,
                null, null, BigDecimal.valueOf(5), null));
        rows.add(new QuotaDetailCarryDwon(3L, 3L, 4L, 5L, 6L, 1, "S", null, null, null, null, null, null, null, null,
                null, null, null, new BigDecimal("3.5")));
        rows.add(new QuotaDetailCarryDwon(4L, 3L, 4L, 5L, 6L, 1, "S", null, null, null, null, null, null, null, null,
                null, null, BigDecimal.valueOf(4), null, d("2024-01-01")));
        // Detail to append, passed through lineVar under "adddetail".
        QuotaDetail add = new QuotaDetail(0L, 13L, 14L, 15L, 16L, 7, "X", null, d("2024-01-01"), d("2024-01-31"),
                d("2024-02-01"), d("2024-02-28"), null, null, null, null, d("2024-01-10"));
        Map<String, Object> lineVar = new HashMap<>();
        lineVar.put("adddetail", Collections.singletonList(add));
        // Taken before the call so the vest days the demo sets can be checked as no earlier than
        // this moment.
        Date before = new Date();
        new QteCarryDownQlGenExPluginDemo().afterCarryDwonQlGen(event("2024-02-01", rows, null, lineVar));

        // In the third row carry to business 3 plus invalid 0.5 equals its settlement 3.5; vest
        // days are set on the second and fourth rows only, and only the fourth gets the
        // description.
        assertEquals("1,0,0,1,0", carry(rows.get(0)));
        assertNull(rows.get(0).getVestDay());
        assertEquals("0,2,0,1,2", carry(rows.get(1)));
        assertFalse(rows.get(1).getVestDay().before(before));
        assertEquals("0,0,3,3.5,0.5", carry(rows.get(2)));
        assertEquals("1,0,0,1,2", carry(rows.get(3)));
        assertFalse(rows.get(3).getVestDay().before(before));
        assertEquals("update use qualification value", rows.get(3).getDesc());

        // The added detail becomes a fifth row with carry values 1,0,0,0,9, its own ids, period
        // and dates copied, generation and own values of 10, and no description.
        assertEquals(5, rows.size());
        QuotaDetailCarryDwon c = rows.get(4);
        assertEquals("1,0,0,0,9", carry(c));
        assertEquals(Arrays.asList(0L, 13L, 14L, 15L, 16L, 7L), Arrays.asList(c.getId(), c.getAttFileVid(),
                c.getOrgId(), c.getQtTypeId(), c.getpCycleId(), (long) c.getPeriodNum()));
        assertEquals(Arrays.asList(BigDecimal.TEN, BigDecimal.TEN), Arrays.asList(c.getGenValue(), c.getOwnValue()));
        assertEquals(Arrays.asList(d("2024-01-01"), d("2024-01-31"), d("2024-02-01"), d("2024-02-28"),
                d("2024-01-10")), Arrays.asList(c.getGenStartDate(), c.getGenEndDate(), c.getUseStartDate(),
                c.getUseEndDate(), c.getChangeSatrt()));
        assertNull(c.getDesc());
    }

    @Test
    void carryDownShortTotalsAndNoAddDetail() {
        List<QuotaDetailCarryDwon> rows = new ArrayList<>();
        rows.add(new QuotaDetailCarryDwon(1L, 3L, 4L, 5L, 6L, 1, "S", null, null, null, null, null, null, null, null,
                null, null, null, null));
        rows.add(new QuotaDetailCarryDwon(2L, 3L, 4L, 5L, 6L, 1, "S", null, null, null, null, null, null, null, null,
                null, null, BigDecimal.ONE, null));
        // lineVar has no "adddetail" entry, so no row is added.
        new QteCarryDownQlGenExPluginDemo().afterCarryDwonQlGen(event("2024-02-01", rows, null, new HashMap<>()));
        // a total below the type's amount writes no carry, settlement or invalid value
        assertEquals("null,null,null,null,null", carry(rows.get(0)));
        // The row with amount 1 gets only invalid value 1 and no vest day.
        assertEquals("null,null,null,null,1", carry(rows.get(1)));
        assertNull(rows.get(1).getVestDay());
        assertEquals("update use qualification value", rows.get(0).getDesc());
        assertEquals(2, rows.size());
    }

    @Test
    void formulaDemoGivesTwentyPerCombination() {
        // Two files, one type, one cycle and two indexes, so 2 × 1 × 1 × 2 = 4 keys.
        QTFormulaParamInitEvent e = new QTFormulaParamInitEvent(new HashSet<>(Arrays.asList(1L, 2L)),
                Collections.singleton(5L), Collections.singleton(7L), new HashSet<>(Arrays.asList(0, 1)));
        new QteFormulaExtPluginDemo().afterInitFormulaParam(e);
        Map<String, BigDecimal> want = new HashMap<>();
        // Keys join file, type, cycle and index with hyphens, and each maps to 20.
        for (String k : new String[]{"1-5-7-0", "1-5-7-1", "2-5-7-0", "2-5-7-1"}) {
            want.put(k, BigDecimal.valueOf(20));
        }
        assertEquals(want, e.getResult());
    }

    @Test
    void formulaDbDemoLoadsRowsMatchingAllKeys() {
        // Clears the in-memory store so rows saved by other tests cannot match.
        BusinessDataServiceHelper.rows("wtte_qtformulademo").clear();
        // Two rows share the key 100-2-3-1, and the expected value 7.5 is the one saved later.
        formulaRow(100L, 2L, 3L, 1, "1.5");
        formulaRow(100L, 2L, 3L, 1, "7.5");
        formulaRow(101L, 2L, 3L, 0, "4");
        // File 102, type 8, cycle 8 and index 2 each fall outside one of the queried sets, so
        // these rows are left out.
        formulaRow(102L, 2L, 3L, 1, "9");
        formulaRow(100L, 8L, 3L, 1, "9");
        formulaRow(100L, 2L, 8L, 1, "9");
        formulaRow(100L, 2L, 3L, 2, "9");
        QTFormulaParamInitEvent e = new QTFormulaParamInitEvent(new HashSet<>(Arrays.asList(100L, 101L)),
                Collections.singleton(2L), Collections.singleton(3L), new HashSet<>(Arrays.asList(0, 1)));
        new QteFormulaExtPluginDBDemo().afterInitFormulaParam(e);
        Map<String, BigDecimal> want = new HashMap<>();
        want.put("100-2-3-1", new BigDecimal("7.5"));
        want.put("101-2-3-0", new BigDecimal("4"));
        assertEquals(want, e.getResult());
    }

    /**
     * Saves one formula row; the file reference holds its id under "boid", while the type and
     * cycle references use "id".
     */
    private static void formulaRow(long fileBo, long type, long cycle, int index, String value) {
        DynamicObject row = new DynamicObject("wtte_qtformulademo");
        row.set("filebo", ref("boid", fileBo));
        row.set("qttype", ref("id", type));
        row.set("cycleset", ref("id", cycle));
        row.set("index", index);
        row.set("culvalue", new BigDecimal(value));
        BusinessDataServiceHelper.save(row);
    }

    private static DynamicObject ref(String key, long id) {
        DynamicObject ref = new DynamicObject("ref");
        ref.set(key, id);
        return ref;
    }

    @Test
    void genConditionInitBuildsDataPerBoId() {
        Map<String, Object> init = new HashMap<>();
        // Two business object ids to build condition data for.
        init.put("calculateBoIds", new HashSet<>(Arrays.asList(5L, 6L)));
        AfterQteAllParamInitEvent e = new AfterQteAllParamInitEvent(init);
        new QteGenConditionParamInitExtPluginDemo().afterAllParamInit(e);

        // The extension data is a map whose two keys hold one and the same condition object.
        Map<?, ?> ext = (Map<?, ?>) e.getInitDataExt();
        assertEquals(new HashSet<>(Arrays.asList("gen_condition_init", "qualification_condition_init")), ext.keySet());
        QuotaGenConditionExt cond = (QuotaGenConditionExt) ext.get("gen_condition_init");
        assertSame(cond, ext.get("qualification_condition_init"));
        assertEquals(new HashSet<>(Arrays.asList(5L, 6L)), cond.getRecordDatas().keySet());
        // For each id there are three parameter keys; "ffff" and the wtp_qtgenconfig key share one
        // list holding a single dated point from B to A, while the third key holds a point that
        // stays at shanghai.
        for (Map<String, List<DataPoint>> para : cond.getRecordDatas().values()) {
            assertEquals(new HashSet<>(Arrays.asList("ffff", "err.wtp_qtgenconfig.number", "XDTJ001.QSGZ001")),
                    para.keySet());
            assertSame(para.get("ffff"), para.get("err.wtp_qtgenconfig.number"));
            DataPoint p = para.get("ffff").get(0);
            DataPoint w = para.get("XDTJ001.QSGZ001").get(0);
            assertEquals(Arrays.asList("B", "A", "shanghai", "shanghai"),
                    Arrays.asList(p.getBeforeValue(), p.getAfterValue(), w.getBeforeValue(), w.getAfterValue()));
            assertNotNull(p.getDate());
            assertEquals(1, para.get("ffff").size());
        }
    }
}
