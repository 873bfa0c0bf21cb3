/*
 * Stand-in backend (see Backend.java), part 3: money. Customer payments (wallet, Alipay/WeChat QR,
 * packages that charge the customer's wallet), the technician's balance, bank cards, withdrawals
 * and logs, commissions, statistics, and the shop's business figures and settlement.
 */
package com.belsatec.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.belsatec.stub.Backend.check;
import static com.belsatec.stub.Backend.inRange;
import static com.belsatec.stub.Backend.m;
import static com.belsatec.stub.Backend.money;
import static com.belsatec.stub.Backend.round;

class Money {

    private final Backend b;
    private final Store st;

    Money(Backend b) { this.b = b; this.st = b.st; }

    void register() {
        b.on("order/walletPay", true, r -> {
            Store.Payment p = payment(r);
            b.payFromWallet(p);
            return new Backend.Ans(200, "余额支付成功", paidData(p));
        });
        b.on("order/generateqrcode", true, this::qrcode);
        b.on("services/PaymentStatus", true, r -> {
            Store.Payment p = payment(r);
            return p.is_pay == 1 ? new Backend.Ans(200, "支付成功", paidData(p)) : new Backend.Ans(201, "等待支付", null);
        });
        b.on("master/openpremium", true, this::openPremium);
        b.on("meal/Lists", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Meal g : st.meals) {
                List<Object> items = new ArrayList<>();
                for (Store.MealItem it : g.children)
                    items.add(m("id", it.id, "title", it.title, "value", money(it.value), "sale_amount", money(it.sale_amount), "info", it.info));
                out.add(m("name", g.name, "children", items));
            }
            return out;
        });
        b.on("recharge/Lists", true, this::rechargeList);
        b.on("master/Balance", true, r -> {
            double unsettled = 0, month = 0;
            String thisMonth = LocalDate.now().toString().substring(0, 7);
            for (Store.Commission c : st.commissions) {
                if (c.master_uid != r.me.id) continue;
                if (c.is_balance == 0) unsettled += c.amount;
                if (c.created_at.startsWith(thisMonth)) month += c.amount;
            }
            return m("commission", money(r.me.balance), "unfinished", money(unsettled), "salary", money(month));
        });
        b.on("services/BankCardList", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.BankCard c : Store.all(st.bank_cards, c -> c.master_uid == r.me.id))
                out.add(m("id", c.id, "bank_img", c.bank_img, "bank_cardnumber", c.bank_cardnumber, "card_type_name", c.card_type_name, "bank_name", c.bank_name));
            return m("list", out);
        });
        b.on("master/addbankcard", true, this::addCard);
        b.on("master/delbankCard", true, r -> {
            check(st.bank_cards.removeIf(c -> c.id == r.i("bank_card_id") && c.master_uid == r.me.id), "银行卡不存在");
            return new Backend.Ans(200, "解绑成功", null);
        });
        b.on("master/MasterWithdraw", true, this::withdraw);
        b.on("services/AmountLog", true, this::amountLog);
        b.on("services/AmountDetail", true, r -> {
            Store.AmountLog l = Store.find(st.amount_logs, x -> x.id == r.i("detail_id") && x.master_uid == r.me.id);
            check(l != null, "明细不存在");
            Store.Withdraw w = Store.find(st.withdraws, x -> x.id == l.withdraw_id);
            Store.BankCard c = w == null ? null : Store.find(st.bank_cards, x -> x.id == w.bank_card_id);
            return m("info", w == null ? null : m("bank_name", c == null ? "银行卡(已解绑)" : c.bank_name, "bank_cardnumber", c == null ? "" : c.bank_cardnumber));
        });
        b.on("services/commissionlist", true, r -> {
            List<Store.Commission> list = Store.all(st.commissions, c -> c.master_uid == r.me.id && c.is_balance == 0
                    && inRange(c.created_at, r.s("start_date"), r.s("end_date"), true));
            list.sort((x, y) -> y.created_at.compareTo(x.created_at));
            List<Object> out = new ArrayList<>();
            for (Store.Commission c : Backend.page(list, r.page(), 10)) {
                Store.Order o = st.order(c.order_id);
                out.add(m("id", c.id, "project_name", c.project_name, "created_at", c.created_at, "amount", money(c.amount),
                        "desc", c.desc, "order_sn", o == null ? "" : o.orders_sn));
            }
            return m("data", out);
        });
        b.on("master/masterTotal", true, this::masterTotal);
        b.on("master/ShopBusiness", true, this::shopBusiness);
        b.on("Master/ShopWithDrawAccount", true, this::shopAccount);
        b.on("Master/ShopWithDrawList", true, r -> {
            Store.Shop s = managedShop(r);
            List<Store.ShopWithdraw> list = Store.all(st.shop_withdraws, w -> w.shop_id == s.id);
            list.sort((x, y) -> y.created_at.compareTo(x.created_at));
            double count = 0;
            for (Store.ShopWithdraw w : list) if (w.status != 2) count += w.withdraw_amount;
            List<Object> rows = new ArrayList<>();
            for (Store.ShopWithdraw w : Backend.page(list, r.page(), 15))
                rows.add(m("id", w.id, "created_at", w.created_at, "updated_at", w.updated_at, "withdraw_amount", money(w.withdraw_amount),
                        "bank", w.bank + " " + w.sub_bank, "bank_num", w.bank_num, "real_name", w.real_name, "status", w.status));
            return m("withDrawCount", money(count), "list", rows, "page", m("current_page", r.page(), "total", rows.size()));
        });
        b.on("Master/OrderByday", true, r -> {
            Store.Shop s = managedShop(r);
            List<Store.Order> list = Store.all(settled(s), o -> Backend.day(o.created_at).equals(r.s("date")));
            List<Object> rows = new ArrayList<>();
            for (Store.Order o : Backend.page(list, r.page(), 15)) {
                Store.Payment p = st.payment(o.pay_id);
                rows.add(m("id", o.id, "created_at", o.created_at, "orders_sn", o.orders_sn, "project_name", o.project_name,
                        "order_price", money(o.project_price), "pay_way", p == null ? "" : p.pay_way, "real_price", money(b.paidTotal(o)),
                        "amount", money(b.paidTotal(o) * s.rebate_rate), "is_balance", 1));
            }
            return m("total", rows.size(), "data", rows);
        });
        b.on("Master/WithDrawApply", true, r -> {
            Store.Shop s = managedShop(r);
            for (String k : new String[]{"bank", "sub_bank", "bank_num", "real_name", "withdraw_amount"}) check(!r.s(k).isEmpty(), "请填写完整的提现信息");
            double amount = r.d("withdraw_amount");
            check(amount > 0, "请输入正确的提现金额");
            check(amount <= shopFigures(s)[1] + 1e-9, "提现金额不能大于可提现金额" + money(shopFigures(s)[1]) + "元");
            Store.ShopWithdraw w = new Store.ShopWithdraw();
            w.id = st.id();
            w.shop_id = s.id;
            w.master_uid = r.me.id;
            w.bank = r.s("bank");
            w.sub_bank = r.s("sub_bank");
            w.bank_num = r.s("bank_num");
            w.real_name = r.s("real_name");
            w.withdraw_amount = round(amount);
            w.created_at = Backend.now();
            st.shop_withdraws.add(w);
            return new Backend.Ans(200, "提现申请已提交，请等待审核", null);
        });
    }

    // ------------------------------------------------------------------ customer payments

    private Store.Payment payment(Backend.Req r) {
        Store.Payment p = st.payment(r.i("order_id"));
        check(p != null, "订单不存在");
        return p;
    }

    private Object paidData(Store.Payment p) {
        Store.Order o = st.order(p.order_id);
        if (o != null) return b.orders.orderData(o);
        return m("order", m("id", "" + p.id, "orders_id", "" + p.id, "real_price", money(p.amount), "save_code", null));
    }

    private Object qrcode(Backend.Req r) {
        Store.Payment p = payment(r);
        if (p.is_pay == 1) return new Backend.Ans(203, "该订单已支付", null);
        String way = r.s("pay_way");
        if (way.equals("wallet")) {
            b.payFromWallet(p);
            return new Backend.Ans(203, "余额支付成功", null);
        }
        check(way.equals("alipay") || way.equals("wechat"), "请选择支付宝或微信收款");
        p.pay_way = way;
        st.lastQr = p.id;
        return m("payment", m("qrcode", b.baseUrl() + "pay/" + way + "/" + p.sn, "pay_amount", money(p.amount)));
    }

    private Object openPremium(Backend.Req r) {
        Store.MealItem item = null;
        for (Store.Meal g : st.meals) for (Store.MealItem it : g.children) if (("" + it.id).equals(r.s("vip_id"))) item = it;
        check(item != null, "请选择套餐");
        Store.User u = b.orders.customer(r.s("mobile"));
        Store.Payment p = b.newPayment("meal", 0, u.id, u.mobile, item.value, r.me.id);
        p.vip_id = item.id;
        p.vip_name = item.title;
        p.sale_amount = item.sale_amount;
        p.bill = r.s("order_bill");
        return new Backend.Ans(200, "套餐订单已生成", m("orders_id", "" + p.id, "pay_amount", money(p.amount)));
    }

    private Object rechargeList(Backend.Req r) {
        List<Store.Payment> list = Store.all(st.payments, p -> "meal".equals(p.kind) && p.master_id == r.me.id
                && inRange(p.created_at, r.s("startDate"), r.s("endDate"), true));
        list.sort((x, y) -> y.created_at.compareTo(x.created_at));
        List<Object> out = new ArrayList<>();
        for (Store.Payment p : list)
            out.add(m("id", p.id, "vip_name", p.vip_name, "order_price", money(p.amount), "mobile", p.mobile, "created_at", p.created_at,
                    "sale_amount", money(p.sale_amount), "is_pay", "" + p.is_pay, "pay_way", p.pay_way, "order", m("trande_no", p.sn),
                    "master", m("mobile", r.me.mobile, "real_name", r.me.name)));
        return out;
    }

    // ------------------------------------------------------------------ the technician's balance

    private Object addCard(Backend.Req r) {
        String num = r.s("bank_card_number").replace(" ", "");
        check(num.matches("\\d{16,19}"), "请输入正确的银行卡号");
        check(!r.s("bank_card_owner").isEmpty(), "请输入持卡人姓名");
        check(r.me.cert == null || r.me.cert.status != 1 || r.me.cert.realname.equals(r.s("bank_card_owner")), "持卡人必须与实名认证的姓名一致");
        check(Store.find(st.bank_cards, c -> c.master_uid == r.me.id && c.bank_cardnumber.equals(num)) == null, "该银行卡已绑定");
        Store.Bin bin = Store.find(st.bank_bins, x -> num.startsWith(x.prefix));
        Store.BankCard c = new Store.BankCard();
        c.id = st.id();
        c.master_uid = r.me.id;
        c.bank_cardnumber = num;
        c.bank_name = bin == null ? "银行卡" : bin.bank_name;
        c.card_type_name = bin == null ? "储蓄卡" : bin.card_type_name;
        c.owner = r.s("bank_card_owner");
        st.bank_cards.add(c);
        return new Backend.Ans(200, "绑定成功", null);
    }

    private Object withdraw(Backend.Req r) {
        Store.BankCard c = Store.find(st.bank_cards, x -> x.id == r.i("bank_card_id") && x.master_uid == r.me.id);
        check(c != null, "请选择提现到的银行卡");
        double amount = round(r.d("amount"));
        check(amount > 0, "请输入正确的提现金额");
        check(amount <= r.me.balance + 1e-9, "提现金额不能大于账户余额");
        Store.Withdraw w = new Store.Withdraw();
        w.id = st.id();
        w.master_uid = r.me.id;
        w.bank_card_id = c.id;
        w.amount = amount;
        w.created_at = Backend.now();
        st.withdraws.add(w);
        Store.AmountLog l = new Store.AmountLog();
        l.id = st.id();
        l.master_uid = r.me.id;
        l.type = 1;
        l.desc = "提现";
        l.withdraw_id = w.id;
        l.before_amount = r.me.balance;
        l.modified_amount = amount;
        r.me.balance = round(r.me.balance - amount);
        l.after_amount = r.me.balance;
        l.remark = "提现到" + c.bank_name + "(" + c.bank_cardnumber.substring(c.bank_cardnumber.length() - 4) + ")";
        l.created_at = w.created_at;
        st.amount_logs.add(l);
        return new Backend.Ans(200, "提现申请已提交", null);
    }

    private Object amountLog(Backend.Req r) {
        List<Store.AmountLog> list = Store.all(st.amount_logs, l -> l.master_uid == r.me.id && inRange(l.created_at, r.s("start_date"), r.s("end_date"), true));
        list.sort((x, y) -> y.created_at.compareTo(x.created_at));
        double in = 0, out = 0;
        for (Store.AmountLog l : list) if (l.type == 1) out += l.modified_amount; else in += l.modified_amount;
        List<Object> rows = new ArrayList<>();
        for (Store.AmountLog l : Backend.page(list, r.page(), 10))
            rows.add(m("id", l.id, "master_uid", l.master_uid, "withdraw_id", l.withdraw_id, "commission_id", l.commission_id,
                    "before_amount", money(l.before_amount), "modified_amount", money(l.modified_amount), "after_amount", money(l.after_amount),
                    "created_at", l.created_at, "updated_at", l.created_at, "type", l.type, "desc", l.desc, "remark", l.remark));
        return m("commissionCount", round(in), "withdrawCount", round(out), "data", rows);
    }

    private Object masterTotal(Backend.Req r) {
        List<Store.Order> list = Store.all(st.orders, o -> Store.find(o.receives, x -> x.master_uid == r.me.id) != null
                && inRange(o.created_at, r.s("start_date"), r.s("date"), false));
        list.sort((x, y) -> y.created_at.compareTo(x.created_at));
        double price = 0, real = 0, commission = 0;
        for (Store.Order o : list) {
            price += o.project_price;
            real += o.real_price;
            for (Store.Commission c : st.commissions) if (c.order_id == o.id && c.master_uid == r.me.id) commission += c.amount;
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : Backend.page(list, r.page(), 10)) {
            List<Object> cs = new ArrayList<>();
            for (Store.Commission c : Store.all(st.commissions, c -> c.order_id == o.id && c.master_uid == r.me.id)) {
                Store.Receive rc = Store.find(o.receives, x -> x.id == c.receive_id);
                cs.add(m("id", c.id, "receive_id", c.receive_id, "master_uid", c.master_uid, "is_balance", c.is_balance, "order_id", o.id,
                        "amount", money(c.amount), "project_amount", money(c.project_amount), "project_name", c.project_name,
                        "receive", rc == null ? null : m("id", rc.id, "master_uid", rc.master_uid, "orders_id", o.pay_id, "order_id", o.id, "receive_type", rc.receive_type)));
            }
            Store.CarType t = Store.find(st.car_types, x -> x.car_id == o.car_id);
            rows.add(m("id", o.id, "shop_id", o.shop_id, "orders_id", o.pay_id, "mobile", o.mobile, "project_id", o.project_id,
                    "plate_number", o.plate_number, "receive_status", o.receives.isEmpty() ? 0 : 1, "send_status", o.send_status,
                    "car_logo", o.car_logo, "car_brand", "", "created_at", o.created_at,
                    "shop_project", m("project_id", o.project_id, "car_name", t == null ? "" : t.car_name),
                    "finished", o.state == 0 ? 0 : 1, "project_name", o.project_name, "orders_sn", o.orders_sn,
                    "project_price", money(o.project_price), "real_price", money(o.real_price), "orders", b.orders.ordersObj(o), "master_commission", cs));
        }
        return m("total", m("order_nums", list.size(), "order_amount", money(price), "real_amount", money(real), "commission", money(commission)), "order", rows);
    }

    // ------------------------------------------------------------------ the shop (manager only)

    private Store.Shop managedShop(Backend.Req r) {
        check(r.me.manager.endsWith("1"), "仅店长可以查看");
        Store.Shop s = st.shop(r.me.shop_id);
        check(s != null, "请先绑定门店");
        return s;
    }

    private Object shopBusiness(Backend.Req r) {
        Store.Shop s = managedShop(r);
        int status = r.i("status");
        Store.Cabinet cab = r.s("imei").isEmpty() ? null : Store.find(st.cabinets, c -> c.imei.equals(r.s("imei")));
        // count: the shop's orders of the dates (and cabinet) whatever the tab; the rows: the tab's status only
        List<Store.Order> all = Store.all(st.orders, o -> o.shop_id == s.id && o.state != 3
                && (r.s("imei").isEmpty() || (cab != null && o.cabinet_id == cab.id))
                && inRange(o.created_at, r.s("start_date"), r.s("date"), false));
        List<Store.Order> list = Store.all(all, o ->
                status == 1 ? o.state == 0 && o.send_status == 0 : status == 2 ? o.state == 0 && o.send_status > 0 : o.state != 0);
        list.sort((x, y) -> y.created_at.compareTo(x.created_at));
        double price = 0, real = 0;
        for (Store.Order o : all) { price += o.project_price; real += o.real_price; }
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : Backend.page(list, r.page(), 10)) {
            Store.Payment p = st.payment(o.pay_id);
            Store.Cabinet c = st.cabinet(o.cabinet_id);
            List<Object> info = new ArrayList<>();
            List<Store.Receive> rcs = new ArrayList<>(o.receives);
            rcs.sort((x, y) -> x.receive_type - y.receive_type);
            for (Store.Receive rc : rcs) {
                Store.Master mt = st.master(rc.master_uid);
                info.add(m("order_sn", o.orders_sn, "order_id", o.id, "finished", rc.finished, "master_uid", rc.master_uid,
                        "receive_desc", Backend.stepName(rc.receive_type), "created_at", rc.created_at,
                        "master_info", mt == null ? null : m("id", mt.id, "real_name", mt.name, "mobile", mt.mobile)));
            }
            rows.add(m("id", o.id, "shop_id", o.shop_id, "remark", o.remark, "orders", b.orders.ordersObj(o),
                    "save_code", o.user_savecode.isEmpty() ? null : m("id", "" + o.id, "savecode", o.user_savecode),
                    "need_packingfee", o.packingfee > 0 ? "1" : "0", "packingfee", money(o.packingfee), "extra_desc", o.extra_desc,
                    "car_logo", o.car_logo, "orders_sn", o.orders_sn, "project_name", o.project_name, "date", Backend.day(o.created_at),
                    "mobile", o.mobile, "plate_number", o.plate_number, "finished", o.state == 0 ? 0 : 1, "created_at", o.created_at,
                    "parking_space", o.parking_space, "is_pay", p == null ? 0 : p.is_pay, "pay_way", p == null ? "" : p.pay_way,
                    "receive_status", o.receives.isEmpty() ? 0 : 1, "project_price", money(o.project_price), "real_price", money(o.real_price),
                    "keycabinet_sn", c == null ? "" : c.imei, "key_name", c == null ? "" : c.addr + " " + o.door + "号门",
                    "user_code", o.user_code, "key_space", o.key_space,
                    "key_cabinet", c == null ? null : m("id", c.id, "order_id", o.id, "user_savecode", o.user_savecode, "user_pickcode", o.user_pickcode,
                            "master_savecode", o.master_savecode, "master_pickcode", o.master_pickcode, "access_state", o.access_state,
                            "door", "" + o.door, "finished", o.state == 0 ? 0 : 1),
                    "receive_info", info));
        }
        return m("count", m("order_nums", "" + all.size(), "amount", money(price), "real_amount", money(real)), "orders", rows);
    }

    /** The shop's ended orders whose takings it is owed its share of. */
    private List<Store.Order> settled(Store.Shop s) {
        List<Store.Order> list = Store.all(st.orders, o -> o.shop_id == s.id && (o.state == 1 || o.state == 2));
        list.sort((x, y) -> y.created_at.compareTo(x.created_at));
        return list;
    }

    /** {rebates earned, can withdraw, withdrawing, withdrawn}. */
    private double[] shopFigures(Store.Shop s) {
        double earned = 0, withdrawing = 0, done = 0;
        for (Store.Order o : settled(s)) earned += b.paidTotal(o) * s.rebate_rate;
        for (Store.ShopWithdraw w : st.shop_withdraws) {
            if (w.shop_id != s.id) continue;
            if (w.status == 0 || w.status == 1) withdrawing += w.withdraw_amount;
            if (w.status == 3) done += w.withdraw_amount;
        }
        return new double[]{round(earned), round(earned - withdrawing - done), round(withdrawing), round(done)};
    }

    private Object shopAccount(Backend.Req r) {
        Store.Shop s = managedShop(r);
        double[] f = shopFigures(s);
        Map<String, double[]> days = new LinkedHashMap<>(); // day -> {order price, paid, count, rebate}
        double price = 0, paid = 0;
        for (Store.Order o : settled(s)) {
            double[] d = days.computeIfAbsent(Backend.day(o.created_at), k -> new double[4]);
            double t = b.paidTotal(o);
            d[0] += o.project_price;
            d[1] += t;
            d[2]++;
            d[3] += t * s.rebate_rate;
            price += o.project_price;
            paid += t;
        }
        List<Object> rows = new ArrayList<>();
        List<String> keys = Backend.page(new ArrayList<>(days.keySet()), r.page(), 15);
        for (String day : keys) {
            double[] d = days.get(day);
            rows.add(m("order_date", day, "order_price_count", money(d[0]), "real_price_count", money(d[1]), "order_num", "" + (int) d[2], "balance", money(d[3])));
        }
        return m("all", m("shop_order_price_total", money(paid), "wait_with_draw", money(f[1]), "with_draw_ing", money(f[2]), "with_drawed", money(f[3])),
                "balance", m("total_order_price", money(price), "total_real_price", money(paid), "total_order", "" + settled(s).size(),
                        "total_balance", money(f[0]), "list", rows),
                "page", m("current_page", r.page(), "total", rows.size()));
    }
}
