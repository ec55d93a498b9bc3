/*
 * Values that the older screens share: redeemStatus is the redeem-code switch of the server
 * config ("1" on, "0" off), which the user page stores when it reads that config.
 */
package brivitor.netlibrary;

public class Constant {
    public static String redeemStatus = "0";
}
