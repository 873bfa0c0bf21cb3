/*
 * Row holder for an order-list entry with title, time, message total, first message and an int
 * type, all fixed by the constructor.
 */
package com.belsatec.master.model;

public class MainOrderListModel {

    private String title;
    private String time;
    private String msgTotal;
    private String msgFirst;
    private int type;

    public MainOrderListModel(String title, String time, String msgTotal, String msgFirst, int type) {
        this.title = title;
        this.time = time;
        this.msgTotal = msgTotal;
        this.msgFirst = msgFirst;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getMsgTotal() {
        return msgTotal;
    }

    /**
     * msgTotal is the only field with a setter, so a row's total can be refreshed without
     * rebuilding the row.
     */
    public void setMsgTotal(String msgTotal) {
        this.msgTotal = msgTotal;
    }

    public String getMsgFirst() {
        return msgFirst;
    }

    public int getType() {
        return type;
    }
}
