/*
 * The store's current order, kept in statics: PayJumpManager sets the pad and whether it is a
 * purchase ("0") or a renewal ("1") before it opens the store, and the pay screens read them back.
 * Written from its callers.
 */
package com.android.basecomp.constant;

public class AppConstant {

    /** "0" buys a new pad, "1" renews mPadCode. */
    public static String buyOrRenew;

    /** The pad the order is for; "" when the order names none. */
    public static String mPadCode;
}
