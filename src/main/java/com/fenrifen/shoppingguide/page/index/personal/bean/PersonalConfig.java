package com.fenrifen.shoppingguide.page.index.personal.bean;

import java.util.Map;

/**
 * The latest version of each app line (old, pro) and the personal pages' links, by their codes.
 */
public class PersonalConfig {

    private AppVersion old;
    private AppVersion pro;
    private Map<String, String> links;

    public AppVersion getOld() {
        return old;
    }

    public AppVersion getPro() {
        return pro;
    }

    public Map<String, String> getLinks() {
        return links;
    }

    /** A line's latest version: code, name, package link and note. */
    public static class AppVersion {
        private int version_code;
        private String version_name;
        private String url;
        private String notification;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getUrl() {
            return url;
        }

        public String getNotification() {
            return notification;
        }
    }
}
