/*
 * Adds one nested block of four shop-level totals on top of the parent; page and balance are read
 * through the inherited getters.
 */
package com.belsatec.master.model;


/**
 * The shop's settlement summary (Master/ShopWithDrawAccount): the same answer as InviteList1Bean,
 * with the shop's totals in "all".
 */
public class InviteListBean extends InviteList1Bean {

    private AllBean all;

    public AllBean getAll() {
        return all;
    }

    public static class AllBean {

        /**
         * All four figures are text, so callers parse them before doing arithmetic.
         */
        private String shop_order_price_total;
        private String wait_with_draw;
        private String with_draw_ing;
        private String with_drawed;

        public String getShop_order_price_total() {
            return shop_order_price_total;
        }

        public String getWait_with_draw() {
            return wait_with_draw;
        }

        public String getWith_draw_ing() {
            return with_draw_ing;
        }

        public String getWith_drawed() {
            return with_drawed;
        }
    }
}
