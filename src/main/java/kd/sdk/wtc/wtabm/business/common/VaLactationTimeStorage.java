/*
 * Stores one person's lactation leave settings: the number of births, birth and end dates kept as
 * strings, the daily leave length, and up to five start and end values held as ints. Every setter
 * returns the same instance so calls can be chained. toString renders the whole object as JSON
 * through fastjson.
 */
package kd.sdk.wtc.wtabm.business.common;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 存储用户的哺乳时段信息
 */
public class VaLactationTimeStorage implements Serializable {
    /**
     * Fixed so that serialized instances stay readable while the field layout remains compatible.
     */
    private static final long serialVersionUID = -3448473207804184056L;
    /**
     * 单胎：1；双胎：2；
     */
    private int fetuses = 0;
    /**
     * 出生日期
     */
    private String bornDate = "~";
    /**
     * 哺乳结束日期
     */
    private String lactationEndDate = "~";
    /**
     * 每天请休的时长
     */
    private BigDecimal offTimePerDay = BigDecimal.ZERO;

    /**
     * 时段一开始时间
     */
    private int timeStartOne = -1;

    /**
     * 时段二开始时间
     */
    private int timeStartTwo = -1;
    /**
     * 时段三开始时间
     */
    private int timeStartThree = -1;
    /**
     * 时段四开始时间
     */
    private int timeStartFour = -1;
    /**
     * 时段五开始时间
     */
    private int timeStartFive = -1;

    /**
     * 时段一结束时间
     */
    private int timeEndOne = -1;
    /**
     * 时段二结束时间
     */
    private int timeEndTwo = -1;
    /**
     * 时段三结束时间
     */
    private int timeEndThree = -1;
    /**
     * 时段四结束时间
     */
    private int timeEndFour = -1;
    /**
     * 时段五结束时间
     */
    private int timeEndFive = -1;


    public int getFetuses() {
        return fetuses;
    }

    /**
     * Returns this, as every setter here does, so values can be chained, for example new
     * VaLactationTimeStorage().setFetuses(2).setTimeStartOne(540). The value is stored without a
     * range check.
     */
    public VaLactationTimeStorage setFetuses(int fetuses) {
        this.fetuses = fetuses;
        return this;
    }

    /**
     * Never returns null: a null stored through setBornDate comes back as an empty string. An
     * object whose date was never set still returns the default "~".
     */
    public String getBornDate() {
        return bornDate == null ? "" : bornDate;
    }

    /**
     * Stores the value as given, including null; the getter hides a null behind an empty string.
     */
    public VaLactationTimeStorage setBornDate(String bornDate) {
        this.bornDate = bornDate;
        return this;
    }

    /**
     * Same null rule as getBornDate: a stored null is read back as an empty string, and an unset
     * field still returns "~".
     */
    public String getLactationEndDate() {
        return lactationEndDate == null ? "" : lactationEndDate;
    }

    public VaLactationTimeStorage setLactationEndDate(String lactationEndDate) {
        this.lactationEndDate = lactationEndDate;
        return this;
    }

    /**
     * Unlike the date getters, this returns the stored value as is, so it is null if
     * setOffTimePerDay was given null.
     */
    public BigDecimal getOffTimePerDay() {
        return offTimePerDay;
    }

    public VaLactationTimeStorage setOffTimePerDay(BigDecimal offTimePerDay) {
        this.offTimePerDay = offTimePerDay;
        return this;
    }

    /**
     * Each start and end value defaults to -1 until set. All ten accessors below store and return
     * their int unchanged, with no pairing or ordering enforced between a start and its end.
     */
    public int getTimeStartOne() {
        return timeStartOne;
    }

    public VaLactationTimeStorage setTimeStartOne(int timeStartOne) {
        this.timeStartOne = timeStartOne;
        return this;
    }

    public int getTimeStartTwo() {
        return timeStartTwo;
    }

    public VaLactationTimeStorage setTimeStartTwo(int timeStartTwo) {
        this.timeStartTwo = timeStartTwo;
        return this;
    }

    public int getTimeStartThree() {
        return timeStartThree;
    }

    public VaLactationTimeStorage setTimeStartThree(int timeStartThree) {
        this.timeStartThree = timeStartThree;
        return this;
    }

    public int getTimeStartFour() {
        return timeStartFour;
    }

    public VaLactationTimeStorage setTimeStartFour(int timeStartFour) {
        this.timeStartFour = timeStartFour;
        return this;
    }

    public int getTimeStartFive() {
        return timeStartFive;
    }

    public VaLactationTimeStorage setTimeStartFive(int timeStartFive) {
        this.timeStartFive = timeStartFive;
        return this;
    }

    public int getTimeEndOne() {
        return timeEndOne;
    }

    public VaLactationTimeStorage setTimeEndOne(int timeEndOne) {
        this.timeEndOne = timeEndOne;
        return this;
    }

    public int getTimeEndTwo() {
        return timeEndTwo;
    }

    public VaLactationTimeStorage setTimeEndTwo(int timeEndTwo) {
        this.timeEndTwo = timeEndTwo;
        return this;
    }

    public int getTimeEndThree() {
        return timeEndThree;
    }

    public VaLactationTimeStorage setTimeEndThree(int timeEndThree) {
        this.timeEndThree = timeEndThree;
        return this;
    }

    public int getTimeEndFour() {
        return timeEndFour;
    }

    public VaLactationTimeStorage setTimeEndFour(int timeEndFour) {
        this.timeEndFour = timeEndFour;
        return this;
    }

    public int getTimeEndFive() {
        return timeEndFive;
    }

    public VaLactationTimeStorage setTimeEndFive(int timeEndFive) {
        this.timeEndFive = timeEndFive;
        return this;
    }

    /**
     * fastjson serializes through the getters, so a null date is written as an empty string. Under
     * fastjson's default settings, properties whose getter returns null, such as a null
     * offTimePerDay, are left out.
     */
    public String toJSON() {
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        // Delegates to toJSON, so logging or string-joining an instance prints its JSON form.
        return this.toJSON();
    }
}
