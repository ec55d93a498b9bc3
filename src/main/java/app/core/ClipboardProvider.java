/*
 * The older clipboard panel of the play screen, reached through ProviderRegistry (whose
 * ProviderFactory makes com.brivitor.global.clipboard.FixClipboardHelper, a ClipboardInterfact).
 */
package app.core;

import android.view.View;

import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

public interface ClipboardProvider {
    void showClipboard(View anchor, boolean isFull);

    void setRotation(int rotation);

    void onDestroy();

    /** The session whose cloud phone the panel's texts are copied to. */
    void setPlay(PlayMCISdkManagerV2 player);
}
