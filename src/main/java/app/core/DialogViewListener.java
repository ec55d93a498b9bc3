/*
 * Click listener of an RDialog's registered views (RDialog.Builder.setOnViewClickListener).
 */
package app.core;

public interface DialogViewListener extends DialogClickListener {
}
