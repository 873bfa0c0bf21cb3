/*
 * Stand-in for the state of the app's HTTP backend (see Backend.java): the entities the backend
 * keeps (shops, technicians, customers, orders and their steps, payments, wallet movements ...),
 * loaded from the seed file stubs/backend-seed.json and changed only by the endpoint handlers.
 */
package com.belsatec.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Store {

    public static class Plate { public String name; public List<String> words = new ArrayList<>(); }
    public static class Shop {
        public int id, not_key;
        public String shop_name = "", address = "", lat = "", lng = "";
        public double rebate_rate;
        public List<String> floors = new ArrayList<>();
        public List<Plate> plates = new ArrayList<>();
    }
    public static class Cabinet { public int id, shop_id, doors; public String imei = "", addr = "", key_area = ""; }
    public static class Cert { public int status; public String realname = "", id_card = "", mobile = "", created_at = ""; public List<Integer> files = new ArrayList<>(); }
    public static class Master {
        public int id, master_type, shop_id, listen_status, work_status;
        public String mobile, password, nickname = "", name = "", sex = "1", manager = "0", head_img = "", openid = "", auth_type = "";
        public double balance;
        public Cert cert;
    }
    public static class Car {
        public String plate_number = "", parking_space = "", area = "", car_type_id = "2";
        public String vin_code = "", mileage = "", year_check = "", insurance_expired = "", model_id = "", model_name = "";
    }
    public static class User { public int id, invite_master; public String mobile, nickname = ""; public double wallet; public List<Car> cars = new ArrayList<>(); }
    public static class CarType { public int car_id; public String car_name; }
    public static class Project { public int project_id, shop_id, car_id; public String group = "", project_name = "", desc = ""; public double shop_price; }
    public static class Tick { public int id, shop_id; public String name, type; public double amount; public List<String> project_id = new ArrayList<>(); }
    public static class Coupon {
        public int id, uid, shop_id, used;
        public String coupon_name, desc = "", type, end_time;
        public double money, quota_money;
        public List<String> compliant_project = new ArrayList<>();
    }
    public static class MealItem { public int id; public String title, info = ""; public double value, sale_amount; }
    public static class Meal { public String name; public List<MealItem> children = new ArrayList<>(); }
    public static class Goods { public int id, stock; public String name, model = "", code = "", unit = "", supplier = "", origin = ""; public double price; }
    public static class Brand { public int id; public String initial, brand, logo = "", title = ""; }
    public static class CarModel { public int id, brand_id; public String model, logo = ""; }
    public static class Desc { public int id, type; public String desc; }
    public static class Question { public String title, content; }
    public static class Notice { public int id; public String title, summary = "", content, created_at; }
    public static class Comment { public int master_uid, score; public String content, created_at; }
    public static class Bin { public String prefix, bank_name, card_type_name; }
    public static class Version { public String version, url, update_info; public int force; }
    public static class Rules { public double pickup_fee, service_rate; }
    public static class Item { public String title; public double price; public int num = 1, is_fee, goods_id; }
    public static class Receive {
        public int id, order_id, master_uid, receive_type, finished;
        public String checked = "", reported = "", created_at = "", finished_at = "";
    }
    public static class Order {
        public int id, shop_id, uid, project_id, car_id, not_key, first_step, send_status, state, night, alert;
        public int cabinet_id, door, access_state, pay_id, sub_pay_id, code_ok;
        public String orders_sn, mobile, plate_number, kind = "service", project_name = "";
        public double project_price, real_price, packingfee;
        public String parking_space = "", key_space = "", remark = "", extra_desc = "", created_at, finished_at = "";
        public String night_start = "", night_end = "", success_time = "", user_code = "", car_logo = "";
        public String user_savecode = "", user_pickcode = "", master_savecode = "", master_pickcode = "";
        public String tid = "", trid1 = "", trid2 = "";
        public List<Item> items = new ArrayList<>();          // extra items (sub_extra_order), labour fee has is_fee 1
        public List<Item> parts = new ArrayList<>();          // repair orders: the parts sold with the order
        public List<Receive> receives = new ArrayList<>();
        public Map<String, String> inspection = new HashMap<>(), report = new HashMap<>();
    }
    public static class Payment {
        public int id, order_id, uid, master_id, is_pay, vip_id;
        public String sn, kind, mobile = "", pay_way = "", created_at, paid_at = "", vip_name = "", bill = "";
        public double amount, sale_amount;
    }
    public static class Commission { public int id, master_uid, receive_id, order_id, is_balance; public double amount, project_amount; public String project_name = "", desc = "", created_at; }
    public static class AmountLog {
        public int id, master_uid, type, withdraw_id, commission_id;
        public double before_amount, modified_amount, after_amount;
        public String desc, created_at, remark = "";
    }
    public static class BankCard { public int id, master_uid; public String bank_cardnumber, bank_name, card_type_name, bank_img = "", owner = ""; }
    public static class Withdraw { public int id, master_uid, bank_card_id, status; public double amount; public String created_at; }
    public static class ShopWithdraw {
        public int id, shop_id, master_uid, status;
        public double withdraw_amount;
        public String bank, sub_bank, bank_num, real_name, created_at, updated_at = "";
    }
    public static class Upload { public int id; public long size; public String field, name, type, owner, created_at; public transient byte[] bytes; }
    public static class Feedback { public int master_uid; public String content, created_at; }

    public Rules rules;
    public Version version;
    public List<Shop> shops = new ArrayList<>();
    public List<Cabinet> cabinets = new ArrayList<>();
    public List<Master> masters = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<CarType> car_types = new ArrayList<>();
    public List<Project> projects = new ArrayList<>();
    public List<Tick> ticks = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Meal> meals = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<CarModel> car_models = new ArrayList<>();
    public List<Desc> check_desc = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Bin> bank_bins = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();
    public List<Commission> commissions = new ArrayList<>();
    public List<AmountLog> amount_logs = new ArrayList<>();
    public List<BankCard> bank_cards = new ArrayList<>();
    public List<Withdraw> withdraws = new ArrayList<>();
    public List<ShopWithdraw> shop_withdraws = new ArrayList<>();
    // made at run time only
    public List<Upload> uploads = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public Map<String, String> smsCodes = new HashMap<>();   // mobile -> last code sent
    public Map<String, Integer> tokens = new HashMap<>();    // bearer token -> master id
    public Set<String> scanned = new HashSet<>();            // customer mobiles identified by a scanned QR
    public int lastQr;                                        // the payment a QR code was last shown for
    public int nextId = 10000;

    /** Reads the seed: system property master.stub.seed, else stubs/backend-seed.json under the working directory. */
    public static Store load() {
        String path = System.getProperty("master.stub.seed", "stubs/backend-seed.json");
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            JsonElement tree = JsonParser.parseReader(in);
            return new Gson().fromJson(relativeDates(tree), Store.class);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend: cannot read seed " + path, e);
        }
    }

    /** Seed dates written "@-2 10:30:00" mean two days before today at 10:30:00. */
    private static JsonElement relativeDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) o.add(k, relativeDates(o.get(k)));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, relativeDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("@-?\\d+ \\d\\d:\\d\\d:\\d\\d")) {
            String[] p = e.getAsString().substring(1).split(" ");
            return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(p[0])) + " " + p[1]);
        }
        return e;
    }

    public int id() { return nextId++; }

    public static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    public static <T> List<T> all(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    public Master master(int id) { return find(masters, m -> m.id == id); }
    public Master masterByMobile(String mobile) { return find(masters, m -> m.mobile.equals(mobile)); }
    public User user(int id) { return find(users, u -> u.id == id); }
    public User userByMobile(String mobile) { return find(users, u -> u.mobile.equals(mobile)); }
    public Shop shop(int id) { return find(shops, s -> s.id == id); }
    public Order order(int id) { return find(orders, o -> o.id == id); }
    public Payment payment(int id) { return find(payments, p -> p.id == id); }
    public Cabinet cabinet(int id) { return find(cabinets, c -> c.id == id); }
    public Project project(int id) { return find(projects, p -> p.project_id == id); }
}
