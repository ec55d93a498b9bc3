/*
 * A generated view binding, as the redeem confirm dialog's binding names it.
 */
package app.core;

public interface Binding extends ViewBinding {
}
