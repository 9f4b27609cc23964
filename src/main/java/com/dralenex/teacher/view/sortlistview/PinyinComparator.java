package com.dralenex.teacher.view.sortlistview;

import com.dralenex.teacher.module_banjixing.bean.ClassMember;

import java.util.Comparator;

/**
 * Orders class members by their sort letter, A to Z, with "#" (names that start with no letter) last.
 */
public class PinyinComparator implements Comparator<ClassMember.DataBean> {

    @Override
    public int compare(ClassMember.DataBean o1, ClassMember.DataBean o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        // "#" has to be handled before compareTo, which would put it ahead of "A" ('#' is 0x23,
        // 'A' is 0x41). A null letter counts as "#".
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
