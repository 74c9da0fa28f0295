package btime.com.br.core.exceptions;

/**
 * Exceção do core. Todas as exceções
 * originarias dessa devem ser herdadas de CoreException
 */
public class CoreException extends RuntimeException  {

    /**
     * namespace becomes the exception message. The exception is unchecked, so callers are not
     * forced to catch it.
     */
    public CoreException(String namespace) {
        super(namespace);
    }
}
