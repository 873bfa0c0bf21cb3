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

    public void setModel(String model) {
        this.model = model;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
