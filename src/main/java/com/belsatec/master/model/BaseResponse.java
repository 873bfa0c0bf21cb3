/*
 * Generic reply envelope pairing a numeric code and message with a payload of type T.
 */
package com.belsatec.master.model;

public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
