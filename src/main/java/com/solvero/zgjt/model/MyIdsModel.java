/*
 * Wraps a single list of boxed Integer values, so any element may be null.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class MyIdsModel implements Serializable {

    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
