/*
 * Holds the integer codes that GooglePayManager stores as its status and passes to its listener.
 * The first is 999, which means not yet ready; OK is 0, and the rest are mostly failure codes.
 */
package com.brivitor.global.pay;

public class PayStatusCode {

    /*
     * android自定义错误码
     * */
    public static final int PAINT_INIT_UNNOT               = 999;

    public static final int PAY_OK                         = 0;
    public static final int PAY_CANCEL                     = 1;

    public static final int SERVICE_UNAVAILABLE            = 2;
    public static final int PAY_SERVICE_DISCONNECTED       = -1;


    public static final int PAY_DEVELOPER_ERROR            = 5;
    public static final int PAY_BILLING_UNAVAILABLE        = 3;

    public static final int PAY_ERROR                      = 888;
    public static final int PAY_API_ERROR                  = 6;

    /**
     * PAY_INIT_FAIL shares -1 with PAY_SERVICE_DISCONNECTED, and PAY_DEVELOPER shares 5 with
     * PAY_DEVELOPER_ERROR, so a code alone cannot tell these pairs apart.
     */
    public static final int PAY_INIT_FAIL                  = -1;
    public static final int PAY_PROCESS_FAIL               = -2;
    public static final int PAY_SERVICE_DISCONNECT         = 100;


    public static final int PAY_DEVELOPER                  = 5;

}
