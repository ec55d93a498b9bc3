package app.core;

/** Tap on a row of a BaseRecyclerAdapter list, with the row's item (or view) and position. */
public interface ItemBindListener<T> {
    void onItemClick(T item, int position);
}
