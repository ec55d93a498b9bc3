/*
 * Hosts one cloud-pad function screen, chosen by the operator in the routed PadFuntionPageParam.
 * initView builds the title bar and the matching fragment, and loadDataforMvp shows a pad that was
 * passed in with the route. Tapping the chosen-pad text opens the batch pad list with request code
 * 100. A result of 200 makes loadChosenPads fetch the chosen pads, rewrite the tip text and hand
 * the list to the fragment. operatorType and functionFragment are set in initView and read later
 * by onClick and updateFragmentPads, so those methods rely on initView having run first.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.R;
import com.brivitor.device.fragment.BasePadFunctionFragment;
import com.brivitor.device.fragment.OneNewPadFuntionFragment;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.ActivityRequestManager;
import app.core.BatchTaskCallback;
import app.core.PadTimeFormatter;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.ListRequestHelper;

/**
 * 云机功能的公共页面，根据路由传递过来的操作类型加载对应的功能界面
 */
@Route(path = "/pad_layer/pad_function_home")
public class PadCommonFunctionOperatorActivity extends BaseMVPActivity implements View.OnClickListener {

    /**
     * Copied from padParam in initView. A value of 1 selects the title bar without history and the
     * only fragment, and a value of 2 changes the list type that onClick sends.
     */
    public int operatorType;
    @Autowired(name = "pad_fun_page_param")
    public PadFuntionPageParam padParam;
    @Autowired(name = "pad_machine")
    public ChoosePadEntity padEntity;
    /**
     * Non-null only when the operator is 1, because createFunctionFragment builds no fragment for
     * any other value.
     */
    public BasePadFunctionFragment functionFragment;
    public AppCompatTextView choosePadText;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, com.brivitor.basepay.R.color.white);
        // Without the routed parameter there is no operator to pick a screen from, so the activity
        // closes before any view setup.
        if (padParam == null) {
            finish();
            return;
        }
        setOperatorType(padParam.getOperator());
        ViewGroup actionBarLayout = findViewById(R.id.layout_content);
        if (operatorType == 1) { //去掉更新历史记录
            new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, actionBarLayout)
                    .setText(R.id.tv_title, getResources().getString(R.string.basecomp_one_new_pad_manager))
                    .setOnClickListener(R.id.rl_back, v -> onFirstBackClick(v))
                    .create();
        } else {
            // Every operator other than 1 gets the bar whose right-hand link opens the replace
            // history list through openReplaceHistory.
            new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, actionBarLayout)
                    .setText(R.id.tv_title, getResources().getString(R.string.device_replace_title))
                    .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_update_history))
                    .setTextColor(R.id.tv_nav_right,getResources().getColor(R.color.color_237aff))
                    .setOnClickListener(R.id.rl_back, v -> onHistoryBackClick(v))
                    .setOnClickListener(R.id.tv_nav_right, v -> openReplaceHistory(v))
                    .create();
        }
        //添加fragment
        BasePadFunctionFragment fragment = createFunctionFragment(padParam);
        // createFunctionFragment has already stored the same fragment in functionFragment, which
        // updateFragmentPads reads later.
        showFunctionFragment(fragment);
        choosePadText = findViewById(R.id.choose_pad_tv);
        // Taps on the chosen-pad text go to onClick, which opens the pad picker.
        setClickListener(choosePadText, this);
    }

    //更新云机列表信息到视图上
    public void updateFragmentPads(List list) {
        // This guards against operators other than 1, for which no fragment was created.
        if (getFunctionFragment() != null) {
            getFunctionFragment().replaceItems(list);
        }
    }

    /**
     * Fetches the currently chosen pads. On success the tip text is always redrawn, while the
     * fragment list is refreshed only when updateFragment is true. Failure and progress are
     * ignored, so the previous tip stays.
     */
    public void loadChosenPads(boolean updateFragment) {
        ActivityRequestManager.getInstance().requestChosenPads(this, new BatchTaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFailure(Object padList) {
                handleFailure((List) padList);
            }

            @Override
            public void onSuccess(Object entityList) {
                // The callback delivers an Object, so the result is cast to a raw List before use.
                handleSuccess((List) entityList);
            }

            public void handleSuccess(List entity) {
                showChosenPadTip(entity);
                if (updateFragment) {
                    updateFragmentPads(entity);
                }
            }

            public void handleFailure(List padList) {

            }
        });
    }

    @Override
    public void loadDataforMvp() {
        //如果由其他地方传递过来
        if (padEntity != null) {
            // The single routed pad is wrapped in a one-item list. That way it takes the same tip
            // path as a picker result and is stored as the chosen set through updateChosenPads.
            List<ChoosePadEntity> entityList = new ArrayList<>();
            entityList.add(padEntity);
            showChosenPadTip(entityList);
            //更新列表
            ListRequestHelper.getInstance().loadListWithRetry(this, entityList);
        }
    }

    /**
     * 显示选中的云机
     */
    public void showChosenPadTip(List<ChoosePadEntity> entityList) {
        // Null or empty input leaves the previous text untouched.
        if (entityList == null || entityList.size() <= 0) {
            return;
        }
        if (entityList.size() == 1) {
            ChoosePadEntity entity = entityList.get(0);
            // Uses the pad name, or the pad code when the name is empty, then a <br/> break and
            // the left online time formatted into the colour template. Html.fromHtml renders that
            // markup.
            String tip = new StringBuilder()
                    .append(TextUtils.isEmpty(entity.getPadName()) ? entity.getPadCode() : entity.getPadName())
                    .append("<br/>").append(String.format(getResources().getString(R.string.basecomp_update_pad_tip_color), PadTimeFormatter.remainingTimeText(this, entity.getLeftOnlineTime()))).toString();
            choosePadText.setText(Html.fromHtml(tip));
        } else {
            // Several pads show only a count; for example, three pads pass "3" into the count
            // template.
            String tip = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), String.valueOf(entityList.size()));
            choosePadText.setText(Html.fromHtml(tip));
        }
    }

    /**
     * 加载功能界面的页面
     */
    public void showFunctionFragment(BasePadFunctionFragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.funtion_fragment, fragment).commit();
    }

    /**
     * 根据操作类型创建功能界面
     */
    public BasePadFunctionFragment createFunctionFragment(PadFuntionPageParam padFuntionPageParam) {
        BasePadFunctionFragment baseFunctionFragment = null;
        // Only operator 1 maps to a fragment, built from the routed padEntity. Every other value
        // returns null and leaves functionFragment null.
        switch (padFuntionPageParam.getOperator()) {
            case 1:
                baseFunctionFragment = OneNewPadFuntionFragment.newInstance(padEntity);
                break;
            default:
                break;
        }
        functionFragment = baseFunctionFragment;
        return baseFunctionFragment;
    }

    public BasePadFunctionFragment getFunctionFragment() {
        return functionFragment;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    /**
     * Static, so the title bar's right-hand click can call it without an instance.
     */
    public static void openReplaceHistory(View view) {
        Router.getInstance().build("/pad_layer/device_replace_history_record").navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code that onClick sends. Only a result of 200 reloads the chosen pads
        // and pushes them into the fragment; any other outcome keeps the current selection.
        if (requestCode == 100 && resultCode == 200) {
            loadChosenPads(true);
        }
    }

    private void onHistoryBackClick(View v) {
        // When isFastClick returns true the tap is dropped and the screen stays open.
        if (!isFastClick()) {
            finish();
        }
    }

    /**
     * Same guard as onHistoryBackClick, used by the title bar for operator 1.
     */
    private void onFirstBackClick(View view) {
        if (!isFastClick()) {
            finish();
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_pad_commond_function_operator;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onRequestFail(int code, String error) {

    }

    @Override
    public void onClick(View v) {
        int rId = v.getId();
        if (rId == R.id.choose_pad_tv) {// 选择了要更换的云机，跳转列表进行选取
            if (isFastClick()) {
                return;
            }
            int type = 10;//默认更换是替换
            if (getOperatorType() == 2) { //批量更新云机
                type = 11;
            }
            // Request code 100 sends the picker's result to onActivityResult. ope_type carries 10,
            // or 11 when operatorType is 2.
            Router.getInstance().build("/pad_layer/batch_control_pad_list").withInt("ope_type", type).navigation(this, 100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
