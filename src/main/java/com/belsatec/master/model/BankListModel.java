package com.belsatec.master.model;

public class BankListModel {

    private String bankImg;
    private String realBankNum;
    private String cardTypeName;
    private String bankName;
    private String id;
    private String color;

    public BankListModel(String bankImg, String realBankNum, String cardTypeName, String bankName, String id, String color) {
        this.bankImg = bankImg;
        this.realBankNum = realBankNum;
        this.cardTypeName = cardTypeName;
        this.bankName = bankName;
        this.id = id;
        this.color = color;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getRealBankNum() {
        return realBankNum;
    }

    public void setRealBankNum(String realBankNum) {
        this.realBankNum = realBankNum;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
