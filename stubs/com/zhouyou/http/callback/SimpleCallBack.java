/*
 * Stand-in for RxEasyHttp's SimpleCallBack: onSuccess gets the reply body as text.
 */
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
