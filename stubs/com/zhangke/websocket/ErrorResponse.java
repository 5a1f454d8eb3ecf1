// Stand-in for the zhangke websocket library's ErrorResponse: a failed send (code, cause,
// description). This stand-in sends nothing, so it never raises one itself.
package com.zhangke.websocket;

public class ErrorResponse {
    private final int errorCode;
    private final Throwable cause;
    private String description;

    public ErrorResponse(int errorCode, Throwable cause) {
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getCause() {
        return cause;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
