/*
 * Declares only nested serializable types, DataBean with an inner ListBean, neither of them
 * holding fields.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class MyHoursubscribeModel implements Serializable {

    public static class DataBean implements Serializable {

        public static class ListBean implements Serializable {
        }
    }
}
