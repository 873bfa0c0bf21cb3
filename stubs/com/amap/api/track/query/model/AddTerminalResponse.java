// Stand-in for com.amap.api.track.query.model.AddTerminalResponse (AMap track SDK), not served.
// Whether the terminal was created, and its id.
package com.amap.api.track.query.model;

public class AddTerminalResponse {
    private final boolean success;
    private final String errorMsg;
    private final long tid;

    public AddTerminalResponse(boolean success, String errorMsg, long tid) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.tid = tid;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getTid() {
        return tid;
    }
}
