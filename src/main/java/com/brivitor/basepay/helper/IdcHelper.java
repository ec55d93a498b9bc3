package com.brivitor.basepay.helper;

import com.brivitor.basepay.bean.IdcBean;
import com.brivitor.basepay.widget.OptionsIdcLayout;

/**
 * Hands the IDC line chosen in an OptionsIdcLayout (the default one on load, or the one tapped)
 * to the screen's OnIdcOptionListener.
 */
public class IdcHelper implements OptionsIdcLayout.OptionsIdcListener {
    private OnIdcOptionListener listener;

    public void setIdcLayout(OptionsIdcLayout idcLayout) {
        idcLayout.setListener(this);
    }

    public void setListener(OnIdcOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIdcOption(IdcBean.ResultInfoBean idcBean) {
        if (listener != null) {
            listener.onIdcOption(idcBean);
        }
    }

    public interface OnIdcOptionListener {
        void onIdcOption(IdcBean.ResultInfoBean idcBean);
    }
}
