/*
 * Covers the paths out of the guide screen and the login form. A first launch asks for the
 * agreement, and agreeing leads to login; a second start goes straight to login. A stored user
 * with a valid token is refreshed and opens main, while a token the stub treats as ended opens
 * login alone. Each guide start checks its next screen only after AppIdle.advance(3) has run,
 * except the ended-token case, whose login starts before it.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.belsatec.master.AppConfigs;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.launch.AppIdle;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.utils.SpUtils;
import org.junit.Test;

/** Start, the agreement, sign in. */
public class StartAndSignInTest extends AppTestCase {

    @Test
    public void firstStartAsksForTheAgreementOnceThenGoesToLogin() throws Exception {
        start(GuideActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppIdle.advance(3);
        Intent agreement = nextStarted();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement is opened with iss_guide "1", which is the launch from the guide.
        assertEquals("1", agreement.getStringExtra("iss_guide"));

        WebViewActivity web = start(WebViewActivity.class, agreement);
        click(web, R.id.text_agree);
        assertStarted(LoginActivity.class);

        // The second start skips the agreement, so it is asked for only once.
        start(GuideActivity.class);
        AppIdle.advance(3);
        assertStarted(LoginActivity.class);
    }

    @Test
    public void signInStoresTheUserAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_user, "13800000001");
        click(login, R.id.text_login);
        // Sign-in with a mobile number but no password stops at this toast.
        assertEquals("请输入密码", toast());

        type(login, R.id.edit_pwd, "wrong1");
        click(login, R.id.text_login);
        // A wrong password stores no user under "userInfo".
        assertNull(SpUtils.getmSpUtils(app).getObjectByInput("userInfo"));

        type(login, R.id.edit_pwd, "abc123");
        click(login, R.id.text_login);
        assertStarted(MainActivity.class);
        MasterInfoModel.MasterBean user = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(app).getObjectByInput("userInfo");
        assertEquals("13800000001", user.getMobile());
        // After sign-in, the stored u_token equals AppConfigs.HEADER.
        assertEquals(AppConfigs.HEADER, SpUtils.getmSpUtils(app).getValuesByKey("u_token"));
        assertNotNull(backend.state());
    }

    @Test
    public void startWithAStoredUserRefreshesItAndOpensMain() throws Exception {
        signIn("13800000002");
        SpUtils.getmSpUtils(app).put("guide_version", "1.0.0");
        // HEADER is blanked and the guide version stored, so reaching main depends on the start
        // path refreshing the stored user.
        AppConfigs.HEADER = "";
        start(GuideActivity.class);
        AppIdle.advance(3);
        assertStarted(MainActivity.class);
        MasterInfoModel.MasterBean user = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(app).getObjectByInput("userInfo");
        assertEquals("示例养车(西湖店)", user.getShop_name());

        SpUtils.getmSpUtils(app).put("u_token", "ended"); // an ended session opens login, and only login
        start(GuideActivity.class);
        assertStarted(LoginActivity.class);
        AppIdle.advance(3);
        // After login has opened, advancing the guide's wait starts nothing more.
        assertNull(nextStarted());
    }
}
