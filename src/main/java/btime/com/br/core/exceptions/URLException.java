/*
 * Unchecked CoreException whose message is fixed Portuguese text saying the endpoint was not
 * found.
 */
package btime.com.br.core.exceptions;

public class URLException extends CoreException  {

    public URLException() {
        super("Endpoint não encontrado");
    }
}
