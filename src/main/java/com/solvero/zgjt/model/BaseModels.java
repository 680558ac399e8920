/*
 * Same as BaseModel, but with the status kept as text rather than an int.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class BaseModels implements Serializable {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
