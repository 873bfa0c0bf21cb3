/*
 * Holds one unfinished order's receive record: record, master and order ids, a receive_type int
 * and an optional nested MasterInfoBean. It has only plain accessors, and every int reads 0 until
 * set.
 */
package com.belsatec.master.model;

public class UnfinishedOrderModel {

    private int id;
    private int master_uid;
    /**
     * orders_id and order_id are two separate int fields, and nothing here links them or checks
     * that they agree.
     */
    private int orders_id;
    private int receive_type;
    private int order_id;
    /**
     * This field is null unless setMaster_info has been called.
     */
    private MasterInfoBean master_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaster_uid() {
        return master_uid;
    }

    public void setMaster_uid(int master_uid) {
        this.master_uid = master_uid;
    }

    public int getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(int orders_id) {
        this.orders_id = orders_id;
    }

    public int getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(int receive_type) {
        this.receive_type = receive_type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public MasterInfoBean getMaster_info() {
        return master_info;
    }

    public void setMaster_info(MasterInfoBean master_info) {
        this.master_info = master_info;
    }

    /**
     * A master record with master_type and head_img added to the id, real_name and mobile fields.
     * It is distinct from the three-field MasterInfoBean nested in NetShopOrderModel.
     */
    public static class MasterInfoBean {

        private int id;
        private String real_name;
        private String mobile;
        private int master_type;
        private String head_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getMaster_type() {
            return master_type;
        }

        public void setMaster_type(int master_type) {
            this.master_type = master_type;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }
    }
}
