package com.belsatec.master.map;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;

/**
 * 轨迹服务: the map and the state of the track reporting that MainActivity runs for the current
 * order (Constants), with the order's terminal as the track service knows it.
 */
public class TrackServiceActivity extends BaseActivity {

    private TextureMapView mMapView;
    private TextView mTextViewInfo;
    private AMapTrackClient mAMapTrackClient;

    @Override
    public int getContentLayout() {
        return R.layout.activity_track_service;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("轨迹服务");
        mMapView = findViewById(R.id.map_view);
        mTextViewInfo = findViewById(R.id.text_track_info);
        mAMapTrackClient = new AMapTrackClient(getApplicationContext());
        queryTerminal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
        mMapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    private String getState() {
        if (Constants.TERMINAL_RUNS) {
            return "轨迹服务：正在上报轨迹（订单 " + Constants.TERMINAL_NAME + "）";
        }
        return "轨迹服务：未上报轨迹";
    }

    /**
     * 查询当前订单的终端
     */
    private void queryTerminal() {
        mTextViewInfo.setText(getState());
        if (Constants.TERMINAL_NAME == null || Constants.TERMINAL_NAME.length() == 0) {
            return;
        }
        mAMapTrackClient.queryTerminal(new QueryTerminalRequest(Constants.SERVICE_ID, Constants.TERMINAL_NAME), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                if (response.isSuccess()) {
                    if (response.isTerminalExist()) {
                        mTextViewInfo.setText(getState() + "\n终端ID：" + response.getTid());
                    } else {
                        mTextViewInfo.setText(getState() + "\n终端未创建");
                    }
                } else {
                    mTextViewInfo.setText(getState() + "\n查询终端失败，" + response.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
