/*
 * Carries a list of follow-reading exercises. Each entry holds its text, translation, audio link,
 * score point, knowledge code and category, plus a completion count and score ratio. Entries
 * either come from a reflective reader or are built on the client through the constructor.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * Follow-reading exercises; the selected ones are kept in the homeworklist table.
 */
public class SubjectDetails {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * playing is client state of the follow button, not part of the reply.
     */
    public static class DataBean {
        /**
         * id is a primitive int, so a missing value reads as 0 rather than null.
         */
        private int id;
        private String name;
        private String translation;
        private String url;
        private String point;
        private String knowledge_code;
        private String category;
        private boolean playing;
        private String finishcount;
        private String pointratio;

        /**
         * Builds an entry on the client. finishcount and pointratio are not arguments, so they
         * stay null for entries made this way and only have values when read from a reply.
         */
        public DataBean(int id, String name, String translation, String url, String point, String knowledge_code, String category, boolean playing) {
            this.id = id;
            this.name = name;
            this.translation = translation;
            this.url = url;
            this.point = point;
            this.knowledge_code = knowledge_code;
            this.category = category;
            this.playing = playing;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTranslation() {
            return translation;
        }

        public String getUrl() {
            return url;
        }

        public String getPoint() {
            return point;
        }

        public String getKnowledge_code() {
            return knowledge_code;
        }

        public String getCategory() {
            return category;
        }

        public boolean getPlaying() {
            return playing;
        }

        /**
         * playing is the only field with a setter. Every other value is fixed once the constructor
         * or the reader has set it.
         */
        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public String getFinishcount() {
            return finishcount;
        }

        public String getPointratio() {
            return pointratio;
        }
    }
}
