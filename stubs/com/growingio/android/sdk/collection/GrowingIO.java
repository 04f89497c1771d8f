/*
 * Stand-in for GrowingIO's analytics client (the service is not rebuilt here): it keeps the user
 * id and variables it is given and sends nothing.
 */
package com.growingio.android.sdk.collection;

import java.util.HashMap;
import java.util.Map;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    private String userId;
    private final Map<String, String> appVariables = new HashMap<>();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GrowingIO clearUserId() {
        userId = null;
        return this;
    }

    public GrowingIO setAppVariable(String key, String value) {
        appVariables.put(key, value);
        return this;
    }
}
