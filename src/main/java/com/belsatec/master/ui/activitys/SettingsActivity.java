/*
 * Drives the settings screen. It shows the image cache size and the app version, lets the user
 * toggle push delivery and two push preferences, clears cached images, opens the password, about
 * and web-page screens, and logs out. initView wires the three check boxes to onCheckedChanged,
 * seeds them from whether JPush is stopped, and starts a background size count. Size counts run on
 * worker threads and hand a formatted string to setCache, which posts to the UI thread and also
 * dismisses any loading dialog, so clearing and measuring share one completion path. Push flags
 * and login data live in SpUtils storage under string keys.
 */
package com.belsatec.master.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.text_total)
    TextView mTextViewTotal;
    @BindView(R.id.text_version)
    TextView mTextViewVersion;
    /**
     * Master push switch. While it is off, the other two boxes are unchecked and disabled.
     */
    @BindView(R.id.check_box_jp)
    CheckBox mCheckBoxJP;
    @BindView(R.id.check_box_yy)
    CheckBox mCheckBoxYY;
    @BindView(R.id.check_box_zd)
    CheckBox mCheckBoxZD;


    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setTextViewContent("系统设置");
        setImageViewBack(true);
        // The count runs on its own thread, so the cache label is filled in later by setCache, not
        // here.
        getCacheSize(mContext);
        mTextViewVersion.setText("V " + SystemUtils.getVersion(mContext, mContext.getPackageName()) + "  ");
        mCheckBoxJP.setOnCheckedChangeListener(this);
        mCheckBoxYY.setOnCheckedChangeListener(this);
        mCheckBoxZD.setOnCheckedChangeListener(this);
        // The listener is attached first. setChecked only notifies when the state actually
        // changes, so if the SDK state differs from the layout's initial value, onCheckedChanged
        // runs right away, resuming or stopping push and resetting the two sub-boxes.
        mCheckBoxJP.setChecked(!JPushInterface.isPushStopped(mContext.getApplicationContext()));
        // The sub-boxes are enabled only while push is running, matching what onCheckedChanged
        // does when the master box changes.
        mCheckBoxZD.setEnabled(!JPushInterface.isPushStopped(mContext.getApplicationContext()));
        mCheckBoxYY.setEnabled(!JPushInterface.isPushStopped(mContext.getApplicationContext()));

    }

    @OnClick({R.id.ll_about, R.id.ll_clear, R.id.ll_pwd, R.id.ll_use, R.id.text_setting_info})
    public void onTextClick(View view) {
        // Each case opens a screen through startAct except ll_clear, which clears caches in place.
        // WebViewActivity gets its page through the title and url extras.
        switch (view.getId()) {
            case R.id.ll_pwd:
                startAct(new Intent(mContext, EditPassWordActivity.class));
                break;
            case R.id.ll_clear:
                clearImageAllCache(mContext);
                break;
            case R.id.ll_about:
                startAct(new Intent(mContext, CCXInfosActivity.class));
                break;
            case R.id.ll_use:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "使用说明");
                intent.putExtra("url", "http://www.vendor.example/");
                startAct(intent);
                break;
            case R.id.text_setting_info:
                Intent m = new Intent(mContext, WebViewActivity.class);
                m.putExtra("title", "平台用户协议和隐私政策");
                m.putExtra("url", "http://static.vendor.example/Agreement/platformServices.html");
                startAct(m);
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_settings;
    }

    /**
     * 退出登录
     */
    public void onExitlogin(View view) {
        // Logs out of the Tencent session only when one is valid, so accounts that never used it
        // skip this step.
        Tencent mTencent = Tencent.createInstance(AppConfigs.APP_ID, this.mContext.getApplicationContext());
        if (mTencent != null && mTencent.isSessionValid()) {
            mTencent.logout(this.mContext);
        }
        setLoaddingMsg(true, "正在退出登录...");
        // Clearing the JPush alias and tags detaches this device from the account's targeted
        // pushes. The int argument is the SDK's request sequence number.
        JPushInterface.setAlias(mContext, 0, "");
        JPushInterface.setTags(mContext, 1, null);
        //logout
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).logout().enqueue(new Callback<BaseResponse>() {
            // Both callbacks only dismiss the loading dialog. The server result is ignored, and
            // the local logout below does not wait for it.
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
            }
        });
        // Local session data is removed as soon as the request is queued, so the user ends up
        // logged out locally even if the request fails.
        SpUtils.getmSpUtils(mContext).remove("userInfo");
        SpUtils.getmSpUtils(mContext).remove("u_token");
        SpUtils.getmSpUtils(mContext).remove("jp_order_message");
        SpUtils.getmSpUtils(mContext).remove("u_code_1");
        SpUtils.getmSpUtils(mContext).remove("u_code_3");
        SpUtils.getmSpUtils(mContext).remove("u_sendOrder");
        SpUtils.getmSpUtils(mContext).remove("u_intent_url");
        ActivityControllUtils.getActivityControllUtils().remoteAll();
        startAct(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Called from worker threads, so the view update is posted with runOnUiThread. Dismissing the
     * dialog here ends the progress that clearImageAllCache shows once the recount finishes.
     */
    private void setCache(String total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLoaddingDimiss();
                mTextViewTotal.setText(total + "");
            }
        });
    }


    public void clearImageDiskCache(final Context context) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so from there the work moves
            // to a new thread. The size is recounted after clearing so the label reflects the
            // result.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        getCacheSize(mContext);
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
                getCacheSize(mContext);
            }
        } catch (Exception e) {
            // Even on failure the size is recounted, which also closes the loading dialog through
            // setCache.
            getCacheSize(mContext);
        }
    }

    /**
     * 清除图片内存缓存
     */
    public void clearImageMemoryCache(Context context) {
        // Glide's clearMemory needs the main thread, so when called from a worker the memory cache
        // is left as is, and exceptions are swallowed.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 清除图片所有缓存
     */
    public void clearImageAllCache(Context context) {
        // Memory is cleared first, then disk. From the main thread the disk clear finishes
        // asynchronously, so the external folder delete below can run before or alongside it. The
        // dialog opened here is closed by setCache.
        setLoaddingMsg(true, "正在清理中...");
        clearImageMemoryCache(context);
        clearImageDiskCache(context);
        String ImageExternalCatchDir = context.getExternalCacheDir() + "/image_manager_disk_cache";
        // Passing true also removes the folder itself once it is empty.
        deleteFolderFile(ImageExternalCatchDir, true);

    }

    public void getCacheSize(final Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // If the folder does not exist, the size reported is 0, because getFolderSize
                // catches the failed listing.
                File file = new File(context.getCacheDir() + "/image_manager_disk_cache");
                setCache(getFormatSize(getFolderSize(file)));
            }
        }.start();

    }

    /**
     * Recursively sums file lengths in bytes. If listFiles returns null (a missing path or not a
     * directory), the exception is caught and the total so far is returned. For example, files of
     * 1000 and 24 bytes plus a subfolder holding 1024 bytes give 2048.
     */
    private long getFolderSize(File file) {

        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {

        }
        return size;
    }

    /**
     * Works depth-first: children are deleted before their folder, and a folder is removed only
     * once its listing is empty, since File.delete fails on a non-empty directory. Children always
     * get deleteThisPath true, so the flag governs only the top path. An exception ends only the
     * call it occurs in, and the parent's loop continues.
     */
    private void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 如果下面还有文件
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件删除
                        file.delete();
                    } else {// 目录
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 转换文件大小
     */
    private static String getFormatSize(double fileSize) {
        // Divides by 1024 per step and stops at the first unit under 1024, rounding half up to two
        // decimals via BigDecimal built from the double's decimal string. For example, 1536 bytes
        // gives 1.50KB, while 500 bytes prints the double as is, giving 500.0Byte.
        double kiloByte = fileSize / 1024;
        if (kiloByte < 1) {
            return fileSize + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Sizes of 1024 GB or more fall through to TB.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning the master box on restores the sub-boxes from their stored flags, where "1"
        // means checked. Turning it off unchecks them, and that setChecked re-enters this method
        // and stores "0" for any box that was checked, so after off then on both read back
        // unchecked.
        if (compoundButton == mCheckBoxJP) {
            if (isChecked) {
                JPushInterface.resumePush(mContext.getApplicationContext());
                String u_push_yy = SpUtils.getmSpUtils(mContext).getValuesByKey("u_push_yy");
                String u_push_zd = SpUtils.getmSpUtils(mContext).getValuesByKey("u_push_zd");
                mCheckBoxYY.setChecked(!TextUtils.isEmpty(u_push_yy) && "1".equals(u_push_yy));
                mCheckBoxZD.setChecked(!TextUtils.isEmpty(u_push_zd) && "1".equals(u_push_zd));
                mCheckBoxZD.setEnabled(true);
                mCheckBoxYY.setEnabled(true);
            } else {

                JPushInterface.stopPush(mContext.getApplicationContext());
                mCheckBoxYY.setChecked(false);
                mCheckBoxYY.setEnabled(false);
                mCheckBoxZD.setChecked(false);
                mCheckBoxZD.setEnabled(false);
            }
        } else if (compoundButton == mCheckBoxYY) {
            // Sub-box changes are only persisted here. The push SDK is not told.
            SpUtils.getmSpUtils(mContext).put("u_push_yy", isChecked ? "1" : "0");
        } else {
            // Any other box is taken as mCheckBoxZD, which holds because only three boxes register
            // this listener.
            SpUtils.getmSpUtils(mContext).put("u_push_zd", isChecked ? "1" : "0");
        }
    }
}
