/*
 * Binds saved user accounts into list rows. Each row shows the email, or the nickname when the
 * email is empty, or the user id when both are empty. The row tap and the delete icon are both
 * forwarded to OnUserActionListener, with fast repeat taps filtered out by isFastClick.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.user.R;

import java.util.List;

public class UserAccountAdapter extends BaseRecyclerAdapter{


    public OnUserActionListener actionListener;

    public UserAccountAdapter(Context context, List mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);

    }

    @Override
    public void convertItem(ViewHolder holder, Object s, int position) {
        // Every item must be a Users; any other type throws ClassCastException here.
        Users users = (Users) s;
        bindUser(holder, users, position);

    }

    public void bindUser(ViewHolder holder, final Users user, final int position) {
        String userId = user.getEmail();
        String userName = user.getNickName();
        // For example, an empty email with nickname "Tom" shows "Tom"; an empty email and an empty
        // nickname show the user id.
        if (StringUtils.isEmpty(userId)) {
            if (!StringUtils.isEmpty(userName)) {
                userId = userName;
            } else {
                userId = user.getUserId();
            }
        }

        holder.setText(R.id.tv_account, userId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored. The position is the one captured when
                // the row was bound.
                if (!isFastClick() && actionListener != null) {
                    actionListener.onUserClick(position, user);
                }
            }
        });
        holder.getView(R.id.imv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick() && actionListener != null) {
                    actionListener.onDeleteClick(position, user);
                }
            }
        });


    }


    public void setActionListener(OnUserActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnUserActionListener {
        void onUserClick(int position, Users users);

        void onDeleteClick(int position, Users users);
    }
}
