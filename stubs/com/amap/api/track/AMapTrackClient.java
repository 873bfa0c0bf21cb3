// Stand-in for com.amap.api.track.AMapTrackClient (AMap track SDK), which no registry serves.
// A plain in-process track service. Terminals (per service id and name) and tracks are kept in memory for the
// whole process, as the server would keep them; this client's service/gather state is its own. Every answer
// comes later on the main looper, as the service's would:
//   queryTerminal -> onQueryTerminalCallback: success with isTerminalExist/getTid (fails on an empty name);
//   addTerminal   -> onCreateTerminalCallback: a new tid (fails on an empty or taken name);
//   addTrack      -> onAddTrackCallback: a new trid (fails on an unknown terminal);
//   startTrack    -> onStartTrackCallback 2005 started, 2007 already started, 2003 unknown terminal;
//   startGather   -> onStartGatherCallback 2010 gathering, 2009 already gathering, 2008 service not started;
//   stopTrack     -> onStopTrackCallback 2014 stopped (gathering ends too), 2008 service not started.
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AMapTrackClient {
    private static final int TERMINAL_NOT_FOUND = 2003;
    private static final int START_TRACK_SUCCEED = 2005;
    private static final int START_TRACK_ALREADY = 2007;
    private static final int SERVICE_NOT_STARTED = 2008;
    private static final int START_GATHER_ALREADY = 2009;
    private static final int START_GATHER_SUCCEED = 2010;
    private static final int STOP_TRACK_SUCCEED = 2014;

    /** service id -> (terminal name -> terminal id) */
    private static final Map<Long, Map<String, Long>> sTerminals = new HashMap<>();
    /** terminal ids known to the service */
    private static final Set<Long> sTerminalIds = new HashSet<>();
    private static long sNextTid = 1;
    private static long sNextTrid = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mGatherInterval;
    private int mPackInterval;
    private boolean mStarted;
    private boolean mGathering;
    private long mTrackId;

    public AMapTrackClient(Context context) {
    }

    /**
     * Both values are only stored and never read, because this stub gathers and uploads no
     * location points; the AMap client gathers a point at the first interval and uploads the
     * gathered points at the second.
     */
    public void setInterval(int gatherInterval, int packInterval) {
        mGatherInterval = gatherInterval;
        mPackInterval = packInterval;
    }

    /**
     * The id is only stored, and since nothing is gathered, no points ever reach that track,
     * unlike the AMap client, which uploads its gathered points to the track set here.
     */
    public void setTrackId(long trackId) {
        mTrackId = trackId;
    }

    public void queryTerminal(QueryTerminalRequest request, final OnTrackListener listener) {
        final QueryTerminalResponse response;
        String name = request.getTerminal();
        synchronized (AMapTrackClient.class) {
            if (name == null || name.length() == 0) {
                response = new QueryTerminalResponse(false, "参数错误：终端名称为空", false, 0);
            } else {
                Long tid = terminalsOf(request.getSid()).get(name);
                response = new QueryTerminalResponse(true, "", tid != null, tid == null ? 0 : tid);
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryTerminalCallback(response);
            }
        });
    }

    public void addTerminal(AddTerminalRequest request, final OnTrackListener listener) {
        final AddTerminalResponse response;
        String name = request.getTerminal();
        synchronized (AMapTrackClient.class) {
            Map<String, Long> terminals = terminalsOf(request.getSid());
            if (name == null || name.length() == 0) {
                response = new AddTerminalResponse(false, "参数错误：终端名称为空", 0);
            } else if (terminals.containsKey(name)) {
                response = new AddTerminalResponse(false, "终端已存在", 0);
            } else {
                long tid = sNextTid++;
                terminals.put(name, tid);
                sTerminalIds.add(tid);
                response = new AddTerminalResponse(true, "", tid);
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCreateTerminalCallback(response);
            }
        });
    }

    public void addTrack(AddTrackRequest request, final OnTrackListener listener) {
        final AddTrackResponse response;
        synchronized (AMapTrackClient.class) {
            if (!sTerminalIds.contains(request.getTid())) {
                response = new AddTrackResponse(false, "终端不存在", 0);
            } else {
                response = new AddTrackResponse(true, "", sNextTrid++);
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAddTrackCallback(response);
            }
        });
    }

    public void startTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        final int status;
        final String msg;
        boolean known;
        synchronized (AMapTrackClient.class) {
            known = sTerminalIds.contains(param.getTid());
        }
        if (mStarted) {
            status = START_TRACK_ALREADY;
            msg = "轨迹服务已经启动";
        } else if (!known) {
            status = TERMINAL_NOT_FOUND;
            msg = "终端不存在";
        } else {
            mStarted = true;
            status = START_TRACK_SUCCEED;
            msg = "启动轨迹服务成功";
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTrackCallback(status, msg);
            }
        });
    }

    public void startGather(final OnTrackLifecycleListener listener) {
        final int status;
        final String msg;
        if (!mStarted) {
            status = SERVICE_NOT_STARTED;
            msg = "轨迹服务未启动";
        } else if (mGathering) {
            status = START_GATHER_ALREADY;
            msg = "定位采集已经开启";
        } else {
            mGathering = true;
            status = START_GATHER_SUCCEED;
            msg = "定位采集开启成功";
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(status, msg);
            }
        });
    }

    public void stopTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        final int status;
        final String msg;
        if (!mStarted) {
            status = SERVICE_NOT_STARTED;
            msg = "轨迹服务未启动";
        } else {
            mStarted = false;
            mGathering = false;
            status = STOP_TRACK_SUCCEED;
            msg = "停止轨迹服务成功";
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTrackCallback(status, msg);
            }
        });
    }

    private static Map<String, Long> terminalsOf(long sid) {
        Map<String, Long> terminals = sTerminals.get(sid);
        if (terminals == null) {
            terminals = new HashMap<>();
            sTerminals.put(sid, terminals);
        }
        return terminals;
    }
}
