package btime.com.br.core.modelresponse;

/**
 * The failure handed to a listener: a message to show, whether the server or the connection
 * failed, and the HTTP status when there was one (0 otherwise).
 */
public class ErrorResponse {

    private String men;
    private boolean serverError;
    private boolean internetError;
    private int errorCode;

    public String getMen() {
        return men;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public void setServerError(boolean serverError) {
        this.serverError = serverError;
    }

    public void setInternetError(boolean internetError) {
        this.internetError = internetError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
