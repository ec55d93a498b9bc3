/*
 * Shows property descriptions in a five-column grid. setup builds a GoodsDescAdapter over the
 * items field with mall_pad_property_des_item rows and attaches it to the RecyclerView. refresh
 * re-notifies the adapter after that list changes.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.mall.R;

import java.util.ArrayList;
import java.util.List;

public class PadPropertyDesList {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public GoodsDescAdapter adapter;
    public List items = new ArrayList<>();

    public void setup(Context context, RecyclerView recyclerView, List items) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.adapter = new GoodsDescAdapter(context, this.items, R.layout.mall_pad_property_des_item);
        this.layoutManager = new GridLayoutManager(context, 5);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void refresh() {
        // Does nothing before setup has run, because setup is where the adapter is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
