/*
 * Hosts one pad operation screen, chosen by the page parameter's operator. Operator 1 shows the
 * one-click new pad fragment under a plain title bar. Operator 2 shows the device replace fragment
 * under a title bar that also links to replace history. initView builds the bar, adds the fragment
 * and wires the pad-choice label, and loadDataforMvp shows and stores a single pad passed in.
 * Tapping the label opens the batch pad list for a result; on return the chosen pads are reread
 * from the database, shown in the label and forwarded to the current fragment.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import app.core.ActionWidget;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.R;
import com.brivitor.device.fragment.BasePadFunctionFragment;
import com.brivitor.device.fragment.OneNewPadFuntionFragment;
import com.brivitor.device.fragment.SystemDeviceReplaceFragment;
import com.brivitor.device.helper.OneNewPadManager;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;
import com.brivitor.deviceapi.helper.PadDataSetManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/pad_function_home")
public class PadCommondFunctionOperatorActivity extends BaseMVPActivity implements View.OnClickListener {
    @Autowired(name = "pad_fun_page_param")
    public PadFuntionPageParam padFuntionPageParam;

    @Autowired(name = "pad_machine")
    public ChoosePadEntity mSinglePad; //单条数据

    /**
     * Copied from the page parameter's operator in initView; it decides the title bar and the
     * ope_type sent to the pad list.
     */
    private int functionType;
    private FragmentManager fragmentManager;
    /**
     * Fragment returned by the last getFragmet call; notifyCurrentFragment hands pad choices to
     * it.
     */
    private BasePadFunctionFragment curreFragment;
    /**
     * Label showing the chosen pad or the pad count; it is also the button that opens pad
     * selection.
     */
    private TextView mPadChooseTv;
    private ViewGroup mContentLayout;

    @Override
    public void loadDataforMvp() {

        // Wraps the launch pad into a one-element list so it takes the same display and save path
        // as a list of choices. setChoosePads writes to mPadChooseTv, so initView must have
        // assigned it first.
        if(null!=mSinglePad){
            List<ChoosePadEntity> mPads = new ArrayList<>();
            mPads.add(mSinglePad);
            setChoosePads(mPads);
            OneNewPadManager.getInstance().save(this,mPads);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_pad_commond_function_operator;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, com.brivitor.basepay.R.color.white);

        // padFuntionPageParam is dereferenced without a null check, so the launch intent must
        // carry pad_fun_page_param.
        setFunctionType(padFuntionPageParam.getOperator());
        mContentLayout = findViewById(R.id.layout_content);
        // 1: one-click new pad, otherwise: device replace
        if(functionType==1){
            new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                    .setText(R.id.tv_title,getResources().getString(R.string.basecomp_one_new_pad_manager))
                    .setOnClickListener(R.id.rl_back, new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                finish();
                            }
                        }
                    }).create();
        }else{

            ((ActionWidget.Builder) new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, mContentLayout)
                    .setText(R.id.tv_title,getResources().getString(R.string.device_replace_title))
                    .setText(R.id.tv_nav_right,getResources().getString(R.string.basecomp_update_history)))
                    .setTextColor(R.id.tv_nav_right,getResources().getColor(R.color.color_237aff))
                    .setOnClickListener(R.id.rl_back, new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                finish();
                            }
                        }
                    }).setOnClickListener(R.id.tv_nav_right, new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // Opens the replace history screen; only the title bar of the non-1
                            // branch has this link.
                            ARouter.getInstance()
                                    .build("/pad_layer/device_replace_history_record")
                                    .navigation();
                        }
                    }).create();
        }


        // getFragmet also records the fragment in curreFragment, so later pad choices reach the
        // fragment added here.
        BasePadFunctionFragment fragmet = getFragmet(padFuntionPageParam);
        setFragment(fragmet);
        mPadChooseTv = findViewById(R.id.choose_pad_tv);
        // Clicks on the label are handled by onClick in this activity.
        setClickListener(mPadChooseTv,this);
    }



    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initData() {

    }

    public void setFunctionType(int type){
        this.functionType = type;
    }

    public int getFunctionType(){
        return functionType;
    }

    /**
     * Maps operator 1 to the one-click new pad fragment and 2 to the device replace fragment, both
     * given mSinglePad; any other value leaves the result null. The result is stored in
     * curreFragment before it is returned.
     */
    public BasePadFunctionFragment getFragmet(PadFuntionPageParam padFuntionPageParam){
        BasePadFunctionFragment fragment = null;
        int operator = padFuntionPageParam.getOperator();
        if(1==operator){
            fragment = OneNewPadFuntionFragment.newInstance(mSinglePad);
        }else if(2==operator){
            fragment = SystemDeviceReplaceFragment.newInstance(mSinglePad);
        }
        curreFragment = fragment;
        return fragment;
    }

    public BasePadFunctionFragment getCurreFragment() {
        return curreFragment;
    }

    /**
     * Uses add rather than replace, so each call puts another fragment into the funtion_fragment
     * container.
     */
    public void setFragment(BasePadFunctionFragment fragment){
        fragmentManager = getSupportFragmentManager();
        if(null!=fragmentManager){
            fragmentManager.beginTransaction().add(R.id.funtion_fragment,fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_pad_tv) {
            if(!isFastClick()){
                // The default list mode is 10, and only function type 2 switches it to 11. For
                // example, operator 2 sends ope_type 11, while operator 1 sends 10.
                int opeType = 10;
                if(getFunctionType()!=1 && getFunctionType() == 2){
                    opeType = 11;
                }
                // Started for a result with request code 100, which onActivityResult matches.
                ARouter.getInstance()
                        .build("/pad_layer/batch_control_pad_list")
                        .withInt("ope_type",opeType)
                        .navigation(this,100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 200 triggers a reload; any other result leaves the
        // label and the fragment unchanged.
        if(requestCode== 100 && resultCode== 200){
            onChoosePadBackAction(true);
        }
    }
    /**
     * Does nothing when no fragment has been created yet.
     */
    public void notifyCurrentFragment(List<ChoosePadEntity> pads){
        if(null!=getCurreFragment()){
            getCurreFragment().onChoosePadBack(pads);
        }
    }

    /**
     * Reads the pads from AppDatabaseManager's one-new-pad query rather than from the returned
     * intent. onQuerys updates the label and, when isNotify is true, forwards the same list to the
     * current fragment. The delete, fail and update callbacks are ignored.
     */
    public void onChoosePadBackAction(boolean isNotify){
        AppDatabaseManager.getInstance().getNeedOneNewPads(this, new OnNewPadDatabaseListener() {
            @Override
            public void onQuerys(List<ChoosePadEntity> pads) {
                setChoosePads(pads);
                if(isNotify){
                    notifyCurrentFragment(pads);
                }
            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onFail(int action) {

            }

            @Override
            public void onUpdate(List<ChoosePadEntity> machines) {

            }
        });
    }
    public void setChoosePads(List<ChoosePadEntity> mPads){

        // A null or empty list leaves the label as it was.
        if(null!=mPads  && mPads.size()>0){
            if(mPads.size()==1){
                ChoosePadEntity tmp = mPads.get(0);
                StringBuilder chooseInfo = new StringBuilder();
                String mDes = tmp.getPadName();
                // Shows the pad name, or the pad code when the name is empty, then an HTML line
                // break and the formatted remaining online time.
                chooseInfo.append(TextUtils.isEmpty(mDes)?tmp.getPadCode():mDes);
                String padLastTimeWithDes = PadDataSetManager.getPadLastTimeWithDes(this,tmp.getLeftOnlineTime());
                chooseInfo.append("<br/>")
                        .append(String.format(getResources().getString(R.string.basecomp_update_pad_tip_color),padLastTimeWithDes));

                // Html.fromHtml renders the <br/> and any markup in the tip string.
                mPadChooseTv.setText(Html.fromHtml(chooseInfo.toString()));
            }else{
                // With several pads only the count is shown; for example, three pads pass the
                // string 3 into the group tip format.
                String message = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), String.valueOf(mPads.size()));
                mPadChooseTv.setText(Html.fromHtml(message));
            }
        }
    }

    @Override
    protected boolean customLayout() {
        return true;
    }
}
