/*
 * Holds two ints, status and ranking, each 0 until assigned, read through getters.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class GradeRankingModel implements Serializable {

    private int status;
    private int ranking;

    public int getStatus() {
        return status;
    }

    public int getRanking() {
        return ranking;
    }
}
