/*
 * Read-only holder for three money figures (commission, unfinished and salary), each text with no
 * setter.
 */
package com.belsatec.master.model;

public class NetBalanceModel {

    private String commission;
    private String unfinished;
    private String salary;

    public String getCommission() {
        return commission;
    }

    public String getUnfinished() {
        return unfinished;
    }

    public String getSalary() {
        return salary;
    }
}
