/*
 * A choice made in a single-choice list (QuestionSelectAdapter): the item and its row.
 */
package app.core;

public interface OnSelectListener<T> {
    void onSelect(T item, int position);
}
