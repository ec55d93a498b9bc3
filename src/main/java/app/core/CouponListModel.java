/*
 * The model that CouponReceiveHelper creates for each coupon list it sets up. The rows themselves
 * live in the adapter's data, which the helper updates when a coupon is claimed; the model holds
 * no state of its own.
 */
package app.core;

public class CouponListModel {
}
