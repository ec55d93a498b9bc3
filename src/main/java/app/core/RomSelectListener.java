/*
 * The choice made in the chooser's ROM version and machine-room pop-ups (RomVersionPopup,
 * RomSelectPopup): onSelected with the picked entry.
 */
package app.core;

public interface RomSelectListener<T> {
    void onSelected(T item);
}
