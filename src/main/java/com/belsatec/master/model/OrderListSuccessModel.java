/*
 * Mutable order record holding order and sub-order ids, car, location, overnight and key details,
 * shop location, customer contact, wallet text, an int status and a linked NetOrderModel.SubOrder.
 * Every field except id has both a getter and a setter. toString joins eight of the fields with
 * spaces.
 */
package com.belsatec.master.model;

public class OrderListSuccessModel {

    /**
     * Only setId writes this field and the class has no getter for it, so nothing here reads it
     * back.
     */
    private String id;
    private String order_id;
    private String sub_order_id;
    private String order_sn;
    private String carAddr;
    private String carNum;
    private String extra_desc;
    private String packingfee;
    private String remark;
    /**
     * Coordinates are kept as strings, so parse them before any distance or map math.
     */
    private String lat;
    private String lng;
    /**
     * Night start and end are plain strings; nothing checks that the start comes before the end.
     */
    private String night;
    private String night_start;
    private String night_end;
    /**
     * Key flag stored as text, not a boolean, so any comparison has to be made on the string.
     */
    private String is_key;
    private String key_space;
    private String keyID;
    private String shopName;
    /**
     * Shop coordinates are also strings and are kept apart from the order's lat and lng.
     */
    private String shop_lat;
    private String shop_lng;
    private String keyCode;
    private String seviceName;
    private String time;
    private String phone;
    private String logo;
    private String c_name;
    private String wallet;
    /**
     * Defaults to 0 when it is never set.
     */
    private int status;
    /**
     * setSubOrder stores the passed reference without copying it, so later changes to that object
     * show through this model.
     */
    private NetOrderModel.SubOrder subOrder;

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSub_order_id() {
        return sub_order_id;
    }

    public void setSub_order_id(String sub_order_id) {
        this.sub_order_id = sub_order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCarAddr() {
        return carAddr;
    }

    public void setCarAddr(String carAddr) {
        this.carAddr = carAddr;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getExtra_desc() {
        return extra_desc;
    }

    public void setExtra_desc(String extra_desc) {
        this.extra_desc = extra_desc;
    }

    public String getPackingfee() {
        return packingfee;
    }

    public void setPackingfee(String packingfee) {
        this.packingfee = packingfee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getNight() {
        return night;
    }

    public void setNight(String night) {
        this.night = night;
    }

    public String getNight_start() {
        return night_start;
    }

    public void setNight_start(String night_start) {
        this.night_start = night_start;
    }

    public String getNight_end() {
        return night_end;
    }

    public void setNight_end(String night_end) {
        this.night_end = night_end;
    }

    public String getIs_key() {
        return is_key;
    }

    public void setIs_key(String is_key) {
        this.is_key = is_key;
    }

    public String getKey_space() {
        return key_space;
    }

    public void setKey_space(String key_space) {
        this.key_space = key_space;
    }

    public String getKeyID() {
        return keyID;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    public String getShop_lng() {
        return shop_lng;
    }

    public void setShop_lng(String shop_lng) {
        this.shop_lng = shop_lng;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getSeviceName() {
        return seviceName;
    }

    public void setSeviceName(String seviceName) {
        this.seviceName = seviceName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getWallet() {
        return wallet;
    }

    /**
     * Wallet value is text; no parsing or validation happens here.
     */
    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public NetOrderModel.SubOrder getSubOrder() {
        return subOrder;
    }

    public void setSubOrder(NetOrderModel.SubOrder subOrder) {
        this.subOrder = subOrder;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null; for example, with only
        // order_sn A1 and carNum B2 set, the result is A1 B2 null null null null null null.
        return order_sn + " " + carNum + " " + seviceName + " " + carAddr + " " + phone + " " + c_name + " " + shopName + " " + time;
    }
}
