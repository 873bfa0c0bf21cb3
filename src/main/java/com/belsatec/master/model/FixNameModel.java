/*
 * Serializable value holder for a named, priced item that can also carry a model and a code.
 */
package com.belsatec.master.model;

import java.io.Serializable;

public class FixNameModel implements Serializable {

    private String id;
    private String name;
    private String model;
    private String code;
    private String price;

    public FixNameModel() {
    }

    /**
     * Sets only id, name and price, so model and code stay null. The no-argument constructor
     * leaves all five fields null.
     */
    public FixNameModel(String id, String name, String price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }
}
