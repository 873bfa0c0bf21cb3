/*
 * Writes a throwable's stack trace to a timestamped text file in a log folder, then schedules the
 * guide activity to relaunch one second later and kills the current process. One shared instance
 * is created lazily by getInstance. Its constructor runs init, which picks the folder and creates
 * it: external storage when it is mounted, otherwise the app's private files directory. crash
 * depends on that folder and on the stored context. rebootSystem separately posts a delayed root
 * reboot command.
 */
package com.belsatec.master.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.belsatec.master.ui.activitys.GuideActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 记录崩溃日志并重启应用
 */

public class CrashHandler {


    private String mLogPath;

    private Context mContext;

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static CrashHandler INSTANCE = null;

    /**
     * 初始化save path
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            mLogPath = Environment.getExternalStorageDirectory() + "/FGBug";
        } else {
            mLogPath = context.getFilesDir().getAbsolutePath() + "/FGBug";
        }
        File fLogPath = new File(mLogPath);
        if (!fLogPath.exists()) {
            fLogPath.mkdirs();
        }
    }

    public static CrashHandler getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler(context);
        }
        return INSTANCE;
    }

    private CrashHandler(Context context) {
        init(context);

    }


    /**
     * The file name is the formatted timestamp plus "_md.txt". The content is that timestamp, a
     * blank line, then the trace. If writing throws, the error is only logged and restartApp is
     * not reached, so the process keeps running.
     */
    public void crash(Throwable ex) {
        try {
            String format = StringUtils.formatLogs(System.currentTimeMillis());
            File file = new File(mLogPath, format + "_md" + ".txt");
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(format);
            pw.println();
            ex.printStackTrace(pw);
            pw.flush();
            pw.close();

            restartApp();

        } catch (Exception e) {
            Log.e("CrashHandler", "收集异常日志出错" + e.getMessage());
        }

    }


    /**
     * Starts as "Default" and is replaced by the SystemUtils id whenever that id is not null or
     * empty; being static, the last value is shared by all instances.
     */
    private static String device_logic_id = "Default";

    /**
     * 上传文件路径  逻辑id/时间/文件
     */
    public void uploadLogs(String fileUrl) {



        if (TextUtils.isEmpty(fileUrl)) return;

        File file = new File(fileUrl);
        if (file == null || !file.exists()) return;

        if (!StringUtils.isNull(SystemUtils.getImeId(mContext))) {
            device_logic_id = SystemUtils.getImeId(mContext);
        }
        String format = StringUtils.formatLogs(System.currentTimeMillis());
        String path = String.format("%s/%s/%s", device_logic_id, format, file.getName());



    }


    /**
     * 重新启动程序
     */
    public void restartApp() {
        Intent intent = new Intent(mContext, GuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The alarm uses wall-clock RTC time, so it fires about 1000 ms after now even if the
        // device sleeps in between. Killing the process right after scheduling is what makes the
        // relaunch start a fresh process.
        PendingIntent restartIntent = PendingIntent.getActivity(mContext, 0, intent,
                0);
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                restartIntent); // 1秒钟后重启应用
        // 退出程序
        android.os.Process.killProcess(android.os.Process.myPid());

    }


    /**
     * 重启android系统
     */
    public void rebootSystem() {

        // Runs on the shared handler after 2000 ms. Running reboot through su needs root, and any
        // failure is only printed.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Process proc =
                            Runtime.getRuntime()
                                    .exec(new String[]{"su", "-c", "reboot"});             //重启
                    proc.waitFor();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);

    }

}
