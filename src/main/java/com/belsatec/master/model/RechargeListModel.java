/*
 * Read-only recharge record holding a VIP name, prices, buyer mobile, time, sale amount, payment
 * state and payment way as strings, plus a nested order carrying a trade number and a nested
 * master with a name and mobile.
 */
package com.belsatec.master.model;

public class RechargeListModel {

    private String vip_name;
    private String order_price;
    private String mobile;
    private String created_at;
    private String sale_amount;
    /**
     * Payment flag kept as a string, so it must be compared as text, not as a boolean.
     */
    private String is_pay;
    private String pay_way;
    /**
     * Nested objects are null when absent, so check them before calling getTrande_no or
     * getReal_name.
     */
    private OrderBean order;
    private MasterBean master;

    public String getVip_name() {
        return vip_name;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getSale_amount() {
        return sale_amount;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getPay_way() {
        return pay_way;
    }

    public OrderBean getOrder() {
        return order;
    }

    public MasterBean getMaster() {
        return master;
    }

    public static class OrderBean {

        private String trande_no;

        public String getTrande_no() {
            return trande_no;
        }
    }

    public static class MasterBean {

        private String real_name;
        private String mobile;

        public String getReal_name() {
            return real_name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
