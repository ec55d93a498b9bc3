/*
 * Holds a user's cloud phone groups as a three-level tree: the outer bean carries the totals and a
 * list of groups, each GroupListBean carries its pads, and each PadListBean carries one phone's
 * status, timing and server fields. Every level is filled through setters and read back through
 * getters, with no logic tying the levels together. Next to the data fields, groups and pads also
 * carry view-state booleans (selection, edit mode, expansion) that change only through their
 * setters. The three int constants are task bar ids for the default group, the ungrouped bar and a
 * user's full group list.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.bean.BaseRequestBean;
import com.brivitor.aop.util.LoggerDebug;

import java.util.List;

/**
 * The base class is parameterized with PadGroupBean itself, so its generic type matches this bean.
 */
public class PadGroupBean extends
		BaseRequestBean<PadGroupBean> {

	/**
	 * 默认的分组 任务栏id
	 */
	public final static int PAD_MANAGER_GROUP_TYPE = 17;
 
	/**
	 * 未分组 任务栏id
	 */
	public final static int PAD_USER_GROUP_TYPE = 34;

	/**
	 * 获取指定用户名下的所有任务栏信息
	 */
	public final static int ALL_USER_GROUP_TYPE = 51;

	/**
	 * Stored as a String while totalPadCount is an int, so callers must parse it before doing
	 * arithmetic or comparing it with the pad total; it stays null until set.
	 */
	private String totalPadGroupCount;
	
	/**
	 * Defaults to 0 when never set, so 0 can mean either no pads or no value received.
	 */
	private int totalPadCount;
	
	/**
	 * Stays null until setGroupList is called; the getter hands out this same list, so a caller
	 * that edits it changes the bean's contents.
	 */
	private List<GroupListBean> groupList;

	public List<GroupListBean> getGroupList() {
		return groupList;
	}

	public int getTotalPadCount() {
		return totalPadCount;
	}

	public String getTotalPadGroupCount() {
		return totalPadGroupCount;
	}

	public void setGroupList(List<GroupListBean> groupList) {
		this.groupList = groupList;
	}

	public void setTotalPadCount(int totalPadCount) {
		this.totalPadCount = totalPadCount;
	}

	public void setTotalPadGroupCount(String totalPadGroupCount) {
		this.totalPadGroupCount = totalPadGroupCount;
	}

	@Override
	public String toString() {
		// The int totalPadCount is wrapped in single quotes here like the String fields, so a
		// count of 5 prints as totalPadCount='5'.
		return "PadGroupBean{" +
				"totalPadGroupCount='" + totalPadGroupCount + '\'' +
				", totalPadCount='" + totalPadCount + '\'' +
				", groupList=" + groupList +
				'}';
	}

	/**
	 * One group entry. Its type field uses the codes listed beside it (1 group, 2 pad, 3 new
	 * group), and isAddPadGroupItemType is a separate flag; nothing here keeps the two consistent,
	 * so callers that set one must set the other themselves.
	 */
	public static class GroupListBean extends BaseBean {

		private String userPadGroupId;
		private String groupName;
		/**
		 * Null until set; the setter stores the caller's list as given, so later edits to that
		 * list show up here.
		 */
		private List<PadListBean> padList;
		private int type; // 1-分组 2-pad 3-新增 组

		public String getGroupName() {
			return groupName;
		}

		public List<PadListBean> getPadList() {
			return padList;
		}

		public int getType() {
			return type;
		}

		public String getUserPadGroupId() {
			return userPadGroupId;
		}

        /**
         * Reads a field that is declared further down with the other view-state booleans.
         */
        public boolean isAddPadGroupItemType() {
            return isAddPadGroupItemType;
        }

        public boolean isCheck() {
			return check;
		}

		public boolean isEdit() {
			return edit;
		}

		public boolean isExpansion() {
			return isExpansion;
		}

        public void setAddPadGroupItemType(boolean addPadGroupItemType) {
            isAddPadGroupItemType = addPadGroupItemType;
        }

        public void setCheck(boolean check) {
			this.check = check;
		}

		public void setEdit(boolean edit) {
			this.edit = edit;
		}

		/**
		 * Keeps the expansion state of the group, which is a view flag rather than response data.
		 */
		public void setExpansion(boolean expansion) {
			// The log runs before the assignment, so it records the previous value; calling
			// setExpansion(true) on a collapsed group logs false.
			LoggerDebug.i("执行了 设置:"+this.isExpansion);
			isExpansion = expansion;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

		public void setPadList(List<PadListBean> padList) {
			this.padList = padList;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUserPadGroupId(String userPadGroupId) {
			this.userPadGroupId = userPadGroupId;
		}

		/**
		 * These four view-state flags start as false on every new group. toString prints check,
		 * edit and isExpansion, but not isAddPadGroupItemType.
		 */
		private boolean check; // 是否选中
		private boolean edit; // 是否主编辑状态
		private boolean isExpansion; // 是否展开收缩分组
		private boolean isAddPadGroupItemType; // 是否是新增分组 类型
				
		@Override
		public String toString() {
			return "GroupListBean{" +
					"userPadGroupId='" + userPadGroupId + '\'' +
					", groupName='" + groupName + '\'' +
					", padList=" + padList +
					", type=" + type +
					", isExpansion=" + isExpansion +
					", edit=" + edit +
					", check=" + check +
					'}';
		}

		/**
		 * One cloud phone inside a group. userPadGroupId repeats the owning group's id, remaining
		 * online time is split into hour, minute and second longs, and the remaining validity is
		 * split into day, hour, minute and second Strings.
		 */
		public static class PadListBean extends BaseBean {

			private String userPadId; // 云手机id
			private String userPadGroupId; // 任务id
			private String padCode; // 云手机码
			private String userPadName; // 用户云手机名称
			private String padName; // 云手机名称
			private String padId;
			/**
			 * Per-pad selection flag, separate from the group's own check flag; setting one does
			 * not change the other.
			 */
			private boolean check; // 是否选中
			/**
			 * A plain String rather than an enum, so checks for values such as ACTIVE or STOP must
			 * match the exact text and case.
			 */
			private String padStatus; // 云手机状态 ACTIVE STOP

			private String faultStatus; //摔机状态
			private String mainStatus; //主服务状态
			private String padGrantStatus; //授权状态
			private String padGrantControl; //功能状态
			private String padGrade; //pad等级
			private String padClassify; //pad分类

			private String idcId;

			/**
			 * Defaults to 0 when the response omits it.
			 */
			private long leftOnlineTime;// 离线时间
			private String rootStatus;
			private String idcCode;
			/**
			 * The three leftTimeIn parts are stored independently; nothing here derives them from
			 * each other or from leftOnlineTime, so whoever fills them must keep them consistent.
			 */
			private long leftTimeInHour;
			private long leftTimeInMinute;
			private long leftTimeInSecond;
			/**
			 * Holds a timestamp as a long and reads 0 until setExpireTime is called.
			 */
			private long expireTime;// 时间戳
			private String pingUrl; // ping 地址
			private String uploadServer;
			/**
			 * Separate from check; each has its own getter and setter, and neither one updates the
			 * other.
			 */
			private boolean isDefacutCheck; 
			/**
			 * An int that defaults to 0 when no value is set.
			 */
			private int showPadStatus; // 展示pad 状态

			/**
			 * Held as a String; its allowed values are not defined in this class.
			 */
			private String changeBootState;//开关机状态

			//剩余有效期
			private String expireDisableInDay;
			/**
			 * The remaining-validity parts are Strings, so callers must parse them before doing
			 * arithmetic, and any of them may be null.
			 */
			private String expireDisableInHour;
			private String expireDisableInMinute;
			private String expireDisableInSecond;
			private String expireFlag;

			private String simulationType;

			/**
			 * Per its comment, "1" shows the snapshot, "2" shows the source file, and null or any
			 * other value falls back to the phone's newer display logic; since it is a String,
			 * compare it as text.
			 */
			private String showSnapshotType;   //展示快照 类型 1：展示快照 2:展示源文件 如果为空或者是其他 快照按照云手机的新逻辑显示

			private String romVersion;



			public String getChangeBootState() {
				return changeBootState;
			}

			public String getExpireDisableInDay() {
				return expireDisableInDay;
			}

			public String getExpireDisableInHour() {
				return expireDisableInHour;
			}

			public String getExpireDisableInMinute() {
				return expireDisableInMinute;
			}

			public String getExpireDisableInSecond() {
				return expireDisableInSecond;
			}

			public String getExpireFlag() {
				return expireFlag;
			}

			public long getExpireTime() {
				return expireTime;
			}

			public String getFaultStatus() {
				return faultStatus;
			}

			public String getIdcCode() {
				return idcCode;
			}

			public String getIdcId() {
				return idcId;
			}

			public long getLeftOnlineTime() {
				return leftOnlineTime;
			}

			public long getLeftTimeInHour() {
				return leftTimeInHour;
			}

			public long getLeftTimeInMinute() {
				return leftTimeInMinute;
			}

			public long getLeftTimeInSecond() {
				return leftTimeInSecond;
			}

			public String getMainStatus() {
				return mainStatus;
			}

			public String getPadClassify() {
				return padClassify;
			}

			public String getPadCode() {
				return padCode;
			}

			public String getPadGrade() {
				return padGrade;
			}

			public String getPadGrantControl() {
				return padGrantControl;
			}

			public String getPadGrantStatus() {
				return padGrantStatus;
			}

			public String getPadId() {
				return padId;
			}

			public String getPadName() {
				return padName;
			}

			public String getPadStatus() {
				return padStatus;
			}

			public String getPingUrl() {
				return pingUrl;
			}

			public String getRomVersion() {
				return romVersion;
			}

			public String getRootStatus() {
				return rootStatus;
			}

			public int getShowPadStatus() {
				return showPadStatus;
			}

			public String getShowSnapshotType() {
				return showSnapshotType;
			}

			public String getSimulationType() {
				return simulationType;
			}

			public String getUploadServer() {
				return uploadServer;
			}

			public String getUserPadGroupId() {
				return userPadGroupId;
			}

			public String getUserPadId() {
				return userPadId;
			}

			public String getUserPadName() {
				return userPadName;
			}

			public boolean isCheck() {
				return check;
			}

			/**
			 * Getter and setter keep the field's spelling, isDefacutCheck and setDefacutCheck, so
			 * any mapping by property name must use that spelling.
			 */
			public boolean isDefacutCheck() {
				return isDefacutCheck;
			}

			public void setChangeBootState(String changeBootState) {
				this.changeBootState = changeBootState;
			}

			public void setCheck(boolean check) {
				this.check = check;
			}

			public void setDefacutCheck(boolean defacutCheck) {
				isDefacutCheck = defacutCheck;
			}

			public void setExpireDisableInDay(String expireDisableInDay) {
				this.expireDisableInDay = expireDisableInDay;
			}

			public void setExpireDisableInHour(String expireDisableInHour) {
				this.expireDisableInHour = expireDisableInHour;
			}

			public void setExpireDisableInMinute(String expireDisableInMinute) {
				this.expireDisableInMinute = expireDisableInMinute;
			}

			public void setExpireDisableInSecond(String expireDisableInSecond) {
				this.expireDisableInSecond = expireDisableInSecond;
			}

			public void setExpireFlag(String expireFlag) {
				this.expireFlag = expireFlag;
			}

			public void setExpireTime(long expireTime) {
				this.expireTime = expireTime;
			}

			public void setFaultStatus(String faultStatus) {
				this.faultStatus = faultStatus;
			}

			public void setIdcCode(String idcCode) {
				this.idcCode = idcCode;
			}

			public void setIdcId(String idcId) {
				this.idcId = idcId;
			}

			public void setLeftOnlineTime(long leftOnlineTime) {
				this.leftOnlineTime = leftOnlineTime;
			}

			public void setLeftTimeInHour(long leftTimeInHour) {
				this.leftTimeInHour = leftTimeInHour;
			}

			public void setLeftTimeInMinute(long leftTimeInMinute) {
				this.leftTimeInMinute = leftTimeInMinute;
			}

			public void setLeftTimeInSecond(long leftTimeInSecond) {
				this.leftTimeInSecond = leftTimeInSecond;
			}

			public void setMainStatus(String mainStatus) {
				this.mainStatus = mainStatus;
			}

			public void setPadClassify(String padClassify) {
				this.padClassify = padClassify;
			}

			public void setPadCode(String padCode) {
				this.padCode = padCode;
			}

			public void setPadGrade(String padGrade) {
				this.padGrade = padGrade;
			}

			public void setPadGrantControl(String padGrantControl) {
				this.padGrantControl = padGrantControl;
			}

			public void setPadGrantStatus(String padGrantStatus) {
				this.padGrantStatus = padGrantStatus;
			}

			public void setPadId(String padId) {
				this.padId = padId;
			}

			public void setPadName(String padName) {
				this.padName = padName;
			}

			public void setPadStatus(String padStatus) {
				this.padStatus = padStatus;
			}

			public void setPingUrl(String pingUrl) {
				this.pingUrl = pingUrl;
			}

			public void setRomVersion(String romVersion) {
				this.romVersion = romVersion;
			}

			public void setRootStatus(String rootStatus) {
				this.rootStatus = rootStatus;
			}

			public void setShowPadStatus(int showPadStatus) {
				this.showPadStatus = showPadStatus;
			}

			public void setShowSnapshotType(String showSnapshotType) {
				this.showSnapshotType = showSnapshotType;
			}

			public void setSimulationType(String simulationType) {
				this.simulationType = simulationType;
			}

			public void setUploadServer(String uploadServer) {
				this.uploadServer = uploadServer;
			}

			public void setUserPadGroupId(String userPadGroupId) {
				this.userPadGroupId = userPadGroupId;
			}

			public void setUserPadId(String userPadId) {
				this.userPadId = userPadId;
			}

			public void setUserPadName(String userPadName) {
				this.userPadName = userPadName;
			}
			
			@Override
			public String toString() {
				// Prints only some of the fields: idcId, pingUrl, uploadServer, isDefacutCheck,
				// showPadStatus, changeBootState, the expireDisableIn parts, simulationType and
				// showSnapshotType are left out, so they will not appear in logs unless they are
				// added here.
				return "PadListBean{" +
						"userPadId='" + userPadId + '\'' +
						", userPadGroupId='" + userPadGroupId + '\'' +
						", padCode='" + padCode + '\'' +
						", userPadName='" + userPadName + '\'' +
						", padName='" + padName + '\'' +
						", padId='" + padId + '\'' +
						", check=" + check +
						", padStatus='" + padStatus + '\'' +
						", faultStatus='" + faultStatus + '\'' +
						", mainStatus='" + mainStatus + '\'' +
						", padGrantStatus='" + padGrantStatus + '\'' +
						", padGrantControl='" + padGrantControl + '\'' +
						", padGrade='" + padGrade + '\'' +
						", padClassify='" + padClassify + '\'' +
						", leftOnlineTime=" + leftOnlineTime +
						", rootStatus='" + rootStatus + '\'' +
						", idcCode='" + idcCode + '\'' +
						", leftTimeInHour=" + leftTimeInHour +
						", leftTimeInMinute=" + leftTimeInMinute +
						", leftTimeInSecond=" + leftTimeInSecond +
						", expireTime=" + expireTime +
						", romVersion=" + romVersion +
						", expireFlag='" + expireFlag + '\'' +
						'}';
			}
		}
	}
}
