/*
 * Holds a receive value and a master id. Both are set together through the only constructor and
 * can be changed later through the setters.
 */
package com.belsatec.master.model;

public class ShopConfirmOrderModel {

    private int receive;
    private int master_id;

    public ShopConfirmOrderModel(int receive, int master_id) {
        this.receive = receive;
        this.master_id = master_id;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getMaster_id() {
        return master_id;
    }

    public void setMaster_id(int master_id) {
        this.master_id = master_id;
    }
}
