/*
 * One row of an ActionSheetDialog: its text, an optional text colour and what a tap on it does
 * (null: the tap only closes the sheet).
 */
package app.core;

public class ActionSheetItem {
    public final String text;
    public final ActionSheetItemListener listener;
    public int textColor;

    public ActionSheetItem(String text, ActionSheetItemListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
