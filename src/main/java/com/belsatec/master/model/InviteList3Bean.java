/*
 * Read-only holder for a total count and a list of per-order rows. Each row carries a serial
 * number, project, order and real prices, payment way, amount and an is_balance flag.
 */
package com.belsatec.master.model;

import java.util.List;

public class InviteList3Bean {

    /**
     * Primitive int that reads 0 when absent. It is stored on its own and is not derived from the
     * size of data.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String created_at;
        private String orders_sn;
        private String project_name;
        private String order_price;
        private String pay_way;
        private String real_price;
        /**
         * Int flag whose values this class does not interpret.
         */
        private int is_balance;
        private String amount;

        public String getCreated_at() {
            return created_at;
        }

        public String getOrders_sn() {
            return orders_sn;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getReal_price() {
            return real_price;
        }

        public int getIs_balance() {
            return is_balance;
        }

        public String getAmount() {
            return amount;
        }
    }
}
