/*
 * Read-only list of bank cards, each with id, image, card number, card type name and bank name as
 * text.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetBankListModel {

    /**
     * getList returns this field as-is, so callers share the same list instance and may see null
     * when it is absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String bank_img;
        private String bank_cardnumber;
        private String card_type_name;
        private String bank_name;

        public String getId() {
            return id;
        }

        public String getBank_img() {
            return bank_img;
        }

        public String getBank_cardnumber() {
            return bank_cardnumber;
        }

        public String getCard_type_name() {
            return card_type_name;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
