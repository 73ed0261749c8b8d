/* Stand-in for the host platform's HRMServiceHelper: calls the answer the host part registered for app, service and method. */
package kd.hr.hbp.business.servicehelper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import kd.bos.exception.KDBizException;

public class HRMServiceHelper {
    private static final Map<String, Function<Object[], Object>> ANSWERS = new HashMap<>();

    public static Object invokeBizService(String cloud, String app, String service, String method, Object... args) {
        Function<Object[], Object> answer = ANSWERS.get(app + "/" + service + "/" + method);
        if (answer == null) {
            throw new KDBizException("No answer registered for " + service + "." + method);
        }
        return answer.apply(args);
    }

    public static void register(String app, String service, String method, Function<Object[], Object> answer) {
        ANSWERS.put(app + "/" + service + "/" + method, answer);
    }
}
