/*
 * Carries the context of one quota generation step to an extension plugin: the attendance person,
 * the calculation date, the file bid, the generated quota rows, and maps of init data, match rules
 * and line variables. It is built through the constructor, and the cycle's calculation info can be
 * attached afterwards through the setter. Each QteGenQTExtPlugin hook then reads these fields and
 * edits the rows in place.
 */
package kd.sdk.wtc.wtes.business.qte.executor;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPublic;

/**
 * 定额生成自定义扩展插件事件参数类
 *
 */
@SdkPublic
public class AfterQteGenQTEvent {

    /**考勤人员表BID*/
    private final long  attPersonId;

    /**日历日期*/
    private final LocalDate calculateDate;

    /**考勤档案BID*/
    private long attFileBid;

    /**定额明细*/
    private List<? extends QuotaDetail> quotaDetails;

    /**
     * 定额额度数据
     */
    private Object initDataExt;

    /**
     * 初始化数据
     */
    private Map<String,Object> initData;

    /**
     * 其他任何变量数据
     */
    private Map<String,Object> lineVar;

    /**定额匹配规则*/
    private Map<Long, Object> matchRule;

    /**结算周期定额核算信息*/
    private QteGenCalculateInfo qteGenCalculateInfo;
    
	/**
	 * Stores every argument by reference without copying, so rows a plugin changes or appends in
	 * the detail list are the same objects the caller holds; the calculation info is not a
	 * parameter and stays null until setQteGenCalculateInfo is called.
	 */
	public AfterQteGenQTEvent(long attPersonId, LocalDate calculateDate, Map<Long, Object>  matchRule,
                              long attFileBid, List<? extends QuotaDetail> quotaDetails, Object initDataExt,
                              Map<String, Object> initData, Map<String, Object> lineVar) {
        super();
        this.attPersonId = attPersonId;
        this.calculateDate=calculateDate;
        this.matchRule=matchRule;
        this.attFileBid = attFileBid;
        this.quotaDetails = quotaDetails;
        this.initDataExt=initDataExt;
        this.initData=initData;
        this.lineVar=lineVar;
    }

    public List<? extends QuotaDetail> getQuotaDetails() {
        return quotaDetails;
    }

    public long getAttFileBid() {
        return attFileBid;
    }

    public Object getInitDataExt() {
        return initDataExt;
    }

    public Map<String, Object> getInitData() {
        // Returns a read-only view, so a plugin can read but not change the init data;
        // Collections.unmodifiableMap throws NullPointerException if the stored map is null.
        return Collections.unmodifiableMap(initData);
    }

    public Map<Long, Object> getMatchRule() {
        return Collections.unmodifiableMap(matchRule);
    }

    public long getAttPersonId() {
        return attPersonId;
    }

    public LocalDate getCalculateDate() {
        return calculateDate;
    }

    /**
     * Unlike the init data and match rule, this is the live map, so plugins can read and write
     * entries such as the adddetail list the carry-down demo reads.
     */
    public Map<String, Object> getLineVar() {
        return lineVar;
    }

    public QteGenCalculateInfo getQteGenCalculateInfo() {
        return qteGenCalculateInfo;
    }

    public void setQteGenCalculateInfo(QteGenCalculateInfo qteGenCalculateInfo) {
        this.qteGenCalculateInfo = qteGenCalculateInfo;
    }

    @Override
    public String toString() {
        // Prints only the file bid, rows and init data; person, date, rule, line variables and
        // calculation info are left out.
        return "QuotaDetailParam{" +
                ", attFileBid=" + attFileBid +
                ", quotaDetails=" + quotaDetails +
                ", initDataExt=" + initDataExt +
                ", initData=" + initData +
                '}';
    }
}
