/*
 * Decides whether a vertical pager should scroll, and does nothing until the first page has
 * finished. A zero duration answers yes without scrolling. Otherwise
 * PagerScrollUtils.computeTarget picks an item, and a non-zero target is scrolled to and reported
 * as true.
 */
package app.core;

import com.android.basecomp.widget.verticalpagerlayout.VerticalPagerLayout;

import java.util.List;

public abstract class PagerScrollHelper {

   public static boolean shouldScroll(VerticalPagerLayout pagerLayout, boolean firstPageFinished, List tileViewsList, List allTilesStatus, int padsPerPage, long scrollDuration) {
      if (!firstPageFinished) {
         return false;
      }
      if (scrollDuration == 0L) {
         return true;
      }
      int targetItem = PagerScrollUtils.computeTarget(pagerLayout, allTilesStatus, tileViewsList, padsPerPage, scrollDuration);
      if (targetItem != 0) {
         pagerLayout.scrollToItem(targetItem);
         return true;
      }
      return false;
   }
}
