/*
 * Read-only nested holder for a paged balance summary. It has a page with a total count and a
 * balance block with four aggregate figures plus per-date rows. No method or constructor assigns
 * any field, so values stay null or 0 unless written directly into the private fields from
 * outside, for example by reflection.
 */
package com.belsatec.master.model;

import java.util.List;

public class InviteList1Bean {

    private PageBean page;
    private BalanceBean balance;

    public PageBean getPage() {
        return page;
    }

    public BalanceBean getBalance() {
        return balance;
    }

    public static class PageBean {

        /**
         * Stored as a primitive int, so an absent value reads as 0 rather than null.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }

    public static class BalanceBean {

        /**
         * The aggregate amounts and counts are kept as text, so callers must parse them before
         * comparing or summing.
         */
        private String total_order_price;
        private String total_real_price;
        private String total_order;
        private String total_balance;
        /**
         * getList returns this field itself, not a copy, and the field may be null when absent.
         */
        private List<ListBean> list;

        public String getTotal_order_price() {
            return total_order_price;
        }

        public String getTotal_real_price() {
            return total_real_price;
        }

        public String getTotal_order() {
            return total_order;
        }

        public String getTotal_balance() {
            return total_balance;
        }

        public List<ListBean> getList() {
            return list;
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

            public String getOrder_price_count() {
                return order_price_count;
            }

            public String getReal_price_count() {
                return real_price_count;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getBalance() {
                return balance;
            }
        }
    }
}
