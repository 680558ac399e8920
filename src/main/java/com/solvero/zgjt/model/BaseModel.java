/*
 * Plain reply of a numeric status and a message, read through getters only.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
