// Stand-in for com.amap.api.track.query.model.OnTrackListener (AMap track SDK), which no registry serves.
// Answers to the track service queries the app makes (terminal query/add, track add).
package com.amap.api.track.query.model;

public interface OnTrackListener {
    void onQueryTerminalCallback(QueryTerminalResponse response);

    void onCreateTerminalCallback(AddTerminalResponse response);

    void onAddTrackCallback(AddTrackResponse response);
}
