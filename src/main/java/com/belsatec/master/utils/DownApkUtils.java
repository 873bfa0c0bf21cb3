/*
 * Checks a server for a newer app version, offers it in a dialog, downloads the package through
 * the system DownloadManager, tracks progress and launches the installer. getDownApk starts the
 * flow: it resets stage, fixes the save path and calls getVersion, whose response sets the URL and
 * the force flag and shows the dialog. Confirming at stage 1 starts download. A Handler then polls
 * queryState with message 4096 and feeds progress to the dialog with 4097. The receiver registered
 * in the constructor stops polling and installs on completion. onDestory must be called to
 * unregister that receiver and drop the task.
 */
package com.belsatec.master.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.VersionModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.TipDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownApkUtils {
    private Context mContext;
    private DownloadManager downloadManager;
    private String savePath;
    /**
     * True when the server's force value equals 1. In that case the dialog has no decline button
     * and, after the download, stays open at stage 3 so the install can be started again.
     */
    private boolean isForce;
    /**
     * Gates every message and loading indicator. When it is false, or the context is not a
     * BaseActivity, checks and failures stay silent.
     */
    private boolean isFromUser;
    /**
     * The dialog step read by the confirm handler. At 1, confirm starts a download. At 2, confirm
     * only closes the dialog and stops polling while the system download keeps running. At 3,
     * confirm launches the installer.
     */
    private int stage = 1;

    public DownApkUtils(Context mContext) {
        this.mContext = mContext;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(mDownloadReceiverUtils, intentFilter);

        mTipDialog = new TipDialog(mContext);
        mTipDialog.setContext(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.setCancelable(false);
        mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
            @Override
            public void onClickTextBySelect(boolean isOk) {
                if (isOk) {
                    if (stage == 1) {    //面板阶段
                        stage = 2;
                        mTipDialog.setPro_text(isForce);
                        download(mStringUrl);  //下载
                    } else if (stage == 2) {      //下载阶段
                        // Only the progress polling stops; the DownloadManager task continues, and
                        // its completion broadcast still triggers installation.
                        mHandler.removeMessages(4096);
                        mHandler.removeMessages(4097);
                        mTipDialog.disMsg();
                    } else if (stage == 3) {      //下载完成 进行安装
                        installApk(DownApkUtils.this.mContext, ID, savePath);
                    }
                } else {
                    mTipDialog.disMsg();
                }
            }
        });
    }


    public void getDownApk(boolean isFromUser) {
        stage = 1;
        this.isFromUser = isFromUser;
        // getSaveFilePath returns a folder path ending in "/upgrade/", so the package lands in
        // that folder under the external cache directory.
        savePath = getSaveFilePath(mContext) + "ccxmaster.apk";
        getVersion();
    }


    private void setShow(final String msg) {
        if (isFromUser && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showMsg(msg);
        }
    }

    private void setLoadding(final String msg) {
        if (isFromUser && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).setLoaddingMsg(true, msg);
        }
    }

    private void disLoadding() {
        if (isFromUser && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).setLoaddingDimiss();
        }
    }

    private TipDialog mTipDialog;

    private void getVersion() {
        setLoadding("正在查询新的版本...");
        // The shared base parameter map is extended with device type, product type and the
        // installed version name, so the server decides whether an update exists.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("device_type", "android");
        hashMap.put("product_type", "master");
        hashMap.put("version", SystemUtils.getVersion(mContext, mContext.getPackageName()));
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).checkversion(hashMap).enqueue(new Callback<BaseResponse<VersionModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<VersionModel>> call, Response<BaseResponse<VersionModel>> response) {
                disLoadding();
                // A missing response or body is reported as a network problem.
                if (response == null || response.body() == null) {
                    setShow("请检查网络配置!");
                    return;
                }
                // Codes 200 and 251 with data both count as an available update. Any other code
                // only shows the server message, and only for a user-started check.
                if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                    mStringUrl = response.body().getData().getUrl();
                    if (mTipDialog != null) {

                        isForce = response.body().getData().getForce() == 1;
                        if (response.body().getData().getForce() == 1) {    //强制更新
                            mTipDialog.setLeft(false, "");
                            mTipDialog.setRight(true, "下载更新");

                        } else {
                            mTipDialog.setLeft(true, "不了");
                            mTipDialog.setRight(true, "下载");
                        }
                        mTipDialog.showTip("发现新版本 V" + response.body().getData().getVersion() + "\n" + response.body().getData().getUpdate_info());
                    }
                } else {
                    setShow("" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<VersionModel>> call, Throwable t) {
                disLoadding();
                setShow("请检查网络配置！");
            }
        });
    }

    private void installApk() {
        File apkfile = new File(savePath);
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", apkfile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        }
        mContext.startActivity(i);
    }

    /**
     * 获取文件下载保存路径
     */
    private String getSaveFilePath(Context context) {
        // The folder is created on demand. The returned string keeps its trailing slash, so
        // callers append a file name directly.
        String filePath = "/";
        filePath = context.getExternalCacheDir() + filePath + "/upgrade/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }


    /**
     * 销毁所有数据
     */
    public void onDestory() {
        // Call once per instance, because unregisterReceiver throws for a receiver that is no
        // longer registered. If no download ever started, downloadManager is still null and the
        // exception is absorbed inside clearCurrentTask.
        if (mTipDialog != null) {
            mTipDialog.disMsg();
        }
        if (mHandler != null) {
            mHandler.removeMessages(4096);
            mHandler.removeMessages(4097);
        }
        mContext.unregisterReceiver(mDownloadReceiverUtils);
        clearCurrentTask(ID);
    }

    private String mStringUrl;
    /**
     * The id returned by enqueue, 0 until the first download. The receiver ignores completions
     * carrying any other id.
     */
    long ID;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this object, normally the main thread. Message 4096 runs one poll. Message 4097 carries
     * bytes so far in arg1 and total bytes in arg2, and schedules the next poll one second later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4096) {
                queryState();
            } else if (4097 == msg.what) {
                LogUtils.v(msg.arg1 + "----" + msg.arg2);
                // The dialog is given the total first and the progress second.
                mTipDialog.update(msg.arg2, msg.arg1);
                sendEmptyMessageDelayed(4096, 1000);
            }
        }
    };

    private DownloadReceiverUtils mDownloadReceiverUtils = new DownloadReceiverUtils();

    /**
     * Before enqueueing, the current task and the id persisted by a previous run are removed, so
     * stale update downloads do not pile up. The new id is saved under t_down_load_manager_id so a
     * later instance can remove it. The first poll runs 1500 ms after enqueue.
     */
    private long download(String url) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        clearCurrentTask(ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder localBuilder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(localBuilder.build());
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(new File(savePath)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
        }
        ID = downloadManager.enqueue(request);
        SpUtils.getmSpUtils(mContext).put("t_down_load_manager_id", "" + ID);
        mHandler.sendEmptyMessageDelayed(4096, 1500);
        return ID;
    }

    /**
     * 清除当前及上次保存的下载任务
     */
    private void clearCurrentTask(long downloadId) {
        try {
            downloadManager.remove(downloadId);
            String t_down_load_manager_id = SpUtils.getmSpUtils(mContext).getValuesByKey("t_down_load_manager_id");
            if (!TextUtils.isEmpty(t_down_load_manager_id)) {
                downloadManager.remove(Long.valueOf(t_down_load_manager_id));
            }
        } catch (Exception e) {

        }
    }


    /**
     * 根据下载id安装apk
     *
     * @param context
     * @param downloadApkId
     */

    private void installApk(Context context, long downloadApkId, String apkPath) {
        //通过downloadManager查询下载的apk文件
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadApkId);
        if (downloadFileUri != null) {
            install.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        } else {
            LogUtils.v("下载版本ERROE");
            Toast.makeText(context, "下载版本ERROE", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registered in the constructor for DOWNLOAD_COMPLETE only, and unregistered in onDestory.
     */
    class DownloadReceiverUtils extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                disLoadding();
                // -1 is the fallback value for a broadcast that carries no download id.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == -1) {
                    return;
                }
                // A matching completion always stops polling and launches the installer at once. A
                // forced update also keeps the dialog open at stage 3, so the user can launch the
                // installer again. A non-forced update simply closes the dialog.
                if (ID == id) {
                    if (mTipDialog != null) {
                        if (isForce) {
                            stage = 3;
                            mTipDialog.setContext(true);
                            mTipDialog.showTip("新版本已下载");
                            mTipDialog.setRight(true, "更新");
                        } else {
                            mTipDialog.disMsg();
                        }
                    }
                    mHandler.removeMessages(4096);
                    mHandler.removeMessages(4097);
                    installApk(mContext, id, savePath);
                }
            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                lookDownload();
            }
        }
    }

    /**
     * Writes "pm install -r <path>" and "exit" to a su shell, then reads the shell's output. A
     * read chunk exactly equal to "success\n" sends a PACKAGE_REPLACED broadcast. Errors are
     * ignored, and the finally block closes the streams and destroys the process.
     */
    protected void excutesucmd(String currenttempfilepath) {
        Process process = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            process = Runtime.getRuntime().exec("su");
            out = process.getOutputStream();
            String cmd = "pm install -r " + currenttempfilepath + "\n";
            out.write(cmd.getBytes());
            out.write("exit\n".getBytes());
            out.flush();
            in = process.getInputStream();
            byte[] re = new byte[1024];
            int len;
            while ((len = in.read(re)) != -1) {
                String da = new String(re, 0, len);
                if (da.equals("success\n")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.PACKAGE_REPLACED");
                    mContext.sendBroadcast(intent);
                }
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    private void lookDownload() {
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * A forced update offers the retry on the dialog; otherwise the dialog closes and the
     * failure is shown.
     */
    private void showDownloadFailed() {
        if (isForce) {
            // Resetting to stage 1 makes the next confirm enqueue a fresh download.
            stage = 1;
            mTipDialog.setRight(true, "下载失败,重试");
        } else {
            mTipDialog.disMsg();
            setShow("下载失败");
        }
    }

    /**
     * Runs one poll of the current task. A null cursor or an empty result counts as failure. A
     * known total forwards progress through 4097, whose handler schedules the next poll. An
     * unknown total reports failure if the status is FAILED, otherwise polls again in 1000 ms.
     * Example: 3 MB of 10 MB sends arg1 3145728 and arg2 10485760.
     */
    private void queryState() {
        int mDownload_so_far = 0;
        int mDownload_all = 0;
        Cursor c = null;
        c = downloadManager.query(new DownloadManager.Query().setFilterById(ID));
        if (c == null) {
            showDownloadFailed();
        } else if (!c.moveToFirst()) {
            showDownloadFailed();
            if (!c.isClosed()) {
                c.close();
            }
        } else {
            mDownload_so_far = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            mDownload_all = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            Message msg = Message.obtain();
            if (mDownload_all > 0) {
                msg.what = 4097;
                msg.arg1 = mDownload_so_far;
                msg.arg2 = mDownload_all;
                mHandler.sendMessage(msg);
            } else if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                showDownloadFailed();
            } else {
                mHandler.sendEmptyMessageDelayed(4096, 1000);
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
    }


}
