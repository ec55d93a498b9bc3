/*
 * A marker type that extends Menu without adding any methods.
 */
package app.core;

import android.view.Menu;

public interface MenuWrapper extends Menu {
}
