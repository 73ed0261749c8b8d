/*
 * Demonstrates the carry-down hook. For each carry-down row it sums the carry, settlement and
 * invalid amounts already on the row, spends a fixed amount on one carry type chosen by the row's
 * position, moves one unit to settlement and leaves the rest as the invalid value. It then reads
 * an adddetail list from the line variables and appends one new carry-down row per entry to the
 * event's own detail list, so the caller sees the added rows.
 */
package kd.sdk.wtc.wtes.business.qte.executor;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 额度结转生成扩展插件 示例
 *
 *
 **/
public class QteCarryDownQlGenExPluginDemo implements QteGenQTExtPlugin {
    private static final Log logger = LogFactory.getLog(QteCarryDownQlGenExPluginDemo.class);
    /**
     * 额度结转生成，准入资格生成后扩展
     *
     * @param afterQteGenQTEvent
     */
    @Override
    public void afterCarryDwonQlGen(AfterQteGenQTEvent afterQteGenQTEvent) {

        Map<String, Object> lineVar = afterQteGenQTEvent.getLineVar();
        List<QuotaDetailCarryDwon> list = (List<QuotaDetailCarryDwon>) afterQteGenQTEvent.getQuotaDetails();
        // An indexed loop because the index picks the carry type below: positions 0, 3, 6 use
        // plain carry, 1, 4, 7 depart carry, and the rest carry to business.
        for (int idx = 0; idx < list.size(); idx++) {
            QuotaDetailCarryDwon detail = list.get(idx);
            // 明细数值变更
            BigDecimal totalCarryValue = BigDecimal.ZERO;
            // Null amounts are skipped, so a row with no amounts starts at zero; for example,
            // carried 2 with all others null gives a total of 2.
            BigDecimal carryDownValue = detail.getCarryDownedValue();
            if (carryDownValue != null)
                totalCarryValue = totalCarryValue.add(carryDownValue);
            BigDecimal departValue = detail.getDepartCarryValue();
            if (departValue != null)
                totalCarryValue = totalCarryValue.add(departValue);
            BigDecimal settleValue = detail.getSettlementValue();
            if (settleValue != null)
                totalCarryValue = totalCarryValue.add(settleValue);
            BigDecimal businessValue = detail.getCarryToBusinessValue();
            if (businessValue != null)
                totalCarryValue = totalCarryValue.add(businessValue);
            BigDecimal invalidValue = detail.getInvalidValue();
            if (invalidValue != null)
                totalCarryValue = totalCarryValue.add(invalidValue);
            // Trace for a total of 2 at index 0: subtracting 1 leaves 1, which is not negative, so
            // 1 is set as plain carry; then 1 goes to settlement, leaving 0 as the invalid value.
            if (idx % 3 == 0) {
                totalCarryValue = totalCarryValue.subtract(BigDecimal.ONE);
                // Carry is set only when the total covers the fixed amount; if the total goes
                // negative, no carry, settlement or invalid value is written for the row.
                if (BigDecimal.ZERO.compareTo(totalCarryValue) <= 0)
                    detail.setCarryValue(BigDecimal.ONE, CarryDwonType.CARRY_DWON, Boolean.TRUE);
            } else if (idx % 3 == 1) {
                BigDecimal two = BigDecimal.valueOf(2L);
                totalCarryValue = totalCarryValue.subtract(two);
                if (BigDecimal.ZERO.compareTo(totalCarryValue) <= 0) {
                    detail.setCarryValue(two, CarryDwonType.DEPART_CARRY, Boolean.TRUE);

                    detail.setVestDay(new Date());
                }
            } else {
                BigDecimal three = BigDecimal.valueOf(3L);
                totalCarryValue = totalCarryValue.subtract(three);
                if (BigDecimal.ZERO.compareTo(totalCarryValue) <= 0)
                    detail.setCarryValue(three, CarryDwonType.CARRY_TO_BUSINESS, Boolean.TRUE);
            }
            if (BigDecimal.ONE.compareTo(totalCarryValue) <= 0) {
                detail.setSettlementValue(BigDecimal.ONE);
                totalCarryValue = totalCarryValue.subtract(BigDecimal.ONE);
            }
            if (BigDecimal.ZERO.compareTo(totalCarryValue) <= 0)
                detail.setInvalidValue(totalCarryValue);

            // Only a row that already has a vest day, such as one just set in the depart branch,
            // gets it refreshed to the current time.
            if (detail.getVestDay() != null)
                detail.setVestDay(new Date());
            detail.setDesc("update use qualification value");
        }
        // The line variable map must be present; a missing adddetail entry ends the hook once the
        // existing rows are updated.
        List<QuotaDetail> quotaDetails = (List<QuotaDetail>) lineVar.get("adddetail");
        if (quotaDetails == null)
            return;

        for (QuotaDetail quotaDetail : quotaDetails) {
            // 总准入资格
            BigDecimal ownValue = BigDecimal.TEN;
            BigDecimal cdValue = BigDecimal.ZERO;
            BigDecimal carryValue = BigDecimal.ONE;
            //数据结转
            cdValue = cdValue.add(carryValue);
            BigDecimal settleValue = BigDecimal.ZERO;
            // 数据 结算
            cdValue = cdValue.add(settleValue);
            // With these constants the running total is 1 carried plus 0 settled, so the initial
            // value is 10 - 1 = 9 and the total becomes 10, equal to the own value, so the check
            // below always passes.
            BigDecimal initValue = BigDecimal.TEN.subtract(cdValue);
            // 初始值
            cdValue = cdValue.add(initValue);
            if (cdValue.compareTo(ownValue) == 0) {
                // The new row copies file, org, type, period and dates from the entry, with id 0
                // and source DT-000.
                QuotaDetailCarryDwon carryDwon = new QuotaDetailCarryDwon(0L, //主键
                        quotaDetail.getAttFileVid(), //考勤档案ID
                        quotaDetail.getOrgId(), //组织
                        quotaDetail.getQtTypeId(), //额度类型
                        quotaDetail.getpCycleId(),//额度属期
                        quotaDetail.getPeriodNum(), //属期数字化
                        "DT-000", //来源
                        BigDecimal.TEN, //生成值
                        quotaDetail.getGenStartDate(), //生成开始日期
                        quotaDetail.getGenEndDate(), //生成结束日期
                        quotaDetail.getUseStartDate(), //使用开始日期
                        quotaDetail.getUseEndDate(), //使用结束日期
                        BigDecimal.TEN, //自有准入资格
                        BigDecimal.ZERO, //自有透支额度
                        BigDecimal.ZERO, //已使用值
                        BigDecimal.ZERO, //可透支额度
                        quotaDetail.getChangeSatrt(), //异动开始日期
                        initValue, //准入资格内初始值
                        settleValue //结算值
                );
                // 结转结转值
                carryDwon.setCarryValue(carryValue, CarryDwonType.CARRY_DWON, Boolean.TRUE);
                // Appends to the list taken from the event, which must be mutable; the added rows
                // are not run through the per-row loop above.
                list.add(carryDwon);
            }
        }

    }
}
