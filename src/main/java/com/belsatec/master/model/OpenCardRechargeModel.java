/*
 * Mutable option record with id, title, money and service strings plus a select flag; unlike the
 * read-only models, every field has a setter.
 */
package com.belsatec.master.model;

public class OpenCardRechargeModel {

    private String id;
    private String title;
    /**
     * Amount kept as text, so parse it before comparing or summing.
     */
    private String money;
    private String service;
    /**
     * Defaults to false, so a new instance starts unselected until setSelect(true) is called.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
