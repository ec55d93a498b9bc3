/*
 * The new-user guide's list. A topic row (type 0) shows its title; clicking it tells the callback
 * (onBindStep with the topic) and replaces the rows with one step row (type 1) of that topic,
 * which lists the topic's steps, each a picture and its caption. The callback's owner puts the
 * topics back through clearData/addAllData.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.user.R;
import com.brivitor.userapi.bean.NewUserGuidTypeBean;
import com.brivitor.userapi.bean.UserGuidBean;

import java.util.ArrayList;
import java.util.List;

public class GuideStepAdapter extends BaseRecyclerAdapter {

    public interface GuideStepCallback {
        void onBack();

        void onBindStep(NewUserGuidTypeBean newUserGuidTypeBean, int position);
    }

    public final GuideStepCallback callback;

    public GuideStepAdapter(Context context, List dataList, int layoutId, ItemTypeSupport itemTypeSupport, GuideStepCallback callback) {
        super(context, dataList, layoutId, itemTypeSupport);
        this.callback = callback;
    }

    @Override
    public void convertItem(ViewHolder viewHolder, Object data, int position) {
        final NewUserGuidTypeBean bean = (NewUserGuidTypeBean) data;
        View itemView = viewHolder.itemView;
        if (bean.getType() == 0) {
            viewHolder.setText(R.id.guid_type_title, bean.getTitle());
            itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onBindStep(bean, position);
                }
                List steps = new ArrayList<>();
                steps.add(new NewUserGuidTypeBean(position, 1, bean.getTitle(), bean.getNextDatas()));
                setNewData(steps);
            });
            return;
        }
        ViewGroup stepList = itemView.findViewById(R.id.guid_step_list);
        stepList.removeAllViews();
        if (bean.getNextDatas() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (UserGuidBean step : bean.getNextDatas()) {
            View stepView = inflater.inflate(R.layout.user_item_guid_step, stepList, false);
            ((ImageView) stepView.findViewById(R.id.guid_step_image)).setImageResource(step.getResId());
            ((TextView) stepView.findViewById(R.id.guid_step_text)).setText(step.getContent());
            stepList.addView(stepView);
        }
    }
}
