/*
 * Holds one int id that only the constructor sets; there is no setter.
 */
package com.belsatec.master.model;

public class UploadReportModel {

    private int id;

    public UploadReportModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
