/*
 * Holds an int status, a message and a list of boxed Integer ids, where any element may be null.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class SimulationTestIdsModel implements Serializable {

    private int status;
    private String msg;
    private List<Integer> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Integer> getData() {
        return data;
    }
}
