/*
 * The older clipboard panel of the play screen, reached through ProviderRegistry.
 */
package app.core;

import android.view.View;

public interface ClipboardProvider {
    void showClipboard(View anchor, boolean isFull);

    void setRotation(int rotation);

    void onDestroy();
}
