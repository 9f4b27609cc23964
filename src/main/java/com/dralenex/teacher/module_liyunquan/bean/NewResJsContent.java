package com.dralenex.teacher.module_liyunquan.bean;

import java.util.List;

/**
 * What the H5 page's rightUIV2() returns for the resource share menu; read by
 * SharePopupWindowNew.setMultiViewData: whether the page is a favourite, the JS functions of
 * the page's actions (data) and the share content, as in HuoDongWebContent.
 */
public class NewResJsContent {
    private int isfavor;
    private List<String> data;
    /**
     * The same ShareBean as HuoDongWebContent, so a change to that class also reaches this menu's
     * share content.
     */
    private HuoDongWebContent.ShareBean share;

    public int getIsfavor() {
        return isfavor;
    }

    public List<String> getData() {
        return data;
    }

    public HuoDongWebContent.ShareBean getShare() {
        return share;
    }
}
