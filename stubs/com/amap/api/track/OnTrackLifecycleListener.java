// Stand-in for com.amap.api.track.OnTrackLifecycleListener (AMap track SDK), which no registry serves.
// Status callbacks of the track service (see AMapTrackClient for the codes the stand-in sends).
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    void onBindServiceCallback(int status, String msg);

    void onStartTrackCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);
}
