/*
 * A generated layout binding: the root view of an inflated layout and its views. The base screens
 * take their binding under this name.
 */
package app.core;

public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
}
