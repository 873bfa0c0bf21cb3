/*
 * Turns a push message, passed to saveMessage as a JSON string, into side effects. It reads the
 * numeric "code" field, updates counters and an order history kept through SpUtils, sends local
 * broadcasts, and may vibrate and play one of three raw sounds. The instance is a lazily created
 * singleton bound to the application context. The last parsed code stays in a field so that
 * playFromRawFile, reached through modeIndicater, can pick the sound. The MediaPlayer is static
 * and only one is held; each playback first releases the previous one through onDestory.
 */
package com.belsatec.master.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belsatec.master.R;
import com.belsatec.master.model.JPOrderMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 收到消息播放语音
 */
public class MediaPlayerUtils {
    /**
     * Holds the application context passed in by getMediaPlayerUtils.
     */
    private static Context mContext;
    private static MediaPlayerUtils mMediaPlayerUtils;
    private Gson mGson;
    /**
     * Last code parsed by saveMessage. It must be set before modeIndicater runs because
     * playFromRawFile chooses its sound from it.
     */
    private int code;
    private AudioManager am;
    /**
     * Static, so the current player outlives any caller; null when no player is held.
     */
    private static MediaPlayer player;

    private MediaPlayerUtils(Context context) {
        mContext = context;
        mGson = new Gson();
        am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The first call builds the instance from the application context so no Activity is retained;
     * later calls ignore their argument.
     */
    public static MediaPlayerUtils getMediaPlayerUtils(Context context) {
        if (mMediaPlayerUtils == null) {
            mMediaPlayerUtils = new MediaPlayerUtils(context.getApplicationContext());
        }
        return mMediaPlayerUtils;
    }

    //根据铃声模式和设置决定震动、播放声音
    private void modeIndicater() {
        // Silent mode reaches the default branch and does nothing. Vibrate mode can only vibrate,
        // and only normal mode can play a sound.
        int ringerMode = am.getRingerMode();
        String soundEnabled = SpUtils.getmSpUtils(mContext).getValuesByKey("u_push_yy");
        String vibrateEnabled = SpUtils.getmSpUtils(mContext).getValuesByKey("u_push_zd");
        switch (ringerMode) {
            //震动模式：
            case AudioManager.RINGER_MODE_VIBRATE:
                // A feature is on only when its stored value is exactly "1"; an empty or any other
                // value leaves it off.
                if (!TextUtils.isEmpty(vibrateEnabled) && "1".equals(vibrateEnabled)) {
                    SystemUtils.vibrate(mContext, 1000L);
                }
                break;
            //正常模式：
            case AudioManager.RINGER_MODE_NORMAL:
                if (!TextUtils.isEmpty(vibrateEnabled) && "1".equals(vibrateEnabled)) {
                    SystemUtils.vibrate(mContext, 1000L);
                }
                if (!TextUtils.isEmpty(soundEnabled) && "1".equals(soundEnabled)) {
                    playFromRawFile(mContext);
                }
                break;
            default:
                break;
        }
    }

    private void playFromRawFile(Context mContext) {
        // The previous player is stopped and released before a new one is built, so overlapping
        // messages never play two sounds at once.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
            onDestory();
        }
        player = new MediaPlayer();
        player.setLooping(false);
        AssetFileDescriptor file = null;
        try {
            // Codes 1 and 4 use order_media and 2 uses system_media. Every other code uses
            // eval_media, which from saveMessage means only code 3.
            if (code == 1 || code == 4) {
                file = mContext.getResources().openRawResourceFd(R.raw.order_media);
            } else if (code == 2) {
                file = mContext.getResources().openRawResourceFd(R.raw.system_media);
            } else {
                file = mContext.getResources().openRawResourceFd(R.raw.eval_media);
            }
            try {
                // The raw resource sits inside the package file, so the player needs the
                // descriptor plus start offset and length. The descriptor is closed once the
                // source is set.
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                if (!player.isPlaying()) {
                    // prepare is synchronous and blocks the calling thread until the clip is
                    // ready.
                    player.prepare();
                    player.start();
                }
            } catch (IOException e) {
                // On an I/O failure the player is torn down, which leaves the static field null.
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                    onDestory();
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a missing resource, is only logged.
            LogUtils.d("播放异常");
        }
    }

    /**
     * Releases the held player and clears the field; with no player it does nothing. It also asks
     * the runtime to collect garbage.
     */
    public void onDestory() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Empty input is ignored. A message without "code" still gets its "url" stored.
     */
    public void saveMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            JsonElement jsonElement = mGson.fromJson(message, JsonObject.class);
            if (jsonElement != null && jsonElement.isJsonObject()) {
                JsonObject asJsonObject = jsonElement.getAsJsonObject();
                if (asJsonObject != null) {
                    if (asJsonObject.has("code")) {
                        String codeTemp = asJsonObject.get("code").getAsString();
                        // A missing or non-numeric code becomes "1", so it is treated as an order.
                        // For example, "abc" leads to parseOrder and to the counter "u_code_1".
                        if (TextUtils.isEmpty(codeTemp) || !SystemUtils.isNumeric(codeTemp)) {
                            codeTemp = "1";
                        }
                        code = Integer.valueOf(codeTemp);
                        // For codes 1 to 3 the order entry is saved before the alert runs, and the
                        // per-code counter is bumped after it.
                        if (code == 1 || code == 2 || code == 3) {
                            if (code == 1) {
                                parseOrder(asJsonObject);
                            }
                            modeIndicater();
                            saveTotal("u_code_" + codeTemp);
                        } else if (code == 4) {
                            modeIndicater();
                            String currentValue = SpUtils.getmSpUtils(mContext).getValuesByKey("u_sendOrder");
                            // Increments the "u_sendOrder" counter. A stored "5" becomes "6",
                            // while "0", empty or non-numeric restarts at "1".
                            if (!TextUtils.isEmpty(currentValue) && !"0".equals(currentValue) && SystemUtils.isNumeric(currentValue)) {
                                SpUtils.getmSpUtils(mContext).put("u_sendOrder", (Integer.valueOf(currentValue) + 1) + "");
                            } else {
                                SpUtils.getmSpUtils(mContext).put("u_sendOrder", "1");
                            }
                            mContext.sendBroadcast(new Intent("main_order_total"));
                        } else if (code == 8) {
                            //下载更新
                            mContext.sendBroadcast(new Intent("main_down_apk"));
                        }
                    }
                    // Stored for every message carrying "url", whatever its code.
                    if (asJsonObject.has("url")) {
                        SpUtils.getmSpUtils(mContext).put("u_intent_url", asJsonObject.get("url").getAsString());
                    }
                }
            }
        }
    }

    /**
     * "data" may be a nested object or a JSON string. If it is absent, or anything in parsing or
     * storing throws, addSimpleData records a placeholder, so a code-1 message still adds one
     * history entry.
     */
    private void parseOrder(JsonObject jsonObject) {
        if (jsonObject.has("data")) {
            try {
                JPOrderMessage jpOrderMessage = null;
                if (jsonObject.get("data").isJsonObject()) {
                    jpOrderMessage = mGson.fromJson(jsonObject.get("data").getAsJsonObject(), JPOrderMessage.class);
                } else {
                    String data = jsonObject.get("data").getAsString();
                    jpOrderMessage = mGson.fromJson(data, JPOrderMessage.class);
                }
                // The history is a Java-serialized list under "jp_order_message". A null result,
                // from a missing key or a failed decode, starts a new list.
                List<JPOrderMessage> jpOrderMessages = (List<JPOrderMessage>) SpUtils.getmSpUtils(mContext).getObjectByInput("jp_order_message");
                if (jpOrderMessages == null) {
                    jpOrderMessages = new ArrayList<>();
                }
                // The list is trimmed to 30 before the append, so it holds at most 31 afterwards.
                // Entries are removed from the head. For example, 35 stored becomes 30, and then
                // 31 after the add.
                if (jpOrderMessages.size() > 30) {
                    int totalTemp = jpOrderMessages.size();
                    totalTemp = totalTemp - 30;
                    for (int i = 0; i < totalTemp; i++) {
                        jpOrderMessages.remove(0);
                    }
                }
                jpOrderMessages.add(jpOrderMessage);
                SpUtils.getmSpUtils(mContext).putObjectByInput("jp_order_message", jpOrderMessages);
            } catch (Throwable e) {
                addSimpleData();
            }
        } else {
            addSimpleData();
        }
    }

    /**
     * Uses the same head trimming and append as parseOrder, but with fixed placeholder fields.
     */
    private void addSimpleData() {
        List<JPOrderMessage> jpOrderMessages = (List<JPOrderMessage>) SpUtils.getmSpUtils(mContext)
                .getObjectByInput("jp_order_message");
        if (jpOrderMessages == null) {
            jpOrderMessages = new ArrayList<>();
        }
        if (jpOrderMessages.size() > 30) {
            int temp = jpOrderMessages.size();
            temp -= 30;
            for (int i = 0; i < temp; i++) {
                jpOrderMessages.remove(0);
            }
        }
        JPOrderMessage jp = new JPOrderMessage();
        jp.setCarNum("未识别");
        jp.setContent("订单内容无法展示");
        jp.setKeyInfo("编号无法显示");
        jp.setProject_name("未识别");
        // Milliseconds are divided by 1000 because getFileTime is given seconds here.
        jp.setTime(SystemUtils.getFileTime(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"));
        jpOrderMessages.add(jp);
        SpUtils.getmSpUtils(mContext).putObjectByInput("jp_order_message", jpOrderMessages);
    }

    /**
     * Increments the counter under key; an empty or non-numeric value restarts at 1. For example,
     * "u_code_2" holding "7" becomes "8". It also writes the current time in milliseconds under
     * "time_" plus the key, marks the key as "u_current_status" and broadcasts "main_message".
     */
    private void saveTotal(String key) {
        String currentValue = SpUtils.getmSpUtils(mContext).getValuesByKey(key);
        int valueInt = 0;
        if (TextUtils.isEmpty(currentValue)) {
            valueInt = 1;
        } else {
            if (SystemUtils.isNumeric(currentValue)) {
                valueInt = Integer.valueOf(currentValue) + 1;
            } else {
                valueInt = 1;
            }
        }
        SpUtils.getmSpUtils(mContext).put(key, String.valueOf(valueInt));
        SpUtils.getmSpUtils(mContext).put("time_" + key, String.valueOf(System.currentTimeMillis()));
        SpUtils.getmSpUtils(mContext).put("u_current_status", key);
        mContext.sendBroadcast(new Intent("main_message"));
    }

}
