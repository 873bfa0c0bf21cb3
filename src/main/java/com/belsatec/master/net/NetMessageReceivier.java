/*
 * Handles push broadcasts by action. Custom messages are ignored, and a received notification's
 * extras string is handed to MediaPlayerUtils. An opened notification routes the user: if the app
 * is alive, to login when no user is stored, else to the stored URL or the main screen; if not
 * alive, it cold-starts the launcher activity. All failures are caught and only logged.
 */
package com.belsatec.master.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.master.ui.activitys.MainActivity;
import com.belsatec.master.utils.LogUtils;
import com.belsatec.master.utils.MediaPlayerUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

/**
 * 自定义极光推送接收器
 */
public class NetMessageReceivier extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // May be null; the getString call below then throws, and the catch logs it.
            Bundle bundle = intent.getExtras();
            // Constant-first equals means a null action matches no branch.
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                //穿透消息不做处理

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                MediaPlayerUtils.getMediaPlayerUtils(context).saveMessage(bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                // Read before the liveness check but used only when a user is stored.
                String intentUrl=  SpUtils.getmSpUtils(context).getValuesByKey("u_intent_url");;

                if (SystemUtils.isAppAlive(context, context.getPackageName())) {
                    // A null result means no saved user; a wrong stored type throws and is caught
                    // below.
                    MasterInfoModel.MasterBean masterBean = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(context).getObjectByInput("userInfo");
                    if (masterBean == null) {
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        // NEW_TASK is needed because a receiver context is not an activity.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    }else {

                        if (!TextUtils.isEmpty(intentUrl)){
                            // If no app handles this URI, startActivity throws and the catch logs
                            // it.
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl));
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent1);
                        } else {
                            Intent mainIntent = new Intent(context, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(mainIntent);
                        }
                    }
                } else {
                    // Returns null when the package has no launcher activity, which makes setFlags
                    // throw.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    // Brings an existing task forward as a launcher tap would.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(launchIntent);
                }
            }
        } catch (Exception e) {
            LogUtils.v("推送解析异常" + e.getMessage());
        }
    }
}
