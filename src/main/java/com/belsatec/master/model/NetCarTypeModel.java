/*
 * Car-type option with id, name, an int image value and a selected flag. Everything is fixed at
 * construction except select, which the setter changes so one shared option object can track its
 * selection state.
 */
package com.belsatec.master.model;

public class NetCarTypeModel {

    private String id;
    private String name;
    private int image;
    private boolean select;

    public NetCarTypeModel(String id, String name, int image, boolean select) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
