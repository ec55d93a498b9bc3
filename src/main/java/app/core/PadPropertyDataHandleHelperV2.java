/*
 * Reshapes server spec data (a flat list of system-and-machine-room pairs, each tagged with a
 * goods classify id) into two deduplicated groups: one of systems and one of machine rooms. Each
 * entry collects every classify id it appeared under. refact builds both groups and hands the
 * machine-room list to IdcPingHelper. When the ping finishes, RefactPingCallback calls
 * mergeRomAndIdc, buildPadProperty, filterProperties and findDefaultGoodsClassifyId in that order
 * and delivers the outcome through onResult. The fields hold state shared with that callback:
 * padProperty is set at the start of refact, resultInfo when the machine-room group is built, and
 * filteredAttributes when filtering ends.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.bean.BasePadProperty;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 规格数据整理类
 * 将服务器返回的规格数据重塑为系统和机房两组属性，ping机房后回调处理好的数据
 */
public class PadPropertyDataHandleHelperV2 {


	/**
	 * Refilled by RefactPingCallback after each run that has result info, with the attributes of
	 * the first filtered group, and emptied when there is none; getFilteredAttributes hands out
	 * this same list instance.
	 */
	public List<PadPropertyBean.ResultInfoBean.AttributesBean> filteredAttributes = new ArrayList<>();
	public List roms = new ArrayList();
	/**
	 * Volatile so that a write made from the ping callback is visible to any thread that reads it
	 * afterwards; buildPadProperty stores the machine-room group here.
	 */
	public volatile PadPropertyBean.ResultInfoBean resultInfo;
	public volatile BasePadProperty padProperty;

	public List<PadPropertyBean.ResultInfoBean.AttributesBean> getFilteredAttributes() {
		return filteredAttributes;
	}

	/**
	 * 回调
	 */
	@MainThreadRun
	public void onResult(PadPropertyAssistBean assistBean, String goodsClassifyId, PadPropertyDataHandler.OnRefactResultListener listener) {
		// A null listener drops the result silently; otherwise the listener receives the assist
		// bean and the classify id, which are null and "" when no data was available.
		if (listener != null) {
			listener.onRefactResult(assistBean, goodsClassifyId);
		}
	}

	/**
	 * For each system, rebuilds its idc list from scratch with a fresh copy of every machine room
	 * that shares a goods classify id with it; roms come from buildRomAttributes and idcs are the
	 * pinged room list.
	 */
	public void mergeRomAndIdc(List roms, List idcs) {

		LoggerDebug.i("PadPropertyDataHandletHelper", "------romMergeIdc  roms-------:" + roms);
		LoggerDebug.i("PadPropertyDataHandletHelper", "------romMergeIdc  idcs-------:" + idcs);
		// With either list missing there is nothing to pair, so every system keeps whatever idcs
		// it already had.
		if (roms == null || idcs == null) {
			return;
		}
		//重新组装数据
		for (int i = 0; i < roms.size(); i++) {
			PadPropertyBean.ResultInfoBean.AttributesBean rom = (PadPropertyBean.ResultInfoBean.AttributesBean) roms.get(i);
			Map<String, String> romIds = rom.getGoodsClassifyIds();
			List<PadPropertyBean.ResultInfoBean.AttributesBean> rebuildIdcs = new ArrayList<>();
			for (int j = 0; j < idcs.size(); j++) {
				PadPropertyBean.ResultInfoBean.AttributesBean idc = (PadPropertyBean.ResultInfoBean.AttributesBean) idcs.get(j);
				Map<String, String> idcIds = idc.getGoodsClassifyIds();
				// One copy is added per room that shares at least one key. A system with ids
				// {g1, g2} and a room with {g2, g3} match on g2, and a room with {g1, g2} also
				// appears only once in that system's list.
				for (Map.Entry<String, String> entry : idcIds.entrySet()) {
					String idcKey = entry.getKey();
					LoggerDebug.i("PadPropertyDataHandletHelper", "遍历：" + idcKey + " : " + entry.getValue());
					if (romIds.containsKey(idcKey)) {
						LoggerDebug.i("PadPropertyDataHandletHelper", "系统：" + rom);
						LoggerDebug.i("PadPropertyDataHandletHelper", "机房：" + idc);
						// Each match gets its own new bean with check and recommend cleared, so
						// check flags set later on one system's room copy do not change the
						// entries in the pinged list.
						PadPropertyBean.ResultInfoBean.AttributesBean idcItem = new PadPropertyBean.ResultInfoBean.AttributesBean();
						idcItem.setAttributeValue(idc.getAttributeValue());
						idcItem.setName(idc.getName());
						idcItem.setCheck(false);
						idcItem.setCheckFlag(idc.getCheckFlag());
						idcItem.setRecommend(false);
						idcItem.setPingUrl(idc.getPingUrl());
						idcItem.setDefaultSelectFlag(idc.getDefaultSelectFlag());
						idcItem.setColorResId(0);
						idcItem.setRemark(idc.getRemark());
						idcItem.setGradeLevel(idc.getGradeLevel());
						idcItem.setGoodsClassifyId(idc.getGoodsClassifyId());
						idcItem.setGoodsClassifyIds(idc.getGoodsClassifyIds());
						idcItem.setUpperLeftTag(idc.getUpperLeftTag());
						idcItem.setUpperRightTag(idc.getUpperRightTag());
						idcItem.setShowStatus(idc.getShowStatus());
						idcItem.setPing(idc.getPing());
						// The copied ping value is replaced right away, so every merged copy ends
						// with ping set to true.
						idcItem.setPing(true);
						idcItem.setIsVirtual(idc.getIsVirtual());
						idcItem.setRegionCode(idc.getRegionCode());
						idcItem.setVirtualIdcCode(idc.getVirtualIdcCode());
						idcItem.setIsLocalIdc(idc.getIsLocalIdc());
						rebuildIdcs.add(idcItem);
						break;
					}
				}
			}
			// The previous idcs are replaced outright; a system that shares no id with any room
			// ends with an empty list, never null.
			rom.setIdcs(rebuildIdcs);
			LoggerDebug.i("PadPropertyDataHandletHelper", "重新组装后的rom：" + rom);
		}
	}

	public void setResultInfo(PadPropertyBean.ResultInfoBean resultInfo) {
		this.resultInfo = resultInfo;
	}

	public void setPadProperty(BasePadProperty padProperty) {
		this.padProperty = padProperty;
	}

	/**
	 * 开始规格数据重塑
	 */
	@ThreadRun
	public void refact(final BasePadProperty property, final PadPropertyDataHandler.OnRefactResultListener listener) {

		// Stored before the empty check, so padProperty reflects the latest call even when that
		// call produces no data.
		setPadProperty(property);
		LoggerDebug.i("PadPropertyDataHandletHelper", "-----refact------：" + property);
		// A null property, null result info, or a null or empty attribute list short-circuits with
		// a null result and an empty classify id, and no ping is started.
		if (property == null || property.getResultInfo() == null || property.getResultInfo().getAttributes() == null || property.getResultInfo().getAttributes().size() <= 0) {
			LoggerDebug.i("PadPropertyDataHandletHelper", "没有回调");
			onResult(null, "", listener);
			return;
		}
		//构建系统属性，包过组装数据
		final List roms = buildRomAttributes(property);
		//构建机房属性，每个机房带上了商品分类id
		List idcs = buildIdcAttributes(property);
		//开始ping机房
		IdcPingHelper pingHelper = new IdcPingHelper();
		// The callback carries the system list and the original property so that merging, ranking,
		// filtering and the listener call all happen once pinging finishes, not here.
		pingHelper.startPing(null, 4, idcs, new RefactPingCallback(this, roms, property, listener));
	}

	/**
	 * 构建系统
	 *
	 * @param property 远程获取的规格数据
	 * @return romAttributes 构建好的系统列表
	 */
	public List buildRomAttributes(BasePadProperty property) {

		// Returns null for a null property; refact rejects that case beforehand, so there it
		// always gets a list, possibly empty if no pair has a system.
		if (property == null) {
			return null;
		}

		List romAttributes = null;
		BasePadProperty.ResultInfoBean resultInfo = property.getResultInfo();
		// With no attributes the result stays null rather than an empty list.
		if (resultInfo.getAttributes() != null && resultInfo.getAttributes().size() > 0) {
			List<BasePadProperty.AttributesBean> attributes = resultInfo.getAttributes();//全部的机房和系统组合
			romAttributes = new ArrayList<>();
			//遍历所有的属性，把所有的系统属性组装到一个列表
			for (BasePadProperty.AttributesBean attr : attributes) {
				LoggerDebug.i("PadPropertyDataHandletHelper", "开始组装数据：" + attr);
				//获取组Id
				String groupId = attr.getGoodsClassifyId();
				//获取系统数据
				BasePadProperty.IdcCodeBean romVersion = attr.getRomVersion();
				// Pairs without a system are skipped here; they still count in buildIdcAttributes
				// if they carry a machine room.
				if (romVersion != null) {
					//查看新的list中是否已存在该系统属性
					if (!containsAttribute(romAttributes, romVersion)) {

						// Example: the pairs (romA, g1), (romA, g2) and (romB, g1) yield two
						// entries, romA with ids g1 and g2 and romB with g1. Only the first pair
						// seen for a system supplies its fields, including recommend flag and bind
						// order.
						PadPropertyBean.ResultInfoBean.AttributesBean idcItem = new PadPropertyBean.ResultInfoBean.AttributesBean();
						idcItem.setAttributeValue(romVersion.getAttributeValue());
						idcItem.setName(romVersion.getName());
						idcItem.setCheck(false);
						idcItem.setCheckFlag(romVersion.getCheckFlag());
						idcItem.setRecommend(false);
						idcItem.setPingUrl(romVersion.getPingUrl());
						idcItem.setDefaultSelectFlag(romVersion.getDefaultSelectFlag());
						idcItem.setColorResId(0);
						idcItem.setRemark(romVersion.getRemark());
						idcItem.setGradeLevel(romVersion.getGradeLevel());
						idcItem.setGoodsClassifyId(groupId);
						idcItem.setUpperLeftTag(romVersion.getUpperLeftTag());
						idcItem.setUpperRightTag(romVersion.getUpperRightTag());
						idcItem.setShowStatus(romVersion.getShowStatus());
						idcItem.setRecommendFlag(String.valueOf(attr.getRecommendFlag()));
						idcItem.setRomBindOrder(attr.getRomBindOrder());
						romAttributes.add(idcItem);
						LoggerDebug.i("PadPropertyDataHandletHelper", "当前对比的属性：" + romVersion.getName() + " " + attr.getGoodsClassifyId());
						// The first group id is recorded both as goodsClassifyId and in the id
						// map, which mergeRomAndIdc later matches against the rooms' maps.
						addGoodsClassifyId(idcItem, groupId);
					} else {
						//重复了，仅仅把id记录下来就行了
						PadPropertyBean.ResultInfoBean.AttributesBean temp = findMatchingAttribute(romAttributes, romVersion);
						// findMatchingAttribute uses the same value-and-name test as
						// containsAttribute, so it returns the entry just confirmed to exist.
						addGoodsClassifyId(temp, groupId);
					}
				}
			}
		}
		return romAttributes;
	}

	/**
	 * 构建机房
	 *
	 * @param property 远程获取的规格数据
	 * @return idcsAttributes 构建好的idc列表
	 */
	public List buildIdcAttributes(BasePadProperty property) {

		// Same deduplication as buildRomAttributes, but keyed on each pair's machine room. Entries
		// also carry the virtual, region and local-room fields that mergeRomAndIdc copies onward.
		if (property == null) {
			return null;
		}

		List idcsAttributes = null;

		BasePadProperty.ResultInfoBean resultInfo = property.getResultInfo();
		if (resultInfo.getAttributes() != null && resultInfo.getAttributes().size() > 0) {
			List<BasePadProperty.AttributesBean> attributes = resultInfo.getAttributes();//全部的机房和系统组合
			idcsAttributes = new ArrayList<>();
			//遍历所有的属性，把所有的机房属性组装到一个列表
			for (BasePadProperty.AttributesBean attr : attributes) {
				LoggerDebug.i("PadPropertyDataHandletHelper", "开始组装数据：" + attr);
				//获取组Id
				String groupId = attr.getGoodsClassifyId();
				//获取机房数据
				BasePadProperty.IdcCodeBean idcCode = attr.getIdcCode();
				if (idcCode != null) {
					//查看新的list中是否已存在该机房属性
					if (!containsAttribute(idcsAttributes, idcCode)) {

						// A room reached from several systems collapses into one entry whose id
						// map lists every pair it came from; that map is what links it back to
						// systems after the ping.
						PadPropertyBean.ResultInfoBean.AttributesBean idcItem = new PadPropertyBean.ResultInfoBean.AttributesBean();
						idcItem.setAttributeValue(idcCode.getAttributeValue());
						idcItem.setName(idcCode.getName());
						idcItem.setCheck(false);
						idcItem.setCheckFlag(idcCode.getCheckFlag());
						idcItem.setRecommend(false);
						idcItem.setPingUrl(idcCode.getPingUrl());
						idcItem.setDefaultSelectFlag(idcCode.getDefaultSelectFlag());
						idcItem.setColorResId(0);
						idcItem.setRemark(idcCode.getRemark());
						idcItem.setGradeLevel(idcCode.getGradeLevel());
						idcItem.setGoodsClassifyId(groupId);
						LoggerDebug.i("PadPropertyDataHandletHelper", "设置的数据：" + idcCode.toString());
						idcItem.setUpperLeftTag(idcCode.getUpperLeftTag());
						idcItem.setUpperRightTag(idcCode.getUpperRightTag());
						idcItem.setShowStatus(idcCode.getShowStatus());
						idcItem.setRecommendFlag(String.valueOf(attr.getRecommendFlag()));
						idcItem.setRomBindOrder(attr.getRomBindOrder());
						idcItem.setIsVirtual(idcCode.getIsVirtual());
						idcItem.setRegionCode(idcCode.getRegionCode());
						idcItem.setVirtualIdcCode(idcCode.getVirtualIdcCode());
						idcItem.setIsLocalIdc(idcCode.getIsLocalIdc());
						idcsAttributes.add(idcItem);
						LoggerDebug.i("PadPropertyDataHandletHelper", "当前对比的属性：" + idcCode.getName() + " " + attr.getGoodsClassifyId());
						addGoodsClassifyId(idcItem, groupId);
					} else {
						//重复了，仅仅把id记录下来就行了
						PadPropertyBean.ResultInfoBean.AttributesBean temp = findMatchingAttribute(idcsAttributes, idcCode);
						// Duplicate rooms only add their group id; all other fields stay as taken
						// from the first pair.
						addGoodsClassifyId(temp, groupId);
					}
				}
			}
		}
		return idcsAttributes;
	}

	/**
	 * 将服务器返回的规格数据转换成本地数据
	 *
	 * @param resultInfo  服务器返回的规格数据
	 * @param romGroups   已经排序和ping好的系统信息
	 * @param idcsDatas   已经排序和ping好的机房信息
	 */
	public PadPropertyBean buildPadProperty(BasePadProperty.ResultInfoBean resultInfo, List romGroups, List idcsDatas) {

		// Title and options type of each group come straight from the server result.
		PadPropertyBean padPropertyBean = new PadPropertyBean();
		String idcCodeTitle = resultInfo.getIdcCodeTitle();
		String romVersionTitle = resultInfo.getRomVersionTitle();
		String idcCodeOptionsType = resultInfo.getIdcCodeOptionsType();
		String romVersionOptionsType = resultInfo.getRomVersionOptionsType();

		//设置系统规格块
		PadPropertyBean.ResultInfoBean romVersion = createResultInfo(romVersionTitle, romVersionOptionsType, false);
		romVersion.setType(0);
		romVersion.setAttributes(romGroups);

		//设置机房规格块
		PadPropertyBean.ResultInfoBean idcCode = createResultInfo(idcCodeTitle, idcCodeOptionsType, true);
		// Only the machine-room group is remembered in the resultInfo field.
		setResultInfo(idcCode);
		idcCode.setType(0);
		idcCode.setAttributes(idcsDatas);


		List<PadPropertyBean.ResultInfoBean> list = new ArrayList<>();
		list.add(romVersion);
		list.add(idcCode);

		padPropertyBean.setResultInfo(list);

		return padPropertyBean;
	}

	/**
	 * 数据过滤
	 *
	 * @param padProperty                  重新构建的规格数据
	 * @param bestCheckedProperty               最佳的机房和系统组合
	 * @return PadPropertyAssistBean    返回给调用方的处理好的数据
	 */
	public PadPropertyAssistBean filterProperties(PadPropertyBean padProperty, BasePadProperty.AttributesBean bestCheckedProperty) {

		// Null input or a null group list yields null.
		if (padProperty == null || padProperty.getResultInfo() == null) {
			return null;
		}
		//过滤掉分类类型后的规格组
		List<PadPropertyBean.ResultInfoBean> padGroupPropertys = new ArrayList<>();
		List<PadPropertyBean.ResultInfoBean> resultInfoBeans = padProperty.getResultInfo();
		PadPropertyAssistBean padPropertyAssistBean = new PadPropertyAssistBean();

		//遍历到所有的规格数据
		//记录需要选中的是第几个
		List<Integer> needCheckPropertyGroupNum = new ArrayList<>();
		LoggerDebug.i("PadPropertyDataHandletHelper", "-------fillter start-------" + resultInfoBeans);
		// order starts at 1 and advances for every kept group, but machine-room groups always get
		// 0. With groups [rom_version, idc_code] the system group gets 1 and the room group 0.
		int order = 1;
		for (int i = 0; i < resultInfoBeans.size(); i++) {
			LoggerDebug.i("PadPropertyDataHandletHelper", "i:" + i);
			PadPropertyBean.ResultInfoBean propertyGropu = resultInfoBeans.get(i);
			LoggerDebug.i("PadPropertyDataHandletHelper", "-------fillter for propertyGropu-------" + propertyGropu);
			// Groups of type classify_value and groups without attributes are dropped, so indices
			// in the second pass refer to the kept list, not the input.
			if (propertyGropu != null && !"classify_value".equals(propertyGropu.getOptionsType())) {
				List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = propertyGropu.getAttributes();
				if (attributes != null && attributes.size() > 0) {
					if ("idc_code".equals(propertyGropu.getOptionsType())) {
						propertyGropu.setOrder(0);//排序为0
					} else {
						propertyGropu.setOrder(order);
					}
					padGroupPropertys.add(propertyGropu);
					order++;
				}
			}
		}
		LoggerDebug.i("PadPropertyDataHandletHelper", "可用的设备属性：" + padGroupPropertys);
		//获取到角标的系统和机房属性
		BasePadProperty.IdcCodeBean idcCode = bestCheckedProperty.getIdcCode();
		BasePadProperty.IdcCodeBean romVersion = bestCheckedProperty.getRomVersion();


		//开始检测默认选中，并且记录下标
		for (int i = 0; i < padGroupPropertys.size(); i++) {

			PadPropertyBean.ResultInfoBean propertyGroup = padGroupPropertys.get(i);
			propertyGroup.setType(0);

			//记录当前规格组是否有默认勾选
			boolean hasDefaultSelect = false;
			List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = propertyGroup.getAttributes();
			// The group index is added once per kept group, however many attributes it has.
			propertyGroup.setNeedCheck(true);
			needCheckPropertyGroupNum.add(i);
			for (int j = 0; j < attributes.size(); j++) {
				PadPropertyBean.ResultInfoBean.AttributesBean bean = attributes.get(j);
				String defaultSelectFlag = bean.getDefaultSelectFlag();
				// Only the exact string "1" counts as a default selection; it checks both the
				// attribute and its group.
				if ("1".equals(defaultSelectFlag)) {
					bean.setCheck(true);
					propertyGroup.setCheck(true);
					hasDefaultSelect = true;
				}
			}

			//系统和机房以最佳属性匹配的值来更新本地的默认选中值
			if (propertyGroup.getAttributes() != null && propertyGroup.getAttributes().size() > 0) {
				// For system and room groups the best pair overrides the defaults:
				// markCheckedAttributes rewrites every entry's flag, so a default-selected entry
				// that does not match ends unchecked.
				if ("rom_version".equals(propertyGroup.getOptionsType())) {
					markCheckedAttributes(propertyGroup.getAttributes(), romVersion);
				} else if ("idc_code".equals(propertyGroup.getOptionsType())) {
					markCheckedAttributes(propertyGroup.getAttributes(), idcCode);
				} else {
					//没有默认勾选时，勾选第一个
					if (!hasDefaultSelect && propertyGroup.getAttributes() != null && propertyGroup.getAttributes().size() > 0) {
						propertyGroup.getAttributes().get(0).setCheck(true);
					}
				}
			} else {
				if (!hasDefaultSelect && propertyGroup.getAttributes() != null && propertyGroup.getAttributes().size() > 0) {
					//没有默认勾选时，勾选第一个
					propertyGroup.getAttributes().get(0).setCheck(true);
				}
			}
		}
		padPropertyAssistBean.setNeedCheckPropertyGroupNum(needCheckPropertyGroupNum);
		padPropertyAssistBean.setPadGroupPropertys(padGroupPropertys);
		return padPropertyAssistBean;
	}

	public final void markCheckedAttributes(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes, BasePadProperty.IdcCodeBean target) {
		// An entry matches when its attributeValue equals the target's and both agree on being
		// virtual; names are not compared, unlike containsAttribute. A null target leaves every
		// flag as it was, and several entries stay checked if several match.
		for (int i = 0; i < attributes.size(); i++) {
			PadPropertyBean.ResultInfoBean.AttributesBean attr = attributes.get(i);
			if (attr != null && target != null) {
				boolean match1 = attr.getAttributeValue().equals(target.getAttributeValue());
				boolean match3 = attr.isVirtualIdc() == target.isVirtualIdc();
				if (match1 && match3) {
					attr.setCheck(true);
				} else {
					attr.setCheck(false);
				}
			}
		}
	}

	/**
	 * 添加Id
	 *
	 * @param attributesBean 要添加id的属性
	 * @param id             商品分类id
	 */
	public PadPropertyBean.ResultInfoBean.AttributesBean addGoodsClassifyId(PadPropertyBean.ResultInfoBean.AttributesBean attributesBean, String id) {
		// A null bean or empty id does nothing. The id is stored as both key and value, and a null
		// map is left null with nothing recorded; the same bean is returned.
		if (attributesBean != null && !TextUtils.isEmpty(id)) {
			Map<String, String> map = attributesBean.getGoodsClassifyIds();
			if (map != null) {
				LoggerDebug.i("PadPropertyDataHandletHelper", "Id对比：" + map + " " + id);
				if (!map.containsKey(id)) {
					LoggerDebug.i("PadPropertyDataHandletHelper", "id插入：" + id);
					map.put(id, id);
				} else {
					LoggerDebug.i("PadPropertyDataHandletHelper", "id不用插入：" + id);
				}

			}
		}
		return attributesBean;
	}

	public PadPropertyBean.ResultInfoBean createResultInfo(String propertyTitle, String propertyOptionsType, boolean autoByServiceMatch) {

		// Each call starts an empty, unchecked group with order 0. The boolean parameter only sets
		// the idc marker; auto service matching is always false.
		PadPropertyBean.ResultInfoBean resultInfoBean = new PadPropertyBean.ResultInfoBean();
		resultInfoBean.setAttributes(new ArrayList<PadPropertyBean.ResultInfoBean.AttributesBean>());
		resultInfoBean.setChange(false);
		resultInfoBean.setNeedCheck(false);
		resultInfoBean.setOptionsType(propertyOptionsType);
		resultInfoBean.setTitle(propertyTitle);
		resultInfoBean.setOrder(0);
		resultInfoBean.setIdc(autoByServiceMatch);
		resultInfoBean.setAutoByServiceMatch(false);
		return resultInfoBean;
	}

	public boolean containsAttribute(List<PadPropertyBean.ResultInfoBean.AttributesBean> list, BasePadProperty.IdcCodeBean targetAttribute) {
		// Two entries count as the same when both attributeValue and name are equal; an empty list
		// returns false, which is how the first entry of each build gets created.
		for (int i = 0; i < list.size(); i++) {
			PadPropertyBean.ResultInfoBean.AttributesBean item = list.get(i);
			String attributeValue = item.getAttributeValue();
			String name = item.getName();
			if (attributeValue.equals(targetAttribute.getAttributeValue()) && name.equals(targetAttribute.getName())) {
				return true;
			}
		}
		return false;
	}

	public PadPropertyBean.ResultInfoBean.AttributesBean findMatchingAttribute(List<PadPropertyBean.ResultInfoBean.AttributesBean> list, BasePadProperty.IdcCodeBean targetAttribute) {
		for (int i = 0; i < list.size(); i++) {
			PadPropertyBean.ResultInfoBean.AttributesBean item = list.get(i);
			String attributeValue = item.getAttributeValue();
			String name = item.getName();
			if (attributeValue.equals(targetAttribute.getAttributeValue()) && name.equals(targetAttribute.getName())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * 找出规格组中勾选的那一项，并返回
	 */
	public PadPropertyBean.ResultInfoBean.AttributesBean getCheckedAttribute(PadPropertyBean.ResultInfoBean romVersion) {
		// Returns the first checked entry in list order, or null when none is checked.
		for (PadPropertyBean.ResultInfoBean.AttributesBean attr : romVersion.getAttributes()) {
			if (attr.isCheck()) {
				return attr;
			}
		}
		return null;
	}

	/**
	 * 查找默认分类id
	 */
	public String findDefaultGoodsClassifyId(PadPropertyAssistBean padPropertyAssistBean) {
		// Returns "" unless a system group exists whose first attribute has a non-empty classify
		// id. It takes the first attribute, not the checked one, and a later system group would
		// overwrite an earlier result.
		String goodsClassifyId = "";
		List<PadPropertyBean.ResultInfoBean> propertyGroupList = padPropertyAssistBean.getPadGroupPropertys();
		if (propertyGroupList != null && padPropertyAssistBean.getPadGroupPropertys().size() > 0) {
			LoggerDebug.i("PadPropertyDataHandletHelper", "开始对比");
			for (PadPropertyBean.ResultInfoBean propertyGroup : padPropertyAssistBean.getPadGroupPropertys()) {
				LoggerDebug.i("PadPropertyDataHandletHelper", "开始对比1:" + propertyGroup.getOptionsType() + " " + propertyGroup.isCheck());
				if ("rom_version".equals(propertyGroup.getOptionsType())) {
					LoggerDebug.i("PadPropertyDataHandletHelper", "开始对比2:" + propertyGroup.getOptionsType());
					if (propertyGroup.getAttributes() != null && propertyGroup.getAttributes().size() > 0) {
						// An empty id resets the result to "" and moves on to the next group.
						if (TextUtils.isEmpty(propertyGroup.getAttributes().get(0).getGoodsClassifyId())) {
							goodsClassifyId = "";
							continue;
						}
						goodsClassifyId = propertyGroup.getAttributes().get(0).getGoodsClassifyId();
					}
				} else {
					LoggerDebug.i("PadPropertyDataHandletHelper", "不开始对比2:" + propertyGroup.getOptionsType());
				}
			}
		}

		return goodsClassifyId;
	}

}
