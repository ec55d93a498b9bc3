/*
 * Runs the pad upgrade screen. The user picks one or more pads, then a target grade, then ROM
 * version and IDC options. The screen requests a pre-upgrade estimate and then submits the
 * upgrade. Control moves through a chain of callbacks: the stored pad query fills selectedPads,
 * which loads the grade list, whose selected grade loads the option lists, whose selection calls
 * preUpdateGrade, which builds the updateParam that the submit button sends. When the screen is
 * opened with classifyValue and padCode extras, the grade classify and the pad are first resolved
 * from the server and then fed into the same chain.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.PadUpdateGradeParam;
import com.brivitor.device.bean.UpdatePadPropertyAssistBean;
import com.brivitor.device.presenter.imp.PadUpdateGradePresenterImp;
import com.brivitor.device.presenter.imp.PreUpdatePresenterImp;
import com.brivitor.device.presenter.imp.UpdatePadClassifyIdPresenterImp;
import com.brivitor.device.presenter.imp.UpdatePadPropertyPresenterImp;
import com.brivitor.device.presenter.imp.UpdateRulePresenterImp;
import com.brivitor.device.presenter.imp.UserPadGradeViewPresenterImp;
import com.brivitor.device.view.PadUpdateGradeView;
import com.brivitor.device.view.PreUpdateView;
import com.brivitor.device.view.UpdateGradePropertyView;
import com.brivitor.device.view.UpdatePadClassifyIdView;
import com.brivitor.device.view.UpdateRuleView;
import com.brivitor.device.view.UserPadGradeView;
import com.brivitor.device.widget.UpdatePadGroupPropertyLayout;
import com.brivitor.deviceapi.bean.BasePadProperty;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;
import com.brivitor.deviceapi.bean.UserGradePadBean;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.ActionWidget;
import app.core.ActivityRequestManager;
import app.core.ActivityStateUtils;
import app.core.AppLogger;
import app.core.CallbackContract;
import app.core.ColorResourceHelper;
import app.core.PadStoreCallback;
import app.core.GradePopupHelper;
import app.core.GsonProvider;
import app.core.IdcCodeSorter;
import app.core.ImageLoadManager;
import app.core.PadGroupHelper;
import app.core.UpdatePadGroupPropertyAdapter;
import app.core.PadPropertyChecker;
import app.core.PadPropertyDataHandleHelperV2;
import app.core.PadPropertyDataHandler;
import app.core.PadPropertySelector;
import app.core.PadTimeFormatter;
import app.core.RenewalLogHelper;
import app.core.Router;
import app.core.ScreenUtils;
import app.core.StatusBarUtils;

/**
 * The routing path opens this screen; the generated injector copies the classifyValue and padCode
 * intent extras into the public fields before loadDataforMvp reads them.
 */
@Route(path = "/pad_layer/update")
public class UpdateActivity extends BaseMVPActivity implements UpdateRuleView, View.OnClickListener, UpdateGradePropertyView, UpdatePadGroupPropertyLayout.PropertyChangeListener, PreUpdateView, PadUpdateGradeView, UserPadGradeView, UpdatePadClassifyIdView {

    /**
     * Grade classify value from the launching intent; only when it and padCode are both non-empty
     * are the pad and grade chosen automatically.
     */
    public String classifyValue;
    public String padCode;

    /**
     * Backing lists given to the two adapters in initIdcList and initRoomVersionList; they are
     * final, so the adapters always hold these same instances.
     */
    public final List idcPropertyList = new ArrayList();
    public final List roomVersionPropertyList = new ArrayList();
    public TextView updateRuleTextView;
    public TextView ruleTitleTextView;
    public TextView choosePadTextView;
    public TextView leftTimeTextView;
    public TextView roomVersionTextView;
    public AppCompatTextView chooseGradeTextView;
    public ImageView gradeIconImageView;

    public UpdatePadGroupPropertyAdapter idcAdapter;
    public UpdatePadGroupPropertyAdapter roomVersionAdapter;
    /**
     * Classify value from the pad chooser or from the automatic selection; it is sent back to the
     * chooser as padClassifyId and compared in handleClassifyResult.
     */
    public String selectedClassifyValue;
    public View popBaselineView;

    /**
     * Created on the first showGradePopup call that has grades, then reused.
     */
    public GradePopupHelper gradePopup;

    public RecyclerView idcRecyclerView;
    public RecyclerView roomVersionRecyclerView;
    public MultipleStateLayout stateLayout;
    public TextView submitButton;

    @InjectPresenter
    public UpdatePadPropertyPresenterImp mPadPropertyPresenterImp;
    @InjectPresenter
    public UpdateRulePresenterImp updateRulePresenterImp;
    @InjectPresenter
    public UserPadGradeViewPresenterImp userPadGradeViewPresenterImp;
    @InjectPresenter
    public volatile PreUpdatePresenterImp preUpdatePresenterImp;
    @InjectPresenter
    public PadUpdateGradePresenterImp padUpdateGradePresenterImp;
    @InjectPresenter
    public UpdatePadClassifyIdPresenterImp padClassifyIdPresenterImp;

    /**
     * Option groups produced by gradeHelper.refact. Index 0 fills the ROM version list and index 1
     * the IDC list, whose attributes onValueSelected replaces when the ROM choice changes.
     */
    public List padGroupPropertyList;
    /**
     * Grades from the last successful grade query; the last element is the default choice, and
     * popGradeStack removes from the end.
     */
    public List gradeList;
    public final List cachedPadList = new ArrayList();
    public int retryCount = 0;
    public int errorCount = 0;
    /**
     * Builds the assist bean from the checked adapter items; its isReady result decides whether
     * the estimate is requested and submit is enabled.
     */
    public final PadPropertyChecker propertyHelper = new PadPropertyChecker();
    /**
     * Last property response; findVirtualIdcCode and findGoodsClassifyId read its attribute table.
     */
    public BasePadProperty padPropertyData;
    public volatile UpdateGradeEntity selectedGrade;
    /**
     * Computed once when the activity is constructed and sent with every property request.
     */
    public final String token = IdcCodeSorter.INSTANCE.getSortedIdcCodes();
    /**
     * Built by preUpdateAction for the current choices and sent unchanged by startUpgrade, so a
     * submit uses the parameters of the last estimate.
     */
    public PadUpdateGradeParam updateParam;
    /**
     * The activity owns this list: setSelectedPads replaces its contents and does not keep the
     * caller's list.
     */
    public final List selectedPads = new ArrayList();
    /**
     * True while a submit request is in flight; onClick ignores submit taps during that time.
     */
    public boolean upgrading = false;
    public boolean sameClassify = false;
    public PadPropertyDataHandleHelperV2 gradeHelper = new PadPropertyDataHandleHelperV2();
    public final RenewalLogHelper renewalLogHelper = new RenewalLogHelper();
    /**
     * Set in getWonGradlePadSuccess and read in getPadGroupSuccess when the auto-selected pad is
     * stored.
     */
    public UserGradePadBean.ResultInfoBean.PadClassifyListBean selectedClassifyBean = null;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_update;
    }

    @BuriedTrace(action = "view", category = "page",
            label = "DeviceUpgrade", scrren = "DeviceUpgrade")
    @Override
    public void initView() {
        //沉浸式状态栏
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // Builds the title bar with a back action and an update-history action before the content
        // views are bound.
        ViewGroup container = findViewById(R.id.layout_content);
        new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, container)
                .setText(R.id.tv_title, this.getResources().getString(R.string.basecomp_pad_update))
                .setText(R.id.tv_nav_right, this.getResources().getString(R.string.basecomp_update_history))
                .setTextColor(R.id.tv_nav_right, getResources().getColor(R.color.color_237aff))
                .setOnClickListener(R.id.rl_back, this::onBackClick)
                .setOnClickListener(R.id.tv_nav_right, this::onHistoryClick)
                .build();

        updateRuleTextView = findViewById(R.id.update_rule_tv);
        ruleTitleTextView = findViewById(R.id.rule_title);
        choosePadTextView = findViewById(R.id.choose_pad_tv);
        leftTimeTextView = findViewById(R.id.tv_left_time);
        roomVersionTextView = findViewById(R.id.tv_room_version);
        View chooseLayout = findViewById(R.id.ll_choose_pad);
        chooseGradeTextView = findViewById(R.id.choose_grade_layout);
        popBaselineView = findViewById(R.id.pop_baseline);
        gradeIconImageView = findViewById(R.id.pad_grade_icon_imv);

        idcRecyclerView = findViewById(R.id.rv_idc_code_property);
        roomVersionRecyclerView = findViewById(R.id.rv_room_version_property);
        stateLayout = findViewById(R.id.pre_update_status_layout);
        submitButton = findViewById(R.id.pad_update_grade_submit);
        ViewGroup gradeContainer = findViewById(R.id.update_grade_layout);
        setClickListener(chooseLayout, this);
        setClickListener(chooseGradeTextView, this);
        setClickListener(submitButton, this);
        setClickListener(gradeContainer, this);
        // Submit starts disabled; preUpdateGrade enables it only once every option is chosen.
        this.submitStatus(false);
        // Both adapters are created here, so property callbacks that arrive later find them ready.
        this.initIdcList();
        this.initRoomVersionList();

    }

    private void onBackClick(View view) {
        // isFastClick filters rapid repeat taps, so the screen is not finished or navigated twice.
        if (!isFastClick()) {
            finish();
        }
    }

    private void onHistoryClick(View view) {
        if (!isFastClick()) {
            Router.getInstance().build("/pad_layer/update_pad_history").navigation();
        }

    }


    @Override
    public void loadDataforMvp() {
        // The rule text is always requested. The automatic pad and grade lookup runs only when
        // both launch extras are set; for example, classifyValue set but padCode empty skips it,
        // and the user picks pads by hand.
        updateRulePresenterImp.getUpdaRule(this);
        if (!TextUtils.isEmpty(classifyValue) && !TextUtils.isEmpty(padCode)) {
            userPadGradeViewPresenterImp.getGradePads(this);
        }
    }


    @Override
    public void onRuleSuccess(String content) {
        // Empty rule content hides the title so no empty section shows; other content is rendered
        // as rich text.
        if (!TextUtils.isEmpty(content)) {
            ruleTitleTextView.setVisibility(View.VISIBLE);
            RichText.from(content).into(updateRuleTextView);
        } else {
            ruleTitleTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRuleFail(int code, String msg) {
        ruleTitleTextView.setVisibility(View.GONE);
    }

    /**
     * Asks the shared request manager for the stored grade list; the result comes back through the
     * callback.
     */
    public void registerGradeListener(CallbackContract callback) {
        ActivityRequestManager.getInstance().queryUpdateGrades(this, callback);
    }

    /**
     * Reads the stored selected pads. On success it shows them and then loads the grades, which
     * continues the chain toward the property request.
     */
    public void registerPadListener() {
        ActivityRequestManager.getInstance().queryUpdatePads(this, new PadStoreCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onFailure(Object o) {
                List eventPads = (List) o;
            }

            @Override
            public void onSuccess(Object o) {
                List eventPads = (List) o;
                setSelectedPads(eventPads);
                showSelectedPad(eventPads);
                loadGradeList();
            }
        });
    }

    public void initIdcList() {
        // Both lists use the same item layout and differ only in the boolean, false here and true
        // for ROM versions; this activity listens to selections in both.
        idcAdapter = new UpdatePadGroupPropertyAdapter(this, idcPropertyList, R.layout.res_update_pad_group_property, false, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        idcRecyclerView.setLayoutManager(layoutManager);
        idcRecyclerView.setAdapter(idcAdapter);

    }

    public void initRoomVersionList() {
        roomVersionAdapter = new UpdatePadGroupPropertyAdapter(this, roomVersionPropertyList, R.layout.res_update_pad_group_property, true, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        roomVersionRecyclerView.setLayoutManager(layoutManager);
        roomVersionRecyclerView.setAdapter(roomVersionAdapter);

    }

    /**
     * Called when an option is picked. A ROM version pick rebuilds the IDC list from the IDCs of
     * the checked ROM attribute, using the group at index 1 as their container.
     */
    @Override
    public void onValueSelected(int groupIdx, PadPropertyBean.ResultInfoBean group, String value) {

        if (group != null && "rom_version".equals(group.getOptionsType())) {

            List result = new ArrayList();
            List idcAttrs = null;
            PadPropertyBean.ResultInfoBean.AttributesBean checkedAttr =
                    gradeHelper.getCheckedAttribute(group);
            if (checkedAttr != null) {
                idcAttrs = checkedAttr.getIdcs();
            }

            PadPropertyBean.ResultInfoBean packing = null;

            if (padGroupPropertyList.size() > 1) {
                packing = (PadPropertyBean.ResultInfoBean) padGroupPropertyList.get(1);
            }

            if (packing != null) {

                packing.setAttributes(idcAttrs);
            }

            result.add(packing);

            // Marks the IDC with the lowest ping as checked before the list is shown.
            PadPropertySelector.INSTANCE.checkLowestPingIdc(idcAttrs);

            setIdcProperties(result);
        }


        // Runs for every pick, not only ROM changes, so the estimate and the submit state follow
        // the current choices.
        preUpdateGrade();
    }

    @Override
    public void onClassifyValueSelected(int groupIdx, PadPropertyBean.ResultInfoBean property) {

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_choose_pad) {
            // Opens the pad chooser with request code 1002 and passes the current classify value;
            // the result is handled in onActivityResult.
            Router.getInstance().build("/pad_layer/choose").withString("padClassifyId", getSelectedClassifyValue()).navigation(this, 1002);

        } else if (i == R.id.choose_grade_layout || i == R.id.update_grade_layout) {
            // The grade picker opens only after at least one pad is chosen.
            if (!isFastClick() && getSelectedPads() != null && getSelectedPads().size() > 0) {
                openGradeSelector();
            }

        } else if (i == R.id.pad_update_grade_submit) {
            // isUpgrading blocks a second submit while the first request is pending.
            if (!isFastClick() && !isUpgrading()) {
                startUpgrade();
            }

        }


    }


    @Override
    public void getUpdatePropertyFail(int code, String msg) {
        toastShort(msg);
        // Both option lists are cleared after a failed property request, so options from an
        // earlier grade no longer show.
        if (idcAdapter != null) {
            idcAdapter.clearData();
        }
        if (roomVersionAdapter != null) {
            roomVersionAdapter.clearData();
        }
    }

    public String getSelectedClassifyValue() {
        return selectedClassifyValue;
    }


    @Override
    public void onRequestFail(int level, String remark) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the order detail opened after a successful submit, so returning from it
        // closes this screen. For the chooser (1002), result 1001 carries a classify choice and
        // 1002 means the choice was cleared. Any other result re-reads the stored pads. Any other
        // request code also finishes.
        if (requestCode == 1001) {
            finish();
        } else if (requestCode == 1002) {
            if (resultCode == 1001) {
                handleClassifyResult(data);
            } else if (resultCode == 1002) {
                resetChoosePad();
                resetGradeView();
            } else {
                ActivityRequestManager.getInstance().queryUpdatePads(this, new PadStoreCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int value) {

                    }

                    @Override
                    public void onFailure(Object o) {
                        List eventPads = (List) o;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        List eventPads = (List) o;
                        // Only an empty stored list resets the views; a null or non-empty list
                        // keeps the current display.
                        if (eventPads != null && eventPads.size() == 0) {
                            resetChoosePad();
                            resetGradeView();
                        }
                    }
                });
            }
        } else {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the rich-text state used for the rule text, then clears the stored update data.
        RichText.recycle();
        onClearData();
    }


    @Override
    public void onPreUpdateResult(PreUpdateResultBean resultBean) {
        hideLoading();
        // The result panel gets its background when there is at least one renewal log. One log
        // keeps the layout height, while two or more set it to 200dp.
        if (resultBean.getResultInfo() != null && resultBean.getResultInfo().getRenewalLogList().size() > 0) {
            if (resultBean.getResultInfo().getRenewalLogList().size() >= 2) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stateLayout.getLayoutParams();
                params.height = ScreenUtils.dpToPx(this, 200.0F);
                stateLayout.setLayoutParams(params);
            }
            renewalLogHelper.showRenewalLogs(UpdateActivity.this,
                    (RecyclerView) findViewById(R.id.pre_update_result_rv)
                    , resultBean.getResultInfo().getRenewalLogList());
            stateLayout.setBackground(ColorResourceHelper.getDrawable(UpdateActivity.this, R.drawable.res_pre_update_grade_result_shape));
        } else {

            // With no logs the panel background is removed, so an empty estimate shows no frame.
            renewalLogHelper.clear();
            stateLayout.setBackground(null);
        }

    }

    @Override
    public void onPreUpdateResultFail(int code, String msg) {
        hideLoading();
        toastShort(msg);
        // Clears any earlier estimate so the panel does not show logs from a previous selection.
        renewalLogHelper.clear();
        stateLayout.setBackground(null);

    }

    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    public void hideLoading() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    public void setClassifyValue(String classifyValue) {
        this.selectedClassifyValue = classifyValue;
    }

    public void setUpdateParam(PadUpdateGradeParam updateParam) {
        this.updateParam = updateParam;
    }

    public PadUpdateGradeParam getUpdateParam() {
        return updateParam;
    }

    /**
     * Sets the field and the shown grade name and icon together; gradeEntity must not be null.
     */
    public void setSelectedGrade(UpdateGradeEntity gradeEntity) {
        this.selectedGrade = gradeEntity;
        chooseGradeTextView.setText(gradeEntity.getClassifyName());
        ImageLoadManager.getInstance().loadImage(this, gradeEntity.getClassifyIcon(), gradeIconImageView, 0);

    }

    public void setSelectedPads(List pads) {
        selectedPads.clear();
        selectedPads.addAll(pads);
    }

    public List getSelectedPads() {
        return this.selectedPads;
    }

    public void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }

    public boolean isUpgrading() {
        return this.upgrading;
    }

    public void setSameClassify(boolean sameClassify) {
        this.sameClassify = sameClassify;
    }

    public boolean isSameClassify() {
        return this.sameClassify;
    }

    /**
     * A null or empty list leaves the views unchanged. One pad shows its name (or its code when
     * the name is empty), remaining time and ROM version. Several pads show a count tip; for
     * example, three pads format the tip with "3".
     */
    public void showSelectedPad(List pads) {
        if (pads != null && pads.size() > 0) {
            if (pads.size() == 1) {
                UpdatePadEntity pad = (UpdatePadEntity) pads.get(0);
                String name = pad.getPadName();
                if (TextUtils.isEmpty(name)) {
                    pad.getPadCode();
                }
                String leftTime = PadTimeFormatter.remainingTimeText(this, pad.getLeftOnlineTime());
                choosePadTextView.setText(TextUtils.isEmpty(name) ? pad.getPadCode() : name);
                // The "padName" tag marks that pads are chosen; refreshPropertyByClassify checks
                // it before loading properties.
                choosePadTextView.setTag("padName");
                leftTimeTextView.setText(leftTime);
                roomVersionTextView.setText(pad.getRomVersion());
                leftTimeTextView.setVisibility(View.VISIBLE);
                roomVersionTextView.setVisibility(View.VISIBLE);


            } else {
                String tip = String.format(this.getResources().getString(R.string.basecomp_pad_group_choice_number_tip), String.valueOf(pads.size()));
                choosePadTextView.setText(Html.fromHtml(tip));
                choosePadTextView.setTag("padName");
                leftTimeTextView.setVisibility(View.GONE);
                roomVersionTextView.setVisibility(View.GONE);
            }
        }

    }

    public void showGradePopup(List grades) {
        if (grades != null && grades.size() != 0) {
            if (gradePopup == null) {
                gradePopup = new GradePopupHelper();
            }
            UpdateActivity that = this;

            // A picked grade becomes the selection, closes the popup, reloads the options for its
            // classify value and stores the check flags.
            gradePopup.showGradePopup(this, grades, popBaselineView, gradeEntity -> {

                that.setSelectedGrade(gradeEntity);
                gradePopup.dismissPopup();
                that.refreshPropertyByClassify(gradeEntity.getClassifyValue());
                that.markCheckedGrade(grades, gradeEntity);
            });
        } else {
            // An empty grade list shows the maximum-grade message instead of the popup.
            toastShort(this.getResources().getString(R.string.basecomp_max_pad_grade));
        }
    }


    public void openGradeSelector() {
        showGradePopup(this.gradeList);
    }

    /**
     * Sets the in-progress flag and relabels the button before sending updateParam;
     * padUpdateGradeSuccess and padUpdateGradeFail both clear the flag.
     */
    public void startUpgrade() {
        LoggerDebug.i("UpdateActivity", "开始升级0");
        this.setUpgrading(true);
        this.updateSubmitText(isUpgrading());

        LoggerDebug.i("UpdateActivity", "开始升级1");

        padUpdateGradePresenterImp.update(this, this.getUpdateParam());
    }

    public void updateSubmitText(boolean isUpgrading) {
        if (isUpgrading) {
            this.submitButton.setText(this.getResources().getString(R.string.basecomp_date_pad_grade_upgrading));
        } else {
            this.submitButton.setText(this.getResources().getString(R.string.basecomp_update_now));
        }
    }

    /**
     * Once every option is checked, joins the selected pad ids with commas (ids 11 and 12 give
     * "11,12"), finds the goods classify id and passes them to preUpdateAction. Otherwise submit
     * is disabled.
     */
    @MainThreadRun
    public void preUpdateGrade() {
        UpdatePadPropertyAssistBean updatePadPropertyAssistBean = buildCheckedProperty();
        if (propertyHelper.isReady()) {
            // The thread name is logged to record which thread the annotation ran this on.
            LoggerDebug.i("UpdateActivity", "preUpdateGrade " + Thread.currentThread().getName());
            StringBuilder padsId = new StringBuilder();
            for (int i = 0, size = getSelectedPads().size(); i < size; i++) {
                UpdatePadEntity pad = (UpdatePadEntity) getSelectedPads().get(i);
                if (i == 0) {
                    padsId.append(pad.getPadId());
                } else {
                    padsId.append(",");
                    padsId.append(pad.getPadId());
                }
            }
            String goodsClassifyId = findGoodsClassifyId(updatePadPropertyAssistBean);
            AppLogger.d("preUpdateGrade", "goodsClassifyId: " + goodsClassifyId);
            preUpdateAction(padsId.toString(), updatePadPropertyAssistBean, goodsClassifyId);
            submitStatus(true);
        } else {
            submitStatus(false);
        }

    }

    /**
     * Does nothing until a grade is selected. The checked options are serialized to JSON and, with
     * the grade's pad classify id, the pad ids and the goods classify id, both stored as
     * updateParam and sent as the estimate request.
     */
    @MainThreadRun
    public void preUpdateAction(String padsId, UpdatePadPropertyAssistBean updatePadPropertyAssistBean, String goodsClassifyId) {
        LoggerDebug.i("UpdateActivity", "preUpdateAction " + Thread.currentThread().getName());
        if (updatePadPropertyAssistBean != null) {
            String checkProperty = GsonProvider.getGson().toJson(updatePadPropertyAssistBean.getCheckProperty());
            if (selectedGrade != null) {
                PadUpdateGradeParam upPad = new PadUpdateGradeParam(selectedGrade.getPadClassifyId(), padsId, checkProperty, goodsClassifyId);
                String virtualIdcCode = findVirtualIdcCode(updatePadPropertyAssistBean);
                // A virtual IDC choice adds its code and the "virtual" simulation mode to the
                // stored submit parameters only, not to the estimate request.
                if (!TextUtils.isEmpty(virtualIdcCode)) {
                    upPad.setVirtualIdcCode(virtualIdcCode);
                    upPad.setSimulation("virtual");
                }
                setUpdateParam(upPad);
                // Shows loading in the result panel; onPreUpdateResult and onPreUpdateResultFail
                // both hide it.
                showLoading();
                preUpdatePresenterImp.preUpdate(UpdateActivity.this, padsId, checkProperty, selectedGrade.getPadClassifyId(), goodsClassifyId);

            }
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public boolean isFull() {
        return false;
    }


    /**
     * Turns the property response into option groups. A response or resultInfo that is null is
     * ignored. The callback fills the ROM list from group 0 and the IDC list from the IDCs of the
     * checked ROM attribute.
     */
    @Override
    public void getNewUpdatePropertySuccess(BasePadProperty property) {
        if (property == null || property.getResultInfo() == null) return;
        this.gradeHelper.refact(property, new PadPropertyDataHandler.OnRefactResultListener() {
            @Override
            public void onRefactResult(PadPropertyAssistBean padPropertyAssistBean, String msg) {

                if (padPropertyAssistBean != null) {
                    LoggerDebug.i("PadPropertyDataHandletHelper", "onRefactResult: " + GsonProvider.getGson().toJson(padPropertyAssistBean));

                    padGroupPropertyList = padPropertyAssistBean.getPadGroupPropertys();
                    if (padGroupPropertyList != null) {

                        PadPropertyBean.ResultInfoBean firstGroup = padGroupPropertyList.size() > 0 ? (PadPropertyBean.ResultInfoBean) padGroupPropertyList.get(0) : null;
                        setRoomVersionProperty(firstGroup);
                        PadPropertyBean.ResultInfoBean secondGroup = padGroupPropertyList.size() > 1 ? ((PadPropertyBean.ResultInfoBean) padGroupPropertyList.get(1)) : null;

                        List idcAttrs = null;
                        PadPropertyBean.ResultInfoBean.AttributesBean checkedAttr =
                                gradeHelper.getCheckedAttribute(firstGroup);
                        if (checkedAttr != null) {
                            idcAttrs = checkedAttr.getIdcs();
                        }


                        // Reads the IDC checked in the current second group before its attributes
                        // are replaced, so a remembered choice is checked again by value in the
                        // new list.
                        PadPropertyBean.ResultInfoBean.AttributesBean idcAttr = secondGroup != null ? PadPropertySelector.INSTANCE.findChecked(secondGroup.getAttributes()) : null;
                        // 没有记忆或者没找到 → 走逻辑选择
                        if (idcAttr != null) {
                            PadPropertySelector.INSTANCE.checkByAttributeValue(idcAttr.getAttributeValue(), idcAttrs);
                        } else {
                            PadPropertySelector.INSTANCE.checkLowestPingIdc(idcAttrs);
                        }

                        if (secondGroup != null) {
                            secondGroup.setAttributes(idcAttrs);
                        }
                        setIdcProperty(secondGroup);
                        // Passes the ROM group through the same path as a user pick, so the
                        // estimate is requested for the starting selection.
                        onValueSelected(0, firstGroup, null);

                    }
                } else {
                    // No usable options for this grade, so the screen falls back to the previous
                    // grade in the list, if there is one.
                    popGradeStack();
                }

            }
        });

        // Clears both lists and the estimate panel, disables submit and keeps the response for the
        // lookup helpers.
        this.resetPropertyState();
        this.submitStatus(false);
        this.padPropertyData = property;
    }

    /**
     * Clears both option lists and the estimate panel; called on each new property response and
     * when the grade view resets.
     */
    public final void resetPropertyState() {
        if (this.idcAdapter != null) {
            this.idcAdapter.clearData();
        }

        if (this.roomVersionAdapter != null) {
            this.roomVersionAdapter.clearData();
        }
        renewalLogHelper.clear();
        stateLayout.setBackground(null);
    }


    /**
     * Replaces the IDC list with one group; a null group leaves it empty.
     */
    public void setIdcProperty(PadPropertyBean.ResultInfoBean property) {
        if (this.idcAdapter != null) {
            this.idcAdapter.clearData();
        }

        if (this.idcAdapter != null && property != null) {

            this.idcAdapter.appendData(property);
        }
    }

    /**
     * Replaces the IDC list with the given groups; a null or empty list leaves it empty.
     */
    public void setIdcProperties(List properties) {
        if (this.idcAdapter != null) {
            this.idcAdapter.clearData();
        }

        if (this.idcAdapter != null && properties != null && properties.size() > 0) {

            this.idcAdapter.appendAllData(properties);
        }
    }

    /**
     * Replaces the ROM version list with one group; a null group leaves it empty.
     */
    public void setRoomVersionProperty(PadPropertyBean.ResultInfoBean property) {
        if (this.roomVersionAdapter != null) {
            this.roomVersionAdapter.clearData();
        }

        if (this.roomVersionAdapter != null && property != null) {

            this.roomVersionAdapter.appendData(property);
        }
    }


    /**
     * Requests the upgrade options for this grade classify value and the selected pads, with ids
     * joined by commas; the reply arrives in getNewUpdatePropertySuccess.
     */
    public void loadPadUpdateProperty(String gradeValue) {
        StringBuilder padIds = new StringBuilder();

        for (int i = 0, size = getSelectedPads().size(); i < size; i++) {
            UpdatePadEntity pad = (UpdatePadEntity) getSelectedPads().get(i);
            if (i == 0) {
                padIds.append(pad.getPadId());
            } else {
                padIds.append(",");
                padIds.append(pad.getPadId());
            }
        }

        this.mPadPropertyPresenterImp.getNewUpdateProperty(this, gradeValue, "upgrade", padIds.toString(), this.token);
    }

    /**
     * Puts the pad line back to its hint; the empty tag stops refreshPropertyByClassify from
     * loading properties.
     */
    public final void resetChoosePad() {
        choosePadTextView.setText(this.getResources().getString(R.string.basecomp_select_pad_hint));
        choosePadTextView.setTag("");
        leftTimeTextView.setVisibility(View.GONE);
        roomVersionTextView.setVisibility(View.GONE);
    }

    /**
     * Clears the grade name, the grade icon and both option lists.
     */
    public void resetGradeView() {
        chooseGradeTextView.setText("");
        ImageLoadManager.getInstance().loadImage(this, "https//sss", gradeIconImageView, 0);
        this.resetPropertyState();

    }

    /**
     * Clears the in-progress flag and opens the order detail with request code 1001; returning
     * from it closes this screen.
     */
    @Override
    public void padUpdateGradeSuccess(String taskId) {
        this.setUpgrading(false);
        this.updateSubmitText(isUpgrading());
        Router.getInstance().build("/pad_layer/update_pad_ordertail").
                withString("userPadRenewalTaskId", taskId).
                navigation(UpdateActivity.this, 1001);
    }

    @Override
    public void padUpdateGradeFail(int code, String msg) {
        this.toastShort(msg);
        this.setUpgrading(false);
        this.updateSubmitText(isUpgrading());
    }

    /**
     * A null grade does nothing. Otherwise the chosen grade is checked, every grade with another
     * pad classify id is unchecked, and the list is stored. For example, with A, B and C and B
     * chosen, only B stays checked.
     */
    public void markCheckedGrade(List grades, UpdateGradeEntity gradeEntity) {
        if (gradeEntity != null) {
            gradeEntity.setCheck(true);
            for (int i = 0; i < grades.size(); i++) {
                UpdateGradeEntity item = (UpdateGradeEntity) grades.get(i);
                if (!gradeEntity.getPadClassifyId().equals(item.getPadClassifyId())) {
                    item.setCheck(false);
                }
            }
            ActivityRequestManager.getInstance().saveUpdateGrades(this, grades, null);


        }
    }

    /**
     * Finds the classify whose value equals the launch classifyValue, keeps it and requests its
     * pads; the first match wins.
     */
    @Override
    public void getWonGradlePadSuccess(List result) {
        if (result != null) {
            for (UserGradePadBean.ResultInfoBean.PadClassifyListBean entity : (List<UserGradePadBean.ResultInfoBean.PadClassifyListBean>) result) {
                if (classifyValue.equals(entity.getClassifyValue())) {
                    selectedClassifyBean = entity;
                    padClassifyIdPresenterImp.getPadsByClassifyId(this, entity.getPadClassifyId(), "upgrade");
                    return;
                }
            }

        }
        // A null result or no match ends here; getWonGradlePadFail ignores the code and message
        // and calls onEmptyPadGroup.
        getWonGradlePadFail(-1, "当前分类不存在");
    }

    @Override
    public void getWonGradlePadFail(int code, String msg) {
        onEmptyPadGroup();
    }

    /**
     * Searches every group for the pad whose code equals the launch padCode and builds an upgrade
     * entity for it, using only the first match. Once PadGroupHelper has stored the pad grades and
     * the activity is still alive, the resolved classify value is handled as if the chooser had
     * returned it.
     */
    @Override
    public void getPadGroupSuccess(PadGroupBean result) {
        if (result != null && result.getGroupList() != null) {
            List<PadGroupBean.GroupListBean> groupList = result.getGroupList();

            for (PadGroupBean.GroupListBean group : groupList) {
                if (group != null && group.getPadList() != null) {
                    List<PadGroupBean.GroupListBean.PadListBean> padList = group.getPadList();

                    for (PadGroupBean.GroupListBean.PadListBean padListBean : padList) {

                        if (padCode.equals(padListBean.getPadCode())) {
                            List pads = new ArrayList();
                            pads.add(PadGroupHelper.INSTANCE.buildUpdatePadEntity(padListBean, group));

                            PadGroupHelper.INSTANCE.updatePadGrades(this, selectedClassifyBean, pads, () -> {

                                // The callback can arrive after the screen has closed, so this
                                // check comes before any view is touched.
                                if (ActivityStateUtils.isActivityAlive(UpdateActivity.this)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("classifyValue", selectedClassifyBean.getClassifyValue());
                                    handleClassifyResult(intent);
                                }
                                return null;
                            });
                            return;
                        }
                    }
                }
            }
        }
        onEmptyPadGroup();


    }

    @Override
    public void getPadGroupFail(int code, String msg) {
        onEmptyPadGroup();
    }

    /**
     * Drops the last grade, selects the new last one and reloads its options. With one grade or
     * none, nothing changes and false is returned.
     */
    public final Boolean popGradeStack() {
        if (this.gradeList != null && this.gradeList.size() > 1) {
            int lastIndex = gradeList.size();

            gradeList.remove(lastIndex - 1);
            // After the removal the new last element sits at lastIndex - 2; for example, size 3
            // removes index 2 and selects index 1.
            UpdateGradeEntity gradeEntity = (UpdateGradeEntity) gradeList.get(lastIndex - 2);

            setSelectedGrade(gradeEntity);
            refreshPropertyByClassify(gradeEntity.getClassifyValue());
            return true;
        } else return false;
    }

    /**
     * Combines the IDC items and then the ROM items into the assist bean; returns null before the
     * IDC adapter exists.
     */
    public UpdatePadPropertyAssistBean buildCheckedProperty() {
        UpdatePadPropertyAssistBean updatePadPropertyAssistBean = null;
        if (idcAdapter != null) {
            List property = new ArrayList();
            property.addAll(idcAdapter.getData());
            property.addAll(roomVersionAdapter.getData());
            updatePadPropertyAssistBean = propertyHelper.buildAssistBean(property);
        }
        return updatePadPropertyAssistBean;
    }

    /**
     * Changes the background and the enabled state together, so the button's look matches whether
     * it can be pressed.
     */
    @MainThreadRun
    public void submitStatus(boolean isReady) {
        if (isReady) {

            submitButton.setBackground(ColorResourceHelper.getDrawable(this, R.drawable.btn_selector));
        } else {
            submitButton.setBackground(ColorResourceHelper.getDrawable(this, R.drawable.bg_in_gray_out_gray));
        }
        submitButton.setEnabled(isReady);
    }

    public void refreshPropertyByClassify(String classifyValue) {
        // Options load only when showSelectedPad has tagged the pad line, that is, when pads are
        // chosen.
        if (!TextUtils.isEmpty((CharSequence) choosePadTextView.getTag())) {
            loadPadUpdateProperty(classifyValue);
        }
    }

    /**
     * Reads the stored grade list into gradeList; a null or empty result leaves the grade view as
     * it is.
     */
    public void loadGradeList() {
        this.registerGradeListener(new CallbackContract() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onFailure(Object o) {
                List eventPads = (List) o;
            }

            @Override
            public void onSuccess(Object o) {
                List eventPads = (List) o;
                gradeList = eventPads;
                // the last grade in the list is selected by default
                if (eventPads != null && eventPads.size() > 0) {
                    UpdateGradeEntity gradeEntity = (UpdateGradeEntity) eventPads.get(eventPads.size() - 1);
                    setSelectedGrade(gradeEntity);
                    refreshPropertyByClassify(gradeEntity.getClassifyValue());

                }
            }
        });

    }

    /**
     * Applies a classify value from the chooser or from the automatic selection. The grade view is
     * reset unless the new value equals a non-empty previous one: "A" then "A" keeps it, while
     * null data or a first choice resets it. The stored pads are then read again, which restarts
     * the chain.
     */
    public final void handleClassifyResult(Intent data) {
        boolean sameClassify = false;
        if (data != null) {
            String classifyValue = data.getStringExtra("classifyValue");
            if (!TextUtils.isEmpty(this.getSelectedClassifyValue())) {
                sameClassify = this.getSelectedClassifyValue().equals(classifyValue);

            }

            this.setClassifyValue(classifyValue);

        }
        this.setSameClassify(sameClassify);
        if (!this.isSameClassify()) {
            this.resetGradeView();
        }
        this.registerPadListener();
    }

    public final void onEmptyPadGroup() {
    }


    /**
     * Looks up the checked value under the response's IDC options-type key and returns the virtual
     * code of the first attribute whose IDC has that value and is marked virtual. Any missing
     * piece returns null.
     */
    public final String findVirtualIdcCode(UpdatePadPropertyAssistBean assistBean) {
        if (padPropertyData == null || padPropertyData.getResultInfo() == null ||
                padPropertyData.getResultInfo().getAttributes() == null || assistBean == null ||
                assistBean.getCheckProperty() == null) return null;
        String idcOptionsType = padPropertyData.getResultInfo().getIdcCodeOptionsType();
        if (TextUtils.isEmpty(idcOptionsType)) return null;
        String idcValue = assistBean.getCheckProperty().get(idcOptionsType);
        if (TextUtils.isEmpty(idcValue)) return null;
        for (BasePadProperty.AttributesBean attribute : padPropertyData.getResultInfo().getAttributes()) {
            if (attribute != null && attribute.getIdcCode() != null &&
                    idcValue.equals(attribute.getIdcCode().getAttributeValue()) &&
                    attribute.getIdcCode().isVirtualIdc()) {
                return attribute.getIdcCode().getVirtualIdcCode();
            }
        }
        return null;
    }

    /**
     * Returns the goods classify id of the first attribute row whose IDC and ROM values both equal
     * the checked values under their option-type keys. For example, checked IDC X and ROM R match
     * a row with X and R (count 2), while a row with X and S counts 1 and is skipped. No match
     * returns null.
     */
    public final String findGoodsClassifyId(UpdatePadPropertyAssistBean assistBean) {
        if (assistBean == null || assistBean.getCheckProperty() == null) return null;
        Map<String, String> checkedProperty = assistBean.getCheckProperty();
        if (padPropertyData == null || padPropertyData.getResultInfo() == null ||
                padPropertyData.getResultInfo().getAttributes() == null) return null;
        BasePadProperty.ResultInfoBean resultInfoBean = padPropertyData.getResultInfo();
        String idcOptionsType = resultInfoBean.getIdcCodeOptionsType();
        String romOptionsType = resultInfoBean.getRomVersionOptionsType();
        List<BasePadProperty.AttributesBean> attributes = resultInfoBean.getAttributes();
        for (int i = 0; i < attributes.size(); i++) {
            BasePadProperty.AttributesBean attribute = attributes.get(i);
            String classifyId = attribute.getGoodsClassifyId();
            String idcCode = attribute.getIdcCode().getAttributeValue();
            String romVersion = attribute.getRomVersion().getAttributeValue();
            int matchCount = 0;
            for (Map.Entry<String, String> entry : checkedProperty.entrySet()) {
                String optionsType = entry.getKey();
                String attributeValue = entry.getValue();
                if (idcOptionsType.equals(optionsType) && idcCode.equals(attributeValue)) {
                    matchCount++;
                }
                if (romOptionsType.equals(optionsType) && romVersion.equals(attributeValue)) {
                    matchCount++;
                }
            }
            // both the idc code and the rom version must match
            if (matchCount == 2) {
                return classifyId.toString();
            }
        }
        return null;
    }

    @ThreadRun
    public void onClearData() {
        // Clears the update data held by the request manager; onDestroy calls this.
        ActivityRequestManager.getInstance().clearUpdateData(this, null);
    }
}
