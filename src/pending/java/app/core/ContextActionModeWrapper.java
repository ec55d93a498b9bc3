/*
 * An action mode that shows its title, subtitle and custom view through an ActionBarContextView
 * and forwards lifecycle and menu events to a Callback. The constructor builds a MenuBuilder on
 * the context view's context and registers itself as that builder's callback. Item selections
 * therefore reach onMenuItemSelected, and menu mode changes re-run onPrepare through invalidate.
 * finish works only once, so onDestroy fires at most once.
 */
package app.core;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ContextActionModeWrapper extends ActionModeBase implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView contextView;
    public ActionModeBase.Callback callback;
    public boolean finished;
    public MenuBuilder menu;
    /**
     * Held weakly, so getCustomView returns null once the view has been collected, even though the
     * context view may still show it.
     */
    public WeakReference customViewRef;
    public boolean titleOptional;

    @Override
    public void finish() {
        if(this.finished) {
            return;
        }

        // The flag is set before onDestroy, so a nested finish from inside the callback returns
        // early.
        this.finished = true;
        this.callback.onDestroy(this);
    }

    @Override
    public View getCustomView() {
        return this.customViewRef != null ? (View) this.customViewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater on each call, built from the context view's context rather than the
        // context field.
        return new CompatMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // Invalidating only re-runs onPrepare on the same menu instance; nothing is rebuilt.
        this.callback.onPrepare(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.contextView.j();
    }

    @Override
    public void setCustomView(View customView) {
        this.contextView.setCustomView(customView);
        WeakReference customViewRef;
        if(customView != null) {
            customViewRef = new WeakReference<View>(customView);
        }
        else {
            customViewRef = null;
        }
        // Passing null clears the stored reference as well as the view.
        this.customViewRef = customViewRef;
    }

    @Override
    public void setSubtitle(int resId) {
        // Resource IDs are resolved through the context field, then go through the CharSequence
        // overload.
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        super.setTitleOptional(titleOptional);
        // Both the base state and the visible view get the new value.
        this.contextView.setTitleOptional(titleOptional);
    }

    public ContextActionModeWrapper(Context context, ActionBarContextView contextView, ActionModeBase.Callback callback, boolean titleOptional) {
        super();
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        this.menu = new MenuBuilder(contextView.getContext()).setDefaultShowAsAction(1);
        // Without this registration, menu selections and mode changes would never reach the
        // Callback.
        this.menu.setCallback(this);
        this.titleOptional = titleOptional;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onMenuItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // onPrepare runs first, then the context view's l() is called.
        this.invalidate();
        this.contextView.l();
    }
}
