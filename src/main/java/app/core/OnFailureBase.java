/*
 * A failure listener that ignores every failure; subclasses override onFailure to react.
 */
package app.core;

import com.google.android.gms.tasks.OnFailureListener;

public abstract class OnFailureBase implements OnFailureListener {
    @Override
    public void onFailure(Exception exception) {
    }
}
