/*
 * Base for serializable task requests holding a creator id and an optional map of extension
 * parameters. The creator id is resolved from the current request context on first read, unless a
 * caller has already set a non-zero value.
 */
package kd.sdk.wtc.wtbs.task;

import java.io.Serializable;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.sdk.annotation.SdkPublic;

/**
 * Description 提交任务请求基类
 */
@SdkPublic
public abstract class AbstractTaskRequest implements Serializable {

    private static final long serialVersionUID = 8691699848853560429L;
    
    private long creatorId = 0L;

    public Map<String, Object> getExtParams() {
        return extParams;
    }

    public void setExtParams(Map<String, Object> extParams) {
        this.extParams = extParams;
    }

    private Map<String,Object> extParams;

    public long getCreatorId() {
        // Zero means unset. The resolved id is stored, so later calls return it, and it falls back
        // to 1 when the context reports user 0.
        if (creatorId == 0L) {
            // 创建人设置为当前用户，无当前用户时为1
            RequestContext context = RequestContext.get();
            creatorId = context.getCurrUserId() == 0L ? 1L : context.getCurrUserId();
        }
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }
}
