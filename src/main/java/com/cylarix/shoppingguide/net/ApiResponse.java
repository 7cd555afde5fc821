/*
 * A Gson-filled envelope read only through getters; ApiCall treats status 0 as success and
 * otherwise logs msg and shows the error layout.
 */
package com.cylarix.shoppingguide.net;

/**
 * Every answer of the API: {"status": 0, "msg": "", "data": ...}; a status other than 0 is an error.
 */
public class ApiResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
