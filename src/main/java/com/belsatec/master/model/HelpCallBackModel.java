package com.belsatec.master.model;

public class HelpCallBackModel {

    private String model;
    private String reply;

    public HelpCallBackModel(String model, String reply) {
        this.model = model;
        this.reply = reply;
    }

    public String getModel() {
        return model;
    }

    public String getReply() {
        return reply;
    }
}
