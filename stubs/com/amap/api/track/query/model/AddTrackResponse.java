// Stand-in for com.amap.api.track.query.model.AddTrackResponse (AMap track SDK), not served.
// Whether the track was created, and its id.
package com.amap.api.track.query.model;

public class AddTrackResponse {
    private final boolean success;
    private final String errorMsg;
    private final long trid;

    public AddTrackResponse(boolean success, String errorMsg, long trid) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.trid = trid;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getTrid() {
        return trid;
    }
}
