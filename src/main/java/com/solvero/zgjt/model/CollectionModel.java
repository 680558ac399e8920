/*
 * Pairs a record id with a question id; id can be read back, but qid has a setter only.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class CollectionModel implements Serializable {

    private int id;
    private int qid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }
}
