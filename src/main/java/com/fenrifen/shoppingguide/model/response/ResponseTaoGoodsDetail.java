/*
 * Holds a parsed response: an api name, a v string, a ret list of strings and a nested DataBean
 * with two string lists, images and pages. No field has an initializer, so each getter returns
 * null until its value is set. Callers must check data, and each list inside it, before reading.
 */
package com.fenrifen.shoppingguide.model.response;

import java.util.List;

public class ResponseTaoGoodsDetail {

    private String api;
    private String v;
    private DataBean data;
    private List<String> ret;

    public String getApi() {
        return api;
    }

    public String getV() {
        return v;
    }

    public DataBean getData() {
        return data;
    }

    public List<String> getRet() {
        return ret;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    /**
     * Static nested, so it can be created without an outer response object; images and pages are
     * separate lists, with nothing here tying their indexes together.
     */
    public static class DataBean {
        private List<String> images;
        private List<String> pages;

        public List<String> getImages() {
            return images;
        }

        public List<String> getPages() {
            return pages;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setPages(List<String> pages) {
            this.pages = pages;
        }
    }
}
