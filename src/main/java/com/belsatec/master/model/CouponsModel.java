/*
 * Coupon record. id, type, name, money, quota_money and compliant_project have setters. desc,
 * end_time, usable and num have getters only, so they can be filled only reflectively, for example
 * by a JSON parser. Amounts are kept as strings, so any arithmetic on them needs parsing first.
 */
package com.belsatec.master.model;

import java.util.List;

public class CouponsModel {

    private String id;
    private String type;
    private String coupon_name;
    private String desc;
    private String end_time;
    /**
     * A primitive, so it reads false when never set.
     */
    private boolean usable;
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int num;
    private String money;
    private String quota_money;
    /**
     * Stays null unless set, so callers should check before iterating.
     */
    private List<String> compliant_project;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnd_time() {
        return end_time;
    }

    public boolean isUsable() {
        return usable;
    }

    public int getNum() {
        return num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getQuota_money() {
        return quota_money;
    }

    public void setQuota_money(String quota_money) {
        this.quota_money = quota_money;
    }

    public List<String> getCompliant_project() {
        return compliant_project;
    }

    public void setCompliant_project(List<String> compliant_project) {
        this.compliant_project = compliant_project;
    }
}
