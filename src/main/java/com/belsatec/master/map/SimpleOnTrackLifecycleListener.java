package com.belsatec.master.map;

import com.amap.api.track.OnTrackLifecycleListener;

public class SimpleOnTrackLifecycleListener implements OnTrackLifecycleListener {

    /**
     * 绑定服务 回调
     * @param status
     * @param msg
     */
    @Override
    public void onBindServiceCallback(int status, String msg) {

    }

    /**
     * 启动轨迹服务 回调
     * @param status
     * @param msg
     */
    @Override
    public void onStartTrackCallback(int status, String msg) {

    }

    /**
     * 停止 轨迹服务 回调
     * @param status
     * @param msg
     */
    @Override
    public void onStopTrackCallback(int status, String msg) {

    }

    /**
     * 启动采集 回调
     * @param status
     * @param msg
     */
    @Override
    public void onStartGatherCallback(int status, String msg) {

    }

    /**
     * 停止采集 回调
     * @param status
     * @param msg
     */
    @Override
    public void onStopGatherCallback(int status, String msg) {

    }
}
