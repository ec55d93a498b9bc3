/*
 * Replaces the layout manager of a ViewPager2's internal RecyclerView with a ScrollDurationManger,
 * so that page changes scroll over the given duration. The new manager wraps the old
 * LinearLayoutManager. Reflection then relinks the old manager to the RecyclerView and points
 * ViewPager2's field g, plus the mLayoutManager of the objects in fields o and l, at the new
 * manager. Missing fields or access errors are printed and ignored, but any replacement already
 * made stays in place.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.provider.ScrollDurationManger;

import java.lang.reflect.Field;

public abstract class ViewPagerScrollUtils {
    public static void setScrollDuration(ViewPager2 viewPager2, int duration) {
        try {
            // This assumes the pager's first child is its RecyclerView. A ClassCastException is
            // not caught here and would reach the caller.
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Without an existing LinearLayoutManager there is nothing to wrap, so the pager is
            // left unchanged except for overscroll.
            if (linearLayoutManager == null) {
                return;
            }
            ScrollDurationManger scrollDurationManger = new ScrollDurationManger(viewPager2, duration, linearLayoutManager);
            recyclerView.setLayoutManager(scrollDurationManger);

            // setLayoutManager detaches the old manager from the RecyclerView, so its
            // mRecyclerView link is restored here for the wrapped manager to keep working.
            Field lmField = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            lmField.setAccessible(true);
            lmField.set(linearLayoutManager, recyclerView);
            Class<ViewPager2> viewPager2Class = ViewPager2.class;
            Field g = viewPager2Class.getDeclaredField("g");
            g.setAccessible(true);
            g.set(viewPager2, scrollDurationManger);
            Field oField = ViewPager2.class.getDeclaredField("o");
            oField.setAccessible(true);
            Object oObject = oField.get(viewPager2);
            // A null object in o or l is skipped, so only the helpers that exist get the new
            // manager.
            if (oObject != null) {
                Field ooField = oObject.getClass().getDeclaredField("mLayoutManager");
                ooField.setAccessible(true);
                ooField.set(oObject, scrollDurationManger);
            }
            Field lField = ViewPager2.class.getDeclaredField("l");
            lField.setAccessible(true);
            Object lObject = lField.get(viewPager2);
            if (lObject != null) {
                Field ooField = lObject.getClass().getDeclaredField("mLayoutManager");
                ooField.setAccessible(true);
                ooField.set(lObject, scrollDurationManger);
            }

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
