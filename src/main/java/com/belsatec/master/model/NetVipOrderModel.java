/*
 * Wraps a single order whose id, orders_id and real_price are strings; the wrapper and every field
 * stay null unless set reflectively.
 */
package com.belsatec.master.model;

public class NetVipOrderModel {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {

        private String id;
        private String orders_id;
        /**
         * Price kept as text, so a caller must parse it before any arithmetic.
         */
        private String real_price;

        public String getId() {
            return id;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public String getReal_price() {
            return real_price;
        }
    }
}
