/*
 * Stand-in for the host platform's SessionManager: the current session's views and page caches by
 * page id.
 */
package kd.bos.mvc;

import java.util.HashMap;
import java.util.Map;

import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;

public class SessionManager {
    private static final SessionManager CURRENT = new SessionManager();
    private final Map<String, IFormView> views = new HashMap<>();
    private final Map<String, IPageCache> pageCaches = new HashMap<>();

    public static SessionManager getCurrent() {
        return CURRENT;
    }

    public IFormView getViewNoPlugin(String pageId) {
        return views.get(pageId);
    }

    public IPageCache getPageCache(String pageId) {
        return pageCaches.get(pageId);
    }

    public void putView(String pageId, IFormView view) {
        views.put(pageId, view);
    }

    public void putPageCache(String pageId, IPageCache pageCache) {
        pageCaches.put(pageId, pageCache);
    }
}
