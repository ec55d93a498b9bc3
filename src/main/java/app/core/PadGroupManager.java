/*
 * Links the add, rename and remove group dialogs to a presenter, and acts as that presenter's
 * view. addGroup, renameGroup and removeGroup show a GroupDialogHelper dialog and, on confirmation,
 * ask the presenter to carry out the request. The presenter's success and fail callbacks then
 * toast its message and tell the OperateResultListener set by setView which operation finished. The
 * operation is passed as code 1 for add, 2 for remove or 3 for rename, plus a success flag. Move
 * results only toast, and the loading, error and end callbacks do nothing.
 */
package app.core;

import android.content.Context;

import com.brivitor.device.presenter.PadGroupOperatorPresenter;
import com.brivitor.device.presenter.imp.PadGroupOperatorPresenterImp;
import com.brivitor.device.view.PadGroupOperatorView;
import com.brivitor.deviceapi.bean.PadGroupBean;

/**
 * 云机分组操作的管理类
 */

public class PadGroupManager implements PadGroupOperatorView {

    /**
     * Listener for finished group changes. It stays null until setView is called, and every
     * notification is skipped while it is null.
     */
    public OperateResultListener view;

    public PadGroupOperatorPresenter presenter;
    public GroupDialogHelper groupModel;

    public PadGroupManager() {
        // The presenter gets this object as its view, so its results come back through the
        // callbacks below.
        presenter = new PadGroupOperatorPresenterImp(this);
        groupModel = new GroupDialogHelper();
    }


    /**
     * Static accessor the anonymous dialog callbacks use to reach this manager's presenter.
     */
    public static PadGroupOperatorPresenter getPresenter(PadGroupManager manager) {
        return manager.presenter;
    }

    public void setView(OperateResultListener view) {
        this.view = view;
    }

    @Override
    public void onLoading() {

    }


    @Override
    public void onRequestFail(int statusCode, String message) {

    }


    @Override
    public void onError(int statusCode, String message) {

    }

    @Override
    public void onEnd() {

    }

    /**
     * 添加新组
     */
    public void addGroup(Context context) {
        // Only onAddConfirmed acts: with b true, the entered name is sent to the presenter, and
        // the other two methods of the shared callback stay empty.
        groupModel.showAddGroupDialog(context, new GroupDialogCallback() {
            @Override
            public void onRemoveConfirmed(boolean b) {

            }

            @Override
            public void onRenameConfirmed(boolean b, String value) {

            }

            @Override
            public void onAddConfirmed(boolean b, String groupName) {
                if (b) {
                    getPresenter(PadGroupManager.this).addGroup(context, groupName);
                }
            }
        });
    }

    /**
     * 重命名组
     */
    public void renameGroup(Context context, final String oldGroupName) {
        groupModel.showRenameGroupDialog(context, new GroupDialogCallback() {
            @Override
            public void onRemoveConfirmed(boolean b) {

            }

            @Override
            public void onRenameConfirmed(boolean b, String value) {
                if (b) {
                    // Sends both the old group name and the newly entered value to the presenter.
                    getPresenter(PadGroupManager.this).renameGroup(context, oldGroupName, value);
                }
            }

            @Override
            public void onAddConfirmed(boolean b, String value) {

            }
        });
    }

    /**
     * 删除组
     */
    public void removeGroup(final Context context, final PadGroupBean.GroupListBean groupBean) {
        // A null bean shows no dialog; removal is requested by the bean's user pad group id.
        if (groupBean == null) {
            return;
        }
        groupModel.showRemoveGroupDialog(context, new GroupDialogCallback() {
            @Override
            public void onRemoveConfirmed(boolean b) {
                if (b) {
                    getPresenter(PadGroupManager.this).removeGroup(context, groupBean.getUserPadGroupId());
                }
            }

            @Override
            public void onRenameConfirmed(boolean b, String value) {

            }

            @Override
            public void onAddConfirmed(boolean b, String value) {

            }
        });
    }

    @Override
    public void addGroupSuccess(String groupId, String msg) {
        // Toasts first, then reports code 1 with true; addGroupFail reports code 1 with false in
        // the same way.
        ToastUtil.showShortToast(msg);
        if (this.getView() != null) {
            this.getView().onGroupOperateResult(1, true);
        }
    }

    @Override
    public void addGroupFail(int statusCode, String message) {
        ToastUtil.showShortToast(message);
        if (this.getView() != null) {
            this.getView().onGroupOperateResult(1, false);
        }
    }


    @Override
    public void removeGroupSuccess(String message) {
        ToastUtil.showShortToast(message);
        if (this.getView() != null) {
            this.getView().onGroupOperateResult(2, true);
        }
    }

    @Override
    public void removeGroupFail(int statusCode, String message) {
        ToastUtil.showShortToast(message);
        if (this.getView() != null) {
            this.getView().onGroupOperateResult(2, false);
        }
    }


    @Override
    public void renameGroupSuccess(String message) {
        ToastUtil.showShortToast(message);
        if (this.getView() != null) {
            this.getView().onGroupOperateResult(3, true);
        }
    }

    @Override
    public void renameGroupFail(int statusCode, String message) {
        ToastUtil.showShortToast(message);
        if (this.getView() != null) {
            this.getView().onGroupOperateResult(3, false);
        }
    }

    /**
     * Move results are not reported to the listener.
     */
    @Override
    public void movePadGroupSuccess(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void movePadGroupFail(int statusCode, String message) {
        ToastUtil.showShortToast(message);
    }

    public OperateResultListener getView() {
        return view;
    }


}
