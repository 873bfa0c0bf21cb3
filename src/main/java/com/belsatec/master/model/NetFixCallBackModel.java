/*
 * Read-only holder for a single text id.
 */
package com.belsatec.master.model;

public class NetFixCallBackModel {

    private String id;

    public String getId() {
        return id;
    }
}
