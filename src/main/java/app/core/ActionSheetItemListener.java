/*
 * What a tap on an ActionSheetItem does.
 */
package app.core;

public interface ActionSheetItemListener {
    void onItemClick(ActionSheetItem item);
}
