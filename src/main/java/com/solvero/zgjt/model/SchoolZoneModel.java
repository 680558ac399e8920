/*
 * Declares no fields of its own, only a nested DataBean that in turn declares XcspListBean, an
 * item with title, description and video strings.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class SchoolZoneModel implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Static nesting means an instance can be built without any outer object.
         */
        public static class XcspListBean implements Serializable {

            private String title;
            private String description;
            private String video;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
