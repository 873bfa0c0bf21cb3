/*
 * Walks through the settings screen and its subpages: sign out, password change, push switches,
 * the image cache size and clear, about with an update check and the WeChat link, and the
 * instructions web page. Push state is checked through the real JPushInterface, including its
 * static tag set read by reflection. The cache test rebuilds Glide so its disk cache lies in this
 * test's cache dir. Each test signs in first, and some start settings directly while others arrive
 * from the mine tab.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import cn.jpush.android.api.JPushInterface;
import com.belsatec.master.AppTestCase;
import com.bumptech.glide.Glide;
import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.utils.SpUtils;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Set;
import org.junit.Test;

/** Sign out, change the password, push switches, clear the image cache, about, update, WeChat, web pages. */
public class SettingsTest extends AppTestCase {

    /**
     * Reaches settings the way a user does and asserts the started screen is settings before
     * starting it.
     */
    private SettingsActivity openSettingsFromMine() throws Exception {
        MainActivity main = start(MainActivity.class);
        tap(main, "我的");
        click(main, R.id.mine_setting);
        Intent next = nextStarted();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        return start(SettingsActivity.class, next);
    }

    /**
     * Reads JPushInterface's private static sTags field by reflection to see which tags are set.
     */
    private static Set<?> pushTags() throws Exception {
        Field f = JPushInterface.class.getDeclaredField("sTags");
        f.setAccessible(true);
        return (Set<?>) f.get(null);
    }

    @Test
    public void signOutEndsTheSessionsAndGoesToLogin() throws Exception {
        signIn("13800000001");
        SettingsActivity settings = openSettingsFromMine();
        // Three push tags are set once the signed-in user reaches settings, and signing out must
        // clear them all.
        assertEquals(3, pushTags().size());
        String token = AppConfigs.HEADER;

        tap(settings, "退出登录");
        assertStarted(LoginActivity.class);
        assertNull(storedUser());
        // Signing out empties the stored token and user and drops the old token from the backend
        // map.
        assertEquals("", SpUtils.getmSpUtils(app).getValuesByKey("u_token"));
        assertTrue(pushTags().isEmpty());
        synchronized (backend.state()) {
            assertFalse(backend.state().tokens.containsKey(token));
        }
    }

    @Test
    public void changeThePassword() throws Exception {
        signIn("13800000001");
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.ll_pwd);
        EditPassWordActivity pwd = start(EditPassWordActivity.class, nextStarted());
        type(pwd, R.id.edit_pass, "abc123");
        type(pwd, R.id.edit_new_pass, "abcdefg");
        tap(pwd, "确认修改");
        // A new password made only of letters is refused because it must mix digits and letters.
        assertEquals("新密码需要包含数字与字母", toast());

        type(pwd, R.id.edit_new_pass, "xyz789");
        type(pwd, R.id.edit_new_pass_1, "xyz789");
        tap(pwd, "确认修改");
        assertEquals("密码修改成功", toast());
        assertTrue(pwd.isFinishing());
        synchronized (backend.state()) {
            assertEquals("xyz789", backend.state().masterByMobile("13800000001").password);
        }
    }

    @Test
    public void pushSoundAndVibrationSwitchesAreKept() throws Exception {
        // Push is resumed first, so the first switch starts checked.
        JPushInterface.resumePush(app);
        signIn("13800000001");
        SpUtils.getmSpUtils(app).put("u_push_yy", "1"); // as GuideActivity stores them on the first start
        SpUtils.getmSpUtils(app).put("u_push_zd", "1");
        SettingsActivity settings = start(SettingsActivity.class);
        CheckBox push = settings.findViewById(R.id.check_box_jp), sound = settings.findViewById(R.id.check_box_yy),
                vibrate = settings.findViewById(R.id.check_box_zd);
        assertTrue(push.isChecked() && sound.isChecked() && vibrate.isChecked());

        // Turning push off stops JPush, unchecks and disables sound and vibration, and stores 0
        // for sound.
        click(settings, R.id.check_box_jp);
        assertTrue(JPushInterface.isPushStopped(app));
        assertFalse(sound.isEnabled() || sound.isChecked() || vibrate.isEnabled() || vibrate.isChecked());
        assertEquals("0", SpUtils.getmSpUtils(app).getValuesByKey("u_push_yy"));

        click(settings, R.id.check_box_jp);
        assertFalse(JPushInterface.isPushStopped(app));
        // Turning push on again re-enables both switches, but sound stays unchecked until it is
        // tapped.
        assertTrue(sound.isEnabled() && vibrate.isEnabled() && !sound.isChecked());
        click(settings, R.id.check_box_yy);

        // A new settings screen reads the kept values: push and sound on, vibration off.
        settings = start(SettingsActivity.class);
        assertTrue(((CheckBox) settings.findViewById(R.id.check_box_jp)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.check_box_yy)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.check_box_zd)).isChecked());
    }

    @Test
    public void clearTheImageCache() throws Exception {
        Glide.tearDown(); // one Glide per JVM: made again here, its disk cache is in this test's cache dir
        signIn("13800000001");
        File dir = new File(app.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        // A 1536-byte file is 1536 / 1024 = 1.5 KB, shown as 1.50KB.
        Files.write(new File(dir, "picture.0").toPath(), new byte[1536]);
        SettingsActivity settings = start(SettingsActivity.class);
        // The size label is filled in later, so the test polls until it matches.
        waitUntil(() -> "1.50KB".equals(text(settings, R.id.text_total)));
        assertEquals("1.50KB", text(settings, R.id.text_total));

        click(settings, R.id.ll_clear);
        // After clearing, the label reads 0.0Byte and the file is gone.
        waitUntil(() -> "0.0Byte".equals(text(settings, R.id.text_total)));
        assertEquals("0.0Byte", text(settings, R.id.text_total));
        assertFalse(new File(dir, "picture.0").exists());
    }

    @Test
    public void aboutChecksForUpdatesAndOpensTheOfficialAccount() throws Exception {
        signIn("13800000001");
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.ll_about);
        CCXInfosActivity about = start(CCXInfosActivity.class, nextStarted());
        assertEquals("示例养车 V 1.0.0", text(about, R.id.text_version));

        click(about, R.id.text_v);
        assertEquals("已是最新版本", toast());
        synchronized (backend.state()) {
            // Raising the backend version above the app's 1.0.0 turns the next check into an
            // update dialog.
            backend.state().version.version = "1.2.0";
        }
        click(about, R.id.text_v);
        assertTrue(dialogText("text_t").startsWith("发现新版本 V1.2.0\n"));
        assertEquals("下载", dialogText("text_ok"));
        tapInDialog("不了");

        click(about, R.id.text_g);
        // With no WeChat app installed, the link only toasts.
        assertEquals("微信未安装", toast());
    }

    @Test
    public void instructionsOpenInTheWebPage() throws Exception {
        signIn("13800000001");
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.ll_use);
        WebViewActivity web = start(WebViewActivity.class, nextStarted());
        assertEquals("使用说明", text(web, R.id.text_content_name));
        // The web view loads the instructions page, and the agree control stays hidden on it.
        assertEquals("http://www.vendor.example/", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(shown(web.findViewById(R.id.text_agree)));
    }
}
