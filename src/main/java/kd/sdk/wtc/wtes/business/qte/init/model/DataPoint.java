/*
 * One recorded change of a quota generation condition: the value before, the value after and when.
 */
package kd.sdk.wtc.wtes.business.qte.init.model;

import java.util.Date;

/**
 * 条件数据点
 */
public class DataPoint {

    /**变更前值*/
    private String beforeValue;

    /**变更后值*/
    private String afterValue;

    /**日期*/
    private Date date;

    public String getBeforeValue() {
        return beforeValue;
    }

    public void setBeforeValue(String beforeValue) {
        this.beforeValue = beforeValue;
    }

    public String getAfterValue() {
        return afterValue;
    }

    public void setAfterValue(String afterValue) {
        this.afterValue = afterValue;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
