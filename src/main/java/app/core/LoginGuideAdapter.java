package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivitor.user.R;
import com.brivitor.user.bean.BrivitorGuidBean;

import java.util.List;

public class LoginGuideAdapter extends BaseRecyclerAdapter {

    public int screenWidth;

    public LoginGuideAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    public void convertItem(ViewHolder holder, Object object, int position) {
        bindGuide(holder, (BrivitorGuidBean) object, position);
    }


    public void bindGuide(ViewHolder holder, BrivitorGuidBean model, int position) {
        holder.setImageResource(R.id.type_img, model.getImage())
                .setText(R.id.title_tv, model.getTitle())
                .setText(R.id.content_tv, model.getContent());
        applyImageSize((ImageView) holder.getView(R.id.type_img));
    }

    public final void applyImageSize(View imageView) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = ScreenUtils.dpToPx(getContext(), 195.0F);
        params.height = params.width;
        imageView.setLayoutParams(params);

    }
}
