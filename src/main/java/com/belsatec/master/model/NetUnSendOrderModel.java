package com.belsatec.master.model;

import java.util.List;

public class NetUnSendOrderModel {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public static class OrderBean {

        private String id;
        private String project_name;
        private String plate_number;
        private String car_logo;
        private String created_at;
        private String night;
        private String night_start;
        private String night_end;
        private String not_key;
        private String key_space;
        private String remark;
        private int send_status;
        private String alert;
        private String success_time;
        private ShopBean shop;
        private CabinetInfoBean cabinet_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getCar_logo() {
            return car_logo;
        }

        public void setCar_logo(String car_logo) {
            this.car_logo = car_logo;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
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

        public String getNot_key() {
            return not_key;
        }

        public void setNot_key(String not_key) {
            this.not_key = not_key;
        }

        public String getKey_space() {
            return key_space;
        }

        public void setKey_space(String key_space) {
            this.key_space = key_space;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSend_status() {
            return send_status;
        }

        public void setSend_status(int send_status) {
            this.send_status = send_status;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public String getSuccess_time() {
            return success_time;
        }

        public void setSuccess_time(String success_time) {
            this.success_time = success_time;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public CabinetInfoBean getCabinet_info() {
            return cabinet_info;
        }

        public void setCabinet_info(CabinetInfoBean cabinet_info) {
            this.cabinet_info = cabinet_info;
        }

        public static class ShopBean {

            private String address;
            private String shop_name;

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
        }

        public static class CabinetInfoBean {

            private String addr;
            private String imei;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }
        }
    }
}
