/*
 * Immutable pair of title and reply text, fixed by the constructor because there are no setters.
 */
package com.belsatec.master.model;

public class HelpCallBackModel {

    private String title;
    private String reply;

    public HelpCallBackModel(String title, String reply) {
        this.title = title;
        this.reply = reply;
    }

    public String getTitle() {
        return title;
    }

    public String getReply() {
        return reply;
    }
}
