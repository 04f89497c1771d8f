package com.telranex.consumer.http.response;

/**
 * Held by MyDataFragment, which reads nothing from it.
 */
public class StationListData {
}
