/*
 * Unchecked exception with a caller-supplied message; it extends RuntimeException directly, so
 * catch blocks for CoreException do not catch it.
 */
package btime.com.br.core.exceptions;

public class RetrofitException extends RuntimeException {

    public RetrofitException(final String msg) {
        super(msg);
    }
}
