/* Stand-in for the host platform's SystemParamServiceHelper: app custom parameters (as text) by app id, filled by the host part. */
package kd.bos.servicehelper.parameter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kd.bos.entity.param.AppCustomParam;

public class SystemParamServiceHelper {
    private static final Map<String, Map<String, String>> PARAMS = new HashMap<>();

    public static Map<String, String> loadAppCustomParameterFromCache(AppCustomParam param) {
        Map<String, String> all = PARAMS.getOrDefault(param.getAppId(), new HashMap<>());
        Map<String, String> result = new HashMap<>();
        for (String key : param.getSearchKeySet()) {
            if (all.containsKey(key)) {
                result.put(key, all.get(key));
            }
        }
        return result;
    }

    public static void putAppCustomParameter(String appId, String key, Object value) {
        PARAMS.computeIfAbsent(appId, k -> new HashMap<>()).put(key, Objects.toString(value, null));
    }
}
