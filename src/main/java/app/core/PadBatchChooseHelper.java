/*
 * Runs a quantity stepper (minus button, number field, plus button) for buying devices in a batch.
 * It keeps one shared PadBatchData in step with those views and reports each new count through
 * BatchSelectCallback. init or bindView wires the buttons, the text watcher and a keyboard
 * watcher inside the container. Button clicks move the count by one between getMix and the
 * maximum, and grey an icon at either end. Typed text is reported as it is typed, and applyInput
 * clamps it into range once the keyboard hides. The effective maximum is the smaller of maxLimit
 * and a remote config value, so updateMaxLimit, getMaxNum and ensureBatchData all depend on that
 * pair.
 */
package app.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.basecomp.config.BriviTorConfigManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.PadBatchData;

public class PadBatchChooseHelper {
    public Activity activity;
    public KeyboardWatcher keyboardWatcher;
    public BatchSelectCallback callback;
    //最多不允许超过100台云手机,后台配置
    public long maxLimit = 100L;

    /**
     * Shared by every listener below. It is adopted from the goods in init, or created blank by
     * ensureBatchData, and this class never sets it back to null.
     */
    public PadBatchData batchData;
    public ViewGroup container;/*the parent layout contains views belongs to helper*/

    /**
     * Returns before any setup when the container or goods is null. The goods item data must be a
     * PadBatchData for the cast below to succeed. Every call sets the count back to the minimum.
     */
    public void init(Activity ctx, ViewGroup contentLy, GradeItemBean goods, BatchSelectCallback callback) {
        if (null == contentLy || null == goods) {
            return;
        }

        this.container = contentLy;
        activity = ctx;
        this.callback = callback;
        // Only adopted when none exists yet, so a later call keeps the earlier object, including a
        // placeholder from ensureBatchData.
        if (batchData == null) {
            batchData = (PadBatchData) goods.getItemData();

        }
        // Refreshed on every call, so a changed config or maxLimit takes effect on the next bind.
        batchData.setMax(getMaxNum());
        LoggerDebug.i("PadBatchData_log", "1");
        batchData.setBatchNum(batchData.getMix());

        // Used without a null check, so the layout must contain quantity_et.
        EditText quantityEt = contentLy.findViewById(R.id.quantity_et);
        quantityEt.setText(String.valueOf(batchData.getMix()));

        ImageView reduceImv = contentLy.findViewById(R.id.reduce_imv);
        ImageView plusImv = contentLy.findViewById(R.id.plus_imv);
        if (null != reduceImv) {
            // Starts greyed, because the count was just set to the minimum.
            reduceImv.setImageResource(batchData.getBatchNum() == batchData.getMix() ? R.drawable.icon_quantity_reduce_gray : R.drawable.icon_quantity_reduce);
            reduceImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (batchData.getBatchNum() <= batchData.getMix()) {
                        return;
                    }
                    // Reached only when the count is above the minimum, so the result never drops
                    // below it.
                    long numTemp = batchData.getBatchNum() - 1;
                    LoggerDebug.i("PadBatchData_log", "2");
                    batchData.setBatchNum(numTemp);
                    // Writing the field also fires batchTextWatcher, which stores and reports the
                    // number again unless it falls inside the 60 ms window.
                    quantityEt.setText(String.valueOf(batchData.getBatchNum()));
                    if (numTemp == batchData.getMix()) {
                        reduceImv.setImageResource(R.drawable.icon_quantity_reduce_gray);
                    } else {
                        reduceImv.setImageResource(R.drawable.icon_quantity_reduce);
                    }
                    // Re-evaluated after a step down: with max 5, going from 5 to 4 makes the plus
                    // icon active again because 4 is not 5.
                    plusImv.setImageResource(numTemp == batchData.getMax() ? R.drawable.icon_plus_quantity_gray : R.drawable.icon_plus_quantity);
                }
            });
        }
        if (null != plusImv) {
            plusImv.setImageResource(batchData.getBatchNum() == batchData.getMax() ? R.drawable.icon_plus_quantity_gray : R.drawable.icon_plus_quantity);
            plusImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At the maximum the count stays put and a toast explains the limit.
                    if (batchData.getBatchNum() >= batchData.getMax()) {
                        ToastUtil.showShortToast(plusImv.getContext().getString(R.string.basecomp_batch_num_max_tip));
                        return;
                    }
                    long numTemp = batchData.getBatchNum() + 1;
                    LoggerDebug.i("PadBatchData_log", "3");
                    batchData.setBatchNum(numTemp);
                    quantityEt.setText(String.valueOf(batchData.getBatchNum()));
                    if (numTemp == batchData.getMax()) {
                        plusImv.setImageResource(R.drawable.icon_plus_quantity_gray);
                    } else {
                        plusImv.setImageResource(R.drawable.icon_plus_quantity);
                    }
                    reduceImv.setImageResource(numTemp == batchData.getMix() ? R.drawable.icon_quantity_reduce_gray : R.drawable.icon_quantity_reduce);
                }
            });

        }

        // Both typed and programmatic text changes pass through this watcher.
        quantityEt.addTextChangedListener(batchTextWatcher);
        // Created only once. When the keyboard hides, applyInput clamps whatever text the quantity
        // field of the currently bound container holds.
        if (keyboardWatcher == null) {
            keyboardWatcher = new KeyboardWatcher(ctx, new KeyboardWatcher.KeyboardListener() {
                @Override
                public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                    if (!keyboardVisible) {
                        EditText currentEt = container.findViewById(R.id.quantity_et);
                        applyInput(currentEt.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * 重置批量选中的数量，由外部调用赋值
     *
     */
    public void resetBatchNum(long num) {
        // Creates placeholder data when needed, so an outside value is stored even before init
        // has run.
        ensureBatchData();

        if (null != batchData) {
            LoggerDebug.i("PadBatchData_log", "7");
            // Stored as given, with no clamp to the minimum or maximum.
            batchData.setBatchNum(num);
        }
        if (null != container) {
            EditText quantityEt = container.findViewById(R.id.quantity_et);
            // Setting the text also runs batchTextWatcher, so the callback usually hears this
            // value too.
            quantityEt.setText(String.valueOf(num));
        }
        LoggerDebug.i("PadBatchChooseHelper", "-----resetBatchNum--- PadBatchData: " + batchData);
    }

    //设置云手机最大限制
    public void updateMaxLimit(long maxLimit) {
        // Compares the effective maximum, not the stored field. With config 100 and maxLimit 100,
        // a new limit of 150 passes this check, yet getMaxNum still returns 100.
        if (getMaxNum() == maxLimit) {
            return;
        }
        setMaxLimit(maxLimit);
        ensureBatchData();
        if (null != batchData) {
            batchData.setMax(getMaxNum());
        }

        //update view's max limit
        bindView();
    }

    public void onOrientationChanged(int orientation) {
        ensureBatchData();
        // Controls hide only in landscape; portrait and any other orientation value show them.
        boolean shouldShow = Configuration.ORIENTATION_LANDSCAPE != orientation;
        setControlsVisible(container, shouldShow);
    }

    public void setControlsVisible(ViewGroup contentLy, boolean shouldShow) {
        ensureBatchData();
        // Returns when no container has been bound yet, since there is nothing to show or hide.
        if (null == contentLy || null == batchData) {
            return;
        }

        contentLy.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        // Hiding resets the stored count to 1 and redraws the field and icons. Showing changes
        // only visibility and keeps the current count.
        if (!shouldShow) {
            if (null != batchData) {
                LoggerDebug.i("PadBatchData_log", "8");
                batchData.setBatchNum(1);
            }
            EditText quantityEt = contentLy.findViewById(R.id.quantity_et);
            quantityEt.setText(String.valueOf(batchData.getMix()));
            ImageView reduceImv = contentLy.findViewById(R.id.reduce_imv);
            ImageView plusImv = contentLy.findViewById(R.id.plus_imv);
            if (null != plusImv) {
                plusImv.setImageResource(batchData.getBatchNum() == batchData.getMax() ? R.drawable.icon_plus_quantity_gray : R.drawable.icon_plus_quantity);
            }
            if (null != reduceImv) {
                reduceImv.setImageResource(batchData.getBatchNum() == batchData.getMix() ? R.drawable.icon_quantity_reduce_gray : R.drawable.icon_quantity_reduce);
            }
        }
    }

//确保 batchData 是有效对象
    public final void ensureBatchData() {
        // Most public methods call this first so they can dereference batchData. The placeholder
        // starts at count 1 with the current effective maximum.
        if (batchData == null) {
            batchData = new PadBatchData();
            LoggerDebug.i("PadBatchData_log", "9");
            batchData.setBatchNum(1);
            batchData.setMax(getMaxNum());
        }
    }

    /**
     * Time of the last text change that was accepted, used by the 60 ms debounce in
     * batchTextWatcher.
     */
    public long lastChangeTime = 0;
    public boolean changing = false;

    public TextWatcher batchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changes within 60 ms of the last accepted one are only logged. For example, with an
            // accept at 1000 ms, a change at 1040 is dropped and one at 1070 is accepted. Dropped
            // changes neither update batchData nor move the timestamp.
            if (System.currentTimeMillis() - lastChangeTime > 60) {
                changing = false;
                lastChangeTime = System.currentTimeMillis();
                LoggerDebug.i("PadBatchChooseHelper", "init(xxxxx) afterTextChanged: " + s.toString());
                // With no callback, the typed value is not stored in batchData either.
                if (null == callback) {
                    return;
                }

                long minNum = batchData != null ? batchData.getMix() : 1;
                // Empty text becomes 0 and nothing is clamped here, so out-of-range numbers reach
                // the callback until applyInput runs. Text that is not digits, or that is beyond
                // the long range, makes Long.valueOf throw NumberFormatException.
                long finalNum = TextUtils.isEmpty(s) ? 0 : Long.valueOf(s.toString());
                LoggerDebug.i("PadBatchChooseHelper", "init(xxxxx) afterTextChanged: finalNum: " + finalNum+" max: "+(batchData != null ? batchData.getMax() : getMaxNum()));
                if (null != batchData) {
                    batchData.setBatchNum(finalNum);
                }
                callback.onBatchNumChanged(finalNum);

            } else {
                LoggerDebug.i("PadBatchChooseHelper", "init(xxxxx) afterTextChanged: 防抖处理");
            }

        }
    };

    public boolean focused = false;
    /**
     * Copies the focus state of whichever view it is set on into focused.
     */
    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            LoggerDebug.i("PadBatchChooseHelper", v.toString() + " 焦点显示状态:" + hasFocus);
            if (hasFocus) {
                focused = true;
            } else {
                focused = false;
            }

        }
    };

    /**
     * Only logs the IME insets and passes the insets on unchanged.
     */
    public OnApplyWindowInsetsListener insetsListener = new OnApplyWindowInsetsListener() {
        @Override
        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            LoggerDebug.i("PadBatchChooseHelper", "键盘：" + insets.getInsets(WindowInsetsCompat.Type.ime()));
            return insets;
        }
    };

    /**
     * Does the same wiring as init, but uses the stored container and activity. It does nothing
     * until a container is set.
     */
    public void bindView() {
        if (null == container) {
            return;
        }
        ensureBatchData();
        LoggerDebug.i("PadBatchData_log", "4");
        // Each rebind, including one from updateMaxLimit, sends the count back to the minimum.
        batchData.setBatchNum(batchData.getMix());

        EditText quantityEt = container.findViewById(R.id.quantity_et);
        quantityEt.setText(String.valueOf(batchData.getMix()));
        ImageView reduceImv = container.findViewById(R.id.reduce_imv);
        ImageView plusImv = container.findViewById(R.id.plus_imv);

        if (null != reduceImv) {
            reduceImv.setImageResource(batchData.getBatchNum() == batchData.getMix() ? R.drawable.icon_quantity_reduce_gray : R.drawable.icon_quantity_reduce);
            reduceImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (batchData.getBatchNum() <= batchData.getMix()) {
                        return;
                    }
                    long numTemp = batchData.getBatchNum() - 1;

                    LoggerDebug.i("PadBatchData_log", "5");
                    batchData.setBatchNum(numTemp);
                    quantityEt.setText(String.valueOf(batchData.getBatchNum()));
                    if (numTemp == batchData.getMix()) {
                        reduceImv.setImageResource(R.drawable.icon_quantity_reduce_gray);
                    } else {
                        reduceImv.setImageResource(R.drawable.icon_quantity_reduce);
                    }
                    plusImv.setImageResource(numTemp == batchData.getMax() ? R.drawable.icon_plus_quantity_gray : R.drawable.icon_plus_quantity);
                }
            });
        }

        if (null != plusImv) {
            // Uses >=, so a count above the maximum, such as one set by resetBatchNum, also greys
            // the plus icon.
            plusImv.setImageResource(batchData.getBatchNum() >= batchData.getMax() ? R.drawable.icon_plus_quantity_gray : R.drawable.icon_plus_quantity);
            plusImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (batchData.getBatchNum() >= batchData.getMax()) {
                        ToastUtil.showShortToast(plusImv.getContext().getString(R.string.basecomp_batch_num_max_tip));
                        return;
                    }
                    long numTemp = batchData.getBatchNum() + 1;

                    LoggerDebug.i("PadBatchData_log", "6");
                    batchData.setBatchNum(numTemp);
                    quantityEt.setText(String.valueOf(batchData.getBatchNum()));
                    if (numTemp == batchData.getMax()) {
                        plusImv.setImageResource(R.drawable.icon_plus_quantity_gray);
                    } else {
                        plusImv.setImageResource(R.drawable.icon_plus_quantity);
                    }
                    reduceImv.setImageResource(numTemp == batchData.getMix() ? R.drawable.icon_quantity_reduce_gray : R.drawable.icon_quantity_reduce);
                }
            });
        }

        quantityEt.addTextChangedListener(batchTextWatcher);
        // Needs a known activity. An existing watcher is kept, and it still reads the quantity
        // field captured when it was created.
        if (keyboardWatcher == null && activity != null) {
            keyboardWatcher = new KeyboardWatcher(activity, new KeyboardWatcher.KeyboardListener() {
                @Override
                public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                    if (!keyboardVisible) {
                        applyInput(quantityEt.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * Clamps finished input. Empty text becomes the minimum, which is stored, reported and written
     * back. Otherwise a number below the minimum is raised to it and one above getMaxNum is
     * lowered to it. A number in range is stored as typed. With min 1
     * and max 100, "0" gives 1, "250" gives 100, and "7" gives 7.
     */
    public final void applyInput(String num) {
        long minNum = batchData != null ? batchData.getMix() : 1;
        // Taken from getMaxNum rather than batchData.getMax, so it reflects config changes that
        // have not yet been copied into the data.
        long maxNum = getMaxNum();
        if (TextUtils.isEmpty(num)) {
            if (batchData != null) {
                batchData.setBatchNum(minNum);
            }
            if (null != callback) {
                callback.onBatchNumChanged(minNum);
            }
            updateInputText(minNum);
        } else {
            long finalNum = Long.valueOf(num);
            if (finalNum < minNum) {
                if (batchData != null) {
                    batchData.setBatchNum(minNum);
                }
            } else if (finalNum > maxNum) {
                if (batchData != null) {
                    batchData.setBatchNum(maxNum);
                }
            } else if (batchData != null) {
                batchData.setBatchNum(finalNum);
            }

            // The field is rewritten only when a callback exists. Rewriting it runs the watcher
            // again, which reports the clamped value once more if 60 ms have passed.
            if (null != callback) {
                long selectedNum = batchData != null ? batchData.getBatchNum() : minNum;
                callback.onBatchNumChanged(selectedNum);
                updateInputText(selectedNum);
            }
        }
    }

    /**
     * Does nothing when the container or the quantity field is missing.
     */
    public final void updateInputText(long value) {
        if (null == container) {
            return;
        }
        EditText quantityEt = container.findViewById(R.id.quantity_et);
        if (quantityEt != null) {
            quantityEt.setText(String.valueOf(value));
        }
    }

    public void setMaxLimit(long maxLimit) {
        this.maxLimit = maxLimit;
    }

    public long getMaxNum() {
        // Returns the smaller of maxLimit and the config value, which defaults to 100: maxLimit
        // 100 with config 30 gives 30, and maxLimit 20 with config 30 gives 20.
        long maxBatchNum = BriviTorConfigManager.getInstance().getConfig("order_batch_buy_num_config", 100L);

        return maxLimit > maxBatchNum ? maxBatchNum : maxLimit;
    }

    public long getMinNum() {
        // Returns 1 until batch data exists.
        return batchData != null ? batchData.getMix() : 1;
    }

    public long getBatchNum() {
        // Because ensureBatchData runs first, the fallback of 1 is not reached after it, and a
        // fresh placeholder also reports 1.
        ensureBatchData();

        return batchData != null ? batchData.getBatchNum() : 1;
    }

}
