/*
 * Shows the upgrade estimate of the update screen: one row per pad with its grade, ROM version and
 * expiry before and after (PreUpdateRenewalLogAdapter); clear empties the list.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;

import java.util.ArrayList;
import java.util.List;

public class RenewalLogHelper {
    public PreUpdateRenewalLogAdapter adapter;

    public void showRenewalLogs(Context context, RecyclerView recyclerView, List logs) {
        if (adapter == null || recyclerView.getAdapter() != adapter) {
            adapter = new PreUpdateRenewalLogAdapter(context, new ArrayList(), R.layout.device_item_update_pad_success_result);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
        adapter.clearData();
        adapter.appendAllData(logs);
    }

    public void clear() {
        if (adapter != null) {
            adapter.clearData();
        }
    }
}
