/*
 * Stand-in for the host platform's ApiResult: the outcome of an API call (success with data, or a
 * failure message).
 */
package kd.bos.entity.api;

public class ApiResult {
    private final boolean success;
    private final Object data;
    private final String message;

    private ApiResult(boolean success, Object data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static ApiResult success(Object data) {
        return new ApiResult(true, data, null);
    }

    public static ApiResult fail(String message) {
        return new ApiResult(false, null, message);
    }

    public static ApiResult ex(Exception e) {
        return new ApiResult(false, null, e.getMessage());
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
