/*
 * Declares only nested serializable types, DataBean holding ClassTypeInfoListBean holding
 * ScheduleListBean, none of them with fields or methods.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class HoursubscribeModel implements Serializable {

    public static class DataBean implements Serializable {

        public static class ClassTypeInfoListBean implements Serializable {

            public static class ScheduleListBean implements Serializable {
            }
        }
    }
}
