/*
 * Holds one fix item's id, name, price and quantity as mutable text fields. Price and num are
 * strings, so any arithmetic on them needs parsing first.
 */
package com.belsatec.master.model;

public class FixModels {

    private String id;
    private String name;
    private String price;
    private String num;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
