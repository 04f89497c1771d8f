package com.telranex.consumer.bean;

/**
 * Gson model of an upload token: the token, the key to upload under and the domain that serves
 * uploaded files.
 */
public class QiNiuBean {
    private String token;
    private String key;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public String getDomain() {
        return domain;
    }
}
