package com.telranex.consumer.http.response;

/**
 * The envelope of every server reply: code 0 is success and data its payload; any other code is a
 * refusal explained by msg.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccessful() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
