/*
 * Rows of the upgrade grade popup: each grade's name and icon, the checked one in the accent
 * colour; a tap hands the grade to the GradeListener.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.device.R;

import java.util.List;

public class GradeAdapter extends CommonRecyclerAdapter {
    public GradeListener listener;

    public interface GradeListener {
        void onGradeSelected(UpdateGradeEntity grade);
    }

    public GradeAdapter(Context context, List grades, int layoutId, GradeListener listener) {
        super(context, grades, layoutId);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        UpdateGradeEntity grade = (UpdateGradeEntity) item;
        holder.setText(R.id.tv_grade_name, grade.getClassifyName())
                .setTextColor(R.id.tv_grade_name, getContext().getResources().getColor(
                        Boolean.TRUE.equals(grade.isCheck()) ? R.color.color_237aff : R.color.color_434343));
        ImageLoadManager.getInstance().loadImage(getContext(), grade.getClassifyIcon(), (ImageView) holder.getView(R.id.imv_grade_icon), 0);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGradeSelected(grade);
            }
        });
    }
}
