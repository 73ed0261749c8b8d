/*
 * Serializable holder for one shift's settings as used by the attendance calculation engine; the
 * duty-date event stores one per date in its shift map. Most members are plain get/set pairs. The
 * derived getters read only the first element of either the flexible-shift list or the
 * shift-detail list. getShiftStartTime throws a business exception when no detail exists, while
 * the four flex getters return null instead, so callers need different handling for each.
 */
package kd.sdk.wtc.wtbs.common.dto.shift;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;

/**
 * @description: 考勤计算引擎考勤周期班次信息计算
 */
public class ShiftDto implements Serializable {

    /**
     * A fixed serial version keeps serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -1171386483598747833L;

    /**
     * 班次Id
     */
    private Long id;

    /**
     * 班次类型
     */
    private String shiftType;

    /**
     * 刷卡次数
     */
    private Long checkCardTimes;


    /**
     * 班次颜色
     */
    private String shiftColor;


    /**
     * 班次名称
     */
    private String name;


    /**
     * 班次编码
     */
    private String number;


    /**
     * 是否休息日
     */
    private boolean isOff;


    /**
     * 非排班日是否休息
     */
    private boolean offNonPlan;


    /**
     * 前一天的班次参考开始时间
     */
    private String lastRefStartDay;


    /**
     * 前一天的班次参考结束时间
     */
    private String lastRefEndDay;


    /**
     * This is a primitive int, so it reads 0 until set, unlike the nullable Integer fields.
     */
    private int lastShiftEndDate;


    private int lastShiftStartDate;


    /**
     * 中间规则
     */
    private ShiftMiddleRuleDto shiftMiddleRuleDto;


    /**
     * 单卡班次类型
     */
    private String oneCardType;


    /**
     *  班次生效日期
     */
    private Date bsed;


    /**
     * 班次失效日期
     */
    private Date bsled;


    /**
     * 标准工时
     */
    private Integer standardTime;

    /**
     * 班次时间信息。
     */
    private List<ShiftDetailDto> shiftDetailDtoList;

    /**
     * Flexible-shift details; the derived getters below read only the first entry.
     */
    private List<ShiftDetailDto> flexShiftDto;

    private TakeCardRuleDto takeCardRuleDto;

    /**
     * Replacing this list changes what all four flex getters return; a null or empty list makes
     * them return null.
     */
    public void setFlexShiftDto(List<ShiftDetailDto> flexShiftDto) {
        this.flexShiftDto = flexShiftDto;
    }

    public List<ShiftDetailDto> getFlexShiftDto() {
        // The stored list itself is returned, so changes a caller makes show up in the derived
        // flex getters.
        return flexShiftDto;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Order matters here: getShiftStartTime reads only index 0 of this list.
     */
    public List<ShiftDetailDto> getShiftDetailDtoList() {
        return shiftDetailDtoList;
    }

    public void setShiftDetailDtoList(List<ShiftDetailDto> shiftDetailDtoList) {
        this.shiftDetailDtoList = shiftDetailDtoList;
    }


    public String getShiftType() {
        return shiftType;
    }

    public void setShiftType(String shiftType) {
        this.shiftType = shiftType;
    }

    public boolean getIsOff() {
        return isOff;
    }

    public void setOff(boolean off) {
        isOff = off;
    }

    public boolean getOffNonPlan() {
        return offNonPlan;
    }

    public void setOffNonPlan(boolean offNonPlan) {
        this.offNonPlan = offNonPlan;
    }

    /**
     * Returns null when the flex list is null or empty; otherwise it returns the first entry's
     * reference start day and ignores later entries.
     */
    public String getRefFstTime() {
        return Objects.isNull(flexShiftDto) || flexShiftDto.isEmpty() ? null : flexShiftDto.get(0).getRefStartDay();
    }

    public String getRefLastTime() {
        return Objects.isNull(flexShiftDto) || flexShiftDto.isEmpty() ? null : flexShiftDto.get(0).getRefEndDay();
    }

    /**
     * The result is an Integer so that an absent flex list can give null; unboxing it into an int
     * would then throw.
     */
    public Integer getFlxSTime() {
        return Objects.isNull(flexShiftDto) || flexShiftDto.isEmpty() ? null : flexShiftDto.get(0).getShiftStartDate();
    }

    /**
     * Follows the same first-entry rule as getFlxSTime but reads the end date.
     */
    public Integer getFlexEtime() {
        return Objects.isNull(flexShiftDto) || flexShiftDto.isEmpty() ? null : flexShiftDto.get(0).getShiftEndDate();
    }

    public String getLastRefStartDay() {
        return lastRefStartDay;
    }

    public void setLastRefStartDay(String lastRefStartDay) {
        this.lastRefStartDay = lastRefStartDay;
    }

    public String getLastRefEndDay() {
        return lastRefEndDay;
    }

    public void setLastRefEndDay(String lastRefEndDay) {
        this.lastRefEndDay = lastRefEndDay;
    }

    /**
     * A plain int defaults to 0 when never set, so a stored 0 cannot be told apart from unset.
     */
    public int getLastShiftEndDate() {
        return lastShiftEndDate;
    }

    public void setLastShiftEndDate(int lastShiftEndDate) {
        this.lastShiftEndDate = lastShiftEndDate;
    }

    public int getLastShiftStartDate() {
        return lastShiftStartDate;
    }

    public void setLastShiftStartDate(int lastShiftStartDate) {
        this.lastShiftStartDate = lastShiftStartDate;
    }

    /**
     * Uses the start of the first detail in list order; when there are two details, the one listed
     * first wins whatever its time.
     */
    public Date getShiftStartTime() {
        if (shiftDetailDtoList != null && shiftDetailDtoList.size() > 0) {
            return shiftDetailDtoList.get(0).getAbsoluteShiftStartDate();
        }
        // A null or empty detail list counts as an error, and the localized message is loaded by
        // key from the sdk-wtc resources.
        throw new KDBizException(ResManager.loadKDString("获取班次的开始时间失败。", "ShiftDto_0", "sdk-wtc"));
    }

    public Long getCheckCardTimes() {
        return checkCardTimes;
    }

    public void setCheckCardTimes(Long checkCardTimes) {
        this.checkCardTimes = checkCardTimes;
    }

    public String getShiftColor() {
        return shiftColor;
    }

    public void setShiftColor(String shiftColor) {
        this.shiftColor = shiftColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ShiftMiddleRuleDto getShiftMiddleRuleDto() {
        return shiftMiddleRuleDto;
    }

    public void setShiftMiddleRuleDto(ShiftMiddleRuleDto shiftMiddleRuleDto) {
        this.shiftMiddleRuleDto = shiftMiddleRuleDto;
    }

    public String getOneCardType() {
        return oneCardType;
    }

    public void setOneCardType(String oneCardType) {
        this.oneCardType = oneCardType;
    }

    public Date getBsed() {
        return bsed;
    }

    public void setBsed(Date bsed) {
        this.bsed = bsed;
    }

    public Date getBsled() {
        return bsled;
    }

    public void setBsled(Date bsled) {
        this.bsled = bsled;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getStandardTime() {
        return standardTime;
    }

    public void setStandardTime(Integer standardTime) {
        this.standardTime = standardTime;
    }

    public TakeCardRuleDto getTakeCardRuleDto() {
        return takeCardRuleDto;
    }

    public void setTakeCardRuleDto(TakeCardRuleDto takeCardRuleDto) {
        this.takeCardRuleDto = takeCardRuleDto;
    }

    /**
     * Lists most fields but leaves out shiftColor and takeCardRuleDto. The lists print through
     * their elements' own toString.
     */
    @Override
    public String toString() {
        return "ShiftDto{" +
            "id=" + id +
            ", shiftType='" + shiftType + '\'' +
            ", checkCardTimes=" + checkCardTimes +
            ", name='" + name + '\'' +
            ", number='" + number + '\'' +
            ", isOff=" + isOff +
            ", offNonPlan=" + offNonPlan +
            ", lastRefStartDay='" + lastRefStartDay + '\'' +
            ", lastRefEndDay='" + lastRefEndDay + '\'' +
            ", lastShiftEndDate=" + lastShiftEndDate +
            ", lastShiftStartDate=" + lastShiftStartDate +
            ", shiftMiddleRule=" + shiftMiddleRuleDto +
            ", oneCardType='" + oneCardType + '\'' +
            ", bsed=" + bsed +
            ", bsled=" + bsled +
            ", standardTime=" + standardTime +
            ", shiftDetailList=" + shiftDetailDtoList +
            ", flexShift=" + flexShiftDto +
            '}';
    }
}
