package com.belsatec.master.model;

public class NetOpenOrderModel {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean {

        private String orders_id;
        private String real_price;
        private SaveCodeBean save_code;

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public SaveCodeBean getSave_code() {
            return save_code;
        }

        public void setSave_code(SaveCodeBean save_code) {
            this.save_code = save_code;
        }

        public static class SaveCodeBean {

            private String savecode;

            public String getSavecode() {
                return savecode;
            }

            public void setSavecode(String savecode) {
                this.savecode = savecode;
            }
        }
    }
}
