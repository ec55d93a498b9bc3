/*
 * Shows a list of Users accounts with name, email and avatar, plus an add tile, and reports taps
 * through OnUserActionListener. The base adapter calls convertItem for full binds. A bind with a
 * non-empty payload redraws only the delete icon, via updateDeleteIcon. editMode and currentUserId
 * together decide that icon.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.user.R;

import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter {

    /**
     * 是否编辑模式
     */
    public boolean editMode = false;

    /**
     * 点击和删除头像的回调
     */
    public OnUserActionListener listener;

    /**
     * 当前的用户id，
     */
    public String currentUserId;

    public UserListAdapter(Context context, List datas, int layoutId, IntMapper itemClickListener) {
        super(context, datas, layoutId, itemClickListener);
        currentUserId = UserSession.getInstance().getUserId();
    }

    //在末尾添加数据
    public void addUser(Users user) {
        // Appends, then notifies the last index. For example, with 3 items the new user is
        // inserted at position 3.
        getData().add(user);
        notifyItemInserted(getData().size() - 1);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        bindUser(holder, (Users) item, position);
    }

    /**
     * Every bind is routed here, so payload updates can skip the full convertItem path.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        updateDeleteIcon((ViewHolder) holder, position, payloads);
    }

    public void bindUser(ViewHolder holder, final Users users, final int position) {
        // Any user whose id contains "add" is treated as the add tile. It gets only a click
        // handler, with no text, avatar or delete icon bindings.
        if (users.getUserId().contains("add")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddUser();
                    }
                }
            });
        } else {
            String nickName = users.getNickName();
            // Falls back to the email, so the account line shows the email when no nickname was
            // set.
            if (StringUtils.isEmpty(nickName)) {
                nickName = users.getEmail();
            }
            holder.setText(R.id.tv_account, nickName + "")
                    .setText(R.id.tv_email, users.getEmail() + "")
                    .setImage(R.id.imv_user_logo, new ViewHolder.IconSource(users.getLogoPic()) {
                        @Override
                        public void load(Context context, ImageView imageView, String url) {
                            // An empty avatar URL loads the default icon_user_image drawable. The
                            // same drawable also serves as the placeholder for URL loads.
                            if (!StringUtils.isEmpty(url)) {
                                ImageLoadManager.getInstance().loadUrl(UserListAdapter.this.getContext(), url, imageView, R.drawable.icon_user_image);
                            } else {
                                ImageLoadManager.getInstance().loadResource(UserListAdapter.this.getContext(), R.drawable.icon_user_image, imageView, R.drawable.icon_user_image);
                            }
                        }
                    });
            holder.getView(R.id.imv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes back the position captured at this bind.
                        listener.onDeleteUser(position, users);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, users);
                    }
                }
            });
            // The current user's icon is always visible: a check outside edit mode, a cancel mark
            // in it. Other users' icons show only in edit mode, and INVISIBLE keeps their space so
            // rows do not shift.
            boolean isCurrentUser = currentUserId.equals(users.getUserId());
            if (isCurrentUser) {
                holder.setVisibility(R.id.imv_delete, View.VISIBLE);
                if (!editMode) {
                    holder.setImageResource(R.id.imv_delete, R.drawable.icon_choice_y);
                } else {
                    holder.setImageResource(R.id.imv_delete, R.drawable.ic_cancel_popup);
                }
            } else {
                holder.setVisibility(R.id.imv_delete, editMode ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    //局部刷新
    public void updateDeleteIcon(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
        // Empty payloads mean a full rebind through the base adapter. Any payload redraws only the
        // delete icon, using the same rules as bindUser.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Users user = (Users) getData().get(position);
            if (user.getUserId().contains("add")) {
                return;
            }
            boolean isCurrentUser = currentUserId.equals(user.getUserId());
            if (isCurrentUser) {
                holder.setVisibility(R.id.imv_delete, View.VISIBLE);
                if (!editMode) {
                    holder.setImageResource(R.id.imv_delete, R.drawable.icon_choice_y);
                } else {
                    holder.setImageResource(R.id.imv_delete, R.drawable.ic_cancel_popup);
                }
            } else {
                holder.setVisibility(R.id.imv_delete, editMode ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Does not refresh rows itself. Callers must notify item changes, for example with a payload,
     * for the icons to follow the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        OnUserActionListener listener = this.listener;
        if (listener != null) {
            listener.onEditModeChanged(editMode);
        }
    }

    public void setListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    public interface OnUserActionListener {
        public void onDeleteUser(int position, Users users);

        public void onAddUser();

        public void onItemClick(int position, Users users);

        //编辑模式变化
        public void onEditModeChanged(boolean isEdit);
    }
}
