/* Stand-in for the host platform's KDBizException: an unchecked business error carrying a user message. */
package kd.bos.exception;

public class KDBizException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public KDBizException(String message) {
        super(message);
    }
}
