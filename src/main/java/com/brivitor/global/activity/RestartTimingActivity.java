/*
 * Screen that creates or edits a scheduled restart task for pads. The intent extra
 * "restart_edit_type" chooses the path: 34 (the default) takes the new-task path with pad
 * selection, and any other value edits the RestartTaskBean passed as "task_restart". Pad choice
 * (PadRestartActivity, request 4, result 5) and mode/weekday choice (WeekSelectorActivity, request
 * 3, result 1) come back through onActivityResult into padIds, taskType and taskWeekly. Submit
 * checks these values together with the text shown, then calls the presenter. The presenter's
 * callbacks show messages, and on success set result 37 or 38 and finish. initData also moves the
 * time picker to the server's current time when a new task is created.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.R;
import com.brivitor.global.bean.RestartTaskBean;
import com.brivitor.global.util.ServerConfigHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.core.IdcConfig;
import app.core.ColorResourceHelper;
import app.core.PadRequestView;
import app.core.RestartTaskPresenter;
import app.core.RestartTaskPresenterImpl;
import app.core.StringUtils;
import app.core.TimeFormatter;
import app.core.WaitingDialogHelper;
import app.core.WeekDayFormatter;

public class RestartTimingActivity extends BaseFirebaseActivity implements PadRequestView {
	public TextView cancelText;
	public View padLayout;
	public View weekLayout;

	public TextView descText;
	public TextView padText;
	public TextView submitText;

	public ImageView padArrow;
	public ImageView weekArrow;
	public TimePicker timePicker;
	/**
	 * Starts at 34 and is overwritten from the intent in initEditState; every later branch
	 * compares against 34.
	 */
	public int editType = 34;

	/**
	 * Null until the pad selector returns ids. It is sent back to the selector so the earlier
	 * choice is passed along, and it is submitted on the new-task path.
	 */
	public String[] padIds;
	public String taskType;
	public String taskWeekly;
	/**
	 * Receives the submit calls and reports back through the PadRequestView callbacks implemented
	 * below.
	 */
	public RestartTaskPresenter presenter;
	public RestartTaskBean.ResultInfoBean taskInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restart_timing);
		presenter = new RestartTaskPresenterImpl(this);
	}

	@Override
	public void initData() {
		ServerConfigHelper.getInstance().getServerConfig(new ServerConfigHelper.ServiceConfoigListener() {
			@Override
			public void onConfigSuccessed(JSONObject json) {
				// A missing field or an unparsable value is logged, and the picker keeps its
				// current time.
				try {
					JSONObject resultInfo = json.getJSONObject("resultInfo");
					long serverTime = resultInfo.getLong("serverTime");
					String timeZone;
					// Overseas builds read the server time in Los Angeles time, and other builds
					// read it in Shanghai time.
					if (IdcConfig.getInstance().isOverseas()){//海外
						timeZone = "America/Los_Angeles";
					}else{//国内
						timeZone = "Asia/Shanghai";
					}

					String hour = TimeFormatter.formatHour(serverTime,timeZone);
					String minute =TimeFormatter.formatMinute(serverTime,timeZone);
					LoggerDebug.i("time_log","小时："+ hour);
					LoggerDebug.i("time_log", "分钟：" + minute);
					LoggerDebug.i("time_log","分钟：" + TimeFormatter.formatTimestamp(serverTime) + "    时间戳：" + serverTime);
					// The formatted strings are parsed back to ints, for example "07" becomes 7.
					if (editType == 34) {
						timePicker.setCurrentHour(Integer.valueOf(hour));
						timePicker.setCurrentMinute(Integer.valueOf(minute));
					}
				} catch (Exception e) {
					LoggerDebug.i(e.toString());
				}
			}
			@Override
			public void onConfigFali(JSONObject json) {
			}

			@Override
			public void onConfigError(int errCode, String msg) {
			}
			@Override
			public void onConfigFinish(JSONObject json) {
			}
		});
	}



	@Override
	public void initView() {
		cancelText = (TextView) findViewWithId(R.id.tv_restart_cancel);
		padLayout = findViewWithId(R.id.layout_restart_pad);
		weekLayout = findViewWithId(R.id.layout_week);

		descText = (TextView) findViewWithId(R.id.tv_restart_des);
		padText = (TextView) findViewWithId(R.id.tv_pad_selected);

		padArrow = findViewWithId(R.id.imv_arror_pad);
		weekArrow = findViewWithId(R.id.imv_arror_week);
		submitText = findViewWithId(R.id.tv_restart_submit);
		timePicker = (TimePicker) findViewById(R.id.time_picker);
		timePicker.setIs24HourView(true);
		//系统资源不是我们自己的Resource类，它的用法和Resource一样，id也需要用字符串了，
		// 最后多传一个包名。这里使用的是安卓的包名"android"
		Resources systemResources = Resources.getSystem();
		// If either lookup fails, getIdentifier returns 0.
		int hourNumberPickerId = systemResources.getIdentifier("hour", "id", "android");
		int mintNumberPickerId = systemResources.getIdentifier("minute", "id", "android");
		NumberPicker hourNumberPicker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
		NumberPicker mintNumberPicker = (NumberPicker) timePicker.findViewById(mintNumberPickerId);
		tintNumberPicker(hourNumberPicker);
		tintNumberPicker(mintNumberPicker);
		initEditState();
	}

	public String getRestartDesc(String taskType, String weekArray) {
		return describeRestartType(taskType, weekArray);
	}

	public void initEditState() {
		// An intent without the extra falls back to 34 and so takes the new-task path.
		editType = getIntent().getIntExtra("restart_edit_type", 34);
		if (editType == 34) {
			padArrow.setVisibility(View.VISIBLE);
			descText.setText("");
		} else {
			padArrow.setVisibility(View.GONE);
			// The edit path needs this extra; a missing one makes the following getTaskTime call
			// fail.
			taskInfo = (RestartTaskBean.ResultInfoBean) getIntent().getSerializableExtra("task_restart");
			String timer = taskInfo.getTaskTime();
			// The task time is split on ":", so "08:30" sets hour 8 and minute 30.
			String[] array = timer.split(":");
			timePicker.setCurrentHour(Integer.parseInt(array[0]));
			timePicker.setCurrentMinute(Integer.valueOf(array[1]));
			taskType = taskInfo.getTaskType();
			descText.setText(getRestartDesc(taskInfo.getTaskType(), taskInfo.getTaskWeekly()));
			// When the task has no pad name, the pad code is shown instead.
			if (StringUtils.isEmpty(taskInfo.getPadName())) {
				padText.setText(taskInfo.getPadCode());
			} else {
				padText.setText(taskInfo.getPadName());
			}
			taskWeekly = taskInfo.getTaskWeekly();
		}
	}

	/**
	 * Uses reflection to replace the picker's private mSelectionDivider with a color_237aff
	 * drawable. If the field is missing or cannot be set, the exception is logged and the default
	 * divider stays.
	 */
	public final void tintNumberPicker(NumberPicker picker) {
		final int count = picker.getChildCount();
		for (int i = 0; i < count; i++) {
			try {
				Field mSelectorWheelPaintField = picker.getClass()
						.getDeclaredField("mSelectionDivider");
				mSelectorWheelPaintField.setAccessible(true);
				mSelectorWheelPaintField.set(picker, new ColorDrawable(ColorResourceHelper.getColor(this,R.color.color_237aff)));

				picker.invalidate();
			} catch (NoSuchFieldException e) {
				Log.w("setNumberPickerTxtClr", e);
			} catch (IllegalAccessException e) {
				Log.w("setNumberPickerTxtClr", e);
			} catch (IllegalArgumentException e) {
				Log.w("setNumberPickerTxtClr", e);
			}
		}
	}

	public void setPadText(String text) {
		padText.setText(text);
	}

	/**
	 * Maps "0" to the run-once text, "1" to the daily text and "2" to the formatted weekday list.
	 * Any other type gives an empty string. The result is also written to descText, and submit
	 * treats empty text as "no mode chosen".
	 */
	public String describeRestartType(String taskType, String weekArray) {
		String restartDesc = "";
		if ("0".equals(taskType)) {
			restartDesc = getResources().getString(R.string.restart_just_one);
		} else if ("1".equals(taskType)) {
			restartDesc = getResources().getString(R.string.restart_peer_day);
		} else if ("2".equals(taskType)) {
			restartDesc = WeekDayFormatter.formatWeekDays(RestartTimingActivity.this, weekArray);
		}
		descText.setText(restartDesc);
		return restartDesc;
	}

	@Override
	public void bindEvent() {
		setClickListener(cancelText);
		setClickListener(padLayout);
		setClickListener(weekLayout);
		setClickListener(submitText);
	}

	@Override
	public void processClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_restart_cancel) {
			finish();
		} else if (id == R.id.layout_restart_pad) {
			if (!isFastClick()) {
				// Pads can be chosen only on the new-task path; when editing, the pad row is shown
				// but does nothing, and its arrow is hidden.
				if (editType == 34) {
					Intent intent = new Intent(RestartTimingActivity.this, PadRestartActivity.class);
					intent.putExtra("pad_name_selected_key", padIds);
					startActivityForResult(intent, 4);
				}
			}
		} else if (id == R.id.layout_week) {
			if (!isFastClick()) {
				Intent intent = new Intent(RestartTimingActivity.this, WeekSelectorActivity.class);
				// The current mode and weekdays are passed along so the selector receives the
				// existing choice.
				intent.putExtra("restart_model_key", taskType);
				intent.putExtra("restart_weeks_key", taskWeekly);
				startActivityForResult(intent, 3);
			}
		} else if (id == R.id.tv_restart_submit) {
			if (editType == 34) {
				// New task: the pad label must be non-empty, and both the mode description and
				// taskType must be set.
				if (StringUtils.isEmpty(padText.getText().toString())) {
					showLongToast(getResources().getString(R.string.selected_restart_pad));
					return;
				}
				if (StringUtils.isEmpty(descText.getText().toString()) || StringUtils.isEmpty(taskType)) {
					showLongToast(getResources().getString(R.string.selected_restart_model));
					return;
				}

				// The hour and minute come straight from the picker, whose values were set from
				// the server time or by the user.
				presenter.submitRestartTask(taskType, padIds, taskWeekly, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
			} else {
				// The edit path goes ahead only when taskInfo was loaded from the intent.
				if (null != taskInfo) {
					if (StringUtils.isEmpty(padText.getText().toString())) {
						showLongToast(getResources().getString(R.string.selected_restart_pad));
						return;
					}
					if (StringUtils.isEmpty(descText.getText().toString())) {
						showLongToast(getResources().getString(R.string.selected_restart_model));
						return;
					}
					int currentHour = timePicker.getCurrentHour();
					int currentMinute = timePicker.getCurrentMinute();
					// Every mode except "0" needs a weekday list when editing; for example, type
					// "1" with an empty taskWeekly is rejected.
					if (!"0".equals(taskType) && StringUtils.isEmpty(taskWeekly)) {
						showLongToast(getResources().getString(R.string.please_select));
						return;
					}
					String week = taskWeekly == null ? "" : taskWeekly.replace(",", "");
					week.length();
					presenter.onRestartResultDetail(taskInfo, taskType, taskWeekly, currentHour, currentMinute);
				}
			}


		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 comes from the week selector, which returns both the weekday string and the
		// mode; the description is rebuilt from them.
		if (resultCode == 1) {
			taskWeekly = data.getStringExtra("week_selector");
			taskType = data.getStringExtra("restart_model");
			describeRestartType(taskType, taskWeekly);

		} else if (resultCode == 5) {
			// Result 5 comes from the pad selector. A null id list keeps the previous padIds,
			// while the label is still rebuilt from the returned names.
			ArrayList<String> padsIds = data.getStringArrayListExtra("restart_pad_id");
			if (null != padsIds) {
				padIds = padsIds.toArray(new String[padsIds.size()]);
			}
			ArrayList<String> padNames = data.getStringArrayListExtra("restart_pad_name");
			// The names are joined with commas, so ["A","B"] shows as "A,B".
			String selectedPadNames = StringUtils.join(padNames, ",");
			setPadText(selectedPadNames);
		}
	}

	@Override
	public void startLoad() {
		// Called around presenter requests to show a waiting dialog, and endLoad dismisses it.
		WaitingDialogHelper.showWaiting(this, false);
	}

	@Override
	public void endLoad() {
		WaitingDialogHelper.dismissAll();
	}

	@Override
	public void onConfigLoadFailed(int NetWorkTaskid, String sErrMsg) {

	}

	@Override
	public void onCountryListLoaded(JSONObject json) {
		try {
			// Shows the server's resultMsg; if it cannot be read, the failure is only logged.
			showLongToast(json.getString("resultMsg"));
		} catch (Exception e) {
			LoggerDebug.i(e.toString());
		}
	}

	@Override
	public void onListLoaded(JSONObject json) {
		// Shows the update-success text, returns result 38 to the caller and closes the page.
		showLongToast(getResources().getString(R.string.update_restart_task_success));
		setResult(38);
		finish();
	}

	@Override
	public void onDetailLoaded(JSONObject json) {
		try {
			showLongToast(json.getString("resultMsg"));
		} catch (Exception e) {
			LoggerDebug.i(e.toString());
		}
	}

	@Override
	public void onPadCodeResult(JSONObject json, String str) {

	}

	@Override
	public void onPadListLoaded(JSONObject json) {

	}

	@Override
	public void onStatusLoaded(JSONObject json) {

	}

	@Override
	public void onDetailFailed(int code, String msg) {
		showLongToast(msg);
	}

	@Override
	public void onSettingsLoaded(JSONObject json) {
		// Shows the add-success text, returns result 37 to the caller and closes the page.
		showLongToast(getResources().getString(R.string.add_restart_task_success));
		setResult(37);
		finish();
	}

	@Override
	public void onSettingsFailed(int code, String error) {
		showLongToast(error);
	}

	@Override
	public void onInfoLoaded(JSONObject json) {

	}

	@Override
	public void onInfoFailed(int code, String error) {

	}
}
