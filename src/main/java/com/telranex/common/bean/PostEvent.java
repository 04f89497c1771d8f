package com.telranex.common.bean;

/**
 * An event sent over EventManager: what is one of Constant.EventConstant's codes, object its
 * payload, if any.
 */
public class PostEvent {
    public int what;
    public Object object;

    public PostEvent() {
    }

    public PostEvent(int what, Object object) {
        this.what = what;
        this.object = object;
    }
}
