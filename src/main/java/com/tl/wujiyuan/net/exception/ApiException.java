package com.tl.wujiyuan.net.exception;

/**
 * A failed request as the screens see it: an ExceptionHandle.ERROR code (or the server's own
 * result code) and a message for the user.
 */
public class ApiException extends Exception {

    private final int code;
    private String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
