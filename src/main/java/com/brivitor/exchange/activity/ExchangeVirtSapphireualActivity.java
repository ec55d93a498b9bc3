/*
 * Runs the screen where the user spends a sapphire balance on extra days for one of their devices.
 * loadDataforMvp asks the presenter for the redeemable packs, and getExchangePacksSuccess then
 * fills the three-column pack grid, the shown balance and the exchange rate. Separately, initData
 * loads the user's devices into mPadBeans, and the popup list lets the user pick one into padCode.
 * Typing a day count or tapping a pack recomputes the cost as days times rate. Submit checks the
 * device and the balance, asks for confirmation, then calls the presenter; on success the screen
 * returns result code 405 and closes.
 */
package com.brivitor.exchange.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.BasePageArgMVPActivity;
import app.core.IdcManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import app.core.ActionWidget;
import com.android.basecomp.widget.DevicePopuWindow;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import app.core.PadDataManager;
import com.brivitor.exchange.R;
import com.brivitor.exchange.adapter.RenewPadAdapter;
import com.brivitor.exchange.adapter.SapphireExchangeAdapter;
import com.brivitor.exchange.bean.ExchangeSapphireBean;
import com.brivitor.exchange.helper.ExchangeDialogHelper;
import com.brivitor.exchange.helper.PackHelper;
import com.brivitor.exchange.presenter.imp.ExchangeSapphirePresenterImpl;
import com.brivitor.exchange.view.ExchangeSapphireView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeVirtSapphireualActivity extends BasePageArgMVPActivity implements
        ExchangeSapphireView, SapphireExchangeAdapter.OnExchangeSelectListener, RenewPadAdapter.ItemClickListener, PopupWindow.OnDismissListener, DevicePopuWindow.OnPopuwwindowListener, View.OnClickListener {

    private ViewGroup mContentLayout;
    private ActionWidget mToolBar;
    private RecyclerView packsRec;
    private EditText needExchangeSapphireEt;
    private TextView consumeTips;
    private TextView exchangeSubmitTv;
    private View layoutCosume;

    private LinearLayoutManager layoutManager;
    private SapphireExchangeAdapter exchangeAdapter;
    /**
     * Backing list handed to the pack adapter in initList; the adapter's own data is what later
     * code reads and refills.
     */
    private List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangeListBeans = new ArrayList<>();
    private TextView userCurrentSapphires;
    /**
     * Balance taken from the latest pack response; sapphireRedeemAction compares days times rate
     * against it before allowing a redeem.
     */
    private long currenttSapphireSum = 0;
    /**
     * Stays 0 until the pack response arrives, so any cost computed before then comes out as 0.
     */
    private int exchangeRate = 0;
    private ExchangeDialogHelper exchangeDialogHelper;
    private TextView mPadSelectedTv;
    private ViewGroup mllSeletedPad;
    /**
     * Target device code; empty or null means no device is chosen yet, which shows the device
     * selector in initView and blocks submission.
     */
    public String padCode;
    /**
     * Only devices that passed the filter in handPad; the popup adapter is built on this same
     * list.
     */
    private List<PadEntity> mPadBeans = new ArrayList<>();
    private RecyclerView mPadRec;

    private RenewPadAdapter mRenewPadAdapter;
    /**
     * Built lazily on the first showPads call and reused afterwards.
     */
    DevicePopuWindow mPadPopuwindow;
    private LinearLayoutManager mPadLayoutManager;

    @InjectPresenter
    public ExchangeSapphirePresenterImpl sapphirePresenter;
    /**
     * Latest pack response; null until it arrives, which is why the help icon handler checks it.
     */
    ExchangeSapphireBean sapphireBean;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exchange_virt_sapphireual;
    }

    @Override
    public void loadDataforMvp() {
        // The answer comes back through getExchangePacksSuccess or getExchangePacksFail.
        sapphirePresenter.getExchangepacks(this);
    }

    @BuriedTrace(action = "view", category = "page", label = "SapphireRedeem", scrren = "SapphireRedeem")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_icon_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.exchange_by_sapphire))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()){
                            finish();
                        }

                    }
                })
                .setOnClickListener(R.id.imv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps before the pack response exists, since the help title and
                        // text come from it.
                        if (!isFastClick() && sapphireBean != null){
                            String whatIsExchangeCloudPhone = sapphireBean.getResultInfo().getWhatIsExchangeCloudPhone();
                            String whatIsExchangeCloudPhoneContent = sapphireBean.getResultInfo().getWhatIsExchangeCloudPhoneContent();
                            exchangeDialogHelper.showExchangeDesDialog(ExchangeVirtSapphireualActivity.this, whatIsExchangeCloudPhone, whatIsExchangeCloudPhoneContent);
                        }
                    }
                })
                .create();

        userCurrentSapphires = (TextView) findViewById(R.id.tv_user_sapphire_lave);

        packsRec = (RecyclerView) findViewById(R.id.rv_exchange_list);
        needExchangeSapphireEt = (EditText) findViewById(R.id.et_exchange_sapphire);
        consumeTips = (TextView) findViewById(R.id.tv_consume_sapphire);
        exchangeSubmitTv = (TextView) findViewById(R.id.tv_exchange_submit);
        layoutCosume = findViewById(R.id.layout_need_cousume);
        mPadSelectedTv = (TextView) findViewById(R.id.selected_tv_device);
        mllSeletedPad = (ViewGroup) findViewById(R.id.ll_seleted_pad);
        initList();
        // A device code already set when the view is built hides the selector, so the redeem
        // targets that device.
        if (padCode == null || padCode.length() == 0) {
            mllSeletedPad.setVisibility(View.VISIBLE);
        } else {
            mllSeletedPad.setVisibility(View.GONE);
        }
        exchangeDialogHelper = new ExchangeDialogHelper();
        needExchangeSapphireEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the cost line and disables submit, so an empty entry
                // can never be submitted from this state.
                if (StringUtil.isEmpty(s)){
                    consumeTips.setText("");
                    layoutCosume.setVisibility(View.INVISIBLE);
                    clickableSubmit(exchangeSubmitTv,false);
                    return;
                }
                String input = String.valueOf(s);
                // Cost is days times rate, for example input "30" at rate 10 gives 300 sapphires.
                long needToConsumeSapphire = Long.valueOf(input) * getExchangeRate();
                // Submit is enabled only when a device is already chosen; onItemClick covers the
                // opposite order, device chosen after typing.
                if (padCode != null && padCode.length() > 0){
                    clickableSubmit(exchangeSubmitTv,true);
                }
                layoutCosume.setVisibility(View.VISIBLE);
                consumeTips.setText(String.format(getResources().getString(R.string.exchange_consume_tip),""+needToConsumeSapphire));
                // Looks for the pack whose day count matches the typed value, returning its index
                // or -1; a match highlights that pack, otherwise every highlight is cleared.
                int i = PackHelper.dynamicMatchPack(Long.parseLong(input), exchangeAdapter.getData());

                LoggUtils.i("exchange_log","位置："+i);
                if (i != -1){
                    exchangeAdapter.stateggle(i);
                }else {
                    exchangeAdapter.resetState();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Submit starts disabled until both a day count and a device are present.
        clickableSubmit(exchangeSubmitTv, false);
        setClickListener(exchangeSubmitTv, this);
        setClickListener(mPadSelectedTv, this);

    }

    public void initList() {
        layoutManager = new GridLayoutManager(this, 3);
        exchangeAdapter = new SapphireExchangeAdapter(this, exchangeListBeans);
        exchangeAdapter.setExchangeSelectListener(this);
        packsRec.setLayoutManager(layoutManager);
        packsRec.setAdapter(exchangeAdapter);
    }

    @Override
    public void initData() {
        // Loads the device list for the cached user and current data-centre value; a load error is
        // ignored and leaves the list empty.
        PadDataManager.getInstance().loadPadList(UserCacheManager.getInstance().getUserId(),
                IdcManager.getInstance().getIdc(), new PadDataManager.PadListCallback() {
            @Override
            public void onPadListLoaded(List<PadEntity> beans) {
                handPad(beans);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public void handPad(List<PadEntity> pads) {
        if (pads != null) {
            for (int i = 0; i < pads.size(); i++) {
                PadEntity entity = pads.get(i);
                // Keeps only entries with a non-empty device code whose grant status is not "2".
                if (entity != null && !StringUtil.isEmpty(entity.getPadCode()) && !"2".equals(entity.getPadGrantStatus())) {
                    mPadBeans.add(entity);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_exchange_submit) {
            sapphireRedeemAction();
        } else if (id == R.id.selected_tv_device) {
            // With no usable devices a toast is shown instead of an empty popup.
            if (mPadBeans.size() != 0) {
                showPads();
            } else {
                longToast(getResources().getString(R.string.have_not_device));
            }
        }
    }

    public void sapphireRedeemAction() {
        // A non-numeric or empty entry fails to parse and leaves days at 0, which passes the
        // balance check below as a zero cost.
        String input = needExchangeSapphireEt.getText().toString().trim();
        long days = 0;
        try {
            days = Long.parseLong(input);
        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        }
        // The device check comes before the balance check, so a missing device is reported first.
        if (padCode == null || padCode.length() == 0) {
            longToast(getResources().getString(R.string.choice_device));
            return;
        }
        // Example: 30 days at rate 10 costs 300; with a balance of 250 the toast appears and
        // nothing is sent.
        if (days*getExchangeRate() > currenttSapphireSum){
            longToast(getResources().getString(R.string.sapphire_not_enough));
            return;
        }
        String exchangeConfirmTip = String.format(getResources().getString(R.string.exchange_confirm_tip), String.valueOf(days*getExchangeRate()));
        // Final copy so the dialog callback sends the day count parsed at tap time.
        final long finalDayL = days;
        exchangeDialogHelper.showExchangeConfirmDialog(this, getResources().getString(R.string.exchange_by_sapphire), exchangeConfirmTip, new ExchangeDialogHelper.ExchangeDialogListener() {
            @Override
            public void onPostExchange(int code, String msg) {
                // Runs only after the user confirms; padCode is read when the callback fires, not
                // when the dialog opened.
                sapphirePresenter.exchange(ExchangeVirtSapphireualActivity.this, padCode, String.valueOf(finalDayL));
                BuiredLogUploadHelper.logEvent("sapphire", "days_click", String.valueOf(finalDayL), "SapphireRedeem");
            }
        });
    }


    public void setExchangeRate(int rate) {
        exchangeRate = rate;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    @Override
    public void onError(int code, String msg) {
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
    public void getExchangePacksSuccess(ExchangeSapphireBean sapphireBean) {
        // Clearing first keeps a repeated pack response from stacking duplicate packs in the grid.
        exchangeAdapter.clear();
        this.sapphireBean = sapphireBean;
        final List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangeList = sapphireBean.getResultInfo().getExchangeList();
        currenttSapphireSum = this.sapphireBean.getResultInfo().getSapphireNum();
        // A zero or negative balance is displayed as "0", but the raw value is still stored and
        // used in the balance check.
        if (currenttSapphireSum <= 0) {
            userCurrentSapphires.setText("0");
        } else {
            userCurrentSapphires.setText(""+currenttSapphireSum);
        }
        if (exchangeList != null) {
            exchangeAdapter.addPacks(exchangeList);
        }
        // The rate is set after the packs; a cost already on screen is not recomputed until the
        // input or pack selection changes.
        setExchangeRate(this.sapphireBean.getResultInfo().getExchageRate());
    }

    @Override
    public void getExchangePacksFail(int code, String msg) {
        longToast(msg);
    }

    @BuriedTrace(action = "redeem_result", category = "sapphire", label = "0", scrren = "SapphireRedeem")
    @Override
    public void exchangeSuccess(int code, String msg) {
        try {
            longToast(StringUtil.isEmpty(msg) ? getResources().getString(R.string.basecomp_exchange_success) : msg);
        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        } finally {
            // In finally, so the result code is set and the screen closes even if showing the
            // toast throws.
            setResult(405);
            finish();
        }
    }

    @Override
    public void exchangeFail(int code, String msg) {
        longToast(msg);
        // Reports the failure code and server message as an analytics event after the toast.
        Map<String, String> exchangeSapphirePost = new HashMap<>();
        exchangeSapphirePost.put("msg", msg);
        BuiredLogUploadHelper.logEvent("sapphire", "redeem_result", String.valueOf(code), "SapphireRedeem", exchangeSapphirePost);
    }

    @Override
    public void onPackSelect(int position, ExchangeSapphireBean.ResultInfoBean.ExchangeListBean bean) {
        // Example: a pack of "7" days at rate 10 shows a cost of 70.
        long needToConsumeSapphire = Long.parseLong(bean.getExchangeDay()) * getExchangeRate();
        layoutCosume.setVisibility(View.VISIBLE);
        consumeTips.setText(String.format(getResources().getString(R.string.exchange_consume_tip),""+needToConsumeSapphire));
        exchangeAdapter.stateggle(position);
        // Setting the text also fires the text watcher, which recomputes the cost, re-matches the
        // pack and may enable submit.
        needExchangeSapphireEt.setText(bean.getExchangeDay()+"");
    }

    /**
     * Keeps clickability and background in step so the button looks disabled whenever taps are
     * ignored.
     */
    public void clickableSubmit(TextView textView, boolean state) {
        if (state) {
            textView.setClickable(true);
            textView.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
        } else {
            textView.setClickable(false);
            textView.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        }
    }

    public void showPads() {
        // The popup, its list and its adapter are created once; later opens reuse them over the
        // same mPadBeans list.
        if (mPadPopuwindow == null) {
            View popuView = LayoutInflater.from(this).inflate(R.layout.exchange_pad_rv, null);
            mPadRec = (RecyclerView) popuView.findViewById(R.id.pad_rv);
            mRenewPadAdapter = new RenewPadAdapter(this, mPadBeans, this);
            mPadLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mPadRec.setLayoutManager(mPadLayoutManager);
            mPadRec.setAdapter(mRenewPadAdapter);
            if (mPadPopuwindow == null) {
                // More than five devices get a fixed height of 740 pixels so the list scrolls;
                // five or fewer wrap their content. The width matches the selector.
                if (mPadBeans.size() > 5) {
                    mPadPopuwindow = new DevicePopuWindow(popuView, mPadSelectedTv.getWidth(), 740);
                } else {
                    mPadPopuwindow = new DevicePopuWindow(popuView, mPadSelectedTv.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // A transparent background together with outside-touchable and focusable lets a tap
            // outside the popup dismiss it.
            mPadPopuwindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mPadPopuwindow.setShowListener(this);
            mPadPopuwindow.setFocusable(true);
            mPadPopuwindow.setOutsideTouchable(true);
            mPadPopuwindow.setOnDismissListener(this);
        }
        // Opens just below the selector, offset 20 pixels down.
        mPadPopuwindow.showAsDropDown(mPadSelectedTv, 0, 20);
    }

    @Override
    public void onItemClick(int position) {
        if (mPadPopuwindow != null) {
            mPadPopuwindow.dismiss();
        }
        // Position indexes the adapter's own list, which is the list passed in from mPadBeans.
        PadEntity padEntity = mRenewPadAdapter.getPadBeans().get(position);
        String padName = padEntity.getPadName();
        padCode = padEntity.getPadCode();
        // Shows the device name when it has one, otherwise falls back to the code.
        if (!StringUtil.isEmpty(padName)) {
            mPadSelectedTv.setText(padName);
        } else {
            mPadSelectedTv.setText(padCode);
        }
        padCode = padEntity.getPadCode();
        // Grade "2" gets the free-device icon and every other grade the VIP icon; both keep the
        // dropdown arrow on the right.
        if ("2".equals(padEntity.getPadGrade())) {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free), null, getResources().getDrawable(R.drawable.icon_down), null);
        } else {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_vip), null, getResources().getDrawable(R.drawable.icon_down), null);
        }
        // Tells the adapter which device is now selected.
        mRenewPadAdapter.padStatus(padEntity);

        String input = needExchangeSapphireEt.getText().toString().trim();
        long days = 0;
        try {
            days = Long.parseLong(input);
        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        }
        // Enables submit only if a positive day count is already typed, matching the watcher's
        // rule that both inputs must be present.
        if(days>0){
            clickableSubmit(exchangeSubmitTv, true);
        }



    }

    @Override
    public void onRequestFail(int code, String msg) {
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onPopuwindowShowed() {

    }

    @Override
    public void onDestroy() {
        // Called before the parent teardown runs.
        needResetUTM();
        super.onDestroy();
    }
}
