package com.dralenex.teacher.view.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * The filter bar's choices (the "data" of the search-conditions reply): sort orders (new_list), subjects
 * (course_list), grades (grade_list) and volumes (fascicule_list).
 */
public class FilterData implements Serializable {

    /**
     * The field names are the reply's keys. A list that is never set stays null, so callers must
     * check before use.
     */
    private List<FilterEntity> new_list;
    private List<FilterEntity> course_list;
    private List<FilterEntity> grade_list;
    private List<FilterEntity> fascicule_list;

    public List<FilterEntity> getNew_list() {
        return new_list;
    }

    public List<FilterEntity> getCourse_list() {
        return course_list;
    }

    public List<FilterEntity> getGrade_list() {
        return grade_list;
    }

    public List<FilterEntity> getFascicule_list() {
        return fascicule_list;
    }
}
