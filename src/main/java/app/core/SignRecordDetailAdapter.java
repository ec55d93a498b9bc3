/*
 * Rows of one sign-in record's detail screen: each row shows a title and its value.
 */
package app.core;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.user.R;
import com.brivitor.user.bean.SignRecordProxyBean;

import java.util.List;

public class SignRecordDetailAdapter extends CommonRecyclerAdapter<SignRecordProxyBean> {

    public SignRecordDetailAdapter(Context context, List<SignRecordProxyBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SignRecordProxyBean itemData, int position) {
        holder.setText(R.id.tv_title, itemData.getTitle());
        holder.setText(R.id.tv_content, itemData.getContent());
    }

    public void clear() {
        deleteAllData();
    }
}
