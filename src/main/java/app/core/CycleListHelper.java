/*
 * Steps a RecyclerView through a list on a timer and wraps back to the first item after the last.
 * init stores the list and interval, attaches a scroll listener and starts the first countdown.
 * When a countdown finishes, the view scrolls to the next index and another countdown starts.
 * Whenever scrolling comes to rest, the settled position goes to the OnSlideListener and the
 * countdown restarts from there. Each new countdown cancels the one held in countDownTimer, so at
 * most one is pending.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.RecycleViewWithScrollStatus;

import java.util.List;

/**
 * 轮循器
 */
public class CycleListHelper {
    public RecycleViewWithScrollStatus recyclerView;
    public List items;
    public LoggingCountDownTimer countDownTimer;
    public long interval;
    private int lastPosition;

    public void init(RecyclerView recyclerView, List items, long interval, OnSlideListener listener) {
        this.interval = interval;
        this.items = items;
        // The view must be a RecycleViewWithScrollStatus or this cast throws ClassCastException;
        // scrollTo relies on its isScrolling.
        this.recyclerView = (RecycleViewWithScrollStatus) recyclerView;
        addScrollListener(recyclerView, new ScrollStateListener() {

            @Override
            public void onIdle(RecyclerView recyclerView) {

            }

            @Override
            public void onActive(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onPositionSettled(int slidePostion) {
                AppLogger.f("TheListCycleHelper", "slidePostion: " + slidePostion);
                if (listener != null) {
                    listener.onSlide(itemAt(slidePostion), slidePostion);
                }
                // Restarting here replaces the countdown that advanceTo began, so timing follows
                // the position actually settled on, including after a manual drag.
                startCountdown(itemAt(slidePostion), slidePostion);
            }
        });
        if (recyclerView != null) {
            recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    startCountdown(itemAt(lastPosition), lastPosition);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
        }
        // The cycle starts at index 0; with a null or empty list itemAt returns null and no
        // countdown begins.
        startCountdown(itemAt(0), 0);
    }

    public interface ScrollStateListener {
        /** 停止，停留在下标为 indexSettled 的位置 */
        void onPositionSettled(int indexSettled);

        /** 手指正在拖动或拖动之后，平衡滚动时，触发 */
        void onActive(RecyclerView recyclerView, int newState);

        /** 空闲状态 */
        void onIdle(RecyclerView recyclerView);
    }

    public interface OnSlideListener {
        void onSlide(Object item, int position);
    }

    /**
     * Wraps past the end: with 3 items, 1 gives 2 and 2 gives 0; an empty list yields 1 for index
     * 0, which itemAt turns into null.
     */
    public int nextIndex(int index) {
        return index == items.size() - 1 ? 0 : index + 1;
    }

    public Object itemAt(int index) {
        if (items == null || index < 0 || index >= items.size()) return null;
        return items.get(index);
    }

    public void advanceTo(Object current, int position) {
        int newIndex = nextIndex(position);
        AppLogger.f("TheListCycleHelper", "当前的下一个位置：" + newIndex + " 上一个：" + position);
        scrollTo(newIndex);
        // Once the smooth scroll settles, onPositionSettled starts a fresh countdown that cancels
        // this one.
        startCountdown(itemAt(newIndex), newIndex);
    }

    /**
     * 当滑动状态改变的监听器(当前item停留时)
     */
    public void addScrollListener(RecyclerView thelist, ScrollStateListener l) {
        if (thelist == null) return;
        thelist.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                AppLogger.f("TheListCycleHelper", "当前的滑动状态:" + newState + "   " + RecyclerView.SCROLL_STATE_IDLE);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager mLayoutMgr_ = recyclerView.getLayoutManager();
                    if (mLayoutMgr_ instanceof LinearLayoutManager) {
                        LinearLayoutManager mLayoutMgr = (LinearLayoutManager) mLayoutMgr_;
                        if (mLayoutMgr != null) {
                            try {
                                int lastItemPosition = mLayoutMgr.findLastVisibleItemPosition();
                                int firstItemPosition = mLayoutMgr.findFirstVisibleItemPosition();
                                int stopPosition = mLayoutMgr.findFirstVisibleItemPosition();
                                Rect r = new Rect();
                                View view = mLayoutMgr.findViewByPosition(lastItemPosition);
                                // Any failure here, such as a null view when no item is visible,
                                // is caught below and no position is reported.
                                view.getLocalVisibleRect(r);
                                // A last item whose visible width equals its full width counts as
                                // settled, otherwise the one before it does: last visible 4 partly
                                // cut off gives 3, and a partly shown item 0 gives 0.
                                if (view.getWidth() == r.width()) {
                                    //最后一条是完全显示的
                                    stopPosition = lastItemPosition;
                                } else if ((lastItemPosition - 1) >= 0) {
                                    stopPosition = lastItemPosition - 1;
                                } else {
                                    stopPosition = 0;
                                }
                                //当前停留的位置
                                AppLogger.f("TheListCycleHelper", "显示的位置：firstItemPosition：" + firstItemPosition + "  lastItemPosition：" + lastItemPosition + "  position:" + stopPosition);
                                if (l != null) {
                                    l.onPositionSettled(stopPosition);
                                }
                            } catch (Throwable t) {
                                AppLogger.c(t.toString());
                            }
                        }
                    }
                }
                // This runs after the settle callback, so onPositionSettled comes before onIdle
                // for the same idle event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (l != null) {
                        l.onIdle(recyclerView);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (l != null) {
                        l.onActive(recyclerView, newState);
                    }
                }
            }
        });
    }

    public void scrollTo(int position) {

        // The request is dropped while the view is already scrolling, but the countdown started by
        // advanceTo still runs.
        if (recyclerView != null && !recyclerView.isScrolling()) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void startCountdown(Object item, int position) {
        AppLogger.f("TheListCycleHelper", "开始倒计时：" + item + " " + position);
        // A null item ends the cycle here without cancelling a timer that is already pending.
        if (item == null) return;
        lastPosition = position;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built with 3000 and interval; only onFinish acts, advancing from the position captured
        // for this countdown.
        countDownTimer = new LoggingCountDownTimer(3000L, interval);
        countDownTimer.setListener(new LoggingCountDownTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                advanceTo(item, position);
            }
        });
        countDownTimer.start();
    }
}
