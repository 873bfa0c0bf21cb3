package com.belsatec.master.model;

import com.google.gson.annotations.SerializedName;

public class NetSystemMsgModel {

    private int id;
    private String title;
    private String created_at;
    @SerializedName("abstract")
    private String abstractX;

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }
}
