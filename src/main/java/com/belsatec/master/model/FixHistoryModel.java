package com.belsatec.master.model;

import java.util.List;

public class FixHistoryModel {

    private String pay_amount;
    private String plate_number;
    private String order_sn;
    private String phone;
    private String addr;
    private List<SubExtraOrderBean> sub_extra_order;

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public List<SubExtraOrderBean> getSub_extra_order() {
        return sub_extra_order;
    }

    public void setSub_extra_order(List<SubExtraOrderBean> sub_extra_order) {
        this.sub_extra_order = sub_extra_order;
    }

    public static class SubExtraOrderBean {

        private String title;
        private String price;
        private String num;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
