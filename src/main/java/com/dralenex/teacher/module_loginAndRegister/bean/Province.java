package com.dralenex.teacher.module_loginAndRegister.bean;

/**
 * One region of the province / city / district lists.
 */
public class Province {
    /**
     * One type serves province, city and district entries alike, so it holds only id and name.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
