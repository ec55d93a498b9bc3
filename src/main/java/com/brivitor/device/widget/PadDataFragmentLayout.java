/*
 * Fills a pad info panel from a PadEntity: name, IDC code, remaining time, grant status and a
 * grade icon. onFinishInflate looks up the child views by id, so setPadDataShow must run after
 * inflation or the text views are still null. The panel hides itself when it has no entity or no
 * pad code. With no remaining-time value, only the time text is cleared and the grant status and
 * icon are still refreshed.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.DateUtil;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import app.core.PadGrantHelper;

public class PadDataFragmentLayout extends FrameLayout {
    TextView nickNameTv;
    TextView timeTv, idcCodeTv;
    TextView mAuthorizationTv;
    ImageView mVIPIconImv;

    public PadDataFragmentLayout(Context context) {
        this(context, null);
    }

    public PadDataFragmentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadDataFragmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every child looked up here must exist in the inflated layout, since setPadDataShow and
     * setVIPIconImv use them without null checks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nickNameTv = (TextView) findViewById(R.id.pad_name_tv);
        timeTv = (TextView) findViewById(R.id.pad_time_tv);
        idcCodeTv = (TextView) findViewById(R.id.pad_idc_tv);
        mAuthorizationTv = (TextView) findViewById(R.id.tv_authorization);
        mVIPIconImv = (ImageView) findViewById(R.id.iv_vip_or_free);
    }

    public void setPadDataShow(PadEntity padEntity) {
        if (padEntity==null) {
            setVisibility(GONE);
            return;
        }

        // A pad without a code is not shown at all, even if it has a name.
        if (StringUtil.isEmpty(padEntity.getPadCode())) {
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        LoggUtils.i("pad_data_log", "设备数据显示啦！");
        if (padEntity == null) {
            setVisibility(GONE);
            return;
        }
        String padName = padEntity.getPadName();
        String idcCode = getIdcData(padEntity);
        // Falls back to the pad code when the name is empty, so the name view always shows some
        // identifier.
        if (!StringUtil.isEmpty(padName)) {
            nickNameTv.setText(padName);
        } else {
            nickNameTv.setText(padEntity.getPadCode());
        }
        // The IDC prefix is shown inside brackets with a leading space, for example " [abc]"; with
        // no IDC code it shows " []".
        idcCodeTv.setText(" [" + idcCode + "]");

        if(padEntity==null){
            return;
        }
        // Without a remaining time, the time text is cleared and grant status and icon are
        // refreshed for this pad.
        if(padEntity.getLeftTimeInMilliSecond()==null){
            timeTv.setText("");
            PadGrantHelper.bindGrantStatus(getContext(), padEntity, mAuthorizationTv);
            setVIPIconImv(padEntity.getPadGrade(), padEntity.getPadClassify());
            return;
        }

        if(getContext()==null){
            return;
        }
        // The remaining time must be a numeric string here, since Long.parseLong throws on
        // anything else.
        long leftInMilliSecond = Long.parseLong(padEntity.getLeftTimeInMilliSecond());
        long[] time = DateUtil.formatDateTime(leftInMilliSecond);//时间工具类，这个方法返回的是一个长度为4的数组，0,1,2,3 分别代表 天,时,分,秒。

        String text = getContext().getResources().getString(R.string.time_remaining);//TODO 还能使用多久 需要判断正负 负的时候显示以超过

        long day = time[0];
        long hours = time[1];
        long minutes = time[2];
        long second = time[3];
        // Only the two largest units are shown. For example, an array of 1 day, 2 hours, 3 minutes
        // and 4 seconds appends days and hours. With 0 days and 5 hours it appends hours and
        // minutes. Otherwise it appends minutes and seconds.
        if (day > 0) {
            text += day + getResources().getString(R.string.day_new) + hours + getResources().getString(R.string.hours_new);
        } else if (hours > 0) {
            text += hours + getResources().getString(R.string.hours_new) + minutes + getResources().getString(R.string.minute_new);
        } else {
            text += minutes + getResources().getString(R.string.minute_new) + second + getResources().getString(R.string.second_new);
        }

        timeTv.setText(text);

        PadGrantHelper.bindGrantStatus(getContext(), padEntity, mAuthorizationTv);

        String padClassify = padEntity.getPadClassify();
        String padGrade = padEntity.getPadGrade();
        setVIPIconImv(padGrade, padClassify);
    }

    /**
     * Chooses the icon from grade and classify. With grade "2", classify "1" gives icon_vip_free,
     * "5" gives icon_gvip_free, and anything else gives icon_free_vip. With any other grade, "5"
     * gives icon_gvip, and every other classify stays icon_vip.
     */
    public void setVIPIconImv(String padGrade, String padClassify) {
        int imgId = R.drawable.icon_vip;
        if("2".equals(padGrade)){
            if("1".equals(padClassify)){
                imgId = R.drawable.icon_vip_free;
            }else  if("5".equals(padClassify)){
                imgId = R.drawable.icon_gvip_free;
            }else {
                imgId = R.drawable.icon_free_vip;
            }
        }else {
            if("1".equals(padClassify)){
                imgId = R.drawable.icon_vip;
            }else  if("5".equals(padClassify)){
                imgId = R.drawable.icon_gvip;
            }
        }
        mVIPIconImv.setImageDrawable(getResources().getDrawable(imgId));
    }

    /**
     * Keeps the text before the first underscore, so "abc_2" gives "abc" and a code without an
     * underscore is returned whole. When StringUtil reports the code empty, the result is "".
     */
    public String getIdcData(PadEntity padEntity) {
        String idcCode = "";
        if (!StringUtil.isEmpty(padEntity.getIdcCode())) {
            idcCode = padEntity.getIdcCode().split("_")[0];
        }
        return idcCode;
    }
}
