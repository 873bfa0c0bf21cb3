// Stand-in for com.amap.api.track.TrackParam (AMap track SDK), which no registry serves.
// The service id and terminal id a track is started or stopped for, plus the foreground notification.
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {
    private final long sid;
    private final long tid;
    private Notification notification;

    public TrackParam(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }

    public TrackParam setNotification(Notification notification) {
        this.notification = notification;
        return this;
    }

    long getSid() {
        return sid;
    }

    long getTid() {
        return tid;
    }
}
