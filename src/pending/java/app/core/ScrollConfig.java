/*
 * Mutable holder of scroll and indicator settings, exposed both as public fields and through plain
 * getters and setters, with defaults set at construction. The setHelper* methods and
 * setScrollerScale forward to the owned IndicatorOptions, so those values live there rather than
 * in this object's fields. reset sets only that scroller's offset and ratio to zero and leaves
 * offsetX, ratio and the other fields here unchanged.
 */
package app.core;

public class ScrollConfig {
    public int limit;
    /**
     * Computed by BannerUtils.dpToPx from 20.0f each time an instance is created.
     */
    public int margin = BannerUtils.dpToPx(20.0f);
    /**
     * maxOffset and minOffset both start at -1000 until their setters replace them.
     */
    public int maxOffset = -1000;
    public int minOffset = -1000;
    public int offsetX = 0;
    public int position;
    public int spacing = 0;
    public boolean animated = true;
    /**
     * Final, so the same IndicatorOptions receives every forwarded helper setting for the object's
     * whole lifetime.
     */
    public final IndicatorOptions scroller = new IndicatorOptions();
    /**
     * No setter exists for selectedIndex, so it leaves -1 only through a direct field write.
     */
    public int selectedIndex = -1;
    public boolean visible = false;
    public float ratio = 0.85f;
    public int itemCount = 0;
    public boolean loop = true;
    public int duration = 0;
    public boolean scrollable = true;
    public boolean enabled = false;
    public int lineCount = 0;
    /**
     * values stays null unless assigned directly. getValues returns this array itself, so callers
     * must handle null.
     */
    public float[] values = null;
    public boolean fixed;
    public boolean autoHide;

    public static abstract class Callback2 {
    }

    public void setHelperValue(int value) {
        this.scroller.setHelperValue(value);
    }

    public void setHelperMode(int mode) {
        this.scroller.setHelperMode(mode);
    }

    public void setHelperRange(int min, int max) {
        this.scroller.setHelperRange(min, max);
    }

    public void setHelperDuration(int duration, int offset) {
        this.scroller.setHelperDuration(duration, offset);
    }

    public void setHelperOffset(int offset) {
        this.scroller.setHelperOffset(offset);
    }

    public void setOffsetX(int offsetX2) {
        this.offsetX = offsetX2;
    }

    /**
     * Always returns null, whatever the object's state, so callers must accept a null Callback2.
     */
    public Callback2 getCallback() {
        return null;
    }

    public IndicatorOptions getScroller() {
        return this.scroller;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getMaxOffset() {
        return this.maxOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getMargin() {
        return this.margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public float getRatio() {
        return this.ratio;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getMinOffset() {
        return this.minOffset;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public int getLineCount() {
        return this.lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public float[] getValues() {
        return this.values;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isFixed() {
        return this.fixed;
    }

    public boolean isAutoHide() {
        return this.autoHide;
    }

    public boolean isScrollable() {
        return this.scrollable;
    }

    public void reset() {
        this.scroller.setOffsetX(0);
        this.scroller.setRatio(0.0f);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setScrollerScale(float value) {
        this.scroller.setScrollerScale(value);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
