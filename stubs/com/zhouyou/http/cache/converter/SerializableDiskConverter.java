/*
 * Stand-in for RxEasyHttp's SerializableDiskConverter. This app sets no cache mode, so nothing is
 * cached and the converter is never used.
 */
package com.zhouyou.http.cache.converter;

public class SerializableDiskConverter {
}
