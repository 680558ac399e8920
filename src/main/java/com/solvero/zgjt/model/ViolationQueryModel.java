/*
 * Holds a status, a msg and a data value that is one plain String rather than a nested object, all
 * of them read-only through getters.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class ViolationQueryModel implements Serializable {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
