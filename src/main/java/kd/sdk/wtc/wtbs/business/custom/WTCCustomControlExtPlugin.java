/*
 * Plugin contract for custom control events. Both hooks do nothing by default, and the
 * event-object form unpacks page ID, event name and args into the three-argument form, so an
 * implementer may override either one.
 */
package kd.sdk.wtc.wtbs.business.custom;

/**
 * 考勤八阶段-自定义控件扩展插件接口<br>
 */
public interface WTCCustomControlExtPlugin {

    /**
     * 自定义事件处理<br>
     * @param pageId 自定义控件所属表单ID
     * @param eventName 自定义事件名称
     * @param args 自定义数据
     */
    default void setCustomData(String pageId, String eventName, Object args) {
    }

    /**
     * 自定义事件处理<br>
     * @param onWTCCustomControlEvent 事件对象
     */
    default void setCustomData(OnWTCCustomControlEvent onWTCCustomControlEvent) {
        setCustomData(onWTCCustomControlEvent.getPageId(), onWTCCustomControlEvent.getEventName(),
            onWTCCustomControlEvent.getArgs());
    }


}
