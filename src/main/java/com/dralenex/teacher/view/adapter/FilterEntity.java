package com.dralenex.teacher.view.adapter;

import java.io.Serializable;

/**
 * One choice of a filter list (a sort order, subject, grade, volume or question tag), as the backend sends it:
 * {"id": "...", "name": "..."}. selected is the local checked state.
 */
public class FilterEntity implements Serializable {

    private String id;
    private String name;
    /**
     * Not part of the reply and false by default. As a Serializable field, it travels with the
     * entity when the entity is serialized.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
