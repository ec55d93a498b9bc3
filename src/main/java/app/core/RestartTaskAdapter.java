/*
 * Rows of the restart-timing task list: the pad, the time and when it repeats. A tap on a row asks
 * to edit its task; in edit mode each row shows a delete button that asks to delete it. The
 * screen removes a deleted row with removeByPadCode once the server has answered.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.RestartTaskBean;

import java.util.List;

public class RestartTaskAdapter extends RecyclerView.Adapter<RestartTaskAdapter.TaskViewHolder> {

    public interface OnTaskActionListener {
        void onItemDelete(RestartTaskBean.ResultInfoBean taskBean, int position);

        void onItemEdit(RestartTaskBean.ResultInfoBean taskBean, int position);
    }

    private final Context context;
    private final List<RestartTaskBean.ResultInfoBean> tasks;
    private OnTaskActionListener listener;
    private boolean editMode;

    public RestartTaskAdapter(Context context, List tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    public void setListener(OnTaskActionListener listener) {
        this.listener = listener;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public List<RestartTaskBean.ResultInfoBean> getData() {
        return tasks;
    }

    public void clearData() {
        tasks.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RestartTaskBean.ResultInfoBean> list) {
        tasks.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * RestartTaskPresenterImpl answers a delete with the deleted task's restartTaskId: the row of
     * that task goes.
     */
    public void removeByPadCode(String taskCode) {
        for (int i = 0; i < tasks.size(); i++) {
            if (taskCode != null && taskCode.equals(tasks.get(i).getRestartTaskId())) {
                tasks.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_restart_task, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        RestartTaskBean.ResultInfoBean task = tasks.get(position);
        holder.padView.setText(StringUtils.isEmpty(task.getPadName()) ? task.getPadCode() : task.getPadName());
        holder.timeView.setText(task.getTaskTime());
        String repeat;
        if ("0".equals(task.getTaskType())) {
            repeat = context.getString(R.string.restart_just_one);
        } else if ("1".equals(task.getTaskType())) {
            repeat = context.getString(R.string.restart_peer_day);
        } else {
            repeat = WeekDayFormatter.formatWeekDays(context, task.getTaskWeekly());
        }
        holder.repeatView.setText(repeat);
        holder.deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.deleteView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemDelete(task, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && !editMode) {
                listener.onItemEdit(task, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {
        final TextView padView;
        final TextView timeView;
        final TextView repeatView;
        final TextView deleteView;

        TaskViewHolder(View itemView) {
            super(itemView);
            padView = itemView.findViewById(R.id.tv_restart_task_pad);
            timeView = itemView.findViewById(R.id.tv_restart_task_time);
            repeatView = itemView.findViewById(R.id.tv_restart_task_repeat);
            deleteView = itemView.findViewById(R.id.tv_restart_task_delete);
        }
    }
}
