/*
 * Two-method callback: one hands over a StationBean list to be saved, the other returns a saved
 * StationBean list.
 */
package com.telranex.consumer.listener;

import com.telranex.consumer.bean.StationBean;

import java.util.List;

public interface OnFragmentStationChangeListener {
    void onSaveStation(List<StationBean> stations);  //保存所有的运输气站状态

    List<StationBean> getStationList();  //获取状态保存过的运输气站
}
