/*
 * Moves a punch between the points of a four-point day when a leave period overlaps them, as a
 * sample after-card-match extension. adjustMultiCard groups the task's card records by attendance
 * file and then by shift date. It then walks each leave bill's entries and their valid time
 * slices, and for each slice it looks up the card record of the slice's roster date. When the
 * leave covers point 2's required time and ends before point 3's, and point 2 holds a card that
 * point 3 lacks, it builds a new MultiCardExt in which point 2 is emptied and point 3 carries
 * point 2's card. The result is written into the event's per-file, per-date map, where a later
 * matching slice for the same file and date replaces an earlier one.
 */
package kd.sdk.wtc.wtpm.business.cardmatch;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.service.KDDateUtils;
import kd.hr.hbp.common.util.HRCollUtil;
import kd.hr.hbp.common.util.HRMapUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.wtc.wtabm.business.model.VaBillEntryEntityValidVoExt;
import kd.sdk.wtc.wtabm.business.model.VaBillWithTimeVoExt;
import kd.sdk.wtc.wtabm.business.model.VaEntryValidTimeVoExt;
import kd.sdk.wtc.wtpm.model.cardmatch.CardMatchTaskVoExt;
import kd.sdk.wtc.wtpm.model.cardmatch.MultiCardEntryExt;
import kd.sdk.wtc.wtpm.model.cardmatch.MultiCardEntryExtStd;
import kd.sdk.wtc.wtpm.model.cardmatch.MultiCardExt;
import kd.sdk.wtc.wtpm.model.cardmatch.MultiCardExtStd;

/**
 * description: 打卡扩展实现样例
 *
 */
public class AfterCardMatchExtPluginDemo implements AfterCardMatchExtPlugin {

    /**
     * 样例场景：
     * 当天有4个打卡点，请假时段覆盖第2个点的应打卡时间并在第3个点之前结束，
     * 第2个点有有效卡而第3个点无卡时，把第2个点的卡移到第3个点。
     *
     * @param event 核心业务数据VO对象
     */
    @Override
    public void adjustMultiCard(AfterCardMatchEvent event) {
        // 核心业务数据
        CardMatchTaskVoExt taskVoExt = event.getTaskVoExt();
        // 打卡集合
        Set<MultiCardExtStd> multiCardExtSet = taskVoExt.getMultiCardSet();
        // 档案id为键，打卡记录为值，方便查询
        Map<Long, List<MultiCardExtStd>> multiCardExtMap = multiCardExtSet.stream()
                .collect(Collectors.groupingBy(MultiCardExtStd::getAttFileBoId));
        // 请假单据，按档案分组
        Map<Long, List<VaBillWithTimeVoExt>> vaBillListExtMap = taskVoExt.getVaBillMap();
        // Without leave bills there is nothing to move, so the event map is left untouched.
        if (HRMapUtils.isEmpty(vaBillListExtMap)) {
            return;
        }
        for (Map.Entry<Long, List<VaBillWithTimeVoExt>> vaBillEntry : vaBillListExtMap.entrySet()) {
            // 档案id
            long attFileBoId = vaBillEntry.getKey();
            // 该档案的打卡集合
            List<MultiCardExtStd> multiCardExtList = multiCardExtMap.get(attFileBoId);
            // A file that has leave but no card records in this task is skipped.
            if (HRCollUtil.isEmpty(multiCardExtList)) {
                continue;
            }
            // 日期为键，打卡集合为值，获取对应的当天打卡集合
            Map<LocalDate, List<MultiCardExtStd>> multiCardDateMap = multiCardExtList.stream()
                    .collect(Collectors.groupingBy(MultiCardExtStd::getShiftDate));
            // 核心：处理请假单据相关的卡
            for (VaBillWithTimeVoExt vaBillWithTimeVoExt : vaBillEntry.getValue()) {
                // 获取请假单据子段
                List<VaBillEntryEntityValidVoExt> entryList = vaBillWithTimeVoExt.getEntryEntities();
                if (HRCollUtil.isEmpty(entryList)) {
                    continue;
                }
                for (VaBillEntryEntityValidVoExt subEntry : entryList) {
                    List<VaEntryValidTimeVoExt> subList = subEntry.getVaEntryValidTimeVoList();
                    if (HRCollUtil.isEmpty(subList)) {
                        continue;
                    }
                    for (VaEntryValidTimeVoExt validTimeVoExt : subList) {
                        // Slices flagged offNonPlan, or missing a start, an end, shift data or a
                        // roster date, are skipped because every comparison below needs all of
                        // these values.
                        if (validTimeVoExt.getOffNonPlan()
                                || null == validTimeVoExt.getStartDateTime()
                                || null == validTimeVoExt.getEndDateTime()
                                || null == validTimeVoExt.getShiftParseVo()
                                || null == validTimeVoExt.getShiftParseVo().getRosterDate()) {
                            continue;
                        }
                        // 排班日期
                        Date rosterDate = validTimeVoExt.getShiftParseVo().getRosterDate();
                        // 请假开始时间（去掉秒和毫秒）
                        Date vaStart = cutDateSecondAndMillisecond(validTimeVoExt.getStartDateTime());
                        // Both leave bounds are cut to the minute and read in the system time zone
                        // before comparison. A leave ending at 12:59:40 is compared as 12:59, and
                        // one starting at 12:00:30 becomes 12:00, which no longer falls after a
                        // 12:00 required time.
                        LocalDateTime vaStartLocal = LocalDateTime.ofInstant(vaStart.toInstant(),
                                KDDateUtils.getSysTimeZone().toZoneId());
                        // 请假结束时间（去掉秒和毫秒）
                        Date vaEnd = cutDateSecondAndMillisecond(validTimeVoExt.getEndDateTime());
                        LocalDateTime vaEndLocal = LocalDateTime.ofInstant(vaEnd.toInstant(),
                                KDDateUtils.getSysTimeZone().toZoneId());
                        // 排班日期转为本地日期
                        LocalDate vaDate = rosterDate.toInstant()
                                .atZone(KDDateUtils.getSysTimeZone().toZoneId())
                                .toLocalDate();
                        // 获取对应的当天打卡集合
                        List<MultiCardExtStd> multiCards = multiCardDateMap.get(vaDate);
                        // The roster day is the key into the per-day map built above, so a slice
                        // whose roster day has no card record is skipped.
                        if (HRCollUtil.isEmpty(multiCards)) {
                            continue;
                        }
                        // 取第一条
                        MultiCardExtStd multiCardStd = multiCards.get(0);
                        // Only the first card record of the day is examined; any further records
                        // for the same file and date are ignored.
                        List<MultiCardEntryExtStd> multiCardEntryStd = multiCardStd.getEntryList();
                        // 仅处理有4个打卡点的记录
                        if (HRCollUtil.isEmpty(multiCardEntryStd) || multiCardEntryStd.size() != 4) {
                            // Indexes 1 and 2 below are the second and third points, so this size
                            // check also guards those get calls.
                            continue;
                        }
                        // 第2、3个打卡点
                        MultiCardEntryExtStd entryStd2nd = multiCardEntryStd.get(1);
                        // Worked example: point 2 is required at 12:00 and point 3 at 13:00. A
                        // leave from 11:30 to 12:45 passes the next check when point 2 has a card
                        // and point 3 has none. A leave starting at 12:10 or ending at 11:50
                        // misses point 2, and one ending at 13:00 is not before point 3, so each
                        // of those is skipped.
                        MultiCardEntryExtStd entryStd3rd = multiCardEntryStd.get(2);
                        // 请假时段覆盖第2个点的应打卡时间且在第3个点前结束，第2个点有卡、第3个点无卡
                        if (vaStartLocal.isAfter(entryStd2nd.getMustPoint())
                                || vaEndLocal.isBefore(entryStd2nd.getMustPoint())
                                || !vaEndLocal.isBefore(entryStd3rd.getMustPoint())
                                || null == entryStd2nd.getEffectivePoint()
                                || null != entryStd3rd.getEffectivePoint()) {
                            continue;
                        }
                        // 第2个点不是off点，且有效卡在第2、3个点的应打卡时间之间
                        if (!HRStringUtils.equalsIgnoreCase(entryStd2nd.getAccessTag(), "off")
                                && entryStd2nd.getEffectivePoint().isAfter(entryStd2nd.getMustPoint())
                                && entryStd2nd.getEffectivePoint().isBefore(entryStd3rd.getMustPoint())) {
                            // Point 2 must not carry the off tag, and its card must lie strictly
                            // between the two required times. With times of 12:00 and 13:00, a
                            // card at 12:20 moves, while a card at 12:00 or 13:00 stays. The
                            // header fields are copied from the first record so that the
                            // replacement describes the same file, shift and day.
                            MultiCardExt multiCardExt = new MultiCardExt();
                            multiCardExt.setAttCard(multiCardStd.getAttCard());
                            multiCardExt.setAttFileBoId(multiCardStd.getAttFileBoId());
                            multiCardExt.setAttPersonId(multiCardStd.getAttPersonId());
                            multiCardExt.setAttFileId(multiCardStd.getAttFileId());
                            multiCardExt.setAttFileTimeZoneId(multiCardStd.getAttFileTimeZoneId());
                            multiCardExt.setDateTypeId(multiCardStd.getDateTypeId());
                            multiCardExt.setNotPlan(multiCardStd.isNotPlan());
                            multiCardExt.setOffShift(multiCardStd.isOffShift());
                            multiCardExt.setWeek(multiCardStd.getWeek());
                            multiCardExt.setShiftId(multiCardStd.getShiftId());
                            multiCardExt.setShiftDate(multiCardStd.getShiftDate());
                            multiCardExt.setOrgId(multiCardStd.getOrgId());
                            // 子段
                            List<MultiCardEntryExt> entryListExt = new ArrayList<>(multiCardEntryStd.size());
                            // Entries keep their order, so positions 1 and 2 in the new list
                            // remain the second and third points.
                            for (MultiCardEntryExtStd entryExtStd: multiCardEntryStd) {
                                MultiCardEntryExt entryExt = new MultiCardEntryExt();
                                entryExt.setAttPersonId(entryExtStd.getAttPersonId());
                                entryExt.setMatchDate(entryExtStd.getMatchDate());
                                entryExt.setPointDescId(entryExtStd.getPointDescId());
                                entryExt.setMustPoint(entryExtStd.getMustPoint());
                                entryExt.setMustPointUtc(entryExtStd.getMustPointUtc());
                                // Each new entry starts with an empty extension map instead of
                                // carrying over the original entry's values.
                                entryExt.setExtFieldMap(new HashMap<>());
                                // 第2个点清空打卡信息
                                if (multiCardEntryStd.indexOf(entryExtStd) == 1) {
                                    // The second point keeps its required time and match date but
                                    // loses every card attribute, so it reads as unpunched.
                                    entryExt.setDeviceId(0L);
                                    entryExt.setEffectivePoint(null);
                                    entryExt.setMultiPointUtc(null);
                                    entryExt.setPointTag("");
                                    entryExt.setPresetBiz1("");
                                    entryExt.setPresetBiz2("");
                                    entryExt.setSourceId(0L);
                                    entryExt.setTimeZoneId(0L);
                                    entryExt.setSignCardId(0L);
                                    entryExt.setAccessTag("");
                                    entryExt.setApplyReasonId(0L);
                                } else if (multiCardEntryStd.indexOf(entryExtStd) == 2) {
                                    // 第3个点取第2个点的打卡信息
                                    entryExt.setDeviceId(entryStd2nd.getDeviceId());
                                    // The third point takes every card attribute of the original
                                    // second point while keeping its own required time, match
                                    // date and point description.
                                    entryExt.setEffectivePoint(entryStd2nd.getEffectivePoint());
                                    entryExt.setMultiPointUtc(entryStd2nd.getMultiPointUtc());
                                    entryExt.setPointDescId(entryExtStd.getPointDescId());
                                    entryExt.setPointTag(entryStd2nd.getPointTag());
                                    entryExt.setPresetBiz1(entryStd2nd.getPresetBiz1());
                                    entryExt.setPresetBiz2(entryStd2nd.getPresetBiz2());
                                    entryExt.setSourceId(entryStd2nd.getSourceId());
                                    entryExt.setTimeZoneId(entryStd2nd.getTimeZoneId());
                                    entryExt.setSignCardId(entryStd2nd.getSignCardId());
                                    entryExt.setAccessTag(entryStd2nd.getAccessTag());
                                    entryExt.setApplyReasonId(entryStd2nd.getApplyReasonId());
                                } else {
                                    // 其余点保持不变
                                    entryExt.setDeviceId(entryExtStd.getDeviceId());
                                    // The first and fourth points are copied unchanged.
                                    entryExt.setEffectivePoint(entryExtStd.getEffectivePoint());
                                    entryExt.setMultiPointUtc(entryExtStd.getMultiPointUtc());
                                    entryExt.setPointDescId(entryExtStd.getPointDescId());
                                    entryExt.setPointTag(entryExtStd.getPointTag());
                                    entryExt.setPresetBiz1(entryExtStd.getPresetBiz1());
                                    entryExt.setPresetBiz2(entryExtStd.getPresetBiz2());
                                    entryExt.setSourceId(entryExtStd.getSourceId());
                                    entryExt.setTimeZoneId(entryExtStd.getTimeZoneId());
                                    entryExt.setSignCardId(entryExtStd.getSignCardId());
                                    entryExt.setAccessTag(entryExtStd.getAccessTag());
                                    entryExt.setApplyReasonId(entryExtStd.getApplyReasonId());
                                }
                                entryListExt.add(entryExt);
                            }
                            multiCardExt.setEntryList(entryListExt);
                            // The event map is keyed by attendance file and then by date. An
                            // existing inner map is reused, so other dates already adjusted for
                            // this file are kept.
                            Map<LocalDate, MultiCardExt> subMap = event.getMulTiCardExtMap().get(attFileBoId);
                            if (HRMapUtils.isEmpty(subMap)) {
                                subMap = new HashMap<>(2);
                            }
                            // A later matching slice for the same file and date overwrites this
                            // entry.
                            subMap.put(vaDate, multiCardExt);
                            // Putting the map back is needed when a new inner map was created
                            // above; for a reused map it is a harmless repeat.
                            event.getMulTiCardExtMap().put(attFileBoId, subMap);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a copy of the date with seconds and milliseconds set to zero, computed through a
     * Calendar in the JVM default time zone. A null date throws IllegalArgumentException, although
     * adjustMultiCard filters out nulls before calling this.
     */
    private Date cutDateSecondAndMillisecond(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("input date should not be null");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
