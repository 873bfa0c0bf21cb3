/*
 * Serializable, fully mutable holder for an order notice: car number, content, key information,
 * project name and time. Each field is text with a plain getter and setter.
 */
package com.belsatec.master.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape. Adding or removing
 * fields changes that value, and previously serialized instances then fail to read.
 */
public class JPOrderMessage implements Serializable {

    private String carNum;
    private String content;
    private String keyInfo;
    private String project_name;
    private String time;

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(String keyInfo) {
        this.keyInfo = keyInfo;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
