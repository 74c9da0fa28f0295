package btime.com.br.app.enums;

/**
 * Kind of service order, as the server names it in upper case: an ordinary order or an action
 * plan opened from a checklist.
 */
public enum OrderType {
    DEFAULT,
    ACTIONPLAN
}
