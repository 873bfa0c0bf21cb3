/*
 * Map screen that follows the device's position. A 5-second location update style keeps the camera
 * on the location dot. The info line shows the position read once through GpsUtils and whether
 * track reporting is running for the order stored in Constants. The text is built once, when the
 * screen is set up, and is not refreshed afterwards.
 */
package com.belsatec.master.map;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps.model.MyLocationStyle;
import com.belsatec.master.R;
import com.belsatec.master.utils.GpsUtils;

/**
 * 外出接单地图: the map following the technician's position, with the position and whether the
 * route of an order is being reported.
 */
public class OtherSearchActivity extends MapScreenActivity {


    @Override
    public int getContentLayout() {
        return R.layout.activity_other_search;
    }

    @Override
    protected String getTitleText() {
        return "外出接单地图";
    }

    @Override
    protected void showInfo() {
        // getLoation may return null when no fix is available; that case is shown as 未获取到定位.
        Location location = new GpsUtils(mContext).getLoation();
        String place = location == null ? "当前位置：未获取到定位"
                : "当前位置：" + location.getLatitude() + "，" + location.getLongitude();
        // Read from the shared Constants state at this moment; later changes to reporting do not
        // update the text.
        String state = Constants.TERMINAL_RUNS ? "正在上报订单 " + Constants.TERMINAL_NAME + " 的轨迹" : "未上报轨迹";
        mTextViewInfo.setText(place + "\n" + state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the base class has created the map view. The style asks
        // for a location every 5000 ms and keeps the camera following the dot.
        mMapView.getMap().setMyLocationEnabled(true);
        /*连续定位，视角跟随定位点移动*/
        mMapView.getMap().setMyLocationStyle(new MyLocationStyle().interval(5000).myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW));
    }

}
