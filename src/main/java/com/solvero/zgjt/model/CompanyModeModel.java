/*
 * Pairs a string status with a plain list of strings, both exposed only through getters.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class CompanyModeModel implements Serializable {

    private String status;
    private List<String> data;

    public String getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
