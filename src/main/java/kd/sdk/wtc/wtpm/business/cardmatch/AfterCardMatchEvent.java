/*
 * Event handed to AfterCardMatchExtPlugin: the matched task data in, and an initially empty,
 * mutable map (attendance file BOID -> shift date -> card record) of replacements out.
 */
package kd.sdk.wtc.wtpm.business.cardmatch;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtpm.model.cardmatch.CardMatchTaskVoExt;
import kd.sdk.wtc.wtpm.model.cardmatch.MultiCardExt;

/**
 * description: 打卡匹配后事件
 */
@SdkPublic
public class AfterCardMatchEvent {

    /**
     * 核心业务数据
     */
    private final CardMatchTaskVoExt taskVoExt;
    /**
     * 调整后的打卡数据：档案BOID -> 班次日期 -> 打卡记录
     */
    private final Map<Long, Map<LocalDate, MultiCardExt>> mulTiCardExtMap = new HashMap<>();

    public AfterCardMatchEvent(CardMatchTaskVoExt taskVoExt) {
        this.taskVoExt = taskVoExt;
    }

    public CardMatchTaskVoExt getTaskVoExt() {
        return taskVoExt;
    }

    public Map<Long, Map<LocalDate, MultiCardExt>> getMulTiCardExtMap() {
        return mulTiCardExtMap;
    }
}
