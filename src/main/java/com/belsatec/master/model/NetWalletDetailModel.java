/*
 * Wraps one info object that holds a bank name and a card number as strings; both levels default
 * to null.
 */
package com.belsatec.master.model;

public class NetWalletDetailModel {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String bank_name;
        private String bank_cardnumber;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_cardnumber() {
            return bank_cardnumber;
        }
    }
}
