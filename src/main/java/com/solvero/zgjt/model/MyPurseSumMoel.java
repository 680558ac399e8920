/*
 * Holds an int status, a message and a single float data value that is 0 until assigned.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class MyPurseSumMoel implements Serializable {

    private int status;
    private String msg;
    private float data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public float getData() {
        return data;
    }
}
