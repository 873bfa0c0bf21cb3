/*
 * Holds the display data for one key-delivery order: car, service, key, time, address, remark, a
 * night window, a send_status code and an isShow flag. Every member is a plain getter or setter
 * with no checks or conversion.
 */
package com.belsatec.master.model;

public class SendOrderModel {

    private String id;
    private String carNum;
    private String carLogo;
    private String serviceName;
    private String keyIMei;
    private String time;
    /**
     * An instance whose send_status is never set reads 0, the first state listed in the comment.
     */
    private int send_status;//送车状态  0 代表待送钥匙，1 代表送至钥匙柜，-1 代表该订单不送钥匙。
    private String success_time;//告知盟主 送钥匙成功的时间
    private String addr;
    /**
     * The accessors for this flag are isShow and setShow; the setter's name drops the "is" prefix.
     */
    private boolean isShow;//是否显示送钥匙按钮
    private String remark;
    private String key_space;
    /**
     * is_key is a String rather than a boolean, so it carries whatever text is set and reads null
     * when unset.
     */
    private String is_key;

    public String getNight() {
        return night;
    }

    public void setNight(String night) {
        this.night = night;
    }

    /**
     * These three night fields are declared below their first accessors, which Java allows. They
     * are plain strings, and nothing here parses or compares the start and end values.
     */
    private String night;
    private String night_start;
    private String night_end;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSuccess_time() {
        return success_time;
    }

    public void setSuccess_time(String success_time) {
        this.success_time = success_time;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarLogo() {
        return carLogo;
    }

    public void setCarLogo(String carLogo) {
        this.carLogo = carLogo;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getKeyIMei() {
        return keyIMei;
    }

    public void setKeyIMei(String keyIMei) {
        this.keyIMei = keyIMei;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
