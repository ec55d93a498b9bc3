package com.brivitor.global.clipboard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.android.baselibrary.widget.mdialog.BindViewHolder;
import com.android.baselibrary.widget.mdialog.OnViewClickListener;
import com.android.baselibrary.widget.mdialog.RDialog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.brivitor.global.R;
import com.brivitor.global.adapter.ClipboardAdapter;
import com.brivitor.global.adapter.FixClipboardAdapter;
import com.brivitor.global.bean.ClipboardBean;
import com.brivitor.global.util.ClipboardDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FixClipboardHelper implements ClipboardInterfact, View.OnClickListener, ClipboardAdapter.ClipboardListener,
        OnViewClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher, View.OnFocusChangeListener, FixClipboardAdapter.FixClipboardListener {
    private FixClipboardAdapter mClipboardAdapter;
    private List<ClipboardBean> clipboardList = new ArrayList<>();
    private boolean isAutoCheck = false;
    private int oldOrientation = 0;
    private boolean mIsFull;
    private CommonDialog mClipboardPopuwindow;
    private View archor;
    private EditText mInputStr;
    private RecyclerView mClipboardRec;
    private LinearLayoutManager mClipboardLayoutManager;
    private CheckBox mInputCB;
    boolean isOptionInput;
    private Handler handler = new Handler();
    private TextView mSubmitCopy;
    private Activity activity;
    private PlayMCISdkManagerV2 fingerPlayer;
    private Fragment fragment;

    public FixClipboardHelper(Activity context, Fragment fragment, PlayMCISdkManagerV2 fingerPlayer) {
        this.activity = context;
        this.fingerPlayer = fingerPlayer;
        this.fragment = fragment;
    }


    @Override
    public void clipboardDialog(View view, boolean mIsFull) {
        this.mIsFull = mIsFull;
        this.archor = view;
        View popupView = LayoutInflater.from(activity).inflate(R.layout.fix_popuwindow_clipboard, null);
        mClipboardRec = popupView.findViewById(R.id.rv_clipboard_content);
        mInputCB = popupView.findViewById(R.id.cb_et);
        mClipboardLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mClipboardAdapter = new FixClipboardAdapter(activity, clipboardList, R.layout.fix_clipboard_item);
        mClipboardAdapter.setClipboardListener(this);
        mClipboardRec.setLayoutManager(mClipboardLayoutManager);
        mClipboardRec.setAdapter(mClipboardAdapter);
        mClipboardAdapter.deleteAllData();
        if (mClipboardPopuwindow != null) {
            mClipboardPopuwindow.dismiss();
        }

        mClipboardPopuwindow = new CommonDialog.Builder(activity, R.style.CommonDialogStyleDark)
                .setContentView(popupView)
                .setWidth(UIUtils.getScreenWidth(activity))
                .setHeight(UIUtils.getScreenHeight(activity))
                .setOnClick(R.id.tv_copy_submit, this)
                .setOnClick(R.id.tv_clean, this)
                .setOnClick(R.id.layout_list, this)
                .create();


        mInputStr = (EditText) mClipboardPopuwindow.getView(R.id.et_clipboard);
        clearView = (TextView) mClipboardPopuwindow.getView(R.id.tv_clean);
        mSubmitCopy = (TextView) mClipboardPopuwindow.getView(R.id.tv_copy_submit);

        clipboardList.clear();
        mClipboardAdapter.deleteAllData();
        List<ClipboardBean> list = ClipboardDbHelper.getInstance().getDbManager().loadAll();
        LoggUtils.i("clipboard_log", "剪贴板内容:" + list.toString());
        Collections.reverse(list);
        mClipboardAdapter.addData(list);
        if (list.size() == 0) {
            clearView.setVisibility(View.GONE);
            mSubmitCopy.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
            mSubmitCopy.setClickable(false);
        } else {
            clearView.setVisibility(View.VISIBLE);
            mSubmitCopy.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_normal_state));
            mSubmitCopy.setClickable(true);
        }
        mClipboardPopuwindow.show();
        mInputCB.setOnCheckedChangeListener(this);
        mInputStr.addTextChangedListener(this);
        mInputStr.setOnFocusChangeListener(this);
    }


    TextView clearView;
    private View ll;


    private void clearClipboard(Activity activity) {
        if (activity == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_clipbord_clear, null);

        TextView tvConfirm;
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(archor.getWidth());
        //显示PopupWindow
        int[] lo = new int[2];
        archor.getLocationOnScreen(lo);
        popupWindow.showAsDropDown(archor, 0, (UIUtils.getScreenHeight(activity) / 2 - lo[1]) / 2);

        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                FixClipboardHelper.this.clipboardDialog(archor, mIsFull);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();

                }

                mClipboardAdapter.deleteAllData();
                ClipboardDbHelper.getInstance().getDbManager().deleteAll();
                FixClipboardHelper.this.clipboardDialog(archor, mIsFull);

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activity != null && !activity.isDestroyed()) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1f; //0.0-1.0
                    activity.getWindow().setAttributes(lp);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }


            }
        });
        if (activity != null && !activity.isDestroyed()) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.3f; //0.0-1.0
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }


    }


    @Override
    public void onViewClick(BindViewHolder holder, View v, RDialog dialog) {

    }

    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        String clipboardStr = "";
        switch (v.getId()) {
            case R.id.tv_clean:

                if (mClipboardPopuwindow != null) {
                    mClipboardPopuwindow.dismiss();
                }

                clearClipboard(activity);

                break;
            case R.id.tv_copy_submit:
                if (isOptionInput) {
                    if (mInputStr == null) {
                        return;
                    }

                    clipboardStr = mInputStr.getText().toString();
                } else {
                    ClipboardBean clipboardBean = mClipboardAdapter.getCurrentClipboard();
                    if (clipboardBean != null) {
                        clipboardStr = clipboardBean.getClipboardStr();
                    }
                }
                if (StringUtil.isEmpty(clipboardStr)) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.empty_of_clipbord), Toast.LENGTH_LONG).show();
                    return;
                }

                if (fingerPlayer == null) {
                    return;
                }
                try {
                    byte data[] = (clipboardStr + "\u0000").getBytes();
                    fingerPlayer.copyToRemote(data);
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.clipbord_text_has_copy_succeed), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    LoggUtils.i("clipboard_log", "copy failed:" + e);
                    return;
                }


                List<ClipboardBean> clipBoardList = mClipboardAdapter.getDatas();

                if (clipBoardList != null && !isContainsContent(clipBoardList, clipboardStr)) {
                    List<ClipboardBean> clipboardBeanList = ClipboardDbHelper.getInstance().getDbManager().loadAll();

                    if (clipboardBeanList.size() > 10) {
                        ClipboardBean clipboardBeanDelete = clipboardBeanList.get(0);
                        ClipboardDbHelper.getInstance().getDbManager().delete(clipboardBeanDelete);
                    }
                    ClipboardBean clipboardBean = new ClipboardBean();
                    clipboardBean.setMTime(System.currentTimeMillis());
                    clipboardBean.setClipboardStr(clipboardStr); // 粘贴的字符串
                    clipboardBean.setIsDelete(false);
                    ClipboardDbHelper.getInstance().getDbManager().insert(clipboardBean);


                }

                if (mClipboardPopuwindow != null) {
                    mClipboardPopuwindow.dismiss();
                }


                break;
            case R.id.layout_list:
                LoggUtils.i("点击了1:" + mInputCB.isChecked() + mClipboardAdapter.getCurrentPosition());
                if (!mInputCB.isChecked() && mClipboardAdapter.getCurrentPosition() < 0) {
                    if (mClipboardPopuwindow != null) {
                        mClipboardPopuwindow.dismiss();
                        return;
                    }
                } else {

                    if (StringUtil.isEmpty(mInputStr.getText().toString())) {
                        isOptionInput = false;
                        mInputStr.setText("");
                        mInputCB.setChecked(false);
                    } else {

                        isOptionInput = true;
                        mInputCB.setChecked(true);
                    }
                    if (mClipboardAdapter != null) {
                        mClipboardAdapter.unCheck();
                    }

                }
                mInputCB.setChecked(false);
                setKeyboardStatus(mInputStr.getContext(), false, mInputStr);
                break;
        }
    }

    @Override
    public void onClipboardDelete(int position) {

    }


    @Override
    public void onFixClipboardDelete(View view, int position) {
        if (view.getVisibility() == View.VISIBLE) {
            ClipboardBean clipBoardBean = mClipboardAdapter.getDatas().get(position);
            if (clipBoardBean != null) {
                ClipboardDbHelper.getInstance().getDbManager().delete(clipBoardBean);
                mClipboardAdapter.deleteData(position);
            }
            if (mClipboardAdapter.getDatas().size() == 0) {
                clearView.setVisibility(View.GONE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFixClip(final int position) {
        isOptionInput = false;
        LoggUtils.i("执行了啊 ");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mClipboardAdapter.check(position);
            }
        }, 200);

        if (mInputStr != null) {
            setKeyboardStatus(mInputStr.getContext(), false, mInputStr);
            if (mInputCB != null) {
                isOptionInput = false;
                mInputStr.setText("");
                mInputCB.setChecked(false);
            }
        }

        mSubmitCopy.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_normal_state));
        mSubmitCopy.setClickable(true);
    }

    public CommonDialog getClipboardPopuwindow() {
        return mClipboardPopuwindow;
    }

    public Activity getActivity() {
        return activity;
    }

    public FixClipboardAdapter getClipboardAdapter() {
        return mClipboardAdapter;
    }


    @Override
    public void onClip(int position) {
        List<ClipboardBean> clipBoardList = getClipboardAdapter().getDatas();
        if (clipBoardList != null && clipBoardList.size() > position) {
            ClipboardBean clipboardBean = clipBoardList.get(position);
            if (fingerPlayer != null && clipboardBean != null) {

                if (!TextUtils.isEmpty(clipboardBean.getClipboardStr())) {
                    try {
                        byte[] data = (clipboardBean.getClipboardStr() + "\u0000").getBytes();
                        fingerPlayer.copyToRemote(data);
                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.empty_of_clipbord), Toast.LENGTH_LONG).show();
                }
            }
        }

        if (getClipboardPopuwindow() != null) {
            getClipboardPopuwindow().dismiss();
        }
    }

    @Override
    public void updatePopup(int clipboardStr) {

    }

    /**
     * 判断复制的内容是否已存在，存在时更新其时间
     *
     * @param list
     * @param clipboardStr
     * @return
     */
    public boolean isContainsContent(List<ClipboardBean> list, String clipboardStr) {
        if (list.size() <= 0) {
            return false;
        } else {
            for (int i = 0; i < list.size(); i++) {
                String content = list.get(i).getClipboardStr();
                if (content.equals(clipboardStr)) {
                    list.get(i).setMTime(System.currentTimeMillis());
                    ClipboardDbHelper.getInstance().getDbManager().update(list.get(i));
                    LoggUtils.i("cliboard_log", "匹配成功：" + content + "    " + clipboardStr);
                    return true;
                } else {
                    LoggUtils.i("cliboard_log", "没有匹配成功：" + content + "    " + clipboardStr);
                }
            }
            return false;
        }
    }


    /**
     * 点击的时候改变输入框
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        InputMethodManager imm = (InputMethodManager) buttonView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        LoggUtils.i("选择的输入框：" + isChecked + "   " + imm.isActive());
        if (isChecked) {
            mClipboardAdapter.unCheck();
            setKeyboardStatus(mInputStr.getContext(), true, mInputStr);

        } else {
            setKeyboardStatus(mInputStr.getContext(), false, mInputStr);
        }
    }

    /**
     * 输入键盘的输入状态
     *
     * @param context context
     * @param isOpen  是否显示键盘
     */
    public void setKeyboardStatus(Context context, boolean isOpen, EditText editText) {
        if (isOpen) {
            editText.requestFocus();
            editText.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

        } else {
            editText.clearFocus();
            editText.setCursorVisible(false); //设置输入框中的光标不可见
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    /**
     * 文本内容发生变化
     *
     * @param s      text
     * @param start  start
     * @param before before
     * @param count  count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LoggUtils.i("选择的输入框：" + s);
        if (s.length() > 0) {
            mInputCB.setChecked(true);
            isOptionInput = true;
            mClipboardAdapter.unCheck();
            mSubmitCopy.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_normal_state));
            mSubmitCopy.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 焦点发生变化
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_clipboard) {
            if (hasFocus) {
                if (mInputCB != null) {
                    isOptionInput = true;
                    mInputCB.setChecked(true);
                    mClipboardAdapter.unCheck();
                }

            } else {
                if (mInputCB != null && mInputStr.getText().length() > 0) {
                    isOptionInput = true;
                    mInputCB.setChecked(true);
                    mClipboardAdapter.unCheck();
                }

            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestory() {
        if (mClipboardPopuwindow != null) {
            mClipboardPopuwindow.dismiss();
            mClipboardPopuwindow = null;
        }

    }

    @Override
    public void setPlay(PlayMCISdkManagerV2 fingerPlayer) {
        this.fingerPlayer = fingerPlayer;

    }

    private long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * 防止快速点击
     *
     * @return
     */
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
