/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
 * Written from this app's calls: an entry of a LinkagePicker's second column, which
 * holds the entries of the third column.
 */
package cn.qqtheme.framework.entity;

import java.util.List;

public interface LinkageSecond<Trd> {
    String getName();

    List<Trd> getThirds();
}
