/*
 * Lets the user pick which pads to restart from a paged list and returns the choice to the caller.
 * initView sets up the toolbar, the list and the pull-to-refresh view and creates the presenter;
 * initData then asks the presenter for page 1, and the presenter reports back through startLoad,
 * endLoad and the onPadList callbacks. The page field is the shared cursor: refresh resets it to
 * 1, load-more increments it, and a failure decrements it again. Pads the caller already selected
 * arrive in the pad_name_selected_key extra and are pre-ticked. Tapping the toolbar's OK text
 * returns the ticked pads with result code 5.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.util.ArrayUtils;
import com.brivitor.global.R;
import com.brivitor.global.bean.PadRestartBean;

import java.util.ArrayList;
import java.util.List;

import app.core.GsonProvider;
import app.core.PadRestartAdapter;
import app.core.PadRestartPresenter;
import app.core.PadRestartPresenterImpl;
import app.core.PadRestartView;
import app.core.WaitingDialogHelper;

import com.android.baselibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

public class PadRestartActivity extends BaseFirebaseActivity implements PadRestartView, PadRestartAdapter.RestartItemClickListener {

    public SimpleToolbar toolbar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PadRestartAdapter adapter;
    /**
     * The list handed to the adapter in initAdapter; the OK handler reads the restart flags from
     * this list.
     */
    public List<PadRestartBean.ResultInfoBean> pads = new ArrayList<>();

    /**
     * Page number of the most recent request, starting at 1.
     */
    public int page = 1;

    public PadRestartPresenter presenter;

    public RefreshView refreshView;

    public PadRestartBean.ResultInfoBean currentPad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_restart);
    }

    @Override
    public void initData() {
        // Relies on initView having already created the presenter.
        presenter.getPadList(page);
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initView() {
        toolbar = initBack(R.id.simple_toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.restart_pad_select));

        toolbar.setRightTextVisible(getResources().getString(R.string.ok));
        toolbar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                // Collects every pad flagged for restart into two parallel lists, with id and
                // display name at the same index. The name falls back to the pad code when the pad
                // name is empty, so a pad with code P1 and no name is returned as P1.
                for (PadRestartBean.ResultInfoBean pad : pads) {
                    if (pad.isRestart()) {
                        String name = pad.getPadCode();
                        if (!StringUtil.isEmpty(pad.getPadName())) {
                            name = pad.getPadName();
                        }
                        ids.add(pad.getUserPadId());
                        names.add(name);
                    }
                }
                intent.putStringArrayListExtra("restart_pad_id", ids);
                intent.putStringArrayListExtra("restart_pad_name", names);
                // Result code 5 is returned even when nothing is ticked, in which case both lists
                // are empty.
                setResult(5, intent);
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewWithId(R.id.pad_selector_rec);
        initAdapter();

        presenter = new PadRestartPresenterImpl(this);

        refreshView = (RefreshView) findViewWithId(R.id.refresh_layout);
        refreshView.setEnable(true);
        refreshView.setType(RefreshView.Type.FOLLOW);
        refreshView.setHeader(new DefaultHeader(this));
        refreshView.setFooter(new DefaultFooter(this));
        refreshView.setListener(new RefreshView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, so onPadListLoaded replaces the items instead
                // of appending.
                page = 1;
                presenter.getPadList(page);
            }

            @Override
            public void onLoadmore() {
                // The cursor is advanced before the request; the failure callbacks undo this.
                page++;
                presenter.getPadList(page);
            }
        });
    }

    public void initAdapter() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new PadRestartAdapter(this, pads);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onPadListLoaded(JSONObject jsonObject) {
        // Ids the caller already selected. Each loaded pad whose user pad id is in this array is
        // ticked, and every other loaded pad is unticked.
        String[] currentPadId = getIntent().getStringArrayExtra("pad_name_selected_key");
        PadRestartBean bean = GsonProvider.getGson().fromJson(jsonObject.toString(), PadRestartBean.class);
        List<PadRestartBean.ResultInfoBean> pads = bean.getResultInfo();
        // An empty or missing result leaves the list untouched, so an empty later page changes
        // nothing.
        if (pads != null && pads.size() > 0) {

            for (PadRestartBean.ResultInfoBean pad : pads) {
                String name = pad.getPadName();
                if (StringUtil.isEmpty(name)) {
                    name = pad.getPadCode();
                }
                if (ArrayUtils.contains(currentPadId, pad.getUserPadId())) {
                    pad.setRestart(true);
                } else {
                    pad.setRestart(false);
                }
            }
            // Page 1 replaces the items and later pages append. For example, a refresh followed by
            // one load-more shows page 1's pads followed by page 2's.
            if (page == 1) {
                adapter.setItems(pads);
            } else {
                adapter.addItems(pads);
            }
        }
    }

    @Override
    public void onPadListFailed(JSONObject jsonObject) {
        // Rolls back the load-more increment, so the next load-more asks for the same page again.
        page--;
    }

    @Override
    public void onPadListError(int code, String msg) {
        page--;
    }

    @Override
    public void startLoad() {
        refreshView.onFinishFreshAndLoad();
        // The blocking waiting dialog appears only for the first page; endLoad dismisses all
        // waiting dialogs.
        if (page == 1) {
            WaitingDialogHelper.showWaiting(this, false);
        }
    }

    @Override
    public void endLoad() {
        WaitingDialogHelper.dismissAll();
    }

    @Override
    public void onRestartItemClick(PadRestartBean.ResultInfoBean pad, int position) {
        // Remembers the tapped pad and lets the adapter flip its restart state at that position.
        this.currentPad = pad;
        adapter.updateRestartStatus(pad, position);
    }

}
