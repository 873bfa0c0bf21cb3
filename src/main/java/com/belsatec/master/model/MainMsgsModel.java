/*
 * Holds one message row whose filled fields depend on which of three constructors built it: an id,
 * title, time and content form; a car logo, user name, int and content form; or a car path, order
 * time, service name, key and car-number form. Each constructor sets type, and every field it does
 * not take stays null or 0 until a setter fills it. getMsgContent is the only accessor that
 * changes what it returns; all others hand back the stored value as is.
 */
package com.belsatec.master.model;

import android.text.TextUtils;

public class MainMsgsModel {

    private int id;
    private String title;
    private String time;
    private String msgContent;

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    private String keyId;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    private String keyNum;
    private String carNum;

    /**
     * The three type constants are values a caller may pass to any constructor, but no constructor
     * checks type against them or against which fields it fills, so a mismatch goes unnoticed.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    private int type;
    private String carLogo,userName,content;
    private int userGive;
    private String carPath,orderTime,serviceName;

    /**
     * Leaves carLogo, userName, content, carPath, orderTime, serviceName and the key and car
     * fields null, and userGive 0.
     */
    public MainMsgsModel(int id, String title, String time, String msgContent, int type) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.msgContent = msgContent;
        this.type = type;
    }

    /**
     * Leaves id 0 and title, time and msgContent null, so getMsgContent on an object built here
     * returns an empty string.
     */
    public MainMsgsModel(int type, String carLogo, String userName, int userGive, String content) {
        this.type = type;
        this.carLogo = carLogo;
        this.userName = userName;
        this.userGive = userGive;
        this.content = content;
    }

    /**
     * id stays 0 and title, time, msgContent, carLogo, userName and content stay null; userGive
     * stays 0.
     */
    public MainMsgsModel(int type, String carPath, String orderTime, String serviceName, String keyNum, String keyId, String carNum) {
        this.type = type;
        this.carPath = carPath;
        this.orderTime = orderTime;
        this.serviceName = serviceName;
        this.keyNum = keyNum;
        this.keyId = keyId;
        this.carNum = carNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns "" when msgContent is null, has zero length, or is exactly the four-letter text
     * "null"; otherwise it returns the stored text. Example: after setMsgContent("null") this
     * yields "", while "null " with a trailing space comes back unchanged because only an exact
     * match is caught. The setter stores raw text, so the field itself may still hold "null".
     */
    public String getMsgContent() {
        return !TextUtils.isEmpty(msgContent)&&!"null".equals(msgContent)?msgContent:"";
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCarLogo() {
        return carLogo;
    }

    public void setCarLogo(String carLogo) {
        this.carLogo = carLogo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserGive() {
        return userGive;
    }

    public void setUserGive(int userGive) {
        this.userGive = userGive;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCarPath() {
        return carPath;
    }

    public void setCarPath(String carPath) {
        this.carPath = carPath;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
