/*
 * Read-only report entry with an int id that defaults to 0 and a desc string.
 */
package com.belsatec.master.model;

public class ReportListModel {

    private int id;
    private String desc;

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
