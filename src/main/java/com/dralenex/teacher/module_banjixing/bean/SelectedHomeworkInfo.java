package com.dralenex.teacher.module_banjixing.bean;

import java.util.ArrayList;

/**
 * Per category summary sent with a published homework: type, number of exercises, total
 * score and the "point_id" list of the exercises.
 */
public class SelectedHomeworkInfo {
    /**
     * Only setters: the values are written by the client and leave through serialization.
     */
    private int type;
    private int count;
    private int score;
    private ArrayList<String> list;

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
