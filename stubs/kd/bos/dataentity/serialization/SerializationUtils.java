/* Stand-in for the host platform's SerializationUtils: JSON through fastjson. */
package kd.bos.dataentity.serialization;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class SerializationUtils {
    public static String toJsonString(Object obj) {
        return JSON.toJSONString(obj);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJsonStringToList(String json, Class<?> type) {
        return (List<T>) JSON.parseArray(json, type);
    }
}
