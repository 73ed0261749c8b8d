/*
 * Event handed to custom control plugins: the page id, the event name and loosely typed args,
 * stored as given, plus the control key a subclass may set.
 */
package kd.sdk.wtc.wtbs.business.custom;

import kd.sdk.annotation.SdkPublic;

/**
 * 自定义控件事件对象
 */
@SdkPublic
public class OnWTCCustomControlEvent {

    private String pageId;
    private String eventName;
    private Object args;
    private String customControlKey;

    public OnWTCCustomControlEvent() {
    }

    /**
     * @param pageId    自定义控件所属表单ID
     * @param eventName 自定义事件名称
     * @param args      自定义数据
     */
    public OnWTCCustomControlEvent(String pageId, String eventName, Object args) {
        this.pageId = pageId;
        this.eventName = eventName;
        this.args = args;
    }

    public String getPageId() {
        return pageId;
    }

    public String getEventName() {
        return eventName;
    }

    public Object getArgs() {
        return args;
    }

    public void setCustomControlKey(String customControlKey) {
        this.customControlKey = customControlKey;
    }
}
