/*
 * Holds six independent string fields (a pick code, an imei, a key area, a key address, a logo and
 * a plate number), each null until its setter runs, with no checks or derived values.
 */
package com.belsatec.master.model;

public class NetGetKeyModel {
    private String master_pickcode;
    private String imei;
    private String key_area;
    private String key_addr;
    /**
     * logo and plate_number share one declaration but are separate fields, each with its own
     * getter and setter.
     */
    private String logo,plate_number;

    public String getMaster_pickcode() {
        return master_pickcode;
    }

    public void setMaster_pickcode(String master_pickcode) {
        this.master_pickcode = master_pickcode;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getKey_area() {
        return key_area;
    }

    public void setKey_area(String key_area) {
        this.key_area = key_area;
    }

    public String getKey_addr() {
        return key_addr;
    }

    public void setKey_addr(String key_addr) {
        this.key_addr = key_addr;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

}
