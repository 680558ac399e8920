/*
 * City list answer: a status text, a message and entries of an area id and name; areaid is an int,
 * matching the int city id kept in General.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class CityModel implements Serializable {

    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int areaid;
        private String areaname;

        public int getAreaid() {
            return areaid;
        }

        public String getAreaname() {
            return areaname;
        }
    }
}
