/*
 * Read-only list of completed-order rows. Each row has id, parking space, plate, receive
 * description, order price, project, time, remark, payment way and serial number. It also has a
 * user holding only a mobile number, and an orders block that reuses NetOrderModel.SubOrder.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetOrderConpleteModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String parking_space;
        private String plate_number;
        private String receive_desc;
        private String order_price;
        private String project_name;
        private String created_at;
        private String remark;
        private String pay_way;
        private String orders_sn;
        private UserBean user;
        /**
         * Typed as NetOrderModel.SubOrder, so any change to that class's fields also changes the
         * sub-order and extra-charge data these rows expose.
         */
        private NetOrderModel.SubOrder orders;

        public String getId() {
            return id;
        }

        public String getParking_space() {
            return parking_space;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getReceive_desc() {
            return receive_desc;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getRemark() {
            return remark;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getOrders_sn() {
            return orders_sn;
        }

        public UserBean getUser() {
            return user;
        }

        public NetOrderModel.SubOrder getOrders() {
            return orders;
        }

        /**
         * Carries just the mobile number, unlike the user type in NetOrderModel, which also has
         * nickname and wallet.
         */
        public static class UserBean {

            private String mobile;

            public String getMobile() {
                return mobile;
            }
        }
    }
}
