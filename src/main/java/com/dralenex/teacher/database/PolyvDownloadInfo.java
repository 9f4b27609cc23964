/*
 * Holds one download row in memory, with no logic of its own beyond fields, a full constructor and
 * accessors. Duration, description, seed, status, user, role, percent and total get no setter
 * here, so in this class only the full constructor gives them values. Every setter stores what it
 * is given, with no checks, so nulls and negative numbers pass through unchanged.
 */
package com.dralenex.teacher.database;

import java.io.Serializable;

/**
 * One video download, a row of PolyvDownloadSQLiteHelper's "downloadlist" table: the episode (vid, title,
 * duration, picture, size, quality level), its progress (percent of total, status) and the resource it belongs to
 * (resoure_id, resoure_img, resoure_name, resoure_des), for one user and role.
 */
public class PolyvDownloadInfo implements Serializable {

    /**
     * Video id of the episode; nothing here checks it for null or empty.
     */
    private String vid;
    private String duration;
    private String piclink;
    private long filesize;
    private int level;
    private String title;
    private String desc;
    private int seed;
    private String status;
    private String resoure_id;
    private String resoure_img;
    private String resoure_name;
    private String resoure_des;
    private String user_id;
    private String role;
    /**
     * Both progress values are longs stored exactly as given, and this class computes no ratio
     * from them. A caller that divides percent by total has to check total for 0 first.
     */
    private long percent;
    private long total;

    /**
     * Leaves every String null and every number 0 until setters fill them.
     */
    public PolyvDownloadInfo() {
    }

    /**
     * Takes the seventeen fields in their declaration order. Many neighbours are Strings
     * (resoure_id, resoure_img, resoure_name, resoure_des, user_id, role), so swapping two of them
     * still compiles and shows up only as wrong data in the row.
     */
    public PolyvDownloadInfo(String vid, String duration, String piclink, long filesize, int level, String title,
                             String desc, int seed, String status, String resoure_id, String resoure_img,
                             String resoure_name, String resoure_des, String user_id, String role, long percent,
                             long total) {
        this.vid = vid;
        this.duration = duration;
        this.piclink = piclink;
        this.filesize = filesize;
        this.level = level;
        this.title = title;
        this.desc = desc;
        this.seed = seed;
        this.status = status;
        this.resoure_id = resoure_id;
        this.resoure_img = resoure_img;
        this.resoure_name = resoure_name;
        this.resoure_des = resoure_des;
        this.user_id = user_id;
        this.role = role;
        this.percent = percent;
        this.total = total;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDuration() {
        return duration;
    }

    public String getPiclink() {
        return piclink;
    }

    public void setPiclink(String piclink) {
        this.piclink = piclink;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    public String getResoure_id() {
        return resoure_id;
    }

    public void setResoure_id(String resoure_id) {
        this.resoure_id = resoure_id;
    }

    public String getResoure_img() {
        return resoure_img;
    }

    public void setResoure_img(String resoure_img) {
        this.resoure_img = resoure_img;
    }

    public String getResoure_name() {
        return resoure_name;
    }

    public void setResoure_name(String resoure_name) {
        this.resoure_name = resoure_name;
    }

    public void setResoure_des(String resoure_des) {
        this.resoure_des = resoure_des;
    }

    public long getPercent() {
        return percent;
    }

    public long getTotal() {
        return total;
    }
}
