/*
 * Base of the app's data beans: parsed from JSON by Gson and passed between screens as
 * Serializable extras.
 */
package com.android.baselibrary.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
