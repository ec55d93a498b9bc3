/*
 * Shows a vertical list of IDC lines in a RecyclerView and fills it through OptionsIdcPresenter,
 * which reports back via the IdcView callbacks on this layout. On success the adapter is cleared,
 * visibility is chosen, the first line flagged as having a pad is pre-checked, and the list goes
 * to the adapter. On error or failure the layout hides. forceGone keeps the layout hidden and
 * silences error toasts, but data is still loaded.
 */
package com.brivitor.basepay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.IdcBean;
import com.brivitor.basepay.presenter.OptionsIdcPresenter;
import com.brivitor.basepay.presenter.imp.OptionsIdcPresenterImpl;
import com.brivitor.basepay.view.IdcView;

import java.util.ArrayList;
import java.util.List;

import app.core.IdcAdapter;

public class OptionsIdcLayout extends FrameLayout implements IdcView, IdcAdapter.IdcAdapterListener {
    public RecyclerView recyclerView;
    public List idcs = new ArrayList();
    public LinearLayoutManager layoutManager;
    public IdcAdapter adapter;
    public OptionsIdcPresenter presenter;
    public boolean forceGone = false;

    public OptionsIdcLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionsIdcLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Needs a child with id idc_rec; the adapter exists only after this runs.
        recyclerView = findViewById(R.id.idc_rec);
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        // The list's size does not follow adapter changes, and it does not take part in nested
        // scrolling, so an enclosing parent handles scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new IdcAdapter(getContext(), idcs);
        adapter.setListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onIdcChecked(IdcBean.ResultInfoBean idcBean) {
        if (listener != null) {
            listener.onIdcOption(idcBean);
        }
    }

    /**
     * 查找默认线路：第一个 isExistPad 为 "1" 的线路
     */
    public IdcBean.ResultInfoBean findDefaultIdc(List<IdcBean.ResultInfoBean> idcBeans) {

        // Example: for lines flagged "0", "1", "1", the second is returned. An empty list, or one
        // with none flagged, gives null. Putting the literal first makes a null flag count as no
        // match.
        for (int i = 0; i < idcBeans.size(); i++) {

            IdcBean.ResultInfoBean bean = idcBeans.get(i);
            if ("1".equals(bean.getIsExistPad())) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void getIdcSuccess(List<IdcBean.ResultInfoBean> idcBeans) {
        if (adapter != null) {
            adapter.clear();
        }
        // forceGone overrides the result: the layout stays hidden even with data, though the list
        // is still filled below.
        if (forceGone) {
            setVisibility(GONE);
        } else {

            if (idcBeans.size() > 0) {

                setVisibility(VISIBLE);
                //获取默认线路
                IdcBean.ResultInfoBean defaultIdc=findDefaultIdc(idcBeans);
                if (defaultIdc!=null){
                    // Only the chosen bean is marked; the others keep the check state they arrived
                    // with.
                    defaultIdc.setCheck(true);
                    onIdcChecked(defaultIdc);
                }
            } else {

                setVisibility(GONE);
            }
        }
        adapter.setData(idcBeans);
    }

    @Override
    public void onLoading() {

    }

    public void getIdcError(int code, String msgPrompt) {
        setVisibility(GONE);
        if (!forceGone) {
            // Errors and failures are handled alike: the layout is hidden, and the message is
            // shown only when not forced gone.
            Toast.makeText(getContext(), msgPrompt, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void getIdcFail(int code, String msgPrompt) {
        setVisibility(GONE);
        if (!forceGone) {
            Toast.makeText(getContext(), msgPrompt, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(int errCode, String errCause) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int code, String msgDescript) {

    }

    public void getIdcs() {
        // The presenter is built once and reused; each call starts a new request.
        if (presenter == null) {
            presenter = new OptionsIdcPresenterImpl(this);
        }
        presenter.getIdcs(getContext());
    }

    public void setForceGone(boolean forceGone) {
        this.forceGone = forceGone;
    }

    public interface OptionsIdcListener {
        void onIdcOption(IdcBean.ResultInfoBean idcBean);
    }

    public OptionsIdcListener listener;

    public void setListener(OptionsIdcListener listener){
        this.listener = listener;
    }
}
