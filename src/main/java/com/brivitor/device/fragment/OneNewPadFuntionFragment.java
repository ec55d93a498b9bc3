/*
 * The one-key new phone page of PadCommonFunctionOperatorActivity (operator 1): it lists the phones
 * chosen for it (the routed phone, then those picked in the batch list, which the activity hands
 * over through replaceItems) and, on submit, asks the backend for new phones in their place
 * through OneNewPadPresenterImp with the phones' ids joined by commas. Success is shown and closes
 * the screen; a failure shows the backend's message.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.OneNewPadPresenterImp;
import com.brivitor.device.view.OneNewPadView;
import com.brivitor.deviceapi.bean.OneNewPadParam;

import java.util.List;

import app.core.ToastUtil;

public class OneNewPadFuntionFragment extends BasePadFunctionFragment implements OneNewPadView, View.OnClickListener {

    @InjectPresenter
    public OneNewPadPresenterImp oneNewPadPresenterImp;
    public TextView padsText;

    public static OneNewPadFuntionFragment newInstance(ChoosePadEntity padEntity) {
        OneNewPadFuntionFragment fragment = new OneNewPadFuntionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pad_machine", padEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_one_new_pad;
    }

    @Override
    public void initView() {
        ChoosePadEntity padEntity = getArguments() == null ? null : (ChoosePadEntity) getArguments().getSerializable("pad_machine");
        if (padEntity != null && items.isEmpty()) {
            items.add(padEntity);
        }
        padsText = (TextView) findViewById(R.id.tv_one_new_pads);
        setClickListener(findViewById(R.id.tv_one_new_submit), this);
        showPads();
    }

    @Override
    public void replaceItems(List items) {
        super.replaceItems(items);
        showPads();
    }

    public void showPads() {
        if (padsText == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (Object item : items) {
            ChoosePadEntity pad = (ChoosePadEntity) item;
            if (names.length() > 0) {
                names.append("\n");
            }
            names.append(TextUtils.isEmpty(pad.getPadName()) ? pad.getPadCode() : pad.getPadName());
        }
        padsText.setText(names);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_one_new_submit) {
            if (isFastClick()) {
                return;
            }
            if (items.isEmpty()) {
                ToastUtil.showShortToast(getString(R.string.choice_device));
                return;
            }
            StringBuilder padIds = new StringBuilder();
            for (Object item : items) {
                if (padIds.length() > 0) {
                    padIds.append(",");
                }
                padIds.append(((ChoosePadEntity) item).getPadId());
            }
            OneNewPadParam param = new OneNewPadParam();
            param.setPadIds(padIds.toString());
            oneNewPadPresenterImp.oneNewPad(getContext(), param);
        }
    }

    @Override
    public void oneNewPadSuccess(String msg) {
        ToastUtil.showShortToast(getString(R.string.device_one_new_pad_success));
        if (getActivity() != null) {
            getActivity().setResult(200);
            getActivity().finish();
        }
    }

    @Override
    public void oneNewPadFail(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void loadDataMVP() {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onRequestFail(int code, String msg) {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
