/*
 * Read-only message record with an int id, title, creation time and abstract; nothing in the class
 * assigns them.
 */
package com.belsatec.master.model;

import com.google.gson.annotations.SerializedName;

public class NetSystemMsgModel {

    private int id;
    private String title;
    private String created_at;
    /**
     * Maps the JSON key abstract, a Java keyword, onto abstractX when Gson reads or writes it.
     */
    @SerializedName("abstract")
    private String abstractX;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAbstractX() {
        return abstractX;
    }
}
