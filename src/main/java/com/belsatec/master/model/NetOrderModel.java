/*
 * Read-only model of an order list in which each order carries location, plate, key and night-time
 * fields, a creation time and a receive type. Each order also holds nested cabinet, shop and user
 * objects and a SubOrder payment block. SubOrder sits at the outer level rather than inside
 * OrderBean, which lets NetOrderConpleteModel reuse it. SubOrder splits payment into one main
 * sub-order and a list of extra charge lines. All values except receive_type are text, and the
 * getters return stored references directly.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetOrderModel {

    /**
     * Null when absent and returned without copying, so callers should check it before iterating.
     */
    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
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
        /**
         * Coordinates arrive as text. Double.parseDouble converts them but throws
         * NumberFormatException on empty or non-numeric text.
         */
        private String lat;
        private String lng;
        /**
         * night, night_start and night_end are stored as given; this class does no time parsing
         * and no check that start comes before end.
         */
        private String night;
        private String night_start;
        private String night_end;
        /**
         * key_space and keyCode are independent text fields. keyCode is the only camelCase name
         * among the snake_case ones, so any name-based field mapping must match that exact
         * spelling.
         */
        private String key_space;
        private String keyCode;
        private String project_name;
        private String created_at;
        private String mobile;
        private String car_logo;
        /**
         * The only primitive field in this type, so a missing value reads as 0 rather than null;
         * its values have no meaning defined here.
         */
        private int receive_type;
        /**
         * reported and checked are text flags, so compare their contents rather than expecting
         * booleans.
         */
        private String reported;
        private String checked;
        private SubOrder orders;
        private CabinetInfoBean cabinet_info;
        private ShopBean shop;
        private UserData user;

        public String getId() {
            return id;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public String getOrders_sn() {
            return orders_sn;
        }

        public String getParking_space() {
            return parking_space;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getExtra_desc() {
            return extra_desc;
        }

        public String getPackingfee() {
            return packingfee;
        }

        public String getRemark() {
            return remark;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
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

        public String getKey_space() {
            return key_space;
        }

        public String getKeyCode() {
            return keyCode;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCar_logo() {
            return car_logo;
        }

        public int getReceive_type() {
            return receive_type;
        }

        public String getReported() {
            return reported;
        }

        public String getChecked() {
            return checked;
        }

        public SubOrder getOrders() {
            return orders;
        }

        public CabinetInfoBean getCabinet_info() {
            return cabinet_info;
        }

        public ShopBean getShop() {
            return shop;
        }

        public UserData getUser() {
            return user;
        }

        public static class CabinetInfoBean {

            private String addr;

            public String getAddr() {
                return addr;
            }
        }

        /**
         * Carries its own lat and lng as text, separate from the order's coordinates.
         */
        public static class ShopBean {

            private String address;
            private String shop_name;
            private String lat;
            private String lng;

            public String getAddress() {
                return address;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        /**
         * Has nickname and wallet alongside mobile, more than the user type in
         * NetOrderConpleteModel.
         */
        public static class UserData {

            private String mobile;
            private String nickname;
            private String wallet;

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public String getWallet() {
                return wallet;
            }
        }
    }

    /**
     * is_pay, pay_amount and desc appear both at this level and inside sub_order. The two levels
     * are separate fields, and nothing keeps them equal.
     */
    public static class SubOrder {

        private String not_key;
        private String is_pay;
        private String desc;
        private String pay_amount;
        private SubOrderBean sub_order;
        /**
         * One entry per extra charge, each with a title, an is_fee flag, a price and a num as
         * text. A line total such as price 12.5 with num 2 giving 25 requires parsing both values
         * first.
         */
        private List<SubExtraOrderBean> sub_extra_order;

        public String getNot_key() {
            return not_key;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public String getDesc() {
            return desc;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public SubOrderBean getSub_order() {
            return sub_order;
        }

        public List<SubExtraOrderBean> getSub_extra_order() {
            return sub_extra_order;
        }

        public static class SubOrderBean {

            private String id;
            private String is_pay;
            private String pay_amount;
            private String desc;

            public String getId() {
                return id;
            }

            public String getIs_pay() {
                return is_pay;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public String getDesc() {
                return desc;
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

            public String getIs_fee() {
                return is_fee;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
