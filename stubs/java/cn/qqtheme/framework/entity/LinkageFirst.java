/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
 * Written from this app's calls: an entry of a LinkagePicker's first column, which
 * holds the entries of the second column.
 */
package cn.qqtheme.framework.entity;

import java.util.List;

public interface LinkageFirst<Snd> {
    Object getId();

    String getName();

    List<Snd> getSeconds();
}
