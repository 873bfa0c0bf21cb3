/*
 * Read-only pairing of a token string with a MasterInfoModel.MasterBean user record, both null
 * unless set reflectively.
 */
package com.belsatec.master.model;

public class UseInfoModel {

    private String token;
    private MasterInfoModel.MasterBean userInfo;

    public String getToken() {
        return token;
    }

    public MasterInfoModel.MasterBean getUserInfo() {
        return userInfo;
    }
}
