package com.belsatec.master.model;

public class UseInfoModel {

    private String token;
    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /** The signed-in user: the same fields as the stored MasterBean. */
    public static class UserInfoBean extends MasterInfoModel.MasterBean {
    }
}
