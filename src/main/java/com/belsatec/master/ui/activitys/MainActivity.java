/*
 * Main screen of the app: it hosts three tab fragments under a bottom tab bar over a map view,
 * registers push alias and tags built from the stored user, and drives AMap track reporting. Track
 * reporting runs as a callback chain: startTrack queries the terminal, creates a terminal or a new
 * track when needed, and starts the track. The shared lifecycle listener then starts gathering and
 * is the only code that flips isGatherRunning. A broadcast with action "main_amap_track" starts or
 * stops reporting according to the static Constants.TERMINAL_RUNS. The map view receives the
 * activity's lifecycle calls.
 */
package com.belsatec.master.ui.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.map.Constants;
import com.belsatec.master.map.SimpleOnTrackLifecycleListener;
import com.belsatec.master.map.SimpleOnTrackListener;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.model.TabEntity;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.fragments.MineFragments;
import com.belsatec.master.ui.fragments.MoneyFragments;
import com.belsatec.master.ui.fragments.OrderFragments;
import com.belsatec.master.utils.DownApkUtils;
import com.belsatec.master.utils.LogUtils2;
import com.belsatec.master.utils.MediaPlayerUtils;
import com.belsatec.master.utils.SPUtils2;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.StatusBarUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    // 推送别名和标签的哈希盐值
    private static final String PUSH_ALIAS_SALT = "PUSH_ALIAS_SALT";
    /**
     * The three arrays are index-aligned: position i gives the title, selected icon and normal
     * icon of tab i, and must match the i-th fragment added in initFragment (0 orders, 1 wallet, 2
     * mine).
     */
    private String[] mTitles = {"订单", "钱包", "我的"};
    private int[] mNormalId = {R.mipmap.pic_main_order_no_select, R.mipmap.pic_main_money_no_select, R.mipmap.pic_main_mine_no_select};
    private int[] mSelectId = {R.mipmap.pic_main_order_select, R.mipmap.pic_main_money_select, R.mipmap.pic_main_mine_select};
    private ArrayList<CustomTabEntity> mTabBeans = new ArrayList<>();
    private ArrayList<Fragment> mFragment;
    @BindView(R.id.tl_main_tabs)
    CommonTabLayout mTlMainTabs;
    /**
     * One receiver instance is registered for two actions in register and unregistered in
     * onDestroy.
     */
    private DownAPKBroad mMessageBroad;
    /**
     * The map view is forwarded onCreate, onResume, onPause, onDestroy and onSaveInstanceState
     * from this activity.
     */
    private TextureMapView tm_main_maps;
    /**
     * Label made visible with a status text when gathering starts and hidden when a stop callback
     * succeeds.
     */
    private TextView tv_main_map0;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarLightMode(this, false);
        register();
        new DownApkUtils(mContext).getDownApk(false);
        // The cast assumes the object stored under "userInfo" is a MasterBean; when nothing is
        // stored this is null and all push setup is skipped.
        MasterInfoModel.MasterBean userInfo = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                // The alias is the MD5 of salt + mobile + "phone", so mobile "13800000000" hashes
                // the string PUSH_ALIAS_SALT + "13800000000phone"; this call uses sequence 0.
                JPushInterface.setAlias(mContext.getApplicationContext(), 0, SystemUtils.MD5(PUSH_ALIAS_SALT + userInfo.getMobile() + "phone"));
            } else {
                // Without a mobile number, any existing alias is removed.
                JPushInterface.deleteAlias(mContext.getApplicationContext(), 0);
            }
            // Tags are set only for a non-zero shop id; with shop 7 and master type 2 the hashed
            // inputs end in "7shopid", "2master" and "27mastershopid", because everything after
            // the salt is string concatenation.
            if (userInfo.getShop_id() != 0) {
                TreeSet<String> tags = new TreeSet<>();
                tags.add(SystemUtils.MD5(PUSH_ALIAS_SALT + userInfo.getShop_id() + "shopid"));
                tags.add(SystemUtils.MD5(PUSH_ALIAS_SALT + userInfo.getMaster_type() + "master"));
                tags.add(SystemUtils.MD5(PUSH_ALIAS_SALT + userInfo.getMaster_type() + userInfo.getShop_id() + "mastershopid"));
                // This call and setTags share sequence number 1, while the alias set above uses 0.
                JPushInterface.setAlias(mContext.getApplicationContext(), 1, null);
                JPushInterface.setTags(mContext.getApplicationContext(), 1, tags);
            }
        }
        // If a URL is stored under "u_intent_url", an ACTION_VIEW for it is launched before the
        // tabs are built.
        changeToActivity();
        initFragment();
        initListener();
    }

    /**
     * Fragment order must follow the tab arrays, since setTabData pairs tab i with fragment i.
     */
    private void initFragment() {
        mFragment = new ArrayList<>();
        mFragment.add(new OrderFragments());
        mFragment.add(new MoneyFragments());
        mFragment.add(new MineFragments());
    }

    private void initListener() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabBeans.add(new TabEntity(mTitles[i], mSelectId[i], mNormalId[i]));
        }
        // setTabData shows the fragments inside fl_container and needs mFragment filled first,
        // which is why initFragment runs before initListener.
        mTlMainTabs.setTabData(mTabBeans, this, R.id.fl_container, mFragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "id" extra selects the tab; an intent without it, such as the notification's, falls
        // back to tab 0.
        int id = intent.getIntExtra("id", 0);
        mTlMainTabs.setCurrentTab(id);
    }

    private void changeToActivity() {
        String url = SpUtils.getmSpUtils(mContext).getValuesByKey("u_intent_url");
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission results arrive later through onRequestPermissionsResult; the track and map
        // setup below go ahead without waiting for them.
        requestPermissions();
        // 初始化AMapTrackClient
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        // 设置定位周期和打包上传周期
        aMapTrackClient.setInterval(5, 20);
        // The four track values are restored from preferences into static Constants (defaults "",
        // false, 0, false) before startTrack, which reads TERMINAL_NAME and ADDTRACK_ADDS.
        Constants.TERMINAL_NAME = SPUtils2.getString(mContext, "amap_name", "");
        Constants.TERMINAL_RUNS = SPUtils2.getBoolean(mContext, "amap_runs", false);
        Constants.ADDTRACK_TRID = SPUtils2.getLong(mContext, "amap_trid", 0L);
        Constants.ADDTRACK_ADDS = SPUtils2.getBoolean(mContext, "amap_adds", false);
        // Reporting resumes on launch only when the stored "amap_runs" flag is true.
        if (Constants.TERMINAL_RUNS) {
            startTrack();
        }
        tm_main_maps = findViewById(R.id.tm_main_maps);
        tv_main_map0 = findViewById(R.id.tv_main_map0);
        tm_main_maps.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));
        tm_main_maps.onCreate(savedInstanceState);
        // Enables the my-location layer; the style below refreshes the point every 5000 ms and
        // keeps the camera on it.
        tm_main_maps.getMap().setMyLocationEnabled(true);
        /*连续定位，视角跟随定位点移动*/
        tm_main_maps.getMap().setMyLocationStyle(new MyLocationStyle().interval(5000).myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW));
    }

    /**
     * The same receiver object is registered once per action filter.
     */
    private void register() {
        mMessageBroad = new DownAPKBroad();
        mContext.registerReceiver(mMessageBroad, new IntentFilter("main_down_apk"));
        mContext.registerReceiver(mMessageBroad, new IntentFilter("main_amap_track"));
    }

    private void unRegister() {
        // The null check covers the case where register never ran.
        if (mMessageBroad != null) {
            mContext.unregisterReceiver(mMessageBroad);
        }
    }

    /**
     * Acts only while gathering is marked running; the outcome arrives in
     * onTrackListener.onStopTrackCallback, which clears the flag.
     */
    private void stopTrack() {
        if (this.isGatherRunning) {
            // 停止实时上报
            aMapTrackClient.stopTrack(new TrackParam(
                    Constants.SERVICE_ID, terminalId), onTrackListener);
        }
    }

    /**
     * Three paths: terminal exists and ADDTRACK_ADDS is false, start on it with the saved track
     * id; terminal exists and the flag is true, create a new track first; no terminal, create it
     * and then a track. Each failure shows the server error message.
     */
    private void startTrack() {
        // 查询终端
        aMapTrackClient.queryTerminal(
                new QueryTerminalRequest(Constants.SERVICE_ID, Constants.TERMINAL_NAME), new SimpleOnTrackListener() {
                    @Override
                    public void onQueryTerminalCallback(QueryTerminalResponse response) {
                        if (response.isSuccess()) {
                            if (response.isTerminalExist()) {
                                // 已经添加过，则直接使用
                                terminalId = response.getTid();
                                // A true ADDTRACK_ADDS asks for a fresh track even when the
                                // terminal already exists.
                                if (Constants.ADDTRACK_ADDS) {
                                    addTrack(terminalId);
                                } else {
                                    // No new track is made here, so onStartTrackCallback attaches
                                    // the ADDTRACK_TRID restored from preferences (0 if none was
                                    // ever saved).
                                    TrackParam p = new TrackParam(Constants.SERVICE_ID, terminalId);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // 如果你的应用的targetSdkVersion在26及以上，需要传入Notification
                                        Notification notification = createNotification();
                                        // 设置前台定位的Notification
                                        p.setNotification(notification);
                                    }
                                    aMapTrackClient.startTrack(p, onTrackListener);
                                }
                            } else {
                                // 没有添加过，则创建
                                aMapTrackClient.addTerminal(new AddTerminalRequest(Constants.TERMINAL_NAME, Constants.SERVICE_ID), new SimpleOnTrackListener() {
                                    @Override
                                    public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
                                        if (addTerminalResponse.isSuccess()) {
                                            terminalId = addTerminalResponse.getTid();
                                            addTrack(terminalId);
                                        } else {
                                            // 请求失败
                                            showMsg("网络请求失败，" + addTerminalResponse.getErrorMsg());
                                        }
                                    }
                                });
                            }
                        } else {
                            // 请求失败
                            showMsg("网络请求失败，" + response.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * On success this reports the ids to the server, persists the new track id, clears the add
     * flag and only then starts the track, so onStartTrackCallback sees the new id.
     */
    private void addTrack(final long terminalId) {
        // 添加轨迹
        aMapTrackClient.addTrack(new AddTrackRequest(Constants.SERVICE_ID, terminalId), new SimpleOnTrackListener() {
            @Override
            public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
                if (addTrackResponse.isSuccess()) {
                    final long trackId = addTrackResponse.getTrid();
                    // This check must run before ADDTRACK_ADDS is reset below: with the flag
                    // false, terminal 100 and track 5 send tid "100", trid1 "5", trid2 ""; with it
                    // true, trid1 is empty and trid2 is "5".
                    if (Constants.ADDTRACK_ADDS) {
                        recordTrack("" + terminalId, "", "" + trackId);
                    } else {
                        recordTrack("" + terminalId, "" + trackId, "");
                    }
                    // Stored both in Constants and preferences so onStartTrackCallback and the
                    // next launch use this track.
                    Constants.ADDTRACK_TRID = trackId;
                    Constants.ADDTRACK_ADDS = false;
                    SPUtils2.saveBoolean(mContext, "amap_adds", Constants.ADDTRACK_ADDS);
                    SPUtils2.saveLong(mContext, "amap_trid", Constants.ADDTRACK_TRID);
                    TrackParam p = new TrackParam(Constants.SERVICE_ID, terminalId);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // 如果你的应用的targetSdkVersion在26及以上，需要传入Notification
                        Notification notification = createNotification();
                        // 设置前台定位的Notification
                        p.setNotification(notification);
                    }
                    // 开启轨迹上报
                    aMapTrackClient.startTrack(p, onTrackListener);
                } else {
                    // 请求失败
                    showMsg("网络请求失败，" + addTrackResponse.getErrorMsg());
                }
            }
        });
    }

    /**
     * Posts the terminal and track ids to the backend, with the terminal name sent as order_id;
     * the reply is used only to dismiss the loading indicator.
     */
    private void recordTrack(String tid, String trid1, String trid2) {
        HashMap<String, String> hash = BaseNetManager.getmBaseNetManager().getHashMap();
        hash.put("order_id", Constants.TERMINAL_NAME);
        hash.put("tid", tid);
        hash.put("trid1", trid1);
        hash.put("trid2", trid2);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).recordTrack(hash).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The loading indicator is dismissed on every outcome, including failure.
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {

                    }
                } else {
                    setLoaddingDimiss();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
            }
        });
    }

    /**
     * On API 26+ a low-importance channel "12345" is created and the builder bound to it; older
     * versions use the channel-less builder.
     */
    @TargetApi(16)
    private Notification createNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("12345", "app service", NotificationManager.IMPORTANCE_LOW);
            // Creating a channel that already exists with the same settings has no effect, so
            // calling this on every start is harmless.
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), "12345");
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        Intent nfIntent = new Intent(mContext, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP sends a tap to the existing MainActivity through onNewIntent;
        // the intent has no "id" extra, so tab 0 is selected.
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(mContext, 0, nfIntent, 0)) // 设置PendingIntent
                .setSmallIcon(R.drawable.ic_launcher) // 设置状态栏内的小图标
                .setContentTitle("猎鹰sdk运行中") // 设置标题
                .setContentText("猎鹰sdk运行中"); // 设置内容
        return builder.build();
    }

    /**
     * Shared by startTrack, addTrack, stopTrack and startGather; it is the only code that sets
     * isGatherRunning.
     */
    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {
        @Override
        public void onBindServiceCallback(int status, String msg) {
        }

        @Override
        public void onStartGatherCallback(int status, String msg) {
            // Only status 2010 marks gathering as running and shows the label; 2009 and every
            // other status only produce a message and a log entry.
            if (status == 2010) {
                showMsg("正在上报轨迹");
                isGatherRunning = true;
                tv_main_map0.setText("正在上报轨迹");
                tv_main_map0.setVisibility(View.VISIBLE);
            } else if (status == 2009) {
                showMsg("onStartGatherCallback: 已经启动");
                LogUtils2.log("onStartGatherCallback: 已经启动");
            } else {
                showMsg("onStartGatherCallback: " + status + msg);
                LogUtils2.log("onStartGatherCallback: " + status + msg);
            }
        }

        @Override
        public void onStartTrackCallback(int status, String msg) {
            // For 2005 or 2006 the client gets the track id from Constants.ADDTRACK_TRID before
            // gathering starts, so that id must be set before startTrack is called.
            if (status == 2005 || status == 2006) {
                aMapTrackClient.setTrackId(Constants.ADDTRACK_TRID);
                aMapTrackClient.startGather(onTrackListener);
            } else if (status == 2007) {
                showMsg("onStartTrackCallback: 已经启动");
                LogUtils2.log("onStartTrackCallback: 已经启动");
            } else {
                showMsg("onStartTrackCallback: " + status + msg);
                LogUtils2.log("onStartTrackCallback: " + status + msg);
            }
        }

        @Override
        public void onStopGatherCallback(int status, String msg) {
            // Only status 2013 clears the running flag and hides the label.
            if (status == 2013) {
                showMsg("停止上报轨迹");
                isGatherRunning = false;
                tv_main_map0.setText("停止上报轨迹");
                tv_main_map0.setVisibility(View.GONE);
            } else {
                showMsg("onStopGatherCallback: " + status + msg);
                LogUtils2.log("onStopGatherCallback: " + status + msg);
            }
        }

        @Override
        public void onStopTrackCallback(int status, String msg) {
            // Success here resets the same state as a stopped gather, so either callback leaves
            // the UI stopped.
            if (status == 2014) {
                showMsg("停止上报轨迹");
                isGatherRunning = false;
                tv_main_map0.setText("停止上报轨迹");
                tv_main_map0.setVisibility(View.GONE);
            } else {
                showMsg("onStopTrackCallback: " + status + msg);
                LogUtils2.log("onStopTrackCallback: " + status + msg);
            }
        }
    };

    /**
     * Reads the static Constants.TERMINAL_RUNS as it is at receipt, not from preferences, so a
     * sender must update that value before broadcasting.
     */
    class DownAPKBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Any action other than "main_amap_track" is left without effect here.
                if (intent.getAction().equals("main_amap_track")) {
                    if (Constants.TERMINAL_RUNS) {
                        startTrack();
                    } else {
                        stopTrack();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tm_main_maps.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tm_main_maps.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
        MediaPlayerUtils.getMediaPlayerUtils(mContext).onDestory();
        tm_main_maps.onDestroy();
        // The stop uses a plain listener, so none of onTrackListener's messages, flag changes or
        // label updates run during destruction.
        if (this.isGatherRunning) {
            aMapTrackClient.stopTrack(new TrackParam(
                    Constants.SERVICE_ID, terminalId), new SimpleOnTrackLifecycleListener());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        tm_main_maps.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back moves the task to the background instead of finishing, so the map and track
        // reporting stay alive; true consumes the key. With false, moveTaskToBack acts only when
        // this activity is the task root.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private AMapTrackClient aMapTrackClient;
    /**
     * Holds each permission not yet granted at request time mapped to its display label;
     * onRequestPermissionsResult reads the labels from it.
     */
    private HashMap<String, String> permissionHintMap = new HashMap<String, String>();
    /**
     * Set by the query and add terminal callbacks and used by both stop paths; it is 0 until one
     * of those callbacks succeeds.
     */
    private long terminalId;
    private boolean isGatherRunning;

    /**
     * Runs only on API 23+; just the missing permissions are requested, under request code 1, and
     * nothing is requested when all four are granted.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            HashMap<String, String> requiredPermissionMap = new HashMap<>();
            requiredPermissionMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            requiredPermissionMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
            requiredPermissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            requiredPermissionMap.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            // HashMap iteration order is unspecified, so the order of requested permissions can
            // vary.
            for (String permission : requiredPermissionMap.keySet()) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, requiredPermissionMap.get(permission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                requestPermissions(permissionHintMap.keySet().toArray(new String[0]), 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LinkedList<String> failPermissions = new LinkedList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                failPermissions.add(permissions[i]);
            }
        }
        if (!failPermissions.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String permission : failPermissions) {
                stringBuilder.append(permissionHintMap.get(permission)).append("、");
            }
            // Removes the trailing separator; failPermissions is non-empty here, so at least one
            // character exists.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            String hint = "未授予必要权限: " + stringBuilder.toString() + "，请前往设置页面开启权限";
            new AlertDialog.Builder(this)
                    .setMessage(hint)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel ends the process outright rather than just finishing the
                            // activity.
                            System.exit(0);
                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            // The process exits right after the settings screen is launched, so
                            // the app restarts fresh once the user returns.
                            System.exit(0);
                        }
                    }).show();
        }
    }
}
