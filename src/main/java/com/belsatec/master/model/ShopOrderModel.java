/*
 * Holds the display data for one shop order: names and phones, prices, cabinet codes, door,
 * payment details, add-on services, a status int and two boolean flags. Every member is a plain
 * accessor except that two accessor pairs share the orderStatus field, as noted there.
 */
package com.belsatec.master.model;

public class ShopOrderModel {

    /**
     * The amounts here, pay_amount, real_price, order_price, packingfee and addServicesPrice, are
     * all strings. Nothing in this class computes a total or checks one against another.
     */
    private String pay_amount;
    private String id;
    private String info;
    private String carLogo;
    private String getNames;
    private String getNamesPhone;
    private String reciceNames;
    private String reciceNamesPhone;
    private String serviceNames;
    private String serviceNamesPhone;
    /**
     * Two accessor pairs reach this one field, getOrderStatus/setOrderStatus and
     * getUseStatus/setUseStatus. A write through either pair is seen by both getters.
     */
    private int orderStatus;
    /**
     * This flag is read through isDetail and written through setDetail, and it reads false unless
     * set.
     */
    private boolean isDetail;
    private String user_order_time;//用户预约时间
    /**
     * These four codes are separate string fields. This class holds no reference to a cabinet
     * object, so they change only through their own setters.
     */
    private String user_savecode;
    private String user_pickcode;
    private String master_savecode;
    private String master_pickcode;
    private String door;//门柜号

    private String payType;//支付方式
    private String real_price;//真实支付金额


    private String extra_desc;
    private String packingfee;
    private String remark;
    private String addServicesTitle;
    private String addServicesPrice;
    private String key_space;


    /**
     * True when the order has no key.
     */
    public boolean isNoShowKey() {
        return isNoShowKey;
    }

    public void setNoShowKey(boolean noShowKey) {
        isNoShowKey = noShowKey;
    }

    /**
     * This field is declared after its accessors, which Java permits. It defaults to false, so an
     * object on which setNoShowKey was never called reports false.
     */
    private boolean isNoShowKey;

    public String getKey_space() {
        return key_space;
    }

    public void setKey_space(String key_space) {
        this.key_space = key_space;
    }

    public String getAddServicesTitle() {
        return addServicesTitle;
    }

    public void setAddServicesTitle(String addServicesTitle) {
        this.addServicesTitle = addServicesTitle;
    }

    public String getAddServicesPrice() {
        return addServicesPrice;
    }

    public void setAddServicesPrice(String addServicesPrice) {
        this.addServicesPrice = addServicesPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPackingfee() {
        return packingfee;
    }

    public void setPackingfee(String packingfee) {
        this.packingfee = packingfee;
    }

    public String getExtra_desc() {
        return extra_desc;
    }

    public void setExtra_desc(String extra_desc) {
        this.extra_desc = extra_desc;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getUser_pickcode() {
        return user_pickcode;
    }

    public void setUser_pickcode(String user_pickcode) {
        this.user_pickcode = user_pickcode;
    }

    public String getUser_savecode() {
        return user_savecode;
    }

    public void setUser_savecode(String user_savecode) {
        this.user_savecode = user_savecode;
    }

    public String getMaster_pickcode() {
        return master_pickcode;
    }

    public void setMaster_pickcode(String master_pickcode) {
        this.master_pickcode = master_pickcode;
    }

    public String getMaster_savecode() {
        return master_savecode;
    }

    public void setMaster_savecode(String master_savecode) {
        this.master_savecode = master_savecode;
    }

    public String getUser_order_time() {
        return user_order_time;
    }

    public void setUser_order_time(String user_order_time) {
        this.user_order_time = user_order_time;
    }

    public String getCarLogo() {
        return carLogo;
    }

    public void setCarLogo(String carLogo) {
        this.carLogo = carLogo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    /**
     * These fields are declared below their accessors and read null until set.
     */
    private String order_sn;
    private String order_price;


    public String getGetNames() {
        return getNames;
    }

    public void setGetNames(String getNames) {
        this.getNames = getNames;
    }

    public String getGetNamesPhone() {
        return getNamesPhone;
    }

    public void setGetNamesPhone(String getNamesPhone) {
        this.getNamesPhone = getNamesPhone;
    }

    public String getReciceNames() {
        return reciceNames;
    }

    public void setReciceNames(String reciceNames) {
        this.reciceNames = reciceNames;
    }

    public String getReciceNamesPhone() {
        return reciceNamesPhone;
    }

    public void setReciceNamesPhone(String reciceNamesPhone) {
        this.reciceNamesPhone = reciceNamesPhone;
    }

    public String getServiceNames() {
        return serviceNames;
    }

    public void setServiceNames(String serviceNames) {
        this.serviceNames = serviceNames;
    }

    public String getServiceNamesPhone() {
        return serviceNamesPhone;
    }

    public void setServiceNamesPhone(String serviceNamesPhone) {
        this.serviceNamesPhone = serviceNamesPhone;
    }

    /**
     * Returns the same orderStatus field as getOrderStatus.
     */
    public int getUseStatus() {
        return orderStatus;
    }

    /**
     * Writes orderStatus, so the value set here is what getOrderStatus then returns.
     */
    public void setUseStatus(int useStatus) {
        this.orderStatus = useStatus;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

}
