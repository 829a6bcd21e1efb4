package com.fenrifen.shoppingguide.cache.channel;

/**
 * The last clipboard word the all-shop search offered, so that it is offered only once.
 */
public class KeywordCache {

    private static String lastKeyword = "";

    /** The last word offered; never null. */
    public static String getLastKeyword() {
        return lastKeyword;
    }

    public static void setLastKeyword(String keyword) {
        lastKeyword = keyword == null ? "" : keyword;
    }
}
