/*
 * Float-window entry for the free experience card. onStart inflates the content view into the
 * float-view slot, and onShow, which does nothing until that slot is filled, puts the view into
 * the host layout, notifies the listener and wires the controls through bindAction. bindAction
 * fills in the minutes and animates them only when the data is a
 * TastePadProbationBean.ResultInfoBean. It also makes the close button detach the view and report
 * onClose, and forwards taps on the content area to the listener with the data. A private bind
 * helper marks the window successful and reports onCompelete when binding succeeds.
 */
package com.brivitor.mall.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.basecomp.floatwindow.FloatWindowData;
import com.android.basecomp.floatwindow.FloatWindownKind;
import com.android.basecomp.floatwindow.OnFloatWIndowListener;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.deviceapi.bean.TastePadProbationBean;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.TastePadResultBean;
import com.brivitor.mall.presenter.imp.BindTastePresenterImp;
import com.brivitor.mall.view.BindTasteView;

public class PadFreeExperienceFloatWindow extends FloatWindownKind {

    /**
     * The priority is handed to FloatWindownKind unchanged.
     */
    public PadFreeExperienceFloatWindow( FloatWindowData data,ViewGroup floatContentLayout,int priority) {
        super(data,floatContentLayout,priority);
    }


    @Override
    public void onStart() {
        if(getFloatContentLayout()!=null) {
            // The host is emptied and the view is inflated with no parent, so it exists but is not
            // attached until onShow adds it.
            getFloatContentLayout().removeAllViews();
            setFlaotView(LayoutInflater.from(getFloatContentLayout().getContext()).inflate(R.layout.mall_float_free_pad_experience_card_content, null));
        }
    }

    @Override
    public void onShow() {
        if(getFlaotView()!=null&&getFloatContentLayout()!=null) {
            // Emptying the host before adding keeps the host holding only this window's view, even
            // when onShow runs more than once.
            getFloatContentLayout().removeAllViews();
            getFloatContentLayout().addView(getFlaotView());
            if(getListener()!=null) {
                getListener().onShow(this);
            }
            bindAction();
        }
    }

    @Override
    public void bindAction() {
        if(getFlaotView()!=null) {
            TextView tvFreeTime = getFlaotView().findViewById(R.id.exprience_time_tv);
            if(tvFreeTime!=null){
                // With any other data type, or null data, the text keeps its layout value and no
                // animation starts.
                if(getData()!=null&&getData() instanceof TastePadProbationBean.ResultInfoBean) {
                    tvFreeTime.setText(((TastePadProbationBean.ResultInfoBean) getData()).getTasteMinute());

                    Animation operatingAnim = AnimationUtils.loadAnimation(getFlaotView().getContext(), R.anim.basecomp_experience_rotate);
                    // Keeps the text at the animation's final frame once the rotation ends.
                    operatingAnim.setFillAfter(true);
                    tvFreeTime.startAnimation(operatingAnim);
                }
            }
            View close = getFlaotView().findViewById(R.id.float_activity_close);
            if(close!=null){
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭按钮的点击事件
                        getFlaotView().setVisibility(View.GONE);
                        // The view is hidden and removed from the host; what happens to the window
                        // after that is left to the listener through onClose.
                        getFloatContentLayout().removeView(getFlaotView());
                        if(getListener() != null) {
                            getListener().onClose(PadFreeExperienceFloatWindow.this);
                        }
                    }
                });
            }
            View contentRoot = getFlaotView().findViewById(R.id.float_content);
            if(contentRoot!=null) {
                contentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            OnFloatWIndowListener listener = getListener();
                            // The listener gets the window itself and its data, and decides what
                            // the tap does.
                            listener.onClick(17,PadFreeExperienceFloatWindow.this,getData());
                        }
                    }
                });
            }

        }
    }

    private void bindTasteAction() {
        BindTastePresenterImp bindTastePadPresenter = new BindTastePresenterImp(new BindTasteView() {


            @Override
            public void onLoading() {

            }

            @Override
            public void onEnd() {

            }
            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void bindResult(TastePadResultBean.ResultInfoBean bindTasteResultInfoBean, String msg) {
                ToastHelper.toastShort(msg);
                if (getListener() != null) {
                    // Success is recorded only when a listener exists, and before onCompelete is
                    // called, so the flag is already set during that callback.
                    setSuccess(true);
                    getListener().onCompelete(PadFreeExperienceFloatWindow.this);
                }
            }

            @Override
            public void bindFail(int code,String msg) {
                // On a bind failure only the message is shown; the listener is not told and
                // success stays unset.
                ToastHelper.toastShort(msg);
            }

            @Override
            public void onRequestFail(int code, String msg) {

            }
        },true);
        bindTastePadPresenter.bind(null);
    }


    /**
     * Nothing is torn down here; the view is removed only by the close button handler.
     */
    @Override
    public void onDimiss() {
    }

}
