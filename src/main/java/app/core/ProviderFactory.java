/*
 * Factory of the app-side providers, registered with ProviderRegistry at start. It makes the
 * older clipboard panel (FixClipboardHelper) over the activity on top of the stack, which is the
 * play screen when its clipboard button is tapped.
 */
package app.core;

import com.brivitor.global.clipboard.FixClipboardHelper;

public class ProviderFactory {

    public ClipboardProvider createClipboardProvider() {
        return new FixClipboardHelper(ActivityStackManager.getInstance().getTopActivity(), null, null);
    }
}
