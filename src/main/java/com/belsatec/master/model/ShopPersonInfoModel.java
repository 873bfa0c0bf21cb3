/*
 * Read-only person record with an int id that defaults to 0, a real name and a mobile number.
 */
package com.belsatec.master.model;

public class ShopPersonInfoModel {

    private int id;
    private String real_name;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getMobile() {
        return mobile;
    }
}
