/*
 * Covers sign-up with an SMS code and a chosen shop, binding a phone after a third-party sign-in,
 * and resetting a password. A shared helper fills the phone, requests a code, reads the code the
 * backend recorded and types it back. Each test then checks the toast, whether the screen
 * finishes, what the device keeps, and the backend record under its lock.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.belsatec.master.AppConfigs;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.stub.Store;
import org.junit.Test;

/** Register and bind a phone after a third-party sign-in, reset a forgotten password. */
public class RegisterAndResetTest extends AppTestCase {

    /**
     * Fills the phone, code and password on the register screen. The code can only be read from
     * the backend after the send button is tapped, so that tap must come first.
     */
    private void fillIn(ReginstActivity reg, String mobile, String password) throws InterruptedException {
        type(reg, R.id.edit_user, mobile);
        click(reg, R.id.text_code);
        type(reg, R.id.edit_code, backend.lastCode(mobile));
        type(reg, R.id.edit_pwd, password);
    }

    @Test
    public void registerWithTheSmsCodeInTheChosenShop() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.text_reginst);
        ReginstActivity reg = start(ReginstActivity.class, nextStarted());
        fillIn(reg, "13800000009", "abc456");
        click(reg, R.id.text_car);
        tap(reg, "立即注册");
        // Without a shop chosen, registration is refused even though phone, code and password are
        // filled.
        assertEquals("请选择所属店铺", toast());

        click(reg, R.id.iv_open_more0);
        // The shop is picked by its name from the dialog opened by the arrow. The backend then
        // records shop id 2 for the new master.
        tapInDialog("示例养车(滨江店)");
        assertEquals("示例养车(滨江店)", text(reg, R.id.tv_open_name));
        tap(reg, "立即注册");
        assertEquals("注册成功，请登录", toast());
        assertTrue(reg.isFinishing());
        // After sign-up the phone is kept under u_U, so the login form can be prefilled.
        assertEquals("13800000009", SpUtils.getmSpUtils(app).getValuesByKey("u_U"));
        synchronized (backend.state()) {
            Store.Master m = backend.state().masterByMobile("13800000009");
            assertEquals(2, m.shop_id);
            assertEquals(3, m.master_type);
            assertEquals("abc456", m.password);
        }
    }

    @Test
    public void bindAPhoneAfterAThirdPartySignInSignsIn() throws Exception {
        // The OAuth extras put the screen in binding mode, shown by the button text. Open id, auth
        // type and nickname from the intent end up on the new master.
        Intent intent = new Intent(app, ReginstActivity.class).putExtra("isOauth", true).putExtra("openId", "wx-open-8842")
                .putExtra("auth_type", "weixin").putExtra("nickname", "微信用户阿强");
        ReginstActivity reg = start(ReginstActivity.class, intent);
        assertEquals("立即绑定", text(reg, R.id.text_btn));
        fillIn(reg, "13800000011", "wx1234");
        // Typing part of a shop name and settling brings up a dialog of matching shops, from which
        // one is picked.
        type(reg, R.id.et_open_name, "滨江");
        settle();
        tapInDialog("示例养车(滨江店)");
        click(reg, R.id.text_btn);

        assertStarted(MainActivity.class);
        assertEquals("微信用户阿强", storedUser().getNickname());
        // Binding signs in at once. The token kept under u_token equals the header sent with
        // requests, and the backend maps it to the new master's id.
        assertEquals(AppConfigs.HEADER, SpUtils.getmSpUtils(app).getValuesByKey("u_token"));
        synchronized (backend.state()) {
            Store.Master m = backend.state().masterByMobile("13800000011");
            assertEquals("wx-open-8842", m.openid);
            assertEquals("weixin", m.auth_type);
            assertEquals(m.id, (int) backend.state().tokens.get(AppConfigs.HEADER));
        }
    }

    @Test
    public void resetAForgottenPasswordWithTheSmsCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.text_forget);
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, nextStarted());
        type(forget, R.id.edit_user, "13800000001");
        click(forget, R.id.text_code);
        // Tapping send code turns the button into a countdown starting at 60s.
        assertEquals("60s", text(forget, R.id.text_code));
        type(forget, R.id.edit_code, backend.lastCode("13800000001"));
        type(forget, R.id.edit_pwd, "new456");
        // The confirmation differs from the new password by one character, so the reset is refused
        // until it is retyped to match.
        type(forget, R.id.edit_pwd1, "new457");
        tap(forget, "确认找回");
        assertEquals("新密码与确认密码必须一样", toast());

        type(forget, R.id.edit_pwd1, "new456");
        tap(forget, "确认找回");
        assertEquals("密码已重置，请重新登录", toast());
        assertTrue(forget.isFinishing());
        // The reset keeps the phone under u_U, so the next login is prefilled.
        assertEquals("13800000001", SpUtils.getmSpUtils(app).getValuesByKey("u_U"));
        synchronized (backend.state()) {
            assertEquals("new456", backend.state().masterByMobile("13800000001").password);
        }
    }
}
