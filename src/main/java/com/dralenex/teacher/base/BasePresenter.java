package com.dralenex.teacher.base;

import java.util.HashMap;

/**
 * The presenter side of the Kotlin screens' MVP: loads its data with the given request parameters (null for none)
 * and hands the result to its BaseView.
 */
public interface BasePresenter {

    void loadData(HashMap<String, String> params);
}
