/*
 * Exercises profile screens reached from the mine tab: avatar upload gated by camera permission,
 * nickname edit, real-name verification, career description, help with feedback, and the path
 * taken when the backend no longer knows the session token. Screens are started from intents the
 * previous screen produced, so each step follows the real navigation. Picked images come from a
 * temporary file whose path is put in a system property before the pick. Each check compares three
 * places: the screen, the user stored on the device, and the backend state read under its lock.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.launch.Screens;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.stub.Store;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/** Avatar, nickname, real-name verification, career description, help and feedback; an ended session. */
public class ProfileTest extends AppTestCase {


    /** Opens the mine tab of the main screen and taps the view with this id; returns the screen it starts. */
    private Intent fromMine(int id) throws Exception {
        // A fresh main screen is started for each call, then the mine tab is tapped so its rows
        // are laid out before one is looked up.
        MainActivity main = start(MainActivity.class);
        tap(main, "我的");
        // The row is found by its resource entry name through Screens.find, then clicked directly.
        Screens.find(main.getWindow().getDecorView(), app.getResources().getResourceEntryName(id)).performClick();
        settle();
        // settle() runs first so the click's start request is recorded before it is read.
        return nextStarted();
    }

    /** The gallery stand-in will pick a photo the user has. */
    private void galleryHasPhoto() throws Exception {
        // The file is made in the temp dir and removed when the JVM exits.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        // Writes a few fixed bytes so the picked file is not empty.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        // Tests that upload a picture call this before the tap that opens the gallery.
        System.setProperty("master.gallery", photo.getPath());
    }

    @Test
    public void changeTheAvatarAndTheNickname() throws Exception {
        signIn("13800000001");
        Intent open = fromMine(R.id.base_sub);
        // Closed before the profile reply: the reply must not load the avatar into the gone screen.
        closeBeforeTheReply(EditUseInfoActivity.class, open);
        EditUseInfoActivity edit = start(EditUseInfoActivity.class, open);
        galleryHasPhoto();
        // Without the camera permission, the first tap only requests it. The backend avatar must
        // still be empty afterwards.
        click(edit, R.id.ll_1);
        assertEquals(Manifest.permission.CAMERA, shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);
        synchronized (backend.state()) {
            assertEquals("", backend.state().masterByMobile("13800000001").head_img);
        }

        // Once the permission is granted, the same tap goes on to pick and upload the photo.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(edit, R.id.ll_1);
        settle();
        assertEquals("头像上传成功", toast());
        synchronized (backend.state()) {
            String img = backend.state().masterByMobile("13800000001").head_img;
            // The uploaded avatar URL lies under the backend's files/ path, and the device copy of
            // the user holds the same URL.
            assertTrue(img.startsWith(backend.baseUrl() + "files/"));
            assertEquals(img, storedUser().getHead_img());
        }

        click(edit, R.id.ll_2);
        ((TextView) Screens.find(dialogWith("确定").getWindow().getDecorView(), "小王")).setText("");
        tapInDialog("确定");
        click(edit, R.id.ll_2);
        ((TextView) Screens.find(dialogWith("确定").getWindow().getDecorView(), "小王")).setText("王大锤");
        tapInDialog("确定");
        assertEquals("昵称修改成功", toast());
        assertEquals("王大锤", text(edit, R.id.text_nick_name));
        assertEquals("王大锤", storedUser().getNickname());
        synchronized (backend.state()) {
            assertEquals("王大锤", backend.state().masterByMobile("13800000001").nickname);
        }
    }

    @Test
    public void realNameVerificationFromTheHomeDialog() throws Exception {
        signIn("13800000004");
        start(MainActivity.class);
        // Signing in as this user makes the main screen open a verification prompt, whose button
        // is tapped to reach the form.
        assertEquals("立即认证", dialogText("text_ok"));
        tapInDialog("text_ok");
        RealNameActivity real = start(RealNameActivity.class, nextStarted());
        assertEquals("13800000004", text(real, R.id.edit_phone));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        galleryHasPhoto();
        type(real, R.id.edit_name, "孙小明");
        // This card number has 17 digits, so submit is refused with the 15-or-18 length message.
        type(real, R.id.text_card_num, "33010619900101123");
        // Each of the four image slots is tapped once. Permission and the gallery file are both
        // set beforehand, so each slot gets the photo, and the backend stores four files.
        for (int id : new int[] {R.id.text_card_1, R.id.text_card_2, R.id.text_card_3, R.id.text_card_4}) click(real, id);
        tap(real, "提交认证");
        assertEquals("身份证号长度必须是15位或者18位", toast());

        // The same number with one more digit makes 18, and the submit is accepted.
        type(real, R.id.text_card_num, "330106199001011234");
        tap(real, "提交认证");
        assertEquals("提交成功，请等待审核", toast());
        assertTrue(real.isFinishing());
        // The stored user's identification status becomes 3 right after submit, and the backend
        // keeps name, card number and the four files.
        assertEquals(3, storedUser().getIdentification_status());
        synchronized (backend.state()) {
            Store.Cert cert = backend.state().masterByMobile("13800000004").cert;
            assertEquals("孙小明", cert.realname);
            assertEquals("330106199001011234", cert.id_card);
            assertEquals(4, cert.files.size());
        }
    }

    @Test
    public void careerDescriptionIsKeptAndShownOnMine() throws Exception {
        signIn("13800000001");
        CareerDescriptionActivity career = start(CareerDescriptionActivity.class, fromMine(R.id.text_u_info));
        // An empty description is refused before anything is sent.
        type(career, R.id.edit_info, "");
        tap(career, "发布");
        assertEquals("请输入点技能吧", toast());

        type(career, R.id.edit_info, "十年钣金喷漆经验，擅长发动机保养。");
        tap(career, "发布");
        assertEquals("发布成功", toast());
        assertTrue(career.isFinishing());
        // The published text is also kept on the device under u_mine_info.
        assertEquals("十年钣金喷漆经验，擅长发动机保养。", SpUtils.getmSpUtils(app).getValuesByKey("u_mine_info"));
        MainActivity main = start(MainActivity.class);
        tap(main, "我的");
        // The mine tab shows the kept description with five leading spaces.
        assertEquals("     十年钣金喷漆经验，擅长发动机保养。", text(main, R.id.text_u_info));
    }

    @Test
    public void helpAnswersAndFeedbackIsSent() throws Exception {
        signIn("13800000001");
        HelpCallBackActivity help = start(HelpCallBackActivity.class, fromMine(R.id.text_recall));
        Store.Question q;
        synchronized (backend.state()) {
            // The first question is read under the lock. Its title is the row tapped and its
            // content is what the dialog must show.
            q = backend.state().questions.get(0);
        }
        tap(help, q.title);
        assertEquals(q.content, dialogText("text_content"));
        tapInDialog("image_1");

        tap(help, "提交");
        assertEquals("请输入您遇到的问题", toast());
        type(help, R.id.ed_input, "抢单列表不刷新怎么办");
        // The counter shows typed characters out of 200. The phrase typed here has 10 characters,
        // hence 10/200.
        assertEquals("10/200", text(help, R.id.text_total));
        tap(help, "提交");
        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(help.isFinishing());
        synchronized (backend.state()) {
            // The newest feedback entry is the last one in the backend list.
            assertEquals("抢单列表不刷新怎么办", backend.state().feedback.get(backend.state().feedback.size() - 1).content);
        }
    }

    @Test
    public void anEndedSessionSendsTheUserToLogin() throws Exception {
        signIn("13800000001");
        synchronized (backend.state()) {
            // Clearing every backend token ends the session on the server only. The client still
            // sends its token and is refused on the next screen's request.
            backend.state().tokens.clear();
        }
        start(HelpCallBackActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        assertStarted(LoginActivity.class);
        // The refusal also clears the stored user.
        assertNull(storedUser());
    }
}
