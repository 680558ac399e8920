/*
 * Wraps a single list of strings, with no status field, behind one getter.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class CompanyTypeModel implements Serializable {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
