/*
 * Lists ROM versions, showing each bean's text. On a row click it notifies two optional listeners
 * in order: the RomVersionClickListener first, then the RomVersionSelectCallback select listener.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.RomVersionBean;

import java.util.List;

/**
 * ROM版本列表适配器
 *
 */
public class RomVersionAdapter extends CommonRecyclerAdapter {

    /**
     * 点击选择监听
     *
     */
    private RomVersionSelectCallback selectListener;

    private RomVersionClickListener clickListener;

    /**
     * 构造方法（创建适配器）
     * listAllIdc 数据
     * itemLayoutId 布局
     */
    public RomVersionAdapter(Context mContext, List<RomVersionBean> listAllIdc, int itemLayoutId, RomVersionSelectCallback selectListener, RomVersionClickListener clickListener) {
        super(mContext, listAllIdc, itemLayoutId);
        this.selectListener = selectListener;
        this.clickListener = clickListener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        bindItem(holder, (RomVersionBean) item, position);
    }

    /**
     * 绑定数据
     *
     * @param itemBean 实体类
     */
    public void bindItem(ViewHolder holder, final RomVersionBean itemBean, int position) {
        // Concatenating with "" turns a null text into the literal "null" instead of throwing.
        holder.setText(R.id.rom, ""+itemBean.getText());

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener runs before the select listener; either may be null and is
                // then skipped.
                if(clickListener != null){
                    clickListener.onRomSelected(itemBean);
                }
                // 回调当前点击的信息给需要的页面或者弹窗进行后续初始化数据操作
                if (selectListener != null) {
                    selectListener.onResult(itemBean);
                }
            }
        });
    }

    /**
     * Lets the host react to a chosen ROM separately from the generic result callback.
     */
    public interface RomVersionClickListener{
        void onRomSelected(RomVersionBean itemBean);
    }
}
