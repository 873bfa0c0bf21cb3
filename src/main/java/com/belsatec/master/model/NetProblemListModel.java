/*
 * Read-only pair of a title and its content text.
 */
package com.belsatec.master.model;

public class NetProblemListModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
