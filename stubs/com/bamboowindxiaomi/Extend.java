package com.bamboowindxiaomi;

/**
 * Stand-in for the channel SDK's Extend, which is not rebuilt here: the channel type comes from
 * the system property sdk.channelType (an int, default 0).
 */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() { return instance; }

    public int getChannelType() { return Integer.getInteger("sdk.channelType", 0); }
}
