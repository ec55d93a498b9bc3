/*
 * Binds the top strip of a pad grid cell from a PadEntity, the grid display mode and the pad's
 * status. It sets the name, IDC region and grade icon. It then picks a mask background and a strip
 * height from the display mode and orientation. It shows the normal or pre-maintain sub-layout,
 * and hides the settings icon for expired pads. Views are looked up in onFinishInflate, so
 * setPadGradle must come after inflation.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.widget.status.PadStatus;
import app.core.PadTimeFormatter;
import app.core.PadStatusUtil;

/**
 * 设备数据窗口
 */

public class PadGridTopDataFragmentLayout extends FrameLayout {
    TextView nickNameTv;
    TextView idcCodeTv;
    ImageView mVIPIconImv;
    private ImageView funSetImv;

    public PadGridTopDataFragmentLayout(Context context) {
        this(context, null);
    }

    public PadGridTopDataFragmentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGridTopDataFragmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private View mMask;
    private ViewGroup mPadNormalLayout,mPadPreMaintainLayout;
    /**
     * Apart from idcCodeTv and funSetImv, which are null-checked later, every view looked up here
     * is used without checks, so those ids must exist in the layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nickNameTv = (TextView) findViewById(R.id.pad_name_tv);
        idcCodeTv = (TextView) findViewById(R.id.idc_code);
        mVIPIconImv = (ImageView) findViewById(R.id.icon_pad_grade_imv);
        mMask =  findViewById(R.id.layer_top_mask);
        mPadNormalLayout = (ViewGroup) findViewById(R.id.layout_pad_normal);
        mPadPreMaintainLayout = (ViewGroup) findViewById(R.id.layout_pre_maintain);
        funSetImv = (ImageView) findViewById(R.id.fun_set_imv);
    }

    /**
     * A missing entity or display mode, or an empty pad code, hides the whole strip.
     */
    public void setPadGradle(PadEntity padEntity, PadDisplayModeEntity padDisplayModeEntity, PadStatus padStatus) {

        if (padEntity == null||padDisplayModeEntity==null) {
            setVisibility(GONE);
            return;
        }

        if (StringUtil.isEmpty(padEntity.getPadCode())) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        LoggUtils.i("pad_data_log", "设备数据显示啦！");
        if (padEntity == null) {
            setVisibility(GONE);
            return;
        }


        int mode=padDisplayModeEntity.getMode();
        int col=padDisplayModeEntity.getColumns();
        // A null vertical flag counts as horizontal.
        boolean vertical=padDisplayModeEntity.getVertical() != null && padDisplayModeEntity.getVertical();

        String padName = padEntity.getPadName();
        String idcCode = PadTimeFormatter.getIdcRegion(padEntity);
        if (!StringUtil.isEmpty(padName)) {
            nickNameTv.setText(padName+"");
        } else {
            nickNameTv.setText(padEntity.getPadCode()+"");
        }

        if(idcCodeTv!=null){
            // For channels flagged by isTiktokChannel, the IDC text is still set but made
            // INVISIBLE rather than GONE. It keeps its space so the neighbouring views do not
            // shift.
            if(PadStatusUtil.isTiktokChannel(padEntity.getSimulationType())){
                idcCodeTv.setVisibility(INVISIBLE);
                idcCodeTv.setText(idcCode);
            }else {
                idcCodeTv.setVisibility(VISIBLE);
                idcCodeTv.setText(idcCode);
            }
        }

        String padClassify = padEntity.getPadClassify();
        String padGrade = padEntity.getPadGrade();
        PadTimeFormatter.loadImage(mVIPIconImv,padGrade,padClassify);

        // Must be non-null for modes 1 to 3, so the strip needs to have been added to a parent
        // before this is called.
        ViewGroup.LayoutParams layoutParams= getLayoutParams();


        // Mode 2 uses 30 dp or 20 dp, mode 3 uses 24 dp or 14 dp, and mode 1 uses 50 dp or 34 dp,
        // each for vertical or horizontal. Modes 1 to 3 switch to the pre-maintain mask when the
        // status is PREMAINTAIN, and mode 1 uses its own side backgrounds. Any other mode leaves
        // both the height and the mask unchanged.
        if(mode==2){
            if(padStatus!=null){
                if(padStatus==PadStatus.PREMAINTAIN){
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_pre_main_status_top_bg));
                }else {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_status_top_bg));
                }
            }else {
                mMask.setBackground(getResources().getDrawable(R.drawable.device_status_top_bg));
            }
            if(vertical){
                layoutParams.height= UIUtils.dip2px(getContext(), 30);
            }else {
                layoutParams.height= UIUtils.dip2px(getContext(), 20);
            }
            setLayoutParams(layoutParams);
        }else if(mode==3){
            if(padStatus!=null){
                if(padStatus==PadStatus.PREMAINTAIN){
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_pre_main_status_top_bg));
                }else {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_status_top_bg));
                }
            }else {
                mMask.setBackground(getResources().getDrawable(R.drawable.device_status_top_bg));
            }

            if(vertical){
                layoutParams.height= UIUtils.dip2px(getContext(), 24);
            }else {
                layoutParams.height= UIUtils.dip2px(getContext(), 14);
            }
            setLayoutParams(layoutParams);
        }else if(mode==1){
            if(padStatus!=null){
                if(padStatus==PadStatus.PREMAINTAIN){
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_side_pre_main_status_top_bg));
                }else {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_silde_status_top_bg));
                }
            }else {
                mMask.setBackground(getResources().getDrawable(R.drawable.device_silde_status_top_bg));
            }
            if(vertical){
                layoutParams.height= UIUtils.dip2px(getContext(), 50);
            }else {
                layoutParams.height= UIUtils.dip2px(getContext(), 34);
            }
            setLayoutParams(layoutParams);
        }

        // A null status is treated like any status other than PREMAINTAIN, so the normal layout is
        // shown.
        if(padStatus!=null){
            if(padStatus==PadStatus.PREMAINTAIN){
                mPadNormalLayout.setVisibility(GONE);
                mPadPreMaintainLayout.setVisibility(VISIBLE);
            }else{
                mPadNormalLayout.setVisibility(VISIBLE);
                mPadPreMaintainLayout.setVisibility(GONE);
            }
        }else {
            mPadNormalLayout.setVisibility(VISIBLE);
            mPadPreMaintainLayout.setVisibility(GONE);
        }

        // The settings icon is optional in the layout; without it, nothing else remains to update.
        if(funSetImv==null){
            return;
        }
        if(PadStatus.EXPIRED==padStatus){
            funSetImv.setVisibility(GONE);
        }else {
            funSetImv.setVisibility(VISIBLE);
        }

    }

    private static final String TAG="PadGridTopDataFragmentLayout";


}
