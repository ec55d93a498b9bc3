/*
 * Chooses the row layout of an item, for adapters that show more than one kind of row.
 */
package com.android.baselibrary.recycleview;

public interface MultiTypeSupport<T> {
    int getLayoutId(T item, int position);
}
