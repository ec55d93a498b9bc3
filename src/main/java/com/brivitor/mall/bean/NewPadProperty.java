/*
 * The pad property reply that the mall screens read: the same shape as BasePadProperty.
 */
package com.brivitor.mall.bean;

import com.brivitor.deviceapi.bean.BasePadProperty;

public class NewPadProperty extends BasePadProperty {
}
