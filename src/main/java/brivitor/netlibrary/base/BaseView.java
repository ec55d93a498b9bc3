/*
 * Marker of the views that the older presenters report to.
 */
package brivitor.netlibrary.base;

public interface BaseView {
}
