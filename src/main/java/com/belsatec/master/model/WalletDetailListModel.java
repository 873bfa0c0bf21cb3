/*
 * Immutable, Serializable wallet entry whose nine fields are all set by one constructor and read
 * through getters; it has no setters.
 */
package com.belsatec.master.model;

import java.io.Serializable;

/**
 * Has no explicit serialVersionUID, so changing the fields alters the computed one and prevents
 * reading older serialized copies.
 */
public class WalletDetailListModel implements Serializable {

    private String id;
    private String serviceName;
    /**
     * logo and type are ints rather than strings, and nothing here checks their range.
     */
    private int logo;
    private int type;
    private String time;
    private String price;
    private String remark;
    private int statu;
    private String order_sn;

    public WalletDetailListModel(String id, String serviceName, int logo, int type, String time, String price, String remark, int statu, String order_sn) {
        this.id = id;
        this.serviceName = serviceName;
        this.logo = logo;
        this.type = type;
        this.time = time;
        this.price = price;
        this.remark = remark;
        this.statu = statu;
        this.order_sn = order_sn;
    }

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getLogo() {
        return logo;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatu() {
        return statu;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    /**
     * Returns the same statu value as getStatu, so the two getters always agree.
     */
    public int getStatus() {
        return statu;
    }
}
