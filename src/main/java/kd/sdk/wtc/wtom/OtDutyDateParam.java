/*
 * One overtime entry in OnMatchOtDutyDateEvent: the entry row and its standard duty date in, the
 * customized duty date a plugin sets out (null until set).
 */
package kd.sdk.wtc.wtom;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
 * 加班归属日期参数
 */
@SdkPublic
public class OtDutyDateParam {

    /**
     * 加班分录
     */
    private final DynamicObject entryDy;
    /**
     * 标准加班日期
     */
    private final Date standardDutyDate;
    /**
     * 自定义加班日期
     */
    private Date customizedDutyDate;

    public OtDutyDateParam(DynamicObject entryDy, Date standardDutyDate) {
        this.entryDy = entryDy;
        this.standardDutyDate = standardDutyDate;
    }

    public DynamicObject getEntryDy() {
        return entryDy;
    }

    public Date getStandardDutyDate() {
        return standardDutyDate;
    }

    public Date getCustomizedDutyDate() {
        return customizedDutyDate;
    }

    public void setCustomizedDutyDate(Date customizedDutyDate) {
        this.customizedDutyDate = customizedDutyDate;
    }
}
