/*
 * Read-only search hit with plate, project, order price, real price and creation time, plus a
 * nested shop name and a nested user mobile and wallet.
 */
package com.belsatec.master.model;

public class SearchServiceModel {

    private String plate_number;
    private String project_name;
    /**
     * order_price and real_price are separate strings; nothing here parses them or relates one to
     * the other.
     */
    private String order_price;
    private String created_at;
    private String real_price;
    /**
     * Nested shop and user are null when absent, so getShop().getShop_name() needs a null check
     * first.
     */
    private ShopBean shop;
    private UserBean user;

    public String getPlate_number() {
        return plate_number;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getReal_price() {
        return real_price;
    }

    public ShopBean getShop() {
        return shop;
    }

    public UserBean getUser() {
        return user;
    }

    public static class ShopBean {

        private String shop_name;

        public String getShop_name() {
            return shop_name;
        }
    }

    public static class UserBean {

        private String mobile;
        private String wallet;

        public String getMobile() {
            return mobile;
        }

        public String getWallet() {
            return wallet;
        }
    }
}
