/*
 * Empty holder: neither class has any fields.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class BannerModel implements Serializable {

    public static class DataBean implements Serializable {
    }
}
