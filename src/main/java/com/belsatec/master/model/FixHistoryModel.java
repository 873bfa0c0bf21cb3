/*
 * Read-only repair history record: amount, plate, order number, phone, address and a list of extra
 * order lines. There are no setters or constructors taking values, so it is filled reflectively.
 * Every amount, price and count is a string.
 */
package com.belsatec.master.model;

import java.util.List;

public class FixHistoryModel {

    private String pay_amount;
    private String plate_number;
    private String order_sn;
    private String phone;
    private String addr;
    /**
     * Null when never filled; each entry carries a title, price and num, all as strings.
     */
    private List<SubExtraOrderBean> sub_extra_order;

    public String getPay_amount() {
        return pay_amount;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddr() {
        return addr;
    }

    public List<SubExtraOrderBean> getSub_extra_order() {
        return sub_extra_order;
    }

    public static class SubExtraOrderBean {

        private String title;
        private String price;
        private String num;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }
    }
}
