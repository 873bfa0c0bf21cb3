package com.belsatec.master.model;

public class NetWalletDetailModel {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String bank_name;
        private String bank_cardnumber;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_cardnumber() {
            return bank_cardnumber;
        }

        public void setBank_cardnumber(String bank_cardnumber) {
            this.bank_cardnumber = bank_cardnumber;
        }
    }
}
