package com.dralenex.teacher.view.sortlistview;

/**
 * A name with its sort letter ("A" to "Z", or "#").
 */
public class SortModel {

    /**
     * A plain holder: nothing here checks that sortLetters is one of those letters.
     */
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
