/*
 * Holds an int status, a message and a list of ListBean rows, each with a name, an image, an int
 * score and a used time.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class RankingModel implements Serializable {

    private int status;
    private String msg;
    /**
     * Read through getList, not getData as in most other models here.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String student_name;
        private String image;
        private int exercise_score;
        /**
         * Text, not a number, so sorting by it compares characters: "9" sorts after "10".
         */
        private String used_time;

        public String getStudent_name() {
            return student_name;
        }

        public String getImage() {
            return image;
        }

        public int getExercise_score() {
            return exercise_score;
        }

        public String getUsed_time() {
            return used_time;
        }
    }
}
