/*
 * Holds an int status and a list of DataBean chapters, each with a chapter number, a name, an
 * image and a list of ceIds.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class OrderPracticeIdsModel implements Serializable {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int exercise_chapter;
        private String chapter_name;
        private String chapter_image;
        /**
         * Boxed Integers, so entries can be null, and unboxing a null into an int throws
         * NullPointerException.
         */
        private List<Integer> ceIds;

        public int getExercise_chapter() {
            return exercise_chapter;
        }

        public String getChapter_name() {
            return chapter_name;
        }

        public String getChapter_image() {
            return chapter_image;
        }

        public List<Integer> getCeIds() {
            return ceIds;
        }
    }
}
