/*
 * Read-only version record with version text, a URL, an int force value and update notes.
 */
package com.belsatec.master.model;

public class VersionModel {

    private String version;
    private String url;
    /**
     * An int, so it defaults to 0 when the value is absent.
     */
    private int force;
    private String update_info;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public int getForce() {
        return force;
    }

    public String getUpdate_info() {
        return update_info;
    }
}
