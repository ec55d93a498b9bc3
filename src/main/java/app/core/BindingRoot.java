/*
 * A generated view binding, as the push guide item's binding names it.
 */
package app.core;

public interface BindingRoot extends ViewBinding {
}
