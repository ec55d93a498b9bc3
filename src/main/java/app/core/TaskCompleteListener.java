/*
 * Abstract base that only marks a Play Services OnCompleteListener and adds no members.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;

public abstract class TaskCompleteListener implements OnCompleteListener {
}
