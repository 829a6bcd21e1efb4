/*
 * Holds one element of DdqNewDataBean's list together with the nested entries beneath it, as plain
 * fields whose getters and setters store and return values without checks or copies. The outer
 * class carries every field of its nested ListBean and adds type and a list of ListBean, so
 * nesting stops one level down. Counts, prices and coupon values are kept as strings, start_time
 * as a long and the remaining flags as ints.
 */
package com.fenrifen.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {

    private String id;
    /**
     * type, tag, is_video and overdue are primitive ints, so an unset one reads as 0 and cannot be
     * told apart from an explicit 0; the String fields read as null instead.
     */
    private int type;
    private String huodong_type;
    private int tag;
    /**
     * A long, so values past the int limit of 2,147,483,647 fit, for example 1,500,000,000,000; no
     * unit is fixed by this class.
     */
    private long start_time;
    /**
     * The nested entries; null until setList is called.
     */
    private List<ListBean> list;
    private String title;
    private String image;
    /**
     * quan_num, quan_over, coupon_value, sell_num and price are strings, so any arithmetic needs
     * parsing by the caller, and a null or non-numeric value passes through unchanged.
     */
    private String quan_num;
    private String quan_over;
    private String new_words;
    private String coupon_value;
    private String sell_num;
    private String price;
    private int is_video;
    private int overdue;
    private String goods_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public String getNew_words() {
        return new_words;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getList and the
     * reverse.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so a ListBean holds no reference to an enclosing DdqNewListBean and can be built
     * alone through its implicit no-argument constructor. It has the outer class's item fields
     * minus type and list, so it cannot nest further.
     */
    public static class ListBean {

        /**
         * Each field here is separate from the same-named outer field, so a nested entry's tag,
         * start_time or price need not match its parent's.
         */
        private String id;
        private String title;
        private String image;
        private String quan_num;
        private String quan_over;
        private String new_words;
        private String coupon_value;
        private String sell_num;
        /**
         * Also a String, so comparing prices as text misorders them: "9.9".compareTo("10") is
         * positive because '9' follows '1', putting 9.9 after 10.
         */
        private String price;
        /**
         * is_video, overdue and tag read as 0 when never set, as in the outer class.
         */
        private int is_video;
        private int overdue;
        private int tag;
        private long start_time;
        private String huodong_type;
        private String goods_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public String getNew_words() {
            return new_words;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getIs_video() {
            return is_video;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public String getGoods_id() {
            return goods_id;
        }

        /**
         * Like every setter in this class, assigns without checks, so a null is stored as given.
         */
        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
