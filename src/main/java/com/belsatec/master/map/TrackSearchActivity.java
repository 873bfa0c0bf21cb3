/*
 * Shows the track of the order named in Constants.TERMINAL_NAME. With no name it reports that no
 * record exists. Otherwise it asks the track service whether a terminal with that name exists
 * under Constants.SERVICE_ID, and the callback rewrites the info line with the result. The result
 * includes the terminal id, the track id stored in Constants, and whether reporting is still
 * running.
 */
package com.belsatec.master.map;


import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.belsatec.master.R;

/**
 * 轨迹查询: the map and the track recorded for the last tracked order: its terminal from the
 * track service and the track id kept in Constants.
 */
public class TrackSearchActivity extends MapScreenActivity {

    private AMapTrackClient mAMapTrackClient;

    @Override
    public int getContentLayout() {
        return R.layout.activity_track_search;
    }

    @Override
    protected String getTitleText() {
        return "轨迹查询";
    }

    /**
     * 查询订单的终端和轨迹
     */
    @Override
    protected void showInfo() {
        // A new client is created on each showInfo call; it is kept in the field for the duration
        // of the query.
        mAMapTrackClient = new AMapTrackClient(getApplicationContext());
        final String orderId = Constants.TERMINAL_NAME;
        // Null and empty names both stop here, so no query is sent without a terminal name.
        if (orderId == null || orderId.length() == 0) {
            mTextViewInfo.setText("暂无轨迹记录");
            return;
        }
        // This placeholder is replaced when the query callback arrives.
        mTextViewInfo.setText("正在查询订单 " + orderId + " 的轨迹...");
        // The order id doubles as the terminal name, scoped to Constants.SERVICE_ID.
        mAMapTrackClient.queryTerminal(new QueryTerminalRequest(Constants.SERVICE_ID, orderId), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                if (!response.isSuccess()) {
                    mTextViewInfo.setText("查询轨迹失败，" + response.getErrorMsg());
                } else if (!response.isTerminalExist()) {
                    mTextViewInfo.setText("订单 " + orderId + " 暂无轨迹记录");
                } else {
                    // The track id and running flag come from Constants as they stand at callback
                    // time, not from the response.
                    mTextViewInfo.setText("订单 " + orderId + "：终端ID " + response.getTid()
                            + "，轨迹ID " + Constants.ADDTRACK_TRID
                            + (Constants.TERMINAL_RUNS ? "（正在上报）" : "（已结束）"));
                }
            }
        });
    }

}
