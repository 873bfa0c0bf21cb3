/*
 * Implements OnTrackListener with empty callbacks, so callers override only the one they need, as
 * the track screens do with onQueryTerminalCallback. Any callback that is not overridden is
 * ignored.
 */
package com.belsatec.master.map;

import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalResponse;

public class SimpleOnTrackListener implements OnTrackListener {

    /**
     * 查询终端 回调
     * @param response
     */
    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse response) {

    }

    /**
     * 创建终端 回调
     * @param response
     */
    @Override
    public void onCreateTerminalCallback(AddTerminalResponse response) {

    }

    /**
     * 添加轨迹 回调
     * @param response
     */
    @Override
    public void onAddTrackCallback(AddTrackResponse response) {

    }
}
