/*
 * Mirrors a response that carries a result code, a message and a single needLog flag nested in
 * ResultInfoBean.
 */
package com.elbero.deviceinfocollect.bean;

import com.android.baselibrary.bean.BaseBean;

public class CheckDeviceInfoBean extends BaseBean {

	/**
	 * resultCode : 0
	 * resultInfo : {"needLog":false}
	 */

	private int resultCode;
	private String resultMsg;
	private ResultInfoBean resultInfo;

	/**
	 * resultCode is a primitive int, so a missing value reads as 0 and cannot be told apart from
	 * an explicit 0; needLog likewise defaults to false.
	 */
	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public ResultInfoBean getResultInfo() {
		return resultInfo;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public void setResultInfo(ResultInfoBean resultInfo) {
		this.resultInfo = resultInfo;
	}

	public static class ResultInfoBean extends BaseBean{
		/**
		 * needLog : false
		 */

		private boolean needLog;

		public boolean isNeedLog() {
			return needLog;
		}

		public void setNeedLog(boolean needLog) {
			this.needLog = needLog;
		}
	}
}
