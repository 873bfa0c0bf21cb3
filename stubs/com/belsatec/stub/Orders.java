/*
 * Stand-in backend (see Backend.java), part 2: service orders. Opening them (shop services, repair
 * parts, coupons, customers and their cars), dispatch and grabbing, the steps a technician works
 * (1 pick the car up, 2 service, 3 return it: car check, report, extra items, confirm), key
 * cabinets, the shop manager's cancel/close, and the order lists and histories.
 */
package com.belsatec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.belsatec.stub.Backend.check;
import static com.belsatec.stub.Backend.m;
import static com.belsatec.stub.Backend.money;
import static com.belsatec.stub.Backend.round;

class Orders {

    private final Backend b;
    private final Store st;

    Orders(Backend b) { this.b = b; this.st = b.st; }

    void register() {
        b.on("services/UnReceiveOrder", true, this::unReceived);
        b.on("order/ReceiveOrder", true, r -> r.method.equals("POST") ? grab(r) : received(r));
        b.on("master/ConfirmComplete", true, this::confirm);
        b.on("master/VehicleInspection", true, this::inspection);
        b.on("services/carinfo", true, this::carInfo);
        b.on("master/CarReport", true, this::report);
        b.on("services/KeyCode", true, this::keyCode);
        b.on("services/AccessState", true, this::accessState);
        b.on("order/KeyCabinetList", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Cabinet c : Store.all(st.cabinets, c -> c.shop_id == r.me.shop_id))
                out.add(m("addr", c.addr, "imei", c.imei));
            return m("lists", out);
        });
        b.on("repair/UserCheckOrderCode", true, r -> {
            Store.Order o = mine(r);
            check(!o.user_code.isEmpty() && o.user_code.equals(r.s("code")), "还钥密码错误，请核对后重新输入");
            o.code_ok = 1;
            return new Backend.Ans(200, "验证成功", orderData(o));
        });
        b.on("order/RecordTrack", true, r -> {
            Store.Order o = order(r.i("order_id"));
            o.tid = r.s("tid");
            o.trid1 = r.s("trid1");
            o.trid2 = r.s("trid2");
            return new Backend.Ans(200, "轨迹已记录", null);
        });
        b.on("order/CompletedOrder", true, this::completed);
        b.on("order/UserOrders", true, this::userOrders);
        b.on("order/FixHistory", true, this::fixHistory);
        b.on("order/undoneOrder", true, r -> {
            Store.Order o = shopOrder(r);
            List<Object> out = new ArrayList<>();
            for (Store.Receive rc : o.receives) {
                Store.Master mt = st.master(rc.master_uid);
                out.add(m("id", rc.id, "master_uid", rc.master_uid, "orders_id", o.pay_id, "receive_type", rc.receive_type, "order_id", o.id,
                        "master_info", mt == null ? null : m("id", mt.id, "real_name", mt.name, "mobile", mt.mobile, "master_type", mt.master_type, "head_img", mt.head_img)));
            }
            return out;
        });
        b.on("order/shopPerson", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Master mt : Store.all(st.masters, x -> x.shop_id == r.me.shop_id && fits(x, r.i("step"))))
                out.add(m("id", mt.id, "real_name", mt.name, "mobile", mt.mobile));
            return out;
        });
        b.on("order/StoreManagerConfirm", true, this::managerConfirm);
        b.on("master/cancleOrder", true, this::cancel);
        b.on("master/finishorder", true, r -> {
            Store.Order o = shopOrder(r);
            check(o.state == 0, "订单已结束");
            for (Store.Receive rc : o.receives) if (rc.finished == 0) b.book(o, rc);
            b.closeOrder(o, 2);
            return new Backend.Ans(200, "订单已结单", null);
        });
        b.on("master/setExtarFee", true, this::extraFee);
        b.on("extraOrder/Create", true, this::extraCreate);
        b.on("extraOrder/ExtraOrder", true, r -> {
            Store.Order o = byPayment(r.i("orders_id"));
            return m("SubExtraOrder", o.items.isEmpty() ? null : items(o.items));
        });
        b.on("services/proJect", true, this::project);
        b.on("services/Services", true, this::services);
        b.on("User/nearorder", true, this::nearOrder);
        b.on("user/phoneByCar", true, this::phoneByCar);
        b.on("Order/SendRegSMS", true, r -> { b.sendSms(r.s("mobile")); return new Backend.Ans(200, "验证码已发送", null); });
        b.on("Order/masterUserInfoByQr", true, this::byQr);
        b.on("Coupon/MyCoupon", true, this::myCoupons);
        b.on("order/MasterOrder", true, this::masterOrder);
        b.on("repair/Create", true, this::repairOrder);
        b.on("Order/masterOrderNew", true, this::shopOrderNew);
        b.on("repair/index", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Goods g : Store.all(st.goods, g -> g.name.contains(r.s("name"))))
                out.add(m("id", "" + g.id, "name", g.name, "model", g.model, "code", g.code, "price", money(g.price)));
            return out;
        });
        b.on("warehouse/Create", true, r -> {
            check(!r.s("name").isEmpty(), "请输入名称");
            check(r.d("price") >= 0, "请输入正确的单价");
            Store.Goods g = new Store.Goods();
            g.id = st.id();
            g.name = r.s("name");
            g.model = r.s("model");
            g.code = r.s("code");
            g.stock = r.i("stock");
            g.unit = r.s("unit");
            g.price = r.d("price");
            g.supplier = r.s("supplier");
            g.origin = r.s("origin");
            st.goods.add(g);
            return new Backend.Ans(200, "货品已入库", m("id", "" + g.id));
        });
    }

    // ------------------------------------------------------------------ lookups

    private Store.Order order(int id) {
        Store.Order o = st.order(id);
        check(o != null, "订单不存在");
        return o;
    }

    /** The order by its main or extra-items payment id. */
    private Store.Order byPayment(int payId) {
        Store.Order o = Store.find(st.orders, x -> x.pay_id == payId || x.sub_pay_id == payId);
        check(o != null, "订单不存在");
        return o;
    }

    /** An order of the technician's own shop. */
    private Store.Order shopOrder(Backend.Req r) {
        check(r.me.manager.endsWith("1"), "仅店长可以操作");
        Store.Order o = order(r.i("order_id"));
        check(o.shop_id == r.me.shop_id, "不是本店的订单");
        return o;
    }

    /** An order on which the technician is working a step. */
    private Store.Order mine(Backend.Req r) {
        Store.Order o = order(r.i("order_id"));
        check(o.state == 0 && b.current(o, r.me.id) != null, "您没有该订单的进行中服务");
        return o;
    }

    /** Which steps a technician may take: 接车技师 (3) picks up and returns, 美容技师 (1) serves, 全能技师 (4) all. */
    static boolean fits(Store.Master mt, int step) {
        if (mt.master_type == 4) return true;
        if (mt.master_type == 3) return step == 1 || step == 3;
        return step == 2;
    }

    private Store.Payment pay(int id) { return id == 0 ? null : st.payment(id); }

    // ------------------------------------------------------------------ JSON shapes

    private List<Object> items(List<Store.Item> list) {
        List<Object> out = new ArrayList<>();
        for (Store.Item it : list)
            out.add(m("title", it.title, "price", money(it.price), "num", "" + it.num, "is_fee", "" + it.is_fee));
        return out;
    }

    /** The order's payment record ("orders"): main payment, extra-items payment (sub_order) and its items. */
    Map<String, Object> ordersObj(Store.Order o) {
        Store.Payment p = pay(o.pay_id), s = pay(o.sub_pay_id);
        return m("id", o.pay_id, "desc", o.project_name, "not_key", o.not_key, "state", o.state,
                "is_pay", p == null ? 0 : p.is_pay, "pay_way", p == null ? "" : p.pay_way,
                "order_amount", money(o.project_price), "pay_amount", money(p == null ? o.real_price : p.amount),
                "wallet_amount", money(p != null && "wallet".equals(p.pay_way) && p.is_pay == 1 ? p.amount : 0),
                "real_price", money(o.real_price), "service_state", serviceState(o),
                "sub_order", s == null ? null : m("id", "" + s.id, "pay_amount", money(s.amount), "is_pay", "" + s.is_pay, "desc", subDesc(o)),
                "sub_extra_order", items(o.items));
    }

    static String serviceState(Store.Order o) {
        if (o.state == 1) return "已完成";
        if (o.state == 2) return "已结单";
        if (o.state == 3) return "已取消";
        return o.send_status > 0 ? "待接单" : "服务中";
    }

    private String subDesc(Store.Order o) {
        StringBuilder sb = new StringBuilder();
        for (Store.Item it : o.items) sb.append(sb.length() == 0 ? "" : "+").append(it.title);
        if (o.packingfee > 0) sb.append(sb.length() == 0 ? "" : "+").append("额外费用");
        return sb.toString();
    }

    /** {order:{...}} as NetOpenOrderModel / NetVipOrderModel read it. */
    Map<String, Object> orderData(Store.Order o) {
        return m("order", m("id", "" + o.id, "orders_id", "" + o.pay_id, "real_price", money(o.real_price),
                "save_code", o.user_savecode.isEmpty() ? null : m("savecode", o.user_savecode)));
    }

    private Map<String, Object> cabinetInfo(Store.Order o) {
        Store.Cabinet c = st.cabinet(o.cabinet_id);
        return c == null ? null : m("id", c.id, "imei", c.imei, "addr", c.addr + " " + o.door + "号门", "key_area", c.key_area);
    }

    private Map<String, Object> shopObj(Store.Order o) {
        Store.Shop s = st.shop(o.shop_id);
        return s == null ? null : m("id", s.id, "shop_name", s.shop_name, "address", s.address, "lat", s.lat, "lng", s.lng);
    }

    private Map<String, Object> userObj(Store.Order o) {
        Store.User u = st.user(o.uid);
        return u == null ? null : m("id", u.id, "mobile", u.mobile, "nickname", u.nickname, "wallet", money(u.wallet));
    }

    // ------------------------------------------------------------------ dispatch and steps

    private Object unReceived(Backend.Req r) {
        List<Object> out = new ArrayList<>();
        if (r.me.listen_status == 1) {
            for (Store.Order o : st.orders) {
                if (o.state != 0 || o.send_status == 0 || o.shop_id != r.me.shop_id || !fits(r.me, o.send_status)) continue;
                out.add(m("id", o.id, "orders_id", o.pay_id, "shop", shopObj(o), "cabinet_info", cabinetInfo(o), "key_space", o.key_space,
                        "not_key", "" + o.not_key, "remark", o.remark, "send_status", o.send_status, "alert", "" + o.alert,
                        "success_time", o.success_time, "car_logo", o.car_logo, "project_name", o.project_name, "created_at", o.created_at,
                        "night", "" + o.night, "night_start", o.night_start, "night_end", o.night_end, "plate_number", o.plate_number));
            }
        }
        return m("order", out);
    }

    private Object grab(Backend.Req r) {
        Store.Order o = order(r.i("order_id"));
        check(o.state == 0 && o.send_status > 0, "该订单已被其他师傅抢走");
        check(o.shop_id == r.me.shop_id, "不是本店的订单");
        check(fits(r.me, o.send_status), "您的技师类型不能接此单");
        Store.Receive rc = new Store.Receive();
        rc.id = st.id();
        rc.order_id = o.id;
        rc.master_uid = r.me.id;
        rc.receive_type = o.send_status;
        rc.created_at = Backend.now();
        o.receives.add(rc);
        if (o.cabinet_id != 0 && rc.receive_type == 1 && o.master_pickcode.isEmpty()) o.master_pickcode = b.digits(6);
        if (o.cabinet_id != 0 && rc.receive_type == 3 && o.master_savecode.isEmpty()) o.master_savecode = b.digits(6);
        o.send_status = 0;
        return new Backend.Ans(200, "抢单成功", null);
    }

    private Object received(Backend.Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Order o : st.orders) {
            Store.Receive rc = o.state == 0 ? b.current(o, r.me.id) : null;
            if (rc == null) continue;
            Store.Shop s = st.shop(o.shop_id);
            out.add(m("id", o.id, "orders_id", "" + o.pay_id, "orders_sn", o.orders_sn, "parking_space", o.parking_space,
                    "plate_number", o.plate_number, "extra_desc", o.extra_desc, "packingfee", money(o.packingfee), "remark", o.remark,
                    "lat", s == null ? "" : s.lat, "lng", s == null ? "" : s.lng, "night", "" + o.night, "night_start", o.night_start,
                    "night_end", o.night_end, "key_space", o.key_space,
                    "keyCode", rc.receive_type == 3 ? o.master_savecode : o.master_pickcode,
                    "project_name", o.project_name, "created_at", o.created_at, "mobile", o.mobile, "car_logo", o.car_logo,
                    "receive_type", rc.receive_type, "reported", rc.reported, "checked", rc.checked,
                    "cabinet_info", cabinetInfo(o), "shop", shopObj(o), "user", userObj(o), "orders", ordersObj(o)));
        }
        return m("order", out);
    }

    private Object confirm(Backend.Req r) {
        Store.Order o = mine(r);
        Store.Receive rc = b.current(o, r.me.id);
        Store.Payment sub = pay(o.sub_pay_id);
        if (rc.receive_type == 1) {
            check("1".equals(rc.checked), "请先完成验车");
        } else if (rc.receive_type == 2) {
            check(sub == null || sub.is_pay == 1, "附加项目尚未收款，请先收款");
        } else {
            check("1".equals(rc.checked), "请先提交验车报告");
            check(sub == null || sub.is_pay == 1, "附加项目尚未收款，请先收款");
            Store.Shop s = st.shop(o.shop_id);
            if (o.cabinet_id == 0 || o.not_key == 1 || (s != null && s.not_key == 1)) check(o.code_ok == 1, "请先验证车主的还钥密码");
            else check(o.access_state == 3, "请先将钥匙存入钥匙柜");
        }
        b.finishStep(o, rc);
        return new Backend.Ans(200, rc.receive_type == 2 ? "服务已完成" : o.state == 1 ? "订单已完成" : "确认成功", null);
    }

    private Object inspection(Backend.Req r) {
        Store.Order o = mine(r);
        Store.Receive rc = b.current(o, r.me.id);
        check(rc.receive_type != 2, "服务中的订单无需验车");
        check(!r.s("vin_code").isEmpty(), "请输入车架号");
        Map<String, String> in = o.inspection;
        for (String k : new String[]{"car_size", "vin_code", "mileage", "year_check", "insurance_expired", "check_desc", "master_parking_space", "desc"})
            in.put((rc.receive_type == 3 ? "return_" : "") + k, r.s(k));
        List<String> urls = new ArrayList<>();
        for (Backend.Part p : r.files) urls.add(p.name + "=" + b.keep(p, "order:" + o.id));
        in.put((rc.receive_type == 3 ? "return_" : "") + "images", String.join(",", urls));
        if (rc.receive_type == 3 && !r.s("master_parking_space").isEmpty()) o.parking_space = r.s("master_parking_space");
        Store.User u = st.user(o.uid);
        Store.Car car = u == null ? null : Store.find(u.cars, c -> c.plate_number.equals(o.plate_number));
        if (car != null) {
            car.vin_code = r.s("vin_code");
            car.mileage = r.s("mileage");
            car.year_check = r.s("year_check");
            car.insurance_expired = r.s("insurance_expired");
            Store.CarModel cm = Store.find(st.car_models, x -> ("" + x.id).equals(r.s("car_size")));
            if (cm != null) { car.model_id = "" + cm.id; car.model_name = cm.model; }
        }
        rc.checked = "1";
        return new Backend.Ans(200, "验车信息已提交", null);
    }

    private Object carInfo(Backend.Req r) {
        Store.Order o = order(r.i("order_id"));
        Store.User u = st.user(o.uid);
        Store.Car c = u == null ? null : Store.find(u.cars, x -> x.plate_number.equals(o.plate_number));
        check(c != null, "暂无车辆信息");
        return m("vin_code", c.vin_code, "mileage", c.mileage, "year_check", c.year_check,
                "insurance_expired", c.insurance_expired, "carInfo", c.model_id.isEmpty() ? null : m("id", c.model_id, "model", c.model_name));
    }

    private Object report(Backend.Req r) {
        Store.Order o = mine(r);
        Store.Receive rc = b.current(o, r.me.id);
        check(rc.receive_type == 2, "只有服务中的订单可以提交检测报告");
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) o.report.put(e.getKey(), r.s(e.getKey()));
        List<String> urls = new ArrayList<>();
        for (Backend.Part p : r.files) urls.add(b.keep(p, "report:" + o.id));
        o.report.put("images", String.join(",", urls));
        rc.reported = "1";
        return new Backend.Ans(200, "检测报告已提交", null);
    }

    private Object keyCode(Backend.Req r) {
        Store.Order o = order(r.i("order_id"));
        Store.Cabinet c = st.cabinet(o.cabinet_id);
        check(c != null, "该订单未使用钥匙柜");
        boolean save = "3".equals(r.s("type"));
        if (save && o.master_savecode.isEmpty()) o.master_savecode = b.digits(6);
        if (!save && o.master_pickcode.isEmpty()) o.master_pickcode = b.digits(6);
        return m("master_pickcode", save ? o.master_savecode : o.master_pickcode, "imei", c.imei, "key_area", c.key_area,
                "key_addr", c.addr + " " + o.door + "号门", "logo", o.car_logo, "plate_number", o.plate_number);
    }

    private Object accessState(Backend.Req r) {
        Store.Order o = mine(r);
        check(o.cabinet_id != 0, "该订单未使用钥匙柜");
        Store.Receive rc = b.current(o, r.me.id);
        if ("2".equals(r.s("type"))) {
            check(rc.receive_type == 1 && o.access_state == 0, "当前无需取钥匙");
            o.access_state = 1;
            return new Backend.Ans(200, "取钥成功", null);
        }
        check(rc.receive_type == 3, "当前无需存钥匙");
        o.access_state = 3;
        if (o.user_pickcode.isEmpty()) o.user_pickcode = b.digits(6);
        if ("1".equals(rc.checked)) b.finishStep(o, rc);
        return new Backend.Ans(200, "存钥成功", null);
    }

    // ------------------------------------------------------------------ lists and histories

    private Object completed(Backend.Req r) {
        List<Object> rows = new ArrayList<>();
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : st.orders) if (Store.find(o.receives, x -> x.master_uid == r.me.id && x.finished == 1) != null) list.add(o);
        list.sort((x, y) -> y.created_at.compareTo(x.created_at));
        for (Store.Order o : Backend.page(list, r.page(), 10)) {
            StringBuilder steps = new StringBuilder();
            for (Store.Receive x : o.receives) if (x.master_uid == r.me.id && x.finished == 1) steps.append(steps.length() == 0 ? "" : "、").append(Backend.stepName(x.receive_type));
            Store.Payment p = pay(o.pay_id);
            rows.add(m("id", o.id, "orders_sn", o.orders_sn, "parking_space", o.parking_space, "plate_number", o.plate_number,
                    "receive_desc", steps + "已完成", "order_price", money(o.project_price), "real_price", money(o.real_price),
                    "project_name", o.project_name, "created_at", o.created_at, "remark", o.remark, "pay_way", p == null ? "" : p.pay_way,
                    "user", userObj(o), "orders", ordersObj(o)));
        }
        return m("data", rows);
    }

    private Object userOrders(Backend.Req r) {
        String plate = r.s("plate_number").toUpperCase();
        check(!plate.isEmpty(), "请输入车牌号");
        List<Object> out = new ArrayList<>();
        List<Store.Order> list = Store.all(st.orders, o -> o.plate_number.toUpperCase().contains(plate)
                && Backend.inRange(o.created_at, r.s("start_date"), r.s("end_date"), false));
        list.sort((x, y) -> y.created_at.compareTo(x.created_at));
        for (Store.Order o : list) {
            Store.Shop s = st.shop(o.shop_id);
            out.add(m("id", o.id, "plate_number", o.plate_number, "project_name", o.project_name, "order_price", money(o.project_price),
                    "created_at", o.created_at, "real_price", money(o.real_price), "shop", m("shop_name", s == null ? "" : s.shop_name),
                    "user", userObj(o)));
        }
        return out;
    }

    private Object fixHistory(Backend.Req r) {
        String plate = r.s("plate_number").toUpperCase();
        List<Object> out = new ArrayList<>();
        for (Store.Order o : st.orders) {
            if (!o.plate_number.toUpperCase().equals(plate) || (o.parts.isEmpty() && o.items.isEmpty())) continue;
            List<Store.Item> all = new ArrayList<>(o.parts);
            all.addAll(o.items);
            Store.Shop s = st.shop(o.shop_id);
            out.add(m("id", o.id, "order_sn", o.orders_sn, "plate_number", o.plate_number, "pay_amount", money(o.real_price + amount(o.items) + o.packingfee),
                    "phone", o.mobile, "addr", s == null ? "" : s.shop_name + " " + s.address, "created_at", o.created_at, "sub_extra_order", items(all)));
        }
        return out;
    }

    // ------------------------------------------------------------------ the shop manager

    private Object managerConfirm(Backend.Req r) {
        Store.Order o = shopOrder(r);
        check(o.state == 0, "订单已结束");
        JsonArray steps = r.arr("step");
        check(steps.size() > 0, "请选择服务人员");
        for (JsonElement e : steps) {
            JsonObject s = e.getAsJsonObject();
            int type = s.get("receive").getAsInt(), mid = s.get("master_id").getAsInt();
            Store.Master mt = st.master(mid);
            check(mt != null && mt.shop_id == o.shop_id, "服务人员不存在");
            if (Store.find(o.receives, x -> x.receive_type == type) != null) continue;
            Store.Receive rc = new Store.Receive();
            rc.id = st.id();
            rc.order_id = o.id;
            rc.master_uid = mid;
            rc.receive_type = type;
            rc.created_at = Backend.now();
            o.receives.add(rc);
        }
        for (Store.Receive rc : o.receives) if (rc.finished == 0) b.book(o, rc);
        b.closeOrder(o, 2);
        return new Backend.Ans(200, "订单已结单", null);
    }

    private Object cancel(Backend.Req r) {
        Store.Order o = shopOrder(r);
        check(o.state == 0, "订单已结束，无法取消");
        for (Store.Payment p : st.payments) {
            if (p.order_id != o.id || p.is_pay != 1 || "meal".equals(p.kind)) continue;
            if ("wallet".equals(p.pay_way)) {
                Store.User u = st.user(p.uid);
                if (u != null) u.wallet = round(u.wallet + p.amount);
            }
            p.is_pay = 2; // refunded
        }
        st.commissions.removeIf(c -> c.order_id == o.id && c.is_balance == 0);
        o.state = 3;
        o.send_status = 0;
        o.finished_at = Backend.now();
        for (Store.Receive rc : o.receives) rc.finished = 1;
        return new Backend.Ans(200, "订单已取消，已支付款项将原路退回", null);
    }

    // ------------------------------------------------------------------ extra items and fees

    private static double amount(List<Store.Item> items) {
        double t = 0;
        for (Store.Item it : items) t += it.price * it.num;
        return round(t);
    }

    /** The extra-items payment follows the items and the extra fee while it is unpaid. */
    private void refreshSub(Store.Order o) {
        double total = round(amount(o.items) + o.packingfee);
        Store.Payment s = pay(o.sub_pay_id);
        if (s == null && total > 0) {
            s = b.newPayment("sub", o.id, o.uid, o.mobile, total, 0);
            o.sub_pay_id = s.id;
        } else if (s != null && total > 0) {
            s.amount = total;
        } else if (s != null) {
            st.payments.remove(s);
            o.sub_pay_id = 0;
        }
    }

    private void checkSubOpen(Store.Order o) {
        check(o.state == 0, "订单已结束");
        Store.Payment s = pay(o.sub_pay_id);
        check(s == null || s.is_pay == 0, "附加项目已收款，无法修改");
    }

    private Object extraFee(Backend.Req r) {
        Store.Order o = order(r.i("order_id"));
        check(o.shop_id == r.me.shop_id, "不是本店的订单");
        checkSubOpen(o);
        check(r.d("extra_fee") >= 0, "请输入正确的费用");
        o.packingfee = round(r.d("extra_fee"));
        o.extra_desc = r.s("extra_desc");
        refreshSub(o);
        return new Backend.Ans(200, "额外费用已更新", null);
    }

    private List<Store.Item> rows(JsonArray arr) {
        List<Store.Item> out = new ArrayList<>();
        for (JsonElement e : arr) {
            JsonObject x = e.getAsJsonObject();
            Store.Item it = new Store.Item();
            it.title = str(x, "name");
            try {
                it.price = Double.parseDouble(str(x, "price"));
                it.num = (int) Double.parseDouble(str(x, "num"));
            } catch (NumberFormatException ex) {
                it.num = 0;
            }
            check(!it.title.isEmpty() && it.price >= 0 && it.num > 0, "项目“" + it.title + "”的名称、单价或数量有误");
            if (str(x, "id").matches("\\d+")) it.goods_id = Integer.parseInt(str(x, "id"));
            out.add(it);
        }
        return out;
    }

    private static String str(JsonObject x, String k) {
        return x.has(k) && !x.get(k).isJsonNull() ? x.get(k).getAsString().trim() : "";
    }

    private Object extraCreate(Backend.Req r) {
        Store.Order o = byPayment(r.i("orders_id"));
        checkSubOpen(o);
        List<Store.Item> list = rows(r.arr("orders"));
        check(!list.isEmpty(), "请录入项目");
        check(r.d("fee") >= 0, "请输入工时费");
        Store.Item fee = new Store.Item();
        fee.title = "工时费";
        fee.price = round(r.d("fee"));
        fee.is_fee = 1;
        list.add(fee);
        o.items = list;
        refreshSub(o);
        return new Backend.Ans(200, "附加项目已提交，待收款" + money(o.sub_pay_id == 0 ? 0 : pay(o.sub_pay_id).amount) + "元", null);
    }

    // ------------------------------------------------------------------ opening orders

    private Object project(Backend.Req r) {
        Store.Shop s = st.shop(r.me.shop_id);
        check(s != null, "请先绑定门店");
        List<Object> types = new ArrayList<>(), services = new ArrayList<>(), ticks = new ArrayList<>();
        for (Store.CarType t : st.car_types) types.add(m("car_id", t.car_id, "car_name", t.car_name));
        for (Store.Project p : Store.all(st.projects, p -> p.shop_id == s.id))
            services.add(m("project_id", p.project_id, "car_id", p.car_id, "project_name", p.project_name, "desc", p.desc, "shop_price", money(p.shop_price)));
        Set<String> sale = new HashSet<>();
        for (Store.Tick t : Store.all(st.ticks, t -> t.shop_id == s.id)) {
            ticks.add(m("id", "" + t.id, "name", t.name, "project_id", t.project_id, "type", t.type, "amount", money(t.amount)));
            sale.addAll(t.project_id);
        }
        return m("project", m("plates", plates(s), "floor", s.floors, "car_type_list", types, "services", services),
                "ticks", m("ticks", ticks, "sale_project", new ArrayList<>(sale)));
    }

    private List<Object> plates(Store.Shop s) {
        List<Object> out = new ArrayList<>();
        for (Store.Plate p : s.plates) out.add(m("name", p.name, "words", p.words));
        return out;
    }

    private Object services(Backend.Req r) {
        Store.Shop s = st.shop(r.i("shop_id") == 0 ? r.me.shop_id : r.i("shop_id"));
        check(s != null, "门店不存在");
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Store.Project p : Store.all(st.projects, p -> p.shop_id == s.id))
            groups.computeIfAbsent(p.group, k -> new ArrayList<>()).add(m("car_id", "" + p.car_id, "project_id", "" + p.project_id,
                    "project_name", p.project_name, "desc", p.desc, "shop_price", money(p.shop_price)));
        List<Object> goods = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) goods.add(m("name", g.getKey(), "children", g.getValue()));
        return m("goodBean", goods, "platBean", plates(s));
    }

    private static Map<String, Object> carObj(Store.Car c, String typeName) {
        return m("plate_number", c.plate_number, "parking_space", c.parking_space, "area", c.area, "car_type_id", c.car_type_id, "car_type_name", typeName);
    }

    private String typeName(String id) {
        Store.CarType t = Store.find(st.car_types, x -> ("" + x.car_id).equals(id));
        return t == null ? "" : t.car_name;
    }

    private Object nearOrder(Backend.Req r) {
        Store.User u = st.userByMobile(r.s("mobile"));
        check(u != null, "新用户，暂无历史订单");
        Store.Order last = null;
        for (Store.Order o : st.orders) if (o.uid == u.id && (last == null || o.created_at.compareTo(last.created_at) > 0)) last = o;
        List<Object> cars = new ArrayList<>();
        for (Store.Car c : u.cars) cars.add(carObj(c, typeName(c.car_type_id)));
        Store.Car first = u.cars.isEmpty() ? new Store.Car() : u.cars.get(0);
        String plate = last != null ? last.plate_number : first.plate_number;
        Store.Car car = u.cars.stream().filter(c -> c.plate_number.equals(plate)).findFirst().orElse(first);
        return m("uid", "" + u.id, "wallet", money(u.wallet), "id", last == null || last.project_id == 0 ? "" : "" + last.project_id, "plate_number", plate,
                "parking_space", last != null && !last.parking_space.isEmpty() ? last.parking_space : car.parking_space,
                "car_type_id", car.car_type_id, "car_type_name", typeName(car.car_type_id), "carList", cars);
    }

    private Object phoneByCar(Backend.Req r) {
        String plate = r.s("plate_number").toUpperCase();
        List<Object> out = new ArrayList<>();
        for (Store.User u : st.users)
            for (Store.Car c : u.cars)
                if (!plate.isEmpty() && c.plate_number.toUpperCase().startsWith(plate))
                    out.add(m("user", m("id", "" + u.id, "mobile", u.mobile, "wallet", money(u.wallet)), "area", c.parking_space,
                            "type_id", c.car_type_id, "plate_number", c.plate_number));
        return out;
    }

    private static boolean expired(Store.Coupon c) { return c.end_time != null && c.end_time.compareTo(Backend.now()) < 0; }

    private static Map<String, Object> couponObj(Store.Coupon c) {
        return m("id", "" + c.id, "coupon_name", c.coupon_name, "desc", c.desc, "end_time", c.end_time, "usable", c.used == 0 && !expired(c),
                "num", 1, "type", c.type, "money", money(c.money), "quota_money", money(c.quota_money), "compliant_project", c.compliant_project);
    }

    private Object byQr(Backend.Req r) {
        Store.Coupon c = Store.find(st.coupons, x -> x.id == r.i("id"));
        check(c != null && (c.shop_id == 0 || c.shop_id == r.me.shop_id), "识别失败，该二维码不是本店的优惠券");
        check(c.used == 0 && !expired(c), "该优惠券已使用或已过期");
        Store.User u = st.user(c.uid);
        check(u != null, "用户不存在");
        st.scanned.add(u.mobile);
        return m("user", m("id", "" + u.id, "mobile", u.mobile, "nickname", u.nickname, "wallet", money(u.wallet)), "coupon", couponObj(c));
    }

    private Object myCoupons(Backend.Req r) {
        Set<String> projects = new HashSet<>();
        for (JsonElement e : r.arr("project_id")) projects.add(e.getAsString());
        List<Object> out = new ArrayList<>();
        for (Store.Coupon c : st.coupons) {
            if (c.uid != r.i("uid") || c.used == 1 || (c.shop_id != 0 && c.shop_id != r.i("shop_id"))) continue;
            if (!c.compliant_project.isEmpty() && !projects.isEmpty() && c.compliant_project.stream().noneMatch(projects::contains)) continue;
            out.add(couponObj(c));
        }
        return out;
    }

    Store.User customer(String mobile) {
        check(mobile.matches("1\\d{10}"), "请输入正确的手机号");
        Store.User u = st.userByMobile(mobile);
        if (u == null) {
            u = new Store.User();
            u.id = st.id();
            u.mobile = mobile;
            u.nickname = "车主" + mobile.substring(7);
            st.users.add(u);
        }
        return u;
    }

    private void rememberCar(Store.User u, String plate, String space, int carId) {
        Store.Car c = Store.find(u.cars, x -> x.plate_number.equals(plate));
        if (c == null) { c = new Store.Car(); c.plate_number = plate; u.cars.add(c); }
        if (!space.isEmpty()) { c.parking_space = space; c.area = space; }
        if (carId != 0) c.car_type_id = "" + carId;
    }

    /** A new order of the technician's shop; pickup orders (car parked away) may get a key cabinet door. */
    private Store.Order newOrder(Backend.Req r, Store.User u, String plate, int carId, boolean pickup) {
        Store.Shop s = st.shop(r.me.shop_id);
        check(s != null, "请先绑定门店");
        check(plate.length() >= 7, "请输入正确的车牌号");
        Store.Order o = new Store.Order();
        o.id = st.id();
        o.orders_sn = "SN" + Backend.now().substring(0, 10).replace("-", "") + o.id;
        o.shop_id = s.id;
        o.uid = u.id;
        o.mobile = u.mobile;
        o.plate_number = plate;
        o.car_id = carId;
        o.created_at = Backend.now();
        o.success_time = LocalDateTime.now().plusHours(2).format(Backend.TS);
        o.remark = r.s("remark");
        o.first_step = pickup ? 1 : 2;
        o.send_status = o.first_step;
        o.not_key = "1".equals(r.s("not_key")) ? 1 : 0;
        o.parking_space = r.s("parking_space");
        if (pickup) o.user_code = b.digits(5);
        if (pickup && o.not_key == 1) o.key_space = o.parking_space;
        if (pickup && o.not_key == 0 && s.not_key == 0) {
            for (Store.Cabinet c : Store.all(st.cabinets, c -> c.shop_id == s.id)) {
                for (int d = 1; d <= c.doors && o.cabinet_id == 0; d++) {
                    final int door = d;
                    if (Store.find(st.orders, x -> x.state == 0 && x.cabinet_id == c.id && x.door == door) == null) { o.cabinet_id = c.id; o.door = d; }
                }
            }
            if (o.cabinet_id != 0) o.user_savecode = b.digits(6);
        }
        rememberCar(u, plate, o.parking_space, carId);
        st.orders.add(o);
        return o;
    }

    private void openPayment(Store.Order o, Backend.Req r) {
        Store.Payment p = b.newPayment("order", o.id, o.uid, o.mobile, o.real_price, r.me.id);
        String way = r.s("pay_way");
        if (way.equals("alipay") || way.equals("wechat") || way.equals("wallet")) p.pay_way = way;
        o.pay_id = p.id;
    }

    private Object masterOrder(Backend.Req r) {
        Store.Project p = st.project(r.i("service_id"));
        check(p != null && p.shop_id == r.me.shop_id, "请选择服务项目");
        check(!r.s("parking_space").isEmpty(), "请输入车位编号");
        Store.User u = customer(r.s("mobile"));
        Store.Order o = newOrder(r, u, r.s("plate_number").toUpperCase(), p.car_id, true);
        o.project_id = p.project_id;
        o.project_name = p.project_name;
        o.project_price = p.shop_price;
        o.real_price = p.shop_price;
        Store.Tick t = Store.find(st.ticks, x -> ("" + x.id).equals(r.s("couponId")) && x.shop_id == o.shop_id);
        if (t != null && t.project_id.contains("" + p.project_id))
            o.real_price = round(Math.max(0, "discount".equals(t.type) ? p.shop_price - t.amount : t.amount));
        openPayment(o, r);
        return new Backend.Ans(200, "开单成功", orderData(o));
    }

    private Object repairOrder(Backend.Req r) {
        check(!r.s("parking_space").isEmpty(), "请输入车位编号");
        List<Store.Item> parts = rows(r.arr("orders"));
        check(!parts.isEmpty(), "请录入项目");
        check(r.d("fee") >= 0, "请输入工时费");
        Store.User u = customer(r.s("mobile"));
        Store.Order o = newOrder(r, u, r.s("plate_number").toUpperCase(), r.i("car_id"), true);
        for (Store.Item it : parts) {
            Store.Goods g = Store.find(st.goods, x -> x.id == it.goods_id);
            if (g != null) g.stock -= it.num;
        }
        Store.Item fee = new Store.Item();
        fee.title = "工时费";
        fee.price = round(r.d("fee"));
        fee.is_fee = 1;
        parts.add(fee);
        o.kind = "repair";
        o.parts = parts;
        o.project_name = "维修";
        o.project_price = amount(parts);
        o.real_price = o.project_price;
        openPayment(o, r);
        return new Backend.Ans(200, "开单成功", orderData(o));
    }

    private Object shopOrderNew(Backend.Req r) {
        String mobile = r.s("mobile");
        if (!st.scanned.remove(mobile)) b.useCode(mobile, r.s("smsCode"));
        int carId = r.i("car_id");
        List<Store.Project> chosen = new ArrayList<>();
        for (JsonElement e : r.arr("service_id")) {
            Store.Project p = st.project((int) Double.parseDouble(e.getAsString()));
            check(p != null && p.shop_id == r.me.shop_id && p.car_id == carId, "所选服务不属于本店或车型不符");
            chosen.add(p);
        }
        List<Store.Item> parts = rows(r.arr("orders"));
        if (!parts.isEmpty() && r.d("fee") > 0) {
            Store.Item fee = new Store.Item();
            fee.title = "工时费";
            fee.price = round(r.d("fee"));
            fee.is_fee = 1;
            parts.add(fee);
        }
        check(!chosen.isEmpty() || !parts.isEmpty(), "请选择服务或附加项目");
        Store.User u = customer(mobile);
        double services = 0;
        List<String> names = new ArrayList<>();
        for (Store.Project p : chosen) { services += p.shop_price; names.add(p.project_name); }
        if (!parts.isEmpty()) names.add("附加项目");
        double total = round(services + amount(parts)), discount = 0;
        Store.Coupon coupon = null;
        for (JsonElement e : r.arr("coupon_id")) coupon = Store.find(st.coupons, x -> ("" + x.id).equals(e.getAsString()));
        if (coupon != null) {
            check(coupon.uid == u.id && coupon.used == 0 && !expired(coupon), "优惠券不可用");
            Store.Coupon cp = coupon;
            List<Store.Project> fit = Store.all(chosen, p -> cp.compliant_project.isEmpty() || cp.compliant_project.contains("" + p.project_id));
            if ("experience".equals(cp.type) || "offset".equals(cp.type)) {
                check(!fit.isEmpty(), "所选服务不能使用该优惠券");
                discount = "offset".equals(cp.type) ? fit.get(0).shop_price : Math.max(0, fit.get(0).shop_price - cp.money);
            } else {
                double base = amount(parts);
                for (Store.Project p : fit) base += p.shop_price;
                check(base + 1e-9 >= cp.quota_money, "所选服务未满" + money(cp.quota_money) + "元，无法使用该优惠券");
                discount = cp.money;
            }
            cp.used = 1;
        }
        Store.Master inviter = st.master(r.i("code") - 10000);
        if (!r.s("code").isEmpty()) check(inviter != null, "邀请码无效");
        if (inviter != null && u.invite_master == 0) u.invite_master = inviter.id;
        Store.Order o = newOrder(r, u, r.s("plate_number").toUpperCase(), carId, false);
        o.kind = "shop";
        o.project_id = chosen.isEmpty() ? 0 : chosen.get(0).project_id;
        o.project_name = String.join("+", names);
        o.parts = parts;
        o.project_price = total;
        o.real_price = round(Math.max(0, total - discount));
        openPayment(o, r);
        return new Backend.Ans(200, "下单成功", orderData(o));
    }
}
