/*
 * Populates a root guide panel. The whole panel shows only when root is enabled, and its bottom
 * section follows a boolean stored through MmkvStore under "root_guid_status", defaulting to true.
 * Tapping the header toggles that section and stores the new state. The two step texts are
 * rendered from HTML string resources.
 */
package app.core;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitor.device.R;

/**
 * Root 指引视图赋值。
 */
public abstract class RootGuideView {

    public static void setupRootGuide(ViewGroup rootGuideView, boolean enableRoot) {
        boolean isGuidShow = MmkvStore.getBoolean2("root_guid_status", true);
        if (rootGuideView == null) return;
        rootGuideView.setVisibility(enableRoot ? View.VISIBLE : View.GONE);
        if (!enableRoot) return;
        final ViewGroup bottom = (ViewGroup) rootGuideView.findViewById(R.id.root_guid_bottom);
        if (bottom != null) {
            bottom.setVisibility(isGuidShow ? View.VISIBLE : View.GONE);
        }
        View heard = rootGuideView.findViewById(R.id.root_guid_heard);
        if (heard != null) {
            heard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read again on each tap rather than captured, so the toggle
                    // follows the stored value. Example: stored true shows the bottom section; a
                    // tap hides it and stores false, and the next tap shows it and stores true.
                    boolean isGuidShow = MmkvStore.getBoolean2("root_guid_status", true);
                    bottom.setVisibility(isGuidShow ? View.GONE : View.VISIBLE);
                    MmkvStore.putBoolean2("root_guid_status", !isGuidShow);
                }
            });
        }
        TextView root_step_1 = rootGuideView.findViewById(R.id.root_step_1);
        if (root_step_1 != null) {
            String root_step_1_text = rootGuideView.getContext().getString(R.string.basecomp_root_guid_step_1);
            // Html.fromHtml turns the markup in the string resource into styled text.
            root_step_1.setText(Html.fromHtml(root_step_1_text));
        }
        TextView root_step_2 = rootGuideView.findViewById(R.id.root_step_2);
        if (root_step_2 != null) {
            String root_step_2_text = rootGuideView.getContext().getString(R.string.basecomp_root_guid_step_2);
            root_step_2.setText(Html.fromHtml(root_step_2_text));
        }
    }
}
