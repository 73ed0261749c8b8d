/* Stand-in for the host platform's AppMetadataCache: app ids by app number, filled by the host part. */
package kd.bos.entity;

import java.util.HashMap;
import java.util.Map;

public class AppMetadataCache {
    private static final Map<String, String> APP_IDS = new HashMap<>();

    public static AppInfo getAppInfo(String number) {
        return new AppInfo(APP_IDS.get(number));
    }

    public static void putAppId(String number, String id) {
        APP_IDS.put(number, id);
    }

    public static class AppInfo {
        private final String id;

        AppInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
