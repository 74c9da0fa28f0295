/*
 * Unchecked CoreException whose message is always the fixed text "Networking Problems", with no
 * cause attached.
 */
package btime.com.br.core.exceptions;

public class NetworkingProblems extends CoreException {

    public NetworkingProblems() {
        super("Networking Problems");
    }
}
