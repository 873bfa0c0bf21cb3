package com.belsatec.master.model;

import java.util.List;

public class InviteList1Bean {

    private PageBean page;
    private BalanceBean balance;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public BalanceBean getBalance() {
        return balance;
    }

    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }

    public static class PageBean {

        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class BalanceBean {

        private String total_order_price;
        private String total_real_price;
        private String total_order;
        private String total_balance;
        private List<ListBean> list;

        public String getTotal_order_price() {
            return total_order_price;
        }

        public void setTotal_order_price(String total_order_price) {
            this.total_order_price = total_order_price;
        }

        public String getTotal_real_price() {
            return total_real_price;
        }

        public void setTotal_real_price(String total_real_price) {
            this.total_real_price = total_real_price;
        }

        public String getTotal_order() {
            return total_order;
        }

        public void setTotal_order(String total_order) {
            this.total_order = total_order;
        }

        public String getTotal_balance() {
            return total_balance;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String order_date;
            private String order_price_count;
            private String real_price_count;
            private String order_num;
            private String balance;

            public String getOrder_date() {
                return order_date;
            }

            public void setOrder_date(String order_date) {
                this.order_date = order_date;
            }

            public String getOrder_price_count() {
                return order_price_count;
            }

            public void setOrder_price_count(String order_price_count) {
                this.order_price_count = order_price_count;
            }

            public String getReal_price_count() {
                return real_price_count;
            }

            public void setReal_price_count(String real_price_count) {
                this.real_price_count = real_price_count;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }
        }
    }
}
