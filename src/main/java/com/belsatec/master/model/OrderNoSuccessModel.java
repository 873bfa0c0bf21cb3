/*
 * Mutable, Serializable order record whose fields are all strings: address, car number,
 * description, money, service, time, remark, payment type, order number, customer contact, added
 * service and total. id has a setter but no getter, while every other field has both. toString
 * joins six of the fields with spaces.
 */
package com.belsatec.master.model;

import java.io.Serializable;

/**
 * Has no explicit serialVersionUID, so the JVM computes one from the class shape; adding or
 * renaming fields changes it and prevents reading older serialized copies.
 */
public class OrderNoSuccessModel implements Serializable {

    private String id;
    private String addr;
    private String carNuM;
    private String dec;
    /**
     * money and payTotal are strings, and nothing here checks that they parse or that the total
     * matches.
     */
    private String money;
    private String serviceName;
    private String time;
    private String remark;
    private String payType;
    private String order_sn;
    private String c_phone;
    private String c_name;
    private String addService;
    private String payTotal;

    public void setId(String id) {
        this.id = id;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCarNuM() {
        return carNuM;
    }

    public void setCarNuM(String carNuM) {
        this.carNuM = carNuM;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getC_phone() {
        return c_phone;
    }

    public void setC_phone(String c_phone) {
        this.c_phone = c_phone;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getAddService() {
        return addService;
    }

    public void setAddService(String addService) {
        this.addService = addService;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    @Override
    public String toString() {
        // Null fields print as null; for example, with only order_sn S1 set, the result is S1 null
        // null null null null.
        return order_sn + " " + carNuM + " " + serviceName + " " + addr + " " + c_phone + " " + time;
    }
}
