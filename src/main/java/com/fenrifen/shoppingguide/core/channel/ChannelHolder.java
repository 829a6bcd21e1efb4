package com.fenrifen.shoppingguide.core.channel;

/**
 * The channel (home classification cid) a push asked for; null until one is set.
 */
public class ChannelHolder {

    private static String cid;

    public static String getCid() {
        return cid;
    }

    public static void setCid(String channelCid) {
        cid = channelCid;
    }
}
