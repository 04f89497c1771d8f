/*
 * Stand-in for RxEasyHttp's ApiException: the failure's message and its code (the HTTP status for
 * a non-2xx reply, NETWORK_ERROR when no reply came).
 */
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    public static final int NETWORK_ERROR = 1002;

    private final int code;
    private final String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
