/*
 * Shows whether track reporting is running (Constants.TERMINAL_RUNS) and for which order. When an
 * order name is set, it also asks the track service for that order's terminal under
 * Constants.SERVICE_ID. The state line is shown at once. The query callback then replaces it with
 * the state plus the terminal id, a "not created" note, or the service's error message.
 */
package com.belsatec.master.map;


import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.belsatec.master.R;

/**
 * 轨迹服务: the map and the state of the track reporting that MainActivity runs for the current
 * order (Constants), with the order's terminal as the track service knows it.
 */
public class TrackServiceActivity extends MapScreenActivity {

    private AMapTrackClient mAMapTrackClient;

    @Override
    public int getContentLayout() {
        return R.layout.activity_track_service;
    }

    @Override
    protected String getTitleText() {
        return "轨迹服务";
    }

    /**
     * Reads Constants each time it is called, so the callback's text reflects the state when the
     * reply arrives, not when the query was sent.
     */
    private String getState() {
        if (Constants.TERMINAL_RUNS) {
            return "轨迹服务：正在上报轨迹（订单 " + Constants.TERMINAL_NAME + "）";
        }
        return "轨迹服务：未上报轨迹";
    }

    /**
     * 查询当前订单的终端
     */
    @Override
    protected void showInfo() {
        mAMapTrackClient = new AMapTrackClient(getApplicationContext());
        mTextViewInfo.setText(getState());
        // Without an order name only the state line is shown and no query is made.
        if (Constants.TERMINAL_NAME == null || Constants.TERMINAL_NAME.length() == 0) {
            return;
        }
        mAMapTrackClient.queryTerminal(new QueryTerminalRequest(Constants.SERVICE_ID, Constants.TERMINAL_NAME), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                if (response.isSuccess()) {
                    if (response.isTerminalExist()) {
                        // The state is rebuilt here rather than reused from before the query, in
                        // case reporting changed meanwhile.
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

}
