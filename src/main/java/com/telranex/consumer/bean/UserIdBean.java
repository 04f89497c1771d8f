package com.telranex.consumer.bean;

/**
 * Gson model of the user found or created for a station's contact.
 */
public class UserIdBean {
    private ContactBean user;

    public ContactBean getUser() {
        return user;
    }
}
