/*
 * Read-only shop id and name; nothing here assigns them, so both default to null.
 */
package com.belsatec.master.model;

public class NetShopListModel {

    private String id;
    private String shop_name;

    public String getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
