/*
 * Read-only response for an opened order: an order with its id, real price and a nested save-code
 * object holding one savecode string.
 */
package com.belsatec.master.model;

public class NetOpenOrderModel {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {

        private String orders_id;
        private String real_price;
        /**
         * This is a nested object rather than a plain string, so reading the code takes
         * getOrder().getSave_code().getSavecode(), and any step in that chain may be null.
         */
        private SaveCodeBean save_code;

        public String getOrders_id() {
            return orders_id;
        }

        public String getReal_price() {
            return real_price;
        }

        public SaveCodeBean getSave_code() {
            return save_code;
        }

        public static class SaveCodeBean {

            private String savecode;

            public String getSavecode() {
                return savecode;
            }
        }
    }
}
