/*
 * Gives each protocol version a long ordinal, so versions can be compared as plain numbers, and
 * names the newest one as the SDK level. Within the versioned constants, a later version always
 * has a larger value.
 */
package com.android.server.dexguard.utils;

public class ProtocolVersions {

    /**
     * ALL has the same value, 0, as PRE_V2_8, so the two cannot be told apart by value alone.
     */
    public static final long ALL = 0;

    public static final long PRE_V2_8 = 0;

    /**
     * From here each version is exactly one more than the one before, running from V2_8 = 1 to
     * V5_15 = 35.
     */
    public static final long V2_8 = 1;
    public static final long V3_0 = 2;
    public static final long V3_1 = 3;
    public static final long V3_2 = 4;
    public static final long V3_3 = 5;
    public static final long V3_4 = 6;
    public static final long V3_5 = 7;
    public static final long V3_6 = 8;
    public static final long V3_7 = 9;
    public static final long V3_8 = 10;
    public static final long V3_9 = 11;
    public static final long V3_10 = 12;
    public static final long V3_11 = 13;
    public static final long V4_0 = 14;
    public static final long V4_1 = 15;
    public static final long V4_2 = 16;
    public static final long V4_3 = 17;
    public static final long V4_4 = 18;
    public static final long V4_5 = 19;
    public static final long V5_0 = 20;
    public static final long V5_1 = 21;
    public static final long V5_2 = 22;
    public static final long V5_3 = 23;
    public static final long V5_4 = 24;
    public static final long V5_5 = 25;
    public static final long V5_6 = 26;
    public static final long V5_7 = 27;
    public static final long V5_8 = 28;
    public static final long V5_9 = 29;
    public static final long V5_10 = 30;
    public static final long V5_11 = 31;
    public static final long V5_12 = 32;
    public static final long V5_13 = 33;
    public static final long V5_14 = 34;
    public static final long V5_15 = 35;

    /**
     * SDK is an alias, not a new step. It equals V5_15 (35) and changes only when this line is
     * pointed at another constant.
     */
    public static final long SDK = V5_15;
}
