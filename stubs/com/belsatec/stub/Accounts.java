/*
 * Stand-in backend (see Backend.java), part 1: accounts and sign-in, the technician's profile,
 * real-name verification, messages, help, and the catalogues (shops, car brands and models,
 * check lists, app version, VIN reading).
 */
package com.belsatec.stub;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static com.belsatec.stub.Backend.check;
import static com.belsatec.stub.Backend.m;

class Accounts {

    private final Backend b;
    private final Store st;

    Accounts(Backend b) { this.b = b; this.st = b.st; }

    void register() {
        b.on("auth/login", false, this::login);
        b.on("auth/logout", false, r -> { if (r.token != null) st.tokens.remove(r.token); return new Backend.Ans(200, "已退出登录", null); });
        b.on("auth/regsms", false, r -> { b.sendSms(r.s("reg_mobile")); return new Backend.Ans(200, "验证码已发送", null); });
        b.on("auth/sendCodeSMS", false, r -> {
            check(st.masterByMobile(r.s("mobile")) != null, "该手机号尚未注册");
            b.sendSms(r.s("mobile"));
            return new Backend.Ans(200, "验证码已发送", null);
        });
        b.on("auth/register", false, this::register);
        b.on("auth/oauth", false, this::oauth);
        b.on("auth/resetPassword", false, this::resetPassword);
        b.on("services/password", true, this::password);
        b.on("services/MasterInfo", true, r -> m("master", masterInfo(r.me)));
        b.on("services/Nickname", true, r -> {
            check(!r.s("nickname").isEmpty(), "请输入昵称");
            r.me.nickname = r.s("nickname");
            return new Backend.Ans(200, "昵称修改成功", null);
        });
        b.on("services/headimg", true, r -> {
            List<Backend.Part> f = Backend.files(r, "headimg");
            check(!f.isEmpty(), "请选择头像图片");
            r.me.head_img = b.keep(f.get(0), "master:" + r.me.id);
            return new Backend.Ans(200, "头像上传成功", m("img", r.me.head_img));
        });
        b.on("order/Certification", true, this::certification);
        b.on("order/OrderListening", true, r -> {
            r.me.listen_status = "1".equals(r.s("order_listening_type")) ? 1 : 0;
            return new Backend.Ans(200, r.me.listen_status == 1 ? "已开始接单" : "已暂停接单", null);
        });
        b.on("master/Issue", true, r -> {
            check(!r.s("content").isEmpty(), "请输入您遇到的问题");
            Store.Feedback f = new Store.Feedback();
            f.master_uid = r.me.id;
            f.content = r.s("content");
            f.created_at = Backend.now();
            st.feedback.add(f);
            return new Backend.Ans(200, "提交成功，感谢您的反馈", null);
        });
        b.on("master/Question", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Question q : st.questions) out.add(m("title", q.title, "content", q.content));
            return out;
        });
        b.on("master/Comment", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : Store.all(st.comments, c -> c.master_uid == r.me.id))
                out.add(m("created_at", c.created_at, "content", c.content, "score", c.score));
            return m("comment", out);
        });
        b.on("services/noticeList", true, r -> {
            List<Store.Notice> list = new ArrayList<>(st.notices);
            list.sort((x, y) -> y.created_at.compareTo(x.created_at));
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : Backend.page(list, r.page(), 10))
                out.add(m("id", n.id, "title", n.title, "created_at", n.created_at, "abstract", n.summary));
            return out;
        });
        b.on("services/noticeContent", true, r -> {
            Store.Notice n = Store.find(st.notices, x -> x.id == r.i("id"));
            check(n != null, "消息不存在");
            // a notice without text is answered without "content"
            if (n.content == null) return m("id", n.id, "title", n.title, "created_at", n.created_at);
            return m("id", n.id, "title", n.title, "created_at", n.created_at, "content", n.content);
        });
        b.on("services/checkversion", false, r -> {
            if (newer(st.version.version, r.s("version")))
                return m("version", st.version.version, "url", st.version.url, "force", st.version.force, "update_info", st.version.update_info);
            return new Backend.Ans(200, "已是最新版本", null);
        });
        b.on("shopList", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Shop s : st.shops) out.add(m("id", "" + s.id, "shop_name", s.shop_name));
            return out;
        });
        b.on("services/Brands", true, r -> {
            Map<String, List<Object>> byLetter = new LinkedHashMap<>();
            for (Store.Brand br : st.brands)
                byLetter.computeIfAbsent(br.initial, k -> new ArrayList<>()).add(m("id", br.id, "pid", 0, "initial", br.initial,
                        "brand", br.brand, "model", "", "logo", br.logo, "car_img", br.logo, "placeholderImg", "", "img", br.logo, "title", br.title));
            return m("car_typelist", byLetter);
        });
        b.on("services/CarModels", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.CarModel cm : Store.all(st.car_models, x -> x.brand_id == r.i("brand_id")))
                out.add(m("id", cm.id, "model", cm.model, "logo", cm.logo));
            return m("model_list", out);
        });
        b.on("master/checkDesc", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Desc d : Store.all(st.check_desc, x -> x.type == r.i("type"))) out.add(m("id", d.id, "desc", d.desc));
            return out;
        });
        b.on("master/vinCode", true, this::vinCode);
    }

    // ------------------------------------------------------------------ sign-in

    private Object login(Backend.Req r) {
        Store.Master mt = st.masterByMobile(r.s("mobile"));
        check(mt != null, "该手机号尚未注册");
        check(mt.password.equals(Backend.decode64(r.s("password_encode"))), "密码错误");
        return new Backend.Ans(200, "登录成功", signIn(mt));
    }

    private Map<String, Object> signIn(Store.Master mt) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, mt.id);
        return m("userInfo", userInfo(mt), "token", token);
    }

    private Object register(Backend.Req r) {
        String mobile = r.s("reg_mobile");
        check(st.masterByMobile(mobile) == null, "该手机号已注册");
        Store.Shop shop = st.shop(r.i("shop_id"));
        check(shop != null, "请选择所属店铺");
        b.useCode(mobile, r.s("reg_smscode"));
        Store.Master mt = newMaster(mobile, Backend.decode64(r.s("reg_password_encode")), r.i("master_type"));
        mt.shop_id = shop.id;
        return new Backend.Ans(200, "注册成功，请登录", null);
    }

    private Object oauth(Backend.Req r) {
        String mobile = r.s("reg_mobile");
        b.useCode(mobile, r.s("reg_smscode"));
        Store.Master mt = st.masterByMobile(mobile);
        if (mt == null) {
            mt = newMaster(mobile, r.s("password"), r.i("master_type"));
            mt.nickname = r.s("nickname");
        } else {
            check(mt.password.equals(r.s("password")), "密码错误");
        }
        mt.openid = r.s("openid");
        mt.auth_type = r.s("auth_type");
        List<Backend.Part> head = Backend.files(r, "headimage");
        if (!head.isEmpty()) mt.head_img = b.keep(head.get(0), "master:" + mt.id);
        return new Backend.Ans(200, "绑定成功", signIn(mt));
    }

    private Store.Master newMaster(String mobile, String password, int type) {
        check(password.length() >= 6, "密码至少需要6位");
        Store.Master mt = new Store.Master();
        mt.id = st.id();
        mt.mobile = mobile;
        mt.password = password;
        mt.master_type = type == 0 ? 1 : type;
        mt.nickname = "师傅" + mobile.substring(mobile.length() - 4);
        st.masters.add(mt);
        return mt;
    }

    private Object resetPassword(Backend.Req r) {
        Store.Master mt = st.masterByMobile(r.s("mobile"));
        check(mt != null, "该手机号尚未注册");
        String pwd = Backend.decode64(r.s("cgpassword_encode"));
        check(pwd.equals(Backend.decode64(r.s("cgpassword_confirmation_encode"))), "新密码与确认密码必须一样");
        check(pwd.length() >= 6, "新密码至少需要6位");
        b.useCode(mt.mobile, r.s("code"));
        mt.password = pwd;
        return new Backend.Ans(200, "密码已重置，请重新登录", null);
    }

    private Object password(Backend.Req r) {
        check(r.me.password.equals(Backend.decode64(r.s("oldpassword_encode"))), "旧密码错误");
        String pwd = Backend.decode64(r.s("cgpassword_encode"));
        check(pwd.equals(Backend.decode64(r.s("cgpassword_confirmation_encode"))), "新密码与确认密码必须一样");
        check(pwd.length() >= 6, "新密码的长度不小于6位");
        r.me.password = pwd;
        return new Backend.Ans(200, "密码修改成功", null);
    }

    // ------------------------------------------------------------------ profile

    /** 0 not submitted, 1 verified, 2 refused, 3 in review (as OrderFragments reads the cert list). */
    static int identification(Store.Master mt) {
        if (mt.cert == null) return 0;
        return mt.cert.status == 0 ? 3 : mt.cert.status;
    }

    private String shopName(Store.Master mt) {
        Store.Shop s = st.shop(mt.shop_id);
        return s == null ? "" : s.shop_name;
    }

    private Map<String, Object> userInfo(Store.Master mt) {
        return m("id", mt.id, "head_img", mt.head_img, "identification_status", identification(mt), "listen_status", mt.listen_status,
                "mobile", mt.mobile, "name", mt.name, "nickname", mt.nickname, "sex", mt.sex, "shop_id", mt.shop_id,
                "master_type", mt.master_type, "shop_name", shopName(mt), "manager", mt.manager, "work_status", mt.work_status);
    }

    private Map<String, Object> masterInfo(Store.Master mt) {
        Map<String, Object> info = userInfo(mt);
        Store.Shop s = st.shop(mt.shop_id);
        info.put("shop", s == null ? null : m("shop_name", s.shop_name, "not_key", "" + s.not_key));
        List<Object> cert = new ArrayList<>();
        if (mt.cert != null) cert.add(m("status", mt.cert.status));
        info.put("cert", cert);
        return info;
    }

    private Object certification(Backend.Req r) {
        check(!r.s("realname").isEmpty(), "请输入您的姓名");
        check(r.s("id_card").length() == 15 || r.s("id_card").length() == 18, "身份证号长度必须是15位或者18位");
        check(r.me.cert == null || r.me.cert.status != 1, "您已通过实名认证");
        String[] need = {"id_card_face", "id_card_back", "drive_card_face", "drive_card_back"};
        String[] names = {"身份证正面照", "身份证反面照", "驾驶证正面照", "驾驶证反面照"};
        Store.Cert c = new Store.Cert();
        for (int i = 0; i < need.length; i++) {
            List<Backend.Part> f = Backend.files(r, need[i]);
            check(!f.isEmpty(), "请上传" + names[i]);
            String url = b.keep(f.get(0), "cert:" + r.me.id);
            c.files.add(Integer.parseInt(url.substring(url.lastIndexOf('/') + 1)));
        }
        c.realname = r.s("realname");
        c.id_card = r.s("id_card");
        c.mobile = r.s("mobile");
        c.created_at = Backend.now();
        r.me.cert = c;
        r.me.name = c.realname;
        return new Backend.Ans(200, "提交成功，请等待审核", null);
    }

    private static boolean newer(String latest, String current) {
        String[] a = latest.split("\\."), c = current.split("\\.");
        for (int i = 0; i < a.length; i++) {
            int x = num(a[i]), y = i < c.length ? num(c[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    // ------------------------------------------------------------------ VIN from a photo

    /** Reads the VIN from the barcode/QR code on the photographed VIN plate. */
    private Object vinCode(Backend.Req r) throws Exception {
        List<Backend.Part> f = Backend.files(r, "image");
        check(!f.isEmpty(), "请上传车架号照片");
        b.keep(f.get(0), "vin:" + r.me.id);
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.get(0).bytes));
        check(img != null, "无法读取该图片");
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        String text;
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(img.getWidth(), img.getHeight(), px))), hints).getText().trim().toUpperCase();
        } catch (NotFoundException e) {
            text = "";
        }
        check(text.matches("[A-HJ-NPR-Z0-9]{17}"), "未识别到车架号，请重新拍摄");
        return new Backend.Ans(200, "识别成功", m("vin", text));
    }
}
