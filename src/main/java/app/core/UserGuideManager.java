/*
 * Builds a new-user guide dialog whose RecyclerView first lists two guide topics, each carrying
 * its own list of illustrated steps. show creates the dialog, keeps it in the shared dialog field,
 * and hands the dialog's RecyclerView to setupRecycler, which installs a GuideStepAdapter fed by
 * buildTypeList. Through the adapter callback, onBindStep hides the header and skip views and
 * wires the back icon. Clicking the back icon restores those views and reloads the topic list into
 * the same adapter. The dialog and adapter fields are the state these steps share, so nothing in
 * the callbacks can find views until show has run.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.userapi.bean.NewUserGuidTypeBean;
import com.brivitor.userapi.bean.UserGuidBean;

import java.util.ArrayList;
import java.util.List;

public class UserGuideManager  {
    public static UserGuideManager instance;

    /**
     * Returns one shared instance that is created on the first call; the second null check inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static UserGuideManager getInstance() {
        if (instance == null) {
            synchronized (UserGuideManager.class) {
                if (instance == null) {
                    instance = new UserGuideManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set by show and cleared by dismissDialog; onBindStep reads views from it and does nothing
     * while it is null.
     */
    public CommonDialog dialog;

    /**
     * Returns two topic rows, both of type 0, each holding its own step list: the first has three
     * steps and the second has four. The context resolves every title and caption from string
     * resources.
     */
    public final List buildTypeList(Context context) {
        List list = new ArrayList<>();
        list.add(new NewUserGuidTypeBean(0, 0,
                context.getString(R.string.basecomp_guid_how_to_use_1), buildHowToUseSteps(context)));

        list.add(new NewUserGuidTypeBean(0, 0,
                context.getString(R.string.basecomp_guid_how_to_use_2), buildSecondSteps(context)));
        return list;
    }

    public final List buildHowToUseSteps(Context mContext) {
        List list = new ArrayList<>();
        // Each step row is type 1 and pairs a drawable with a caption.
        list.add(new UserGuidBean(1, 0, R.drawable.bg_guid_step_1_1, mContext.getString(R.string.basecomp_guid_how_to_use_1_1)));
        list.add(new UserGuidBean(1, 0, R.drawable.bg_guid_step_1_2, mContext.getString(R.string.basecomp_guid_how_to_use_1_2)));
        list.add(new UserGuidBean(1, 0, R.drawable.bg_guid_step_1_3, mContext.getString(R.string.basecomp_guid_how_to_use_1_3)));
        return list;
    }

    public final List buildSecondSteps(Context mContext) {
        List list = new ArrayList<>();
        list.add(new UserGuidBean(1, 0, R.drawable.bg_guid_step_2_1, mContext.getString(R.string.basecomp_guid_how_to_use_2_1)));
        list.add(new UserGuidBean(1, 0, R.drawable.bg_guid_step_2_2, mContext.getString(R.string.basecomp_guid_how_to_use_2_2)));
        list.add(new UserGuidBean(1, 0, R.drawable.bg_guid_step_2_3, mContext.getString(R.string.basecomp_guid_how_to_use_2_3)));
        list.add(new UserGuidBean(1, 0, R.drawable.bg_guid_step_2_4, mContext.getString(R.string.basecomp_guid_how_to_use_2_4)));
        return list;
    }

    /**
     * Dismisses the dialog while it is showing, then drops the dialog and adapter references in
     * every case.
     */
    public final void dismissDialog() {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = null;
        adapter = null;
    }

    /**
     * Built by setupRecycler; the back-click listener reuses it to swap the rows back to the topic
     * list.
     */
    public GuideStepAdapter adapter;

    public final void setupRecycler(Context context, RecyclerView rv) {
        // A null RecyclerView leaves the existing adapter untouched.
        if(rv == null){
            return;
        }
        adapter = new GuideStepAdapter(context, buildTypeList(context), R.layout.user_item_guid_type_layout , new ItemTypeSupport() {
            // Picks the row layout from the item's type: 0 gives the topic layout, 1 the step
            // content layout, and any other value falls back to the topic layout. The cast assumes
            // every item is a NewUserGuidTypeBean.
            @Override
            public int getItemViewType(Object data, int position) {
                NewUserGuidTypeBean guidInfoBean = (NewUserGuidTypeBean) data;
                if (guidInfoBean.getType() == 0) {
                    return R.layout.user_item_guid_type_layout;
                } else if (guidInfoBean.getType() == 1) {
                    return R.layout.user_new_user_step_content;
                }
                return R.layout.user_item_guid_type_layout;
            }
        }, new GuideItemCallback(context));
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    /**
     * Inner class, so it reads the manager's current dialog and adapter fields rather than copies
     * of them.
     */
    public class GuideItemCallback implements GuideStepAdapter.GuideStepCallback {
        public final Context context;

        public GuideItemCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onBack() {

        }

        @Override
        public void onBindStep(NewUserGuidTypeBean newUserGuidTypeBean, int position) {
            // Before show has created a dialog there are no views to adjust.
            if(dialog == null) {
                return;
            }
            final View guid_heard_tv = dialog.getView(R.id.guid_heard_tv);
            final View skipView = dialog.getView(R.id.skip_guid);
            final View backView = dialog.getView(R.id.icon_back_guid);
            if(guid_heard_tv != null) {
                guid_heard_tv.setVisibility(View.GONE);
            }
            if(skipView != null) {
                skipView.setVisibility(View.GONE);
            }
            if(backView != null) {
                // The back icon is visible only for type 0 items. Each bind installs a fresh
                // listener that captures the three views found here, any of which may be null.
                backView.setVisibility(newUserGuidTypeBean.getType() == 0 ? View.VISIBLE : View.GONE);
                backView.setOnClickListener(new GuideNextClickListener(GuideItemCallback.this, guid_heard_tv, skipView, backView));
            }
        }

        public class GuideNextClickListener implements View.OnClickListener {
            public final GuideItemCallback callback;
            public final View guid_heard_tv;
            public final View skipView;
            public final View backView;

            public GuideNextClickListener(GuideItemCallback guideItemCallback, View guid_heard_tv, View skipView, View backView) {
                this.callback = guideItemCallback;
                this.guid_heard_tv = guid_heard_tv;
                this.skipView = skipView;
                this.backView = backView;
            }

            @Override
            public void onClick(View v) {
                // Undoes what onBindStep did: the header and skip views become visible again and
                // the back icon is hidden.
                if(guid_heard_tv != null) {
                    guid_heard_tv.setVisibility(View.VISIBLE);
                }
                if(skipView != null) {
                    skipView.setVisibility(View.VISIBLE);
                }
                if(backView != null) {
                    backView.setVisibility(View.GONE);
                }
                // Return from a step list to the list of guide topics
                if(adapter != null) {
                    // Clears the rows, then adds a newly built topic list using the callback's
                    // context, so the adapter shows the two topics again.
                    adapter.clearData();
                    adapter.addAllData(buildTypeList(callback.context));
                }
            }
        }
    }

    public String afkAction = "afk";
    public String batchAction = "batch_action";
    public String acrossAction = "across";
    /**
     * Each call builds and shows a new dialog and replaces the dialog field. The skip button, back and
     * an outside tap close the dialog through dismissDialog.
     */
    public void show(Context context) {
        dialog = new CommonDialog.CommonDialogBuilder(context).layout(R.layout.user_new_guid_dialog)
                .cancelable(true).setOnClickListener(R.id.skip_guid, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dismissDialog();
                    }
                }).show();
        // setupRecycler tolerates a null result here.
        RecyclerView rv = (RecyclerView) dialog.getView(R.id.guid_rv);
        setupRecycler(context, rv);
        // Records a view event for the guide dialog once the list has been set up.
        BuiredLogUploadHelper.logEvent("dialog", "view", "new-user-guide", "recieve");
    }
}
