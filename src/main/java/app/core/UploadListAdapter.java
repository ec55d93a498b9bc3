/*
 * A RecyclerView adapter that draws upload tasks. It maps each UploadFileEntity status code to a
 * tip text, colour, action icon, progress bar and delete button, and routes taps to
 * UploadActionListener. In check mode (isCheckStatus) the action icon gives way to a checkbox, and
 * row taps toggle isCheck. A long press on a status-1 row tells OnItemCheckListener. Both
 * listeners are read at click time, so the setters can run after binding.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.upload.R;

import java.util.List;

public class UploadListAdapter extends CommonRecyclerAdapter {

    /**
     * Read when a click happens. While it is null, delete and action taps do nothing.
     */
    public UploadActionListener listener;
    public OnItemCheckListener checkListener;

    public void setListener(UploadActionListener listener) {
        this.listener = listener;
    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public UploadListAdapter(Context context, List listOfItems, int layoutId) {
        super(context, listOfItems, layoutId);
    }

    @Override
    public void convertItem(final ViewHolder holder, Object item, int position) {
        // The list must hold UploadFileEntity items, or this cast throws ClassCastException.
        final UploadFileEntity file = (UploadFileEntity) item;
        bindUploadItem(holder, file, position);

    }

    public void bindUploadItem(final ViewHolder viewHolder, final UploadFileEntity uploadEntity, final int position) {
        boolean showDelete = false;
        boolean showProgress = false;
        boolean checkStatus = false;
        String appTips = "";
        int appTipsColor = R.color.color_8F9195;
        int iconId = R.drawable.icon_install_upload;

        int uploadStatus = uploadEntity.getUploadStatus();
        String totalSize = FileUtils.formatSize(uploadEntity.getTotalSize());
        String uploadSize = FileUtils.formatSize(uploadEntity.getStart());

        // Progress shows only for statuses 0, 2 and 4.
        if (uploadEntity.getUploadStatus() == 0
                || uploadEntity.getUploadStatus() == 2
                || uploadEntity.getUploadStatus() == 4) {
            showProgress = true;
        }
        // Delete shows for every status handled below except 1.
        if (uploadEntity.getUploadStatus() == -1
                || uploadEntity.getUploadStatus() == 0
                || uploadEntity.getUploadStatus() == 3
                || uploadEntity.getUploadStatus() == 2
                || uploadEntity.getUploadStatus() == 4) {
            showDelete = true;
        }

        checkStatus = uploadEntity.isCheckStatus();
        if (uploadStatus == 2) {
            appTips = totalSize + " " + getContext().getResources().getString(R.string.basecomp_upload_under_way);//正在上传
            iconId = R.drawable.icon_install_upload;
            appTipsColor = R.color.color_8F9195;
        } else if (uploadStatus == 0) {
            long speed = uploadEntity.getSpeed();
            // A speed that is not positive is shown as 500 * 1024 = 512000 bytes per second,
            // formatted by FileUtils.
            speed = speed > 0 ? speed : 500 * 1024;
            appTips = uploadSize + "/" + totalSize + " " + FileUtils.formatSize(speed) + "/s";
            iconId = R.drawable.icon_install_pausd;
            appTipsColor = R.color.color_8F9195;
        } else if (uploadStatus == 4) {
            appTips = uploadSize + "/" + totalSize + " " + getContext().getResources().getString(R.string.wait_upload);
            iconId = R.drawable.icon_install_pausd;
            appTipsColor = R.color.color_8F9195;
        } else if (uploadStatus == -1) {
            appTips = getContext().getResources().getString(R.string.basecomp_upload_fail);
            iconId = R.drawable.icon_install_restart;
            appTipsColor = R.color.color_FF4563;
        } else if (uploadStatus == 1) {
            appTips = totalSize;
            iconId = R.drawable.icon_install_delete;
            appTipsColor = R.color.color_8F9195;
        } else if (uploadStatus == 3) {
            appTips = totalSize + " " + getContext().getResources().getString(R.string.basecomp_upload_under_way);
            iconId = R.drawable.icon_install_upload;
            appTipsColor = R.color.color_8F9195;
        } else {
            appTips = "";
        }
        // In check mode the action icon is hidden and the checkbox is shown, with its image taken
        // from isCheck.
        viewHolder.setText(R.id.appName, uploadEntity.getFileName()).setVisibility(R.id.appName, TextUtils.isEmpty(uploadEntity.getFileName()) ? View.GONE : View.VISIBLE)
                .setText(R.id.app_des_tv, appTips).setTextColor(R.id.app_des_tv, getContext().getResources().getColor(appTipsColor))
                .setVisibility(R.id.upload_progress_bar, showProgress ? View.VISIBLE : View.GONE)
                .setImageResource(R.id.upload_imv, iconId).setVisibility(R.id.upload_imv, checkStatus ? View.GONE : View.VISIBLE)
                .setVisibility(R.id.delete_imv, showDelete ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.imv_cb, checkStatus ? View.VISIBLE : View.GONE).setImageResource(R.id.imv_cb, uploadEntity.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n);
        if (showProgress) {
            ProgressBar progressBar = (ProgressBar) viewHolder.getView(R.id.upload_progress_bar);
            long progress = uploadEntity.getProgress();
            long total = uploadEntity.getTotalSize();
            // Shows a percentage: 300 of 1200 gives 25. A zero total shows 1 instead, which avoids
            // dividing by zero.
            if (total > 0) {
                progressBar.setProgress((int) (progress * 100 / total));
            } else {
                progressBar.setProgress(1);
            }
        }
        // Set when an icon exists; otherwise the image is cleared so a reused row does not keep
        // the one it showed before.
        if (uploadEntity.getIcon() != null) {
            ((ImageView) viewHolder.getView(R.id.appIcon)).setImageDrawable(uploadEntity.getIcon());
        } else {
            ((ImageView) viewHolder.getView(R.id.appIcon)).setImageDrawable(null);
        }
        View deleteImg = viewHolder.getView(R.id.delete_imv);
        if (deleteImg != null) {
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        return;
                    }
                    // Taps that isFastClick rejects are dropped, so rapid repeats do not reach the
                    // listener twice.
                    if (isFastClick()) {
                        return;
                    }
                    listener.onDeleteClick(position, uploadEntity);
                }
            });
        }
        View uploadImg = viewHolder.getView(R.id.upload_imv);
        if (uploadImg != null) {
            uploadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == listener) {
                        return;
                    }
                    if (isFastClick()) {
                        return;
                    }
                    // Statuses -1, 2 and 3 retry, 0 and 4 pause, 1 deletes, and any other code
                    // does nothing.
                    switch (uploadEntity.getUploadStatus()) {
                        case -1:
                        case 2:
                        case 3: {
                            listener.onStartClick(position, uploadEntity);
                            break;
                        }

                        case 0: {
                            listener.onPauseClick(position, uploadEntity);
                            break;
                        }

                        case 1: {
                            listener.onDeleteClick(position, uploadEntity);
                            break;
                        }

                        case 4: {
                            listener.onPauseClick(position, uploadEntity);
                            break;
                        }

                        default:
                            break;
                    }
                }
            });
            // Long press is offered only for status 1. Other rows clear it so a reused row does
            // not keep an old handler. These row handlers are installed only when the layout has
            // upload_imv.
            if (1 == uploadEntity.getUploadStatus()) {
                viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (null != checkListener) {
                            // Always passes 1 as deleteFlag, together with the current check-mode
                            // flag. Returning false leaves the long press unconsumed.
                            checkListener.onItemChecked(1, uploadEntity.isCheckStatus());
                        }

                        return false;
                    }
                });
            } else {
                viewHolder.itemView.setOnLongClickListener(null);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps act only in check mode. They flip isCheck, redraw this position
                    // with the position as payload, and tell the listener whichever way it
                    // flipped. The position is the one captured at bind time.
                    if (uploadEntity.isCheckStatus()) {
                        if (uploadEntity.isCheck()) {
                            uploadEntity.setCheck(false);
                            //remove check mark, and remove this item selected status;
                            notifyItemChanged(position, position);
                            if (null != listener) {
                                listener.onCheckClick(position, uploadEntity);
                            }
                        } else {
                            uploadEntity.setCheck(true);
                            //add check mark, and add this item selected status;
                            notifyItemChanged(position, position);
                            if (null != listener) {
                                listener.onCheckClick(position, uploadEntity);
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Notified when a long press on a finished item asks to start selection.
     */
    public interface OnItemCheckListener {
        void onItemChecked(int deleteFlag, boolean isChecked);
    }
}
