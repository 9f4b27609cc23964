/*
 * Carries the version check's reply, with status and message on top and the offered release under
 * data. Only getters exist, so data stays null when the reply has no data object.
 */
package com.dralenex.teacher.module_wo.bean;

/**
 * The newest app version that the backend offers (status 0 when found).
 */
public class GetVersionInfo {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String version_number;
        private String comment;
        private String release_time;
        /**
         * An int, so a missing key reads as 0. version and version_number are strings, so
         * comparing versions needs parsing by the caller.
         */
        private int update;
        private String download_path;

        public String getVersion() {
            return version;
        }

        public String getVersion_number() {
            return version_number;
        }

        public String getComment() {
            return comment;
        }

        public String getRelease_time() {
            return release_time;
        }

        public int getUpdate() {
            return update;
        }

        public String getDownload_path() {
            return download_path;
        }
    }
}
