/*
 * Read-only tree for a list of orders, each order carrying its shop and cabinet as nested objects.
 * Nothing in these classes assigns a field, so every String, list and nested object is null and
 * send_status is 0 until something fills them reflectively. Callers must null-check getOrder(),
 * getShop() and getCabinet_info() before walking down the tree.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetUnSendOrderModel {

    /**
     * Null, not empty, when absent; the getter returns this same list, so changes a caller makes
     * to it show here.
     */
    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    /**
     * One order entry; times, night fields, key fields and remark are kept as raw strings with no
     * parsing.
     */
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
        /**
         * The only int field: it defaults to 0 when unset, so a 0 cannot be told apart from a
         * missing value.
         */
        private int send_status;
        private String alert;
        private String success_time;
        private ShopBean shop;
        private CabinetInfoBean cabinet_info;

        public String getId() {
            return id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getCar_logo() {
            return car_logo;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getNight() {
            return night;
        }

        public String getNight_start() {
            return night_start;
        }

        public String getNight_end() {
            return night_end;
        }

        public String getNot_key() {
            return not_key;
        }

        public String getKey_space() {
            return key_space;
        }

        public String getRemark() {
            return remark;
        }

        public int getSend_status() {
            return send_status;
        }

        public String getAlert() {
            return alert;
        }

        public String getSuccess_time() {
            return success_time;
        }

        public ShopBean getShop() {
            return shop;
        }

        public CabinetInfoBean getCabinet_info() {
            return cabinet_info;
        }

        /**
         * Shop summary nested in an order, holding only address and name.
         */
        public static class ShopBean {

            private String address;
            private String shop_name;

            public String getAddress() {
                return address;
            }

            public String getShop_name() {
                return shop_name;
            }
        }

        /**
         * Cabinet summary nested in an order, holding an address text and an IMEI string.
         */
        public static class CabinetInfoBean {

            private String addr;
            private String imei;

            public String getAddr() {
                return addr;
            }

            public String getImei() {
                return imei;
            }
        }
    }
}
