/*
 * The pad property reply for an upgrade: the same shape as BasePadProperty.
 */
package com.brivitor.deviceapi.bean;

public class UpdateNewPadPropertyBean extends BasePadProperty {
}
