package com.dralenex.teacher.module_banjixing.bean;

import java.util.ArrayList;

/**
 * One group of selected exercises (for example "跟读-词汇") with its items.
 */
public class SelectedHomeWork {
    private String name;
    private ArrayList<SubjectDetails.DataBean> data;

    /**
     * Keeps the list passed in, not a copy.
     */
    public SelectedHomeWork(String name, ArrayList<SubjectDetails.DataBean> data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SubjectDetails.DataBean> getData() {
        return data;
    }
}
