package com.belsatec.master.model;

import java.util.List;

public class NetOrderModel {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public static class OrderBean {

        private String id;
        private String orders_id;
        private String orders_sn;
        private String parking_space;
        private String plate_number;
        private String extra_desc;
        private String packingfee;
        private String remark;
        private String lat;
        private String lng;
        private String night;
        private String night_start;
        private String night_end;
        private String key_space;
        private String keyCode;
        private String project_name;
        private String created_at;
        private String mobile;
        private String car_logo;
        private int receive_type;
        private String reported;
        private String checked;
        private SubOrder orders;
        private CabinetInfoBean cabinet_info;
        private ShopBean shop;
        private UserData user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getOrders_sn() {
            return orders_sn;
        }

        public void setOrders_sn(String orders_sn) {
            this.orders_sn = orders_sn;
        }

        public String getParking_space() {
            return parking_space;
        }

        public void setParking_space(String parking_space) {
            this.parking_space = parking_space;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getExtra_desc() {
            return extra_desc;
        }

        public void setExtra_desc(String extra_desc) {
            this.extra_desc = extra_desc;
        }

        public String getPackingfee() {
            return packingfee;
        }

        public void setPackingfee(String packingfee) {
            this.packingfee = packingfee;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getNight() {
            return night;
        }

        public void setNight(String night) {
            this.night = night;
        }

        public String getNight_start() {
            return night_start;
        }

        public void setNight_start(String night_start) {
            this.night_start = night_start;
        }

        public String getNight_end() {
            return night_end;
        }

        public void setNight_end(String night_end) {
            this.night_end = night_end;
        }

        public String getKey_space() {
            return key_space;
        }

        public void setKey_space(String key_space) {
            this.key_space = key_space;
        }

        public String getKeyCode() {
            return keyCode;
        }

        public void setKeyCode(String keyCode) {
            this.keyCode = keyCode;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCar_logo() {
            return car_logo;
        }

        public void setCar_logo(String car_logo) {
            this.car_logo = car_logo;
        }

        public int getReceive_type() {
            return receive_type;
        }

        public void setReceive_type(int receive_type) {
            this.receive_type = receive_type;
        }

        public String getReported() {
            return reported;
        }

        public void setReported(String reported) {
            this.reported = reported;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        public SubOrder getOrders() {
            return orders;
        }

        public void setOrders(SubOrder orders) {
            this.orders = orders;
        }

        public CabinetInfoBean getCabinet_info() {
            return cabinet_info;
        }

        public void setCabinet_info(CabinetInfoBean cabinet_info) {
            this.cabinet_info = cabinet_info;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public UserData getUser() {
            return user;
        }

        public void setUser(UserData user) {
            this.user = user;
        }

        public static class CabinetInfoBean {

            private String addr;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }
        }

        public static class ShopBean {

            private String address;
            private String shop_name;
            private String lat;
            private String lng;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }

        public static class UserData {

            private String mobile;
            private String nickname;
            private String wallet;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getWallet() {
                return wallet;
            }

            public void setWallet(String wallet) {
                this.wallet = wallet;
            }
        }
    }

    public static class SubOrder {

        private String not_key;
        private String is_pay;
        private String desc;
        private String pay_amount;
        private SubOrderBean sub_order;
        private List<SubExtraOrderBean> sub_extra_order;

        public String getNot_key() {
            return not_key;
        }

        public void setNot_key(String not_key) {
            this.not_key = not_key;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public SubOrderBean getSub_order() {
            return sub_order;
        }

        public void setSub_order(SubOrderBean sub_order) {
            this.sub_order = sub_order;
        }

        public List<SubExtraOrderBean> getSub_extra_order() {
            return sub_extra_order;
        }

        public void setSub_extra_order(List<SubExtraOrderBean> sub_extra_order) {
            this.sub_extra_order = sub_extra_order;
        }

        public static class SubOrderBean {

            private String id;
            private String is_pay;
            private String pay_amount;
            private String desc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_pay() {
                return is_pay;
            }

            public void setIs_pay(String is_pay) {
                this.is_pay = is_pay;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        public static class SubExtraOrderBean {

            private String title;
            private String is_fee;
            private String price;
            private String num;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIs_fee() {
                return is_fee;
            }

            public void setIs_fee(String is_fee) {
                this.is_fee = is_fee;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
