/*
 * Bank card record filled only through its constructor and read by BankListAdapter. There
 * realBankNum is masked to its last four digits, color is parsed with Color.parseColor and bankImg
 * is loaded as the card logo.
 */
package com.belsatec.master.model;

public class BankListModel {

    private String bankImg;
    private String realBankNum;
    private String cardTypeName;
    private String bankName;
    private String id;
    private String color;

    /**
     * All six arguments are Strings, so a swapped order compiles silently. Keep callers to
     * bankImg, realBankNum, cardTypeName, bankName, id, color.
     */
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

    public String getRealBankNum() {
        return realBankNum;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getId() {
        return id;
    }

    public String getColor() {
        return color;
    }
}
