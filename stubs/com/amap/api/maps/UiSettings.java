/*
 * Stand-in for the AMap map's UI settings.
 */
package com.amap.api.maps;

public class UiSettings {
    public void setZoomPosition(int position) {
    }
}
