/* Stand-in for the host platform's UserConfigServiceHelper: per-user settings by key, filled by the host part. */
package kd.bos.servicehelper.user;

import java.util.HashMap;
import java.util.Map;

public class UserConfigServiceHelper {
    private static final Map<String, String> SETTINGS = new HashMap<>();

    public static String getSetting(long userId, String key) {
        return SETTINGS.get(userId + "/" + key);
    }

    public static void setSetting(long userId, String key, String value) {
        SETTINGS.put(userId + "/" + key, value);
    }
}
