/*
 * Read-only lookup result with area, type id and a nested user holding id, mobile and wallet
 * strings; all of them stay null unless set reflectively.
 */
package com.belsatec.master.model;

public class PhoneByCarModel {

    private String area;
    private String type_id;
    private UserBean user;

    public String getArea() {
        return area;
    }

    public String getType_id() {
        return type_id;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        private String id;
        private String mobile;
        private String wallet;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Wallet value is returned as text, so parse it before using it in arithmetic.
         */
        public String getWallet() {
            return wallet;
        }
    }
}
