/*
 * Advertising answer with no status field: only a list of entries, each an image address and a
 * page address to open.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class AdvertisingModel implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String image;
        private String html_address;

        public String getImage() {
            return image;
        }

        public String getHtml_address() {
            return html_address;
        }
    }
}
