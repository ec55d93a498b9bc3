/*
 * The name some bindings of app.core implement; it is a LayoutBinding.
 */
package app.core;

public interface ViewBinding extends LayoutBinding {
}
