package com.telranex.consumer.http.response;

import com.telranex.consumer.bean.UserBean;

/**
 * The login reply: the token for later requests and the user.
 */
public class LoginData {
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }
}
