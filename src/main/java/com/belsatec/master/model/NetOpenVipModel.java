/*
 * Read-only pair of an order id and a pay amount, both text.
 */
package com.belsatec.master.model;

public class NetOpenVipModel {

    private String orders_id;
    private String pay_amount;

    public String getOrders_id() {
        return orders_id;
    }

    public String getPay_amount() {
        return pay_amount;
    }
}
