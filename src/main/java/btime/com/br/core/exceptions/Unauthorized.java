package btime.com.br.core.exceptions;

/**
 * Usada para representar não autorizados.
 */
public class Unauthorized {


}
