/*
 * Dialog base carrying an optional Activity, an arbitrary held object and tag, and a random int
 * markId fixed at construction. setHoldObj and setTag return this so calls can be chained.
 */
package app.core;

import android.app.Activity;

import java.util.UUID;

public abstract class HoldableBaseDialog extends NetworkNotifier {
    private Activity activity;

    private Object holdObj;

    private int markId;

    private Object tag;

    public HoldableBaseDialog() {

        // Delegating keeps markId assignment in one place; the activity simply stays null.
        this((Activity) null);
    }

    public Activity getActivity() {

        return this.activity;
    }

    public Object getHoldObj() {

        return this.holdObj;
    }

    public int getMarkId() {

        return this.markId;
    }

    public Object getTag() {

        return this.tag;
    }

    public HoldableBaseDialog setHoldObj(Object o) {

        this.holdObj = o;
        return this;
    }

    public HoldableBaseDialog setTag(Object o) {

        this.tag = o;
        return this;
    }

    public HoldableBaseDialog(Activity activity) {

        this.markId = UUID.randomUUID().hashCode();
        this.activity = activity;
    }
}
