/*
 * Groups the app's server calls in one stateless Kotlin object, so callers go through DataManager
 * rather than HttpFetcher. Each method hands its arguments, in their declared order, to the
 * HttpFetcher method it calls and returns that Observable<HttpResult<String>> unchanged, so every
 * payload reaches the subscriber typed as String. The object holds no fields and shares no state
 * between calls, so this layer imposes no call order; any sequence a server flow needs, such as
 * sending a code before validating it, is kept by callers. No scheduler, retry, caching or error
 * mapping is added here, so threading and error handling stay with HttpFetcher and the subscriber.
 * Because the functions are not marked @JvmStatic, Java code reaches them through
 * DataManager.INSTANCE.
 */
package com.android.basecomp.http

import com.jalvinia.libnetwork.response.HttpResult
import io.reactivex.Observable

/**
 * 数据层管理类（单例）
 * 统一管理所有 API 请求
 */
object DataManager {

    // ==================== 用户相关 ====================

    /**
     * 用户注册
     */
    fun register(
        email: String?,
        password: String?,
        channel: String?,
        verCode: String?
    ): Observable<HttpResult<String>> {
        // Arguments go through in the order email, password, channel, verCode. All four are
        // nullable and none is checked for null or blank here, so input validation must happen
        // before the call.
        return HttpFetcher.register(email, password, channel, verCode)
    }

    /**
     * timeStamp comes before noceStr. Both are String?, so a swapped pair still compiles; keep the
     * declared order or use named arguments.
     */
    fun signCheck(
        timeStamp: String?,
        noceStr: String?
    ): Observable<HttpResult<String>> {
        return HttpFetcher.signCheck(timeStamp, noceStr)
    }

    /**
     * 传递通知ID
     */
    fun recordJGRegistrationId(
        registrationId: String?
    ): Observable<HttpResult<String>> {
        // A null registrationId is passed on as null; nothing here stops the request from going
        // out without an id.
        return HttpFetcher.recordJGRegistrationId(registrationId)
    }

    /**
     * 发送邮箱验证码
     */
    fun sendEmailCode(
        email: String?
    ): Observable<HttpResult<String>> {
        // Takes only the email. The call that checks the code the user enters is
        // validateEmailCode, which callers issue afterwards.
        return HttpFetcher.sendEmailCode(email)
    }

    /**
     * 发送重置密码的验证码
     */
    fun senCodeForResetPW(
        email: String?
    ): Observable<HttpResult<String>> {
        // Has the same (String?) signature as sendEmailCode and senCodeRetryUpdatePW but calls a
        // different HttpFetcher method. The compiler cannot catch a wrong pick, so choose by flow.
        return HttpFetcher.senCodeForResetPW(email)
    }

    /**
     * 重新发送修改密码的验证码
     */
    fun senCodeRetryUpdatePW(
        email: String?
    ): Observable<HttpResult<String>> {
        // Calls its own HttpFetcher method, not senCodeForResetPW, even though the parameter list
        // is identical.
        return HttpFetcher.senCodeRetryUpdatePW(email)
    }

    /**
     * 退出登录
     */
    fun logout(): Observable<HttpResult<String>> {
        return HttpFetcher.logout()
    }

    /**
     * 验证邮箱验证码
     */
    fun validateEmailCode(
        email: String?,
        code: String?,
        emailType: String?
    ): Observable<HttpResult<String>> {
        // The order is email, code, emailType. A positional mix-up between these three String?
        // values compiles silently.
        return HttpFetcher.validateEmailCode(email, code, emailType)
    }

    /**
     * 验证邮箱状态
     */
    fun validateEmailStatus(
        email: String?,
        emailType: String?
    ): Observable<HttpResult<String>> {
        // Takes the same email and emailType pair as validateEmailCode, minus the code, and calls
        // a separate HttpFetcher method.
        return HttpFetcher.validateEmailStatus(email, emailType)
    }

    /**
     * 修改密码
     */
    fun updatePassword(
        email: String?,
        code: String?,
        newPassword: String?
    ): Observable<HttpResult<String>> {
        // code sits between email and newPassword. Swapping code and newPassword still compiles,
        // so named arguments are the clearer form here.
        return HttpFetcher.updatePassword(email, code, newPassword)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Observable<HttpResult<String>> {
        // Takes no arguments. getUserInfoData below shares this doc text but calls a different
        // HttpFetcher method, so the two are not interchangeable.
        return HttpFetcher.getUserInfo()
    }

    /**
     * 获取用户信息
     */
    fun getUserInfoData(): Observable<HttpResult<String>> {
        // Calls HttpFetcher.getUserInfoData, not getUserInfo, despite the identical doc text above
        // both.
        return HttpFetcher.getUserInfoData()
    }


    /**
     * 删除设备
     */
    fun removeDevice(
        deviceId: String?
    ): Observable<HttpResult<String>> {
        // deviceId is String? and is passed as given. setDeviceLock takes the same single deviceId
        // but calls a different method.
        return HttpFetcher.removeDevice(deviceId)
    }

    /**
     * 更改主设备
     */
    fun setMultiDevice(
        state: Int?
    ): Observable<HttpResult<String>> {
        // state is a boxed Int?, unlike getDeviceList's String? state. A null here reaches
        // HttpFetcher as null.
        return HttpFetcher.setMultiDevice(state)
    }

    /**
     * 设置设备锁
     */
    fun setDeviceLock(
        deviceId: String?
    ): Observable<HttpResult<String>> {
        // Same signature as removeDevice, so only the method name decides which request
        // HttpFetcher builds.
        return HttpFetcher.setDeviceLock(deviceId)
    }

    /**
     * 发送设备锁验证码
     */
    fun sendDeviceLockEmail(
        code: String?
    ): Observable<HttpResult<String>> {
        // The single argument is named code and is forwarded unchanged.
        return HttpFetcher.sendDeviceLockEmail(code)
    }

    /**
     * 获取用户的设备列表信息
     */
    fun getDeviceList(
        state: String?
    ): Observable<HttpResult<String>> {
        // Here state is a String?, not the Int? that setMultiDevice takes.
        return HttpFetcher.getDeviceList(state)
    }

    /**
     * 第三方登陆
     */
    fun loginThird(
        requestParams: Map<String, String>?,
        type: String?
    ): Observable<HttpResult<String>> {
        // The same Map reference goes to HttpFetcher, with type second; DataManager makes no copy
        // of its own, so changes the caller makes to a mutable map after this call are not
        // isolated here.
        return HttpFetcher.loginThird(requestParams, type)
    }

    /**
     * 更新 FCM 推送 Token
     */
    fun updateFcmToken(
        fcmToken: String?,
        packageName: String?
    ): Observable<HttpResult<String>> {
        // fcmToken comes first, then packageName. Both are nullable and unchecked at this layer.
        return HttpFetcher.updateFcmToken(fcmToken, packageName)
    }

    /**
     * 获取 app 用户信息
     */
    fun getUserInfoFromToken(
        deviceId: String?,
        deviceName: String?,
        androidId: String?,
        googleAdvertisingId: String?,
        token: String?
    ): Observable<HttpResult<String>> {
        // Five String? values are passed positionally: deviceId, deviceName, androidId,
        // googleAdvertisingId, token. Any reordering compiles, so keep this sequence.
        return HttpFetcher.getUserInfoFromToken(deviceId, deviceName, androidId, googleAdvertisingId, token)
    }

    /**
     * 获取任务触发状态
     */
    fun checkTaskStatus(): Observable<HttpResult<String>> {
        return HttpFetcher.checkTaskStatus()
    }
    /**
     * 校验激活码
     */
    fun checkActivationCode(requestParams: Map<String,String>?): Observable<HttpResult<String>> {
        // The map is handed on by reference, as in loginThird. A null map passes through as null.
        return HttpFetcher.checkActivationCode(requestParams)
    }

    /**
     * 分享绑定奖励
     */
    fun getBindReward(): Observable<HttpResult<String>> {
        return HttpFetcher.getBindReward()
    }

    /**
     * 用户绑定邮箱
     */
    fun verEmail(
        oldEmail: String?,
        newEmail: String?,
        code: String?
    ): Observable<HttpResult<String>> {
        // oldEmail precedes newEmail. Both are String?, so swapped arguments compile without
        // warning.
        return HttpFetcher.verEmail(oldEmail, newEmail, code)
    }

    /**
     * 第三方登录绑定邮箱
     */
    fun loginThirdFromEmail(
        email: String?,
        code: String?,
        requestParams: Map<String, String>?
    ): Observable<HttpResult<String>> {
        // Shares its exact signature (email, code, requestParams) with getUserInfoFromEmail. Only
        // the method name selects the HttpFetcher call.
        return HttpFetcher.loginThirdFromEmail(email, code, requestParams)
    }

    /**
     * 从邮箱获取用户信息
     */
    fun getUserInfoFromEmail(
        email: String?,
        code: String?,
        requestParams: Map<String, String>?
    ): Observable<HttpResult<String>> {
        // The signature matches loginThirdFromEmail, but the request goes to
        // HttpFetcher.getUserInfoFromEmail.
        return HttpFetcher.getUserInfoFromEmail(email, code, requestParams)
    }

    /**
     * 重置设备
     */
    fun resetPad(
        oldPadCode: String?,
        newPadCode: String?
    ): Observable<HttpResult<String>> {
        // oldPadCode comes first, then newPadCode. The same old/new ordering appears again in
        // replaceDevice.
        return HttpFetcher.resetPad(oldPadCode, newPadCode)
    }


    /**
     * 获取推荐安装的软件
     */
    fun getRecommendSofts(): Observable<HttpResult<String>> {
        // The no-argument overload calls HttpFetcher.getRecommendSofts() itself rather than the
        // two-argument form with nulls.
        return HttpFetcher.getRecommendSofts()
    }
    /**
     * Overload taking p and skip. Kotlin picks this one only when two arguments are given, and
     * both are forwarded in that order.
     */
    fun getRecommendSofts(p: String?,skip: String?): Observable<HttpResult<String>> {
        return HttpFetcher.getRecommendSofts(p,skip)
    }

    /**
     * 获取是否有设备
     */
    fun hasUserPad(): Observable<HttpResult<String>> {
        return HttpFetcher.hasUserPad()
    }

    /**
     * 获取臻选系列软件列表
     */
    fun getSapphireInfo(): Observable<HttpResult<String>> {
        return HttpFetcher.getSapphireInfo()
    }

    /**
     * 获取臻选系列兑换和对应首页
     */
    fun sapphireV2Exchange(orderType: String,
                           bizType: String,
                           resOrderType: String?,
                           panelSerialNum: String?,
                           panelWidth: String?,
                           panelHeight: String?,
                           amount: String,
                           pageId: String?,
                           bizInfo: String? = null,
                           chainType: String? = null): Observable<HttpResult<String>> {
        // Ten values are forwarded in declared order. orderType, bizType and amount are non-null,
        // and Kotlin rejects a Java null for them before HttpFetcher is reached. A call that stops
        // after pageId sends bizInfo = null and chainType = null.
        return HttpFetcher.sapphireV2Exchange(orderType, bizType, resOrderType, panelSerialNum, panelWidth, panelHeight, amount, pageId, bizInfo, chainType)
    }

    /**
     * 获取手机品牌
     */
    fun getMobileBrands(type: String?): Observable<HttpResult<String>> {
        // type may be null. getMobileModels takes the same type plus a group.
        return HttpFetcher.getMobileBrands(type)
    }

    /**
     * 获取手机机型
     */
    fun getMobileModels(type: String?, group: String?): Observable<HttpResult<String>> {
        // type comes first and group second, matching getMobileBrands' first argument.
        return HttpFetcher.getMobileModels(type, group)
    }

    /**
     * 获取高规格配置
     */
    fun getHighestConfigs(pkgName: String?): Observable<HttpResult<String>> {
        // Takes only the pkgName string, which may be null.
        return HttpFetcher.getHighestConfigs(pkgName)
    }

    /**
     * 获取 Pad 各个等级的规格
     */
    fun getPadGrade(gradeCode: String?): Observable<HttpResult<String>> {
        // Takes gradeCode. getNewPadGrade takes group instead and calls a different method.
        return HttpFetcher.getPadGrade(gradeCode)
    }

    /**
     * 获取该用户本次优惠券可购买的规格
     */
    fun getPadGradeByCoupon(id: String?): Observable<HttpResult<String>> {
        // The single id is String? and is passed on unchanged.
        return HttpFetcher.getPadGradeByCoupon(id)
    }

    /**
     * 3C 用户根据 orderNumber 重置机器
     */
    fun thirdApplyPad(id: String?, accessToken: String?): Observable<HttpResult<String>> {
        // id comes first, then accessToken. Both are nullable and forwarded as given.
        return HttpFetcher.thirdApplyPad(id, accessToken)
    }

    /**
     * 获取 Pad 各个等级的规格(不带地域）
     */
    fun getNewPadGrade(group: String?): Observable<HttpResult<String>> {
        // The argument is group, not the gradeCode that getPadGrade takes.
        return HttpFetcher.getNewPadGrade(group)
    }


    /**
     * 获取新手机
     */
    fun oneNewPad(
        group: String?,
        skuCode: String?,
        rentTime: String?,
        channel: String?,
        payType: String?,
        requestId: String?,
        couponId: String?,
        mainModuleCode: String?
    ): Observable<HttpResult<String>> {
        // Eight String? values go out in the order group, skuCode, rentTime, channel, payType,
        // requestId, couponId, mainModuleCode. A shifted argument still compiles, so named
        // arguments are the clear form here.
        return HttpFetcher.oneNewPad(group, skuCode, rentTime, channel, payType, requestId, couponId, mainModuleCode)
    }

    /**
     * 获取所有分组信息
     */
    fun getPadGroupList(): Observable<HttpResult<String>> {
        // Takes no paging. getPadGroups below is the paged form with pageNo, pageSize and status.
        return HttpFetcher.getPadGroupList()
    }

    /**
     * pageNo and pageSize are Int?, so a null page number or size reaches HttpFetcher as null
     * rather than as a default.
     */
    fun getPadGroups(pageNo: Int?, pageSize: Int?, status: String?): Observable<HttpResult<String>> {
        return HttpFetcher.getPadGroups(pageNo, pageSize, status)
    }

    /**
     * 重命名分组名
     */
    fun renameGroup(id: String?, name: String?): Observable<HttpResult<String>> {
        // id comes first, then name. removeGroup, by contrast, identifies the group as groupId.
        return HttpFetcher.renameGroup(id, name)
    }

    /**
     * 移除分组
     */
    fun removeGroup(groupId: String?): Observable<HttpResult<String>> {
        return HttpFetcher.removeGroup(groupId)
    }

    /**
     * 添加分组
     */
    fun addGroup(name: String?): Observable<HttpResult<String>> {
        // Takes only the group name. No id is passed, so any id is assigned outside this method.
        return HttpFetcher.addGroup(name)
    }

    /**
     * 续费订单选择订单页
     */
    fun getShopSForRenewal(padCode: String?,
                           pkg: String?,
                           appVersion: String?,
                           channel: String?,
                           appId: String?,
                           order: String?): Observable<HttpResult<String>> {
        // Six values are forwarded positionally, starting with padCode. getShopSForNew takes the
        // same list without padCode.
        return HttpFetcher.getShopSForRenewal(padCode, pkg, appVersion, channel, appId, order)
    }

    /**
     * 新购订单选择页
     */
    fun getShopSForNew(pkg: String?,
                       appVersion: String?,
                       channel: String?,
                       appId: String?,
                       order: String?): Observable<HttpResult<String>> {
        // Takes the same five trailing values as getShopSForRenewal, in the same order, but with
        // no padCode.
        return HttpFetcher.getShopSForNew(pkg, appVersion, channel, appId, order)
    }

    /**
     * 申请取消续费
     */
    fun cancelSub(panelSerialNum: String?, automaticRenewAgreementId: String?): Observable<HttpResult<String>> {
        // panelSerialNum comes first, then automaticRenewAgreementId.
        return HttpFetcher.cancelSub(panelSerialNum, automaticRenewAgreementId)
    }

    /**
     * 取消续费上报
     */
    fun cancelReasonSumint(cancelDesc: String?,
                           cancelReasonType: String?,
                           beforeCancel: String?): Observable<HttpResult<String>> {
        // The order is cancelDesc, cancelReasonType, beforeCancel. All three are String?, so
        // reordering is not caught by the compiler.
        return HttpFetcher.cancelReasonSumint(cancelDesc, cancelReasonType, beforeCancel)
    }

    /**
     * 申请账号删除
     */
    fun cancellation(): Observable<HttpResult<String>> {
        return HttpFetcher.cancellation()
    }

    /**
     * 查询资源的库存信息和续费价格
     */
    fun checkPadInventory(skuPriceId: String?,
                          skuPrice: String?,
                          num: String?,
                          payType: String?,
                          couponId: String? = null,
                          beforeUseCoupon: String? = null,
                          oneBuyMax: String? = null): Observable<HttpResult<String>> {
        // The last three parameters default to null. For example, checkPadInventory(id, price,
        // "1", type) sends couponId, beforeUseCoupon and oneBuyMax as null.
        return HttpFetcher.checkPadInventory(skuPriceId, skuPrice, num, payType, couponId, beforeUseCoupon, oneBuyMax)
    }

    /**
     * Takes the same first four parameters as checkPadInventory, with no defaults and no coupon
     * fields, and calls a separate method.
     */
    fun checkPadInventoryV2(skuPriceId: String?,
                            skuPrice: String?,
                            num: String?,
                            payType: String?): Observable<HttpResult<String>> {
        return HttpFetcher.checkPadInventoryV2(skuPriceId, skuPrice, num, payType)
    }

    /**
     * Uses a different key set from the other inventory checks: groupCode, sku, couponId, num,
     * with padCodes and fastPads defaulting to null.
     */
    fun checkPadInventoryV3(groupCode: String?,
                            sku: String?,
                            couponId: String?,
                            num: String?,
                            padCodes: String? = null,
                            fastPads: String? = null): Observable<HttpResult<String>> {
        return HttpFetcher.checkPadInventoryV3(groupCode, sku, couponId, num, padCodes, fastPads)
    }

    /**
     * Takes no arguments. freePad(id) is a separate request that names its target.
     */
    fun freePadV3(): Observable<HttpResult<String>> {
        return HttpFetcher.freePadV3()
    }

    /**
     * 取消换机
     */
    fun cancelReplace(id: Int?): Observable<HttpResult<String>> {
        // id is an Int? here, while retryReplace takes its id as a String?.
        return HttpFetcher.cancelReplace(id)
    }

    /**
     * 创建订单
     */
    fun generateOrders(padCode: String?,
                       firstGrade: String?,
                       secondGrade: String?,
                       rentTime: String?,
                       importance: String?,
                       marketId: String?,
                       appVersion: String?,
                       deviceId: String?,
                       networkOperator: String?,
                       pkgVersion: String?,
                       orders: String?,
                       payType: String?,
                       location: String?): Observable<HttpResult<String>> {
        // Thirteen String? values are forwarded in this exact order, from padCode through
        // location. Since every parameter has the same type, any positional slip compiles, so
        // named arguments are the clear form when calling.
        return HttpFetcher.generateOrders(padCode, firstGrade, secondGrade, rentTime, importance, marketId, appVersion,
            deviceId, networkOperator, pkgVersion, orders, payType, location)
    }

    /**
     * 获取配置面板信息
     */
    fun getPadProperty(group: String?, gradeCode: String?, skuCode: String?, rentTime: String?): Observable<HttpResult<String>> {
        // Takes the same four parameters as getPadPropertyGoodsOption, but here rentTime has no
        // default and must be given.
        return HttpFetcher.getPadProperty(group, gradeCode, skuCode, rentTime)
    }

    fun updateNetworkLagData(): Observable<HttpResult<String>> {
        return HttpFetcher.updateNetworkLagData()
    }
    fun updateVideoLagLagData(): Observable<HttpResult<String>> {
        return HttpFetcher.updateVideoLagLagData()
    }

    /**
     * 卡顿措施点击统计
     */
    fun updateLog(param: String?): Observable<HttpResult<String>> {
        // param is a single String?, and any structure inside it is built by the caller.
        return HttpFetcher.updateLog(param)
    }
    /**
     * 获取加速线路
     */
    fun getAccelerationLine(
        firstGrades: String?,
        storage: String?
    ): Observable<HttpResult<String>> {
        // firstGrades comes first, then storage.
        return HttpFetcher.getAccelerationLine(firstGrades, storage)
    }

    /**
     * 获取卡顿通道推荐面板信息
     */
    fun getConversionVideoAndGoods(): Observable<HttpResult<String>> {
        return HttpFetcher.getConversionVideoAndGoods()
    }

    /**
     * useAbMode is a non-null Int, so a Java caller passing null fails at the call.
     * getConversionVideoAndGoods takes no mode at all.
     */
    fun getConversionVideoAndGoodsV2(useAbMode: Int): Observable<HttpResult<String>> {
        return HttpFetcher.getConversionVideoAndGoodsV2(useAbMode)
    }

    /**
     * 获取面板规格信息
     */
    fun getPadPropertyGoodsOption(group: String?, gradeCode: String?, skuCode: String?, rentTime: String? = null): Observable<HttpResult<String>> {
        // rentTime defaults to null. For example, getPadPropertyGoodsOption(g, grade, sku) sends a
        // null rentTime.
        return HttpFetcher.getPadPropertyGoodsOption(group, gradeCode, skuCode, rentTime)
    }

    /**
     * If omitted, channel is sent as null but lineId as an empty string, so the two defaults reach
     * HttpFetcher as different values.
     */
    fun getPayPadProperty(code: String?,channel: String? = null, lineId: String? = ""): Observable<HttpResult<String>> {
        return HttpFetcher.getPayPadProperty(code, channel, lineId)
    }

    // ==================== App 管理 ====================

    /**
     * 获取预装的软件
     */
    fun getPreInstallSofts(page: Int?, size: Int?): Observable<HttpResult<String>> {
        // page and size are Int?. The same page/size pair is used by getPreSalePads, getPads and
        // getInstallationHistory.
        return HttpFetcher.getPreInstallSofts(page, size)
    }

    /**
     * 获取预售机信息
     */
    fun getPreSalePads(page: Int?, size: Int?): Observable<HttpResult<String>> {
        return HttpFetcher.getPreSalePads(page, size)
    }

    /**
     * 获取 Pad 的信息
     */
    fun getPadInfo(pad: String?): Observable<HttpResult<String>> {
        // The single pad string is forwarded as given.
        return HttpFetcher.getPadInfo(pad)
    }

    /**
     * 获取推荐游玩设备
     */
    fun getPads(page: Int?, size: Int?): Observable<HttpResult<String>> {
        return HttpFetcher.getPads(page, size)
    }

    /**
     * 获取配置面板信息
     */
    fun getUpdateProperty(type: String?): Observable<HttpResult<String>> {
        // Takes only type. The related getNewUpdateProperty works from group, grade and sku values
        // instead.
        return HttpFetcher.getUpdateProperty(type)
    }
    /**
     * 安装历史记录
     */
    fun getInstallationHistory(page: Int?, size: Int?): Observable<HttpResult<String>> {
        return HttpFetcher.getInstallationHistory(page, size)
    }
    /**
     * 生成订单续费
     */
    fun update(
        type: String?,
        padId: String?,
        subscriptionId: String?,
        rentDay: String?,
        batchNumber: String? = null,
        deviceIds: String? = null
    ): Observable<HttpResult<String>> {
        // batchNumber and deviceIds default to null. For example, update(t, pad, sub, "30") sends
        // both as null.
        return HttpFetcher.update(type, padId, subscriptionId, rentDay, batchNumber, deviceIds)
    }

    /**
     * 生成订单
     */
    fun preUpdate(
        group: String?,
        gradeCode: String?,
        skuCode: String?,
        padId: String?
    ): Observable<HttpResult<String>> {
        // The order is group, gradeCode, skuCode, padId, with the pad identifier last, unlike
        // update where padId is second.
        return HttpFetcher.preUpdate(group, gradeCode, skuCode, padId)
    }

    /**
     * 上报商品价格日志
     */
    fun reporGoodsPriceLog(
        groupId: String?
    ): Observable<HttpResult<String>> {
        // groupId is the only value sent.
        return HttpFetcher.reporGoodsPriceLog(groupId)
    }


    /**
     * 获取更新详细信息
     */
    fun getUpdateDetailed(sku: String?): Observable<HttpResult<String>> {
        // Takes only sku.
        return HttpFetcher.getUpdateDetailed(sku)
    }

    /**
     * 升级面板
     */
    fun preUpgrade(
        payMethod: String?,
        couponId: String?,
        orderNos: String?
    ): Observable<HttpResult<String>> {
        // payMethod, couponId and orderNos are forwarded in that order. orderNos is a single
        // String?, so any multi-order joining happens before the call.
        return HttpFetcher.preUpgrade(payMethod, couponId, orderNos)
    }

    fun getFreeConfig(): Observable<HttpResult<String>> {
        return HttpFetcher.getFreeConfig()
    }

    fun getTipsVideo(): Observable<HttpResult<String>> {
        return HttpFetcher.getTipsVideo()
    }

    fun getPageStatus(): Observable<HttpResult<String>> {
        return HttpFetcher.getPageStatus()
    }

    /**
     * 设置推送状态
     */
    fun setPushStatus(status: Int): Observable<HttpResult<String>> {
        // status is a non-null Int, so Java callers cannot pass null.
        return HttpFetcher.setPushStatus(status)
    }

    /**
     * 获取规则列表
     */
    fun getRules(rules: String): Observable<HttpResult<String>> {
        // rules is non-null String, so a Java null fails at the call before HttpFetcher runs.
        return HttpFetcher.getRules(rules)
    }
    /**
     * 修改昵称
     */
    fun updateNickName(nickName: String?): Observable<HttpResult<String>> {
        // nickName may be null and is not trimmed or checked here.
        return HttpFetcher.updateNickName(nickName)
    }

    /**
     * The single s value is forwarded unchanged.
     */
    fun postExpire(s: String?): Observable<HttpResult<String>> {
        return HttpFetcher.postExpire(s)
    }
    /**
     * 提交预装机信息
     */
    fun updateUserPreInstallInfo(sn: String?): Observable<HttpResult<String>> {
        // sn is passed as given.
        return HttpFetcher.updateUserPreInstallInfo(sn)
    }

    fun getUpdaRule(): Observable<HttpResult<String>> {
        return HttpFetcher.getUpdaRule()
    }

    /**
     * err_ comes first, then timestamp_, both nullable.
     */
    fun handleSiteVerify(err_: String?, timestamp_: String?): Observable<HttpResult<String>> {
        return HttpFetcher.handleSiteVerify(err_, timestamp_)
    }

    fun getSgDomainRule(): Observable<HttpResult<String>> {
        return HttpFetcher.getSgDomainRule()
    }

    fun getPingConfigInfo(): Observable<HttpResult<String>> {
        return HttpFetcher.getPingConfigInfo()
    }


    // ==================== WebRTC 相关 ====================

    /**
     * 请求 p2p 信息
     */
    fun getPadP2pInfos(code: String?): Observable<HttpResult<String>> {
        // code may be null and is forwarded unchanged.
        return HttpFetcher.getPadP2pInfos(code)
    }

    fun getPadUploadInfos(padIds: String): Observable<HttpResult<String>> {
        return HttpFetcher.receiveCharge()
    }
    /**
     * 获取游戏列表
     */
    fun getCloudGameGames(systemType: String?, search: String?): Observable<HttpResult<String>> {
        // systemType comes first, then search. A null search is passed as null rather than as an
        // empty string.
        return HttpFetcher.getCloudGameGames(systemType, search)
    }

    /**
     * 客户端启动
     */
    fun padPlay(requestParams: Map<String, String>?): Observable<HttpResult<String>> {
        // The request map is handed over by reference, as in loginThird.
        return HttpFetcher.padPlay(requestParams)
    }

    fun updateVirtualRoot(code: String?, platformName: String?, ipAddress: String?): Observable<HttpResult<String>> {
        // The order is code, platformName, ipAddress.
        return HttpFetcher.updateVirtualRoot(code, platformName, ipAddress)
    }

    /**
     * 上报广告事件
     */
    fun reportAdEvent(params: Map<String, Any?>): Observable<HttpResult<String>> {
        // The map is non-null and its values need not be strings, unlike the String-valued maps
        // elsewhere; a null value is sent as null.
        return HttpFetcher.reportAdEvent(params)
    }

    /**
     * 获取所有广告平台是否可用
     */
    fun getAdPlatformInfo(userId: String?): Observable<HttpResult<String>> {
        // userId is taken as an argument here, not read from any state in this object, which has
        // none.
        return HttpFetcher.getAdPlatformInfo(userId)
    }

    /**
     * 获取广告规则
     */
    fun queryAdsGlobalSetting(): Observable<HttpResult<String>> {
        return HttpFetcher.queryAdsGlobalSetting()
    }

    fun updateUserData(pkgName: String?, preData: String?): Observable<HttpResult<String>> {
        // pkgName comes first, then preData. updateUserNotice has the same signature but calls a
        // different method.
        return HttpFetcher.updateUserData(pkgName, preData)
    }

    fun checkDeviceInfoUpload(): Observable<HttpResult<String>> {
        return HttpFetcher.checkDeviceInfoUpload()
    }

    fun reeportDeviceInfoUploadId(code:String?): Observable<HttpResult<String>> {
        // code is forwarded as given.
        return HttpFetcher.reeportDeviceInfoUploadId(code)
    }
    fun reportPainPoint(painPointIds: String): Observable<HttpResult<String>> {
        // painPointIds is a non-null String, so a Java null fails at the call; a list must be
        // joined into one string by the caller.
        return HttpFetcher.reportPainPoint(painPointIds)
    }
    fun updateUserNotice(pkgName: String?, preData: String?): Observable<HttpResult<String>> {
        // Has the same (pkgName, preData) signature as updateUserData, so only the name selects
        // the request.
        return HttpFetcher.updateUserNotice(pkgName, preData)
    }

    fun getRewardRecord(currency: Int?): Observable<HttpResult<String>> {
        // currency is Int?; getGemDetails and getGrants take the same kind of argument.
        return HttpFetcher.getRewardRecord(currency)
    }

    fun getGrantInfo(grasnId: String?, assistance: String?, lang: String?): Observable<HttpResult<String>> {
        // The order is grasnId, assistance, lang.
        return HttpFetcher.getGrantInfo(grasnId, assistance, lang)
    }

    fun grantByAccount(email: String?, code: String?, gemsSkuId: String?, lang: String?): Observable<HttpResult<String>> {
        // The order is email, code, gemsSkuId, lang. generateGrantCode takes the same values minus
        // code.
        return HttpFetcher.grantByAccount(email, code, gemsSkuId, lang)
    }

    fun grantCancel(grantTrader: String?): Observable<HttpResult<String>> {
        // grantTrader is the only value sent.
        return HttpFetcher.grantCancel(grantTrader)
    }

    fun getGemDetails(currency: Int?): Observable<HttpResult<String>> {
        return HttpFetcher.getGemDetails(currency)
    }

    fun getUserTaskDetail(taskType: String?): Observable<HttpResult<String>> {
        // taskType is String?; upgradeTask identifies tasks by an Int? taskId instead.
        return HttpFetcher.getUserTaskDetail(taskType)
    }

    fun upgradeTask(taskId: Int?, upgradeTo: Int?): Observable<HttpResult<String>> {
        // taskId comes first, then upgradeTo, both Int?.
        return HttpFetcher.upgradeTask(taskId, upgradeTo)
    }

    fun completeTask(gemDetailId: String?): Observable<HttpResult<String>> {
        // The only argument is gemDetailId.
        return HttpFetcher.completeTask(gemDetailId)
    }

    fun getGrants(currency: Int?): Observable<HttpResult<String>> {
        return HttpFetcher.getGrants(currency)
    }

    fun getGrant(gemsSkuId: Int?): Observable<HttpResult<String>> {
        // Here gemsSkuId is an Int?, while grantByAccount and generateGrantCode take it as a
        // String?.
        return HttpFetcher.getGrant(gemsSkuId)
    }

    fun generateGrantCode(email: String?, gemsSkuId: String?, lang: String?): Observable<HttpResult<String>> {
        // email, gemsSkuId, lang are forwarded in that order.
        return HttpFetcher.generateGrantCode(email, gemsSkuId, lang)
    }

    /**
     * In this overload couponId is third, with autoReplaceId and affiliationCode defaulting to
     * null. A three-argument call such as replaceDevice(old, new, coupon) can only resolve here.
     */
    fun replaceDevice(oldPadCode: String?, newPadCode: String?, couponId: String?, autoReplaceId: String? = null, affiliationCode: String? = null): Observable<HttpResult<String>> {
        return HttpFetcher.replaceDevice(oldPadCode,newPadCode,couponId,autoReplaceId,affiliationCode)
    }

    /**
     * In this overload the Boolean? isReplace is second, autoReplaceId is required fourth, and
     * couponId moves to fifth with a null default. A four-argument call with a literal null second
     * argument matches both overloads and does not compile without a type or named arguments.
     */
    fun replaceDevice(oldPadCode: String?, isReplace: Boolean?, newPadCode: String?, autoReplaceId: String?, couponId: String? = null, affiliationCode: String? = null): Observable<HttpResult<String>> {
        return HttpFetcher.replaceDevice(oldPadCode,isReplace,newPadCode,autoReplaceId,couponId,affiliationCode)
    }

    /**
     * The four-argument overload; pageIndex and pageSize are String?, not Int.
     */
    fun getPadsByClassifyId(classifyId: String?, pageIndex: String?, pageSize: String?, pkgs: String?): Observable<HttpResult<String>> {
        return HttpFetcher.getPadsByClassifyId(classifyId,pageIndex,pageSize, pkgs)
    }

    fun getRewardList(): Observable<HttpResult<String>> {
        return HttpFetcher.getRewardList()
    }

    fun getReward(page: Int?, rewardType: String?): Observable<HttpResult<String>> {
        // page is Int? and rewardType String?, forwarded in that order.
        return HttpFetcher.getReward(page,rewardType)
    }

    fun receiveReward(id: String?): Observable<HttpResult<String>> {
        // id is forwarded as given.
        return HttpFetcher.receiveReward(id)
    }

    fun getCommunityList(lang: String?): Observable<HttpResult<String>> {
        // lang is passed through with no default language filled in here.
        return HttpFetcher.getCommunityList(lang)
    }

    fun getCoupons(status: String?, page: String?): Observable<HttpResult<String>> {
        // status comes first, then page, both as String?.
        return HttpFetcher.getCoupons(status, page)
    }

    fun onGoodsMatchCoupon(
        orderType: String?,
        panelSerialNo: String?,
        salesId: String?,
        rentTime: String?,
        couponId: String?
    ): Observable<HttpResult<String>> {
        // The order is orderType, panelSerialNo, salesId, rentTime, couponId. All five are
        // String?, so named arguments guard against a shift.
        return HttpFetcher.onGoodsMatchCoupon(orderType, panelSerialNo, salesId, rentTime, couponId)
    }

    fun getDiscoverInfo(): Observable<HttpResult<String>> {
        return HttpFetcher.getDiscoverInfo()
    }

    fun userReward(): Observable<HttpResult<String>> {
        return HttpFetcher.userReward()
    }

    fun supportQuestion(): Observable<HttpResult<String>> {
        return HttpFetcher.supportQuestion()
    }

    fun getWalletInfo(): Observable<HttpResult<String>> {
        return HttpFetcher.getWalletInfo()
    }

    fun exchange(tradeCode: String?, rentTime: String?): Observable<HttpResult<String>> {
        // tradeCode comes first, then rentTime.
        return HttpFetcher.exchange(tradeCode, rentTime)
    }

    fun receiveCharge(): Observable<HttpResult<String>> {
        return HttpFetcher.receiveCharge()
    }

    fun getMessageRecord(style: Int?): Observable<HttpResult<String>> {
        // style is an Int?; getSignRecord takes the same kind of argument.
        return HttpFetcher.getMessageRecord(style)
    }

    fun userRewardPop(msgId: String?, id: String?): Observable<HttpResult<String>> {
        // msgId comes first, then id, and both are strings, so they are easy to swap unnoticed.
        return HttpFetcher.userRewardPop(msgId, id)
    }

    fun getSignRecord(style: Int?): Observable<HttpResult<String>> {
        return HttpFetcher.getSignRecord(style)
    }

    fun getSignRecordDetail(sign_id: String?): Observable<HttpResult<String>> {
        // sign_id is forwarded as given.
        return HttpFetcher.getSignRecordDetail(sign_id)
    }

    fun receiveCloudGameFreeTime(): Observable<HttpResult<String>> {
        return HttpFetcher.receiveCloudGameFreeTime()
    }
    fun getIdcsByRedeemCode(code: String?): Observable<HttpResult<String>> {
        // code is the only value sent.
        return HttpFetcher.getIdcsByRedeemCode(code)
    }

    fun getCloudGameTimeLogList(page: Int?, size: Int?): Observable<HttpResult<String>> {
        // page and size are Int? and pass through as given.
        return HttpFetcher.getCloudGameTimeLogList(page, size)
    }

    fun getCloudGameTimeDetail(): Observable<HttpResult<String>> {
        return HttpFetcher.getCloudGameTimeDetail()
    }

    fun getTaskRule(param: String?): Observable<HttpResult<String>> {
        // param is a single String?.
        return HttpFetcher.getTaskRule(param)
    }

    fun getServerConfig(): Observable<HttpResult<String>> {
        return HttpFetcher.getServerConfig()
    }

    /**
     * 获取设备列表
     */
    fun getPadList(
        pageIndex: Int,
        pageSize: Int,
        taskType: String,
        physicsGroup: String?
    ): Observable<HttpResult<String>> {
        // pageIndex, pageSize and taskType are non-null, so Java callers must supply them; only
        // physicsGroup may be null.
        return HttpFetcher.getPadList(pageIndex, pageSize, taskType, physicsGroup)
    }

    /**
     * 请求进度
     */
    fun requestProgress(id: String?): Observable<HttpResult<String>> {
        // id is forwarded as given.
        return HttpFetcher.requestProgress(id)
    }

    /**
     * Delegates to HttpFetcher.getSnapShotBackupProcess, passing pad_codes as its argument.
     */
    fun requestProgressByPadCodes(pad_codes: String?): Observable<HttpResult<String>> {
        return HttpFetcher.getSnapShotBackupProcess(pad_codes)
    }

    fun bindTaste(): Observable<HttpResult<String>> {
        return HttpFetcher.bindTaste()
    }

    /**
     * The order is ip, timeout as Int?, and v as Long?.
     */
    fun reportRequestFail(ip: String?,timeout: Int?,v: Long?): Observable<HttpResult<String>> {
        return HttpFetcher.reportRequestFail(ip, timeout, v)
    }

    /**
     * group1 is the only value sent.
     */
    fun bindDevice(group1: String?): Observable<HttpResult<String>> {
        return HttpFetcher.bindDevice(group1)
    }

    /**
     * firstGrade comes first, then secondGrade.
     */
    fun getGradePads(firstGrade: String?, secondGrade: String?): Observable<HttpResult<String>> {
        return HttpFetcher.getGradePads(firstGrade, secondGrade)
    }

    fun getCountryLocation(): Observable<HttpResult<String>> {
        return HttpFetcher.getCountryLocation()
    }

    fun batchScreen(
        padCodes: String?,
        full: Boolean?
    ): Observable<HttpResult<String>> {
        // padCodes comes first, then full as a Boolean?. paasScreenshotToken adds a refresh flag
        // after these two.
        return HttpFetcher.batchScreen(padCodes, full)
    }

    fun batchInstall(
        appIds: String?,
        padCodes: String?
    ): Observable<HttpResult<String>> {
        // appIds comes before padCodes here, while batchInstallGameIds takes padCodes first, so
        // the two calls differ in argument order.
        return HttpFetcher.batchInstall(appIds, padCodes)
    }

    fun batchInstallGameIds(padCodes: String?,gameIds: String?): Observable<HttpResult<String>> {
        // padCodes comes first, then gameIds, which is the reverse of batchInstall.
        return HttpFetcher.batchInstallGameIds(padCodes, gameIds)
    }

    fun postLogEvent(eventInfo: String?): Observable<HttpResult<String>> {
        // eventInfo is a single string, and any serialisation happens before the call.
        return HttpFetcher.postLogEvent(eventInfo)
    }

    fun getSplashAds(): Observable<HttpResult<String>> {
        return HttpFetcher.getSplashAds()
    }

    fun getIdcInfo(): Observable<HttpResult<String>> {
        return HttpFetcher.getIdcInfo()
    }

    fun reportNetDelayInfo(strategies: String?, ip: String?, type: String?): Observable<HttpResult<String>> {
        // The order is strategies, ip, type. ping takes ip and type in the same relative order.
        return HttpFetcher.reportNetDelayInfo(strategies, ip, type)
    }

    fun reportResult(map: Map<String, String>?): Observable<HttpResult<String>> {
        // The map is handed on by reference. reportResult and pingResult share this signature but
        // call different methods.
        return HttpFetcher.reportResult(map)
    }

    fun pingResult(map: Map<String, String>?): Observable<HttpResult<String>> {
        // The signature matches reportResult, so only the name chooses the request.
        return HttpFetcher.pingResult(map)
    }

    fun getLineSwitchConfig(): Observable<HttpResult<String>> {
        return HttpFetcher.getLineSwitchConfig()
    }

    /**
     * page and pgeSize are non-null Int. The call goes to HttpFetcher.getAutoRenewalRecord.
     */
    fun walletAutoRenewalRecord(
        page: Int,
        pgeSize: Int,
        padCodes: String?
    ): Observable<HttpResult<String>> {
        return HttpFetcher.getAutoRenewalRecord(page, pgeSize, padCodes)
    }

    fun getChurnSurveyOption(): Observable<HttpResult<String>> {
        return HttpFetcher.getChurnSurveyOption()
    }

    fun restartAction(padCodes: String?): Observable<HttpResult<String>> {
        // padCodes is a single String?, so several codes travel in one string.
        return HttpFetcher.restartAction(padCodes)
    }
    fun resetAction(padCodes: String?,resetMode: String?): Observable<HttpResult<String>> {
        // padCodes comes first, then resetMode.
        return HttpFetcher.resetAction(padCodes, resetMode)
    }

    /**
     * 命中广告配置
     * @param padCode 机器code
     * @param pkg 指定应用包名
     * @param event 事件类型，默认 1
     */
    fun hitAdConfig(
        padCode: Long,
        pkg: String?,
        event: Int = 1
    ): Observable<HttpResult<String>> {
        // padCode is a Long here, not the String? used elsewhere. event defaults to 1, so
        // hitAdConfig(42L, pkg) sends event 1.
        return HttpFetcher.hitAdConfig(padCode,pkg,event)
    }

    /**
     * All four parameters are non-null, and the order methods, url, params, baseUrl is kept.
     * getH5Interface and postResumeFile share this exact signature but call different HttpFetcher
     * methods.
     */
    fun postH5Interface(
        methods: String,
        url: String,
        params: Map<String, String>,
        baseUrl: String
    ): Observable<HttpResult<String>> {
        return HttpFetcher.postH5Interface(methods, url, params, baseUrl)
    }

    /**
     * Same signature and argument order as postH5Interface; only the HttpFetcher method differs.
     */
    fun getH5Interface(
        methods: String,
        url: String,
        params: Map<String, String>,
        baseUrl: String
    ): Observable<HttpResult<String>> {
        return HttpFetcher.getH5Interface(methods, url, params, baseUrl)
    }

    fun getPictureQualityStrategy(padCode: String?,packName: String?): Observable<HttpResult<String>> {
        // padCode comes first, then packName.
        return HttpFetcher.getPictureQualityStrategy(padCode, packName)
    }

    fun rewardCallbackService(padAppConfigId: Long?,taskCode: String?): Observable<HttpResult<String>> {
        // padAppConfigId is a Long? and taskCode a String?.
        return HttpFetcher.rewardCallbackService(padAppConfigId, taskCode)
    }

    fun createUUID(): Observable<HttpResult<String>> {
        return HttpFetcher.createUUID()
    }

    fun getRobloxDisconnectDetail(appIds: String?): Observable<HttpResult<String>> {
        // appIds is one string; reportRobloxClientView takes the same kind of value.
        return HttpFetcher.getRobloxDisconnectDetail(appIds)
    }

    /**
     * Roblox 多开杀，获取详情
     */
    fun getRobloxMultiOpenKillDetail(): Observable<HttpResult<String>> {
        return HttpFetcher.getRobloxMultiOpenKillDetail()
    }

    fun reportRobloxClientView(appIds: String?): Observable<HttpResult<String>> {
        // appIds is forwarded unchanged.
        return HttpFetcher.reportRobloxClientView(appIds)
    }

    fun getAppRatingConfig(marketId: String?): Observable<HttpResult<String>> {
        // marketId is the only value sent.
        return HttpFetcher.getAppRatingConfig(marketId)
    }

    fun getBeginnerGuidanceInfo(): Observable<HttpResult<String>> {
        return HttpFetcher.getBeginnerGuidanceInfo()
    }

    fun beginnerGuidanceReceive(type: Long?,types: String?): Observable<HttpResult<String>> {
        // type is a Long? and types a String?, forwarded in that order.
        return HttpFetcher.beginnerGuidanceReceive(type,types)
    }

    fun guideComplete(): Observable<HttpResult<String>> {
        return HttpFetcher.guideComplete()
    }

    fun beginnerGuidanceUpdateUserData(): Observable<HttpResult<String>> {
        return HttpFetcher.beginnerGuidanceUpdateUserData()
    }

    fun getExchangepacks(): Observable<HttpResult<String>> {
        return HttpFetcher.getExchangepacks()
    }
    fun getPushGuideConfig(groupId: String?,marketId: String?): Observable<HttpResult<String>> {
        // groupId comes first, then marketId.
        return HttpFetcher.getPushGuideConfig(groupId, marketId)
    }

    fun reportPushGuideAction(guideId: String?, groupId: String?, action: String?,isFirst: String?): Observable<HttpResult<String>> {
        // The order is guideId, groupId, action, isFirst. isFirst is a String?, not a Boolean.
        return HttpFetcher.reportPushGuideAction(guideId, groupId, action, isFirst)
    }
    fun getActivityInfo(): Observable<HttpResult<String>> {
        return HttpFetcher.getActivityInfo()
    }
    fun getPadConfig(): Observable<HttpResult<String>> {
        return HttpFetcher.getPadConfig()
    }

    fun getPadTimeNotEnoughPop(): Observable<HttpResult<String>> {
        return HttpFetcher.getPadTimeNotEnoughPop()
    }

    fun getFeatureIntroductionList(pageIndex: Int?, pageSize: Int?): Observable<HttpResult<String>> {
        // pageIndex and pageSize are Int?.
        return HttpFetcher.getFeatureIntroductionList(pageIndex, pageSize)
    }

    fun getCloudGameOnlineTime(): Observable<HttpResult<String>> {
        return HttpFetcher.getCloudGameOnlineTime()
    }

    fun createCustomerAuthCode(): Observable<HttpResult<String>> {
        return HttpFetcher.createCustomerAuthCode()
    }

    fun checkCharge(): Observable<HttpResult<String>> {
        return HttpFetcher.checkCharge()
    }


    /**
     * 根据类型获取商店指南列表
     *
     * @param typeId 商店指南类型ID
     * @param page 页码
     * @param limit 每页数量
     */
    fun getCloudStore(typeId: String?, page: Int?, limit: Int?): Observable<HttpResult<String>> {
        // typeId comes first, then page and limit as Int?.
        return HttpFetcher.getCloudStore(typeId, page, limit)
    }

    /**
     * 获取已安装的游戏列表
     *
     * @param padCode 设备机码
     * @param pkgs 应用包名集合，用于查询特定应用信息
     */
    fun getNewGuideAppList(padCode: String?, pkgs: String?): Observable<HttpResult<String>> {
        // HttpFetcher takes the package names first and the pad second.
        return HttpFetcher.getNewGuideAppList(pkgs, padCode)
    }

    /**
     * 获取新引导集成信息
     */
    fun getNewGuideIntegrate(opType: String): Observable<HttpResult<String>> {
        // opType is non-null, so a Java null fails at the call.
        return HttpFetcher.getNewGuideIntegrate(opType)
    }

    /**
     * 根据id或者type获取任务详情
     * @param type 任务类型
     */
    fun getNewGuideTaskDetail(type: Long, deviceId: String?): Observable<HttpResult<String>> {
        // type is a non-null Long, while deviceId may be null.
        return HttpFetcher.getNewGuideTaskDetail(type, deviceId)
    }

    /**
     * 领取礼包
     * @param opType 礼包类型
     */
    fun receiveNewGuideReward(opType: String, taskId: String? = null): Observable<HttpResult<String>> {
        // taskId defaults to null, so receiveNewGuideReward(op) sends a null taskId.
        return HttpFetcher.receiveNewGuideReward(opType, taskId)
    }


    /**
     * 上传用户行为匹配部分场景话日志
     */
    fun matchNewGuideScenario(phomePkg: String?): Observable<HttpResult<String>> {
        // phomePkg is forwarded as given.
        return HttpFetcher.matchNewGuideScenario(phomePkg)
    }

    /**
     * 日志上报
     * @param logInfo 日志信息
     * @param logType 日志内容
     */
    fun reportLog(logInfo: String?, logType: String?): Observable<HttpResult<String>> {
        // logInfo comes first, then logType.
        return HttpFetcher.reportLog(logInfo, logType)
    }

    fun getCloudGamePageLayout(gameId: String?): Observable<HttpResult<String>> {
        // gameId is the only value; getCloudGameServerToken takes the same argument.
        return HttpFetcher.getCloudGamePageLayout(gameId)
    }

    fun getCloudGameServerToken(gameId: String?): Observable<HttpResult<String>> {
        return HttpFetcher.getCloudGameServerToken(gameId)
    }

    fun getUnreadCount(label: String?):
            Observable<HttpResult<String>> {
        // label is forwarded as given.
        return HttpFetcher.getUnreadCount(label)
    }

    fun userStu(language: String?):
            Observable<HttpResult<String>> {
        // language is passed through with no default filled in here.
        return HttpFetcher.userStu(language)
    }

    fun readMaintainLog(numbers: String?): Observable<HttpResult<String>> {
        // numbers is a single string.
        return HttpFetcher.readMaintainLog(numbers)
    }

    fun reportRobloxMultiOpenKillRead(appId: String?, userId: Boolean? = null): Observable<HttpResult<String>> {
        // userId is a Boolean? that defaults to null, so reportRobloxMultiOpenKillRead(appId)
        // sends a null userId.
        return HttpFetcher.reportRobloxMultiOpenKillRead(appId, userId)

    }

    /**
     * 冻结/解冻
     */
    fun freePad(id: String?): Observable<HttpResult<String>> {
        // id is forwarded as given. freePadV3 is the argument-free variant.
        return HttpFetcher.freePad(id)
    }
    fun getIdcs(): Observable<HttpResult<String>> {
        return HttpFetcher.getIdcs()
    }

    fun reportCtollerFail(groupId: String?, padCodes: String?, appId: String?, failCount: Int?, itemId: Long?): Observable<HttpResult<String>> {
        // The order is groupId, padCodes, appId, failCount as Int?, and itemId as Long?.
        return HttpFetcher.reportCtollerFail(groupId, padCodes, appId, failCount, itemId)
    }

    fun reportLineSwitchLog(type: Int, gameName: Int?, groupId: String?, padCode: String?, isAcc: Int?, netType: String?, flag: String?, isRobustRoute: Int?,rtt: Float?, result: String?, deviceId: String?): Observable<HttpResult<String>> {
        // Eleven values are forwarded in declared order. type is a non-null Int, gameName is an
        // Int?, and rtt is a Float?.
        return HttpFetcher.reportLineSwitchLog(type,gameName,groupId,padCode,isAcc,netType,flag,isRobustRoute,rtt,result,deviceId)
    }

    fun reportOrderBuired(orderId: String?): Observable<HttpResult<String>> {
        // orderId is the only value sent.
        return HttpFetcher.reportOrderBuired(orderId)
    }

    fun getOrderDetail(orderId: String?): Observable<HttpResult<String>> {
        // orderId is forwarded as given.
        return HttpFetcher.getOrderDetail(orderId)
    }

    fun sendCertifiedEmail(email: String?): Observable<HttpResult<String>> {
        // email is passed through with no format check here.
        return HttpFetcher.sendCertifiedEmail(email)
    }

    fun sendBindPadCode(padCode: String?): Observable<HttpResult<String>> {
        // padCode is forwarded as given.
        return HttpFetcher.sendBindPadCode(padCode)
    }

    /**
     * 生成预下单订单
     *  */
    fun createPreOrder(groupId: String?, panelSerialNo: String?, salesId: String?, couponId: String?,firstGrade: String? = null,background: String? = null,buyNum: String? = null): Observable<HttpResult<String>> {
        // firstGrade, background and buyNum default to null. For example, createPreOrder(g, panel,
        // sales, coupon) sends those three as null.
        return HttpFetcher.createPreOrder(groupId,panelSerialNo,salesId,couponId,firstGrade,background,buyNum)
    }

    /**
     * 获取支付方式数据
     *  */
    fun getPayMethodData(payType: String?, productCode: String?,orderNo: String?,total: String?): Observable<HttpResult<String>> {
        // The order is payType, productCode, orderNo, total. total is a String?, not a number.
        return HttpFetcher.getPayMethodData(payType,productCode,orderNo,total)
    }

    /**
     * 获取 PayPal 支付token
     *  */
    fun paypalToken(): Observable<HttpResult<String>> {
        return HttpFetcher.paypalToken()
    }

    /**
     * 向 PayPal 提交订单
     *  */
    fun paypalTransactionService(paypalFinalPrice: String?, purchaseUnits: String?): Observable<HttpResult<String>> {
        // paypalFinalPrice comes first, then purchaseUnits, both as strings.
        return HttpFetcher.paypalTransactionService(paypalFinalPrice, purchaseUnits)
    }

    /**
     * 取消支付
     *  */
    fun orderCancel(orderNo: String?, reasonType: String?, reasonDesc: String?, extra: String?): Observable<HttpResult<String>> {
        // The order is orderNo, reasonType, reasonDesc, extra.
        return HttpFetcher.orderCancel(orderNo, reasonType, reasonDesc, extra)
    }

    /**
     * Google Pay
     *  */
    fun googlePayTransactionService(packageName: String?, productId: String?, tokens: String?,orderNo: String?,amount: String?, transactionId: String?, googlePayToken: String?): Observable<HttpResult<String>> {
        // Seven String? values are forwarded in order, from packageName to googlePayToken. It
        // shares its doc text with googlePayReportService, but the parameter lists differ.
        return HttpFetcher.googlePayTransactionService(packageName, productId, tokens, orderNo, amount, transactionId, googlePayToken)
    }

    /**
     * Google Pay
     *  */
    fun googlePayReportService(packageName: String?, productId: String?, tokens: String?,isDebug: String?,sigantureTokens: String?,state: String?, outTradeNo: String?, payTime: String?): Observable<HttpResult<String>> {
        // Eight String? values are forwarded in order. isDebug and state are strings here, not
        // Booleans.
        return HttpFetcher.googlePayReportService(packageName, productId, tokens, isDebug,sigantureTokens,state,outTradeNo, payTime)
    }


    /**
     * 执行钱包支付
     *  */
    fun confirmWalletPay(orderId: String?): Observable<HttpResult<String>> {
        // orderId is the only value sent.
        return HttpFetcher.confirmWalletPay(orderId)
    }

    /**
     * 执行标记推送确认事件
     *  */
    fun confirmTutorialPop(): Observable<HttpResult<String>> {
        return HttpFetcher.confirmTutorialPop()
    }

    /**
     * 传入参数 - 分享人code
     *  */
    fun bindInviteCode(deviceId: String?): Observable<HttpResult<String>> {
        // The parameter is deviceId, and it is passed as given.
        return HttpFetcher.bindInviteCode(deviceId)
    }


    fun checkInviteCode(inviteCode: String?): Observable<HttpResult<String>> {
        // inviteCode is forwarded unchanged.
        return HttpFetcher.checkInviteCode(inviteCode)
    }

    /**
     * 获取更新版本信息
     */
    fun checkUpdate(): Observable<HttpResult<String>> {
        return HttpFetcher.checkUpdate()
    }

    /**
     * 回调服务端消费
     * @param serviceId 服务Id
     * @param userToken 用户token
     */
    fun callbackServerConsume(
        serviceId: String?,
        userToken: String?,
        ipMain: String?,
        ipMiCro: String?,
        gwMain: String?,
        gwMicro: String?,
        clear: String?
    ): Observable<HttpResult<String>> {
        // Seven String? values are forwarded in order, with ipMain, ipMiCro, gwMain and gwMicro in
        // that sequence, so named arguments keep the pairs straight.
        return HttpFetcher.callbackServerConsume(serviceId, userToken, ipMain, ipMiCro, gwMain, gwMicro, clear)
    }
    /**
     * priceId defaults to null.
     */
    fun getNewUpdateProperty(groupId: String?, gradeCode: String?,skuCode: String?, priceId: String? = null): Observable<HttpResult<String>> {
        return HttpFetcher.getNewUpdateProperty(groupId, gradeCode, skuCode, priceId)
    }

    fun checkInUser(num: Int?): Observable<HttpResult<String>> {
        // num is an Int?.
        return HttpFetcher.checkInUser(num)
    }

    /**
     * 签到
     * @param param 签到规则
     * @param platform 平台
     */
    fun executeCheckIn(param: Int?, platform: String?): Observable<HttpResult<String>> {
        // param is an Int?, and platform a String?.
        return HttpFetcher.executeCheckIn(param, platform)
    }

    /**
     * taskId is a non-null Long, while opType may be null.
     */
    fun createNewGuideAdTask(opType: String?, taskId: Long):
            Observable<HttpResult<String>> {
        return HttpFetcher.createNewGuideAdTask(opType, taskId)
    }

    /**
     * loc is an Int?, and tabType and reqSrc default to null, so getTabInfo(apk, 1) sends both as
     * null.
     */
    fun getTabInfo(apk: String?, loc: Int?, tabType: String? = null, reqSrc: String? = null):
            Observable<HttpResult<String>> {
        return HttpFetcher.getTabInfo(apk, loc, tabType, reqSrc)
    }

    fun awardTask(taskId: String?): Observable<HttpResult<String>> {
        // taskId is a String? here.
        return HttpFetcher.awardTask(taskId)
    }

    fun bindTastePad(padCode: String?, tasteCode: String?): Observable<HttpResult<String>> {
        // padCode comes first, then tasteCode.
        return HttpFetcher.bindTastePad(padCode, tasteCode)
    }

    fun clearUserRedDot(): Observable<HttpResult<String>> {
        return HttpFetcher.clearUserRedDot()
    }

    fun couponReceive(couponId: String?, activityId: String?): Observable<HttpResult<String>> {
        // couponId comes first, then activityId.
        return HttpFetcher.couponReceive(couponId, activityId)
    }

    fun geSubHistory(page: Int?, size: Int?): Observable<HttpResult<String>> {
        // page and size are Int?.
        return HttpFetcher.geSubHistory(page, size)
    }

    fun getBannerAdsData(): Observable<HttpResult<String>> {
        return HttpFetcher.getBannerAdsData()
    }

    fun getCommissionConfig(type: String?): Observable<HttpResult<String>> {
        return HttpFetcher.getCommissionConfig(type)
    }

    fun getDeviceReplaceHistory(page: Int?): Observable<HttpResult<String>> {
        // page is an Int?, with no size argument.
        return HttpFetcher.getDeviceReplaceHistory(page)
    }

    fun getGPSLog(padCode: String?, pageIndex: String?): Observable<HttpResult<String>> {
        // padCode comes first, then pageIndex as a String?.
        return HttpFetcher.getGPSLog(padCode, pageIndex)
    }

    fun getOrderDetailByPreOrderId(preOrderId: String?): Observable<HttpResult<String>> {
        return HttpFetcher.getOrderDetailByPreOrderId(preOrderId)
    }

    fun getOrderNeedReports(): Observable<HttpResult<String>> {
        return HttpFetcher.getOrderNeedReports()
    }

    fun getOrders(status: String?): Observable<HttpResult<String>> {
        // status is forwarded as given.
        return HttpFetcher.getOrders(status)
    }

    fun getPadPropertyActivationCode(code: String?, channel: String? = null): Observable<HttpResult<String>> {
        // channel defaults to null.
        return HttpFetcher.getPadPropertyActivationCode(code, channel)
    }

    fun getPainPointConfig(): Observable<HttpResult<String>> {
        return HttpFetcher.getPainPointConfig()
    }

    fun getRecommendGoods(): Observable<HttpResult<String>> {
        return HttpFetcher.getRecommendGoods()
    }

    fun getBrivitorConfig(): Observable<HttpResult<String>> {
        return HttpFetcher.getBrivitorConfig()
    }

    fun getRenewPopPadList(padCodes: String?, groupId: String?, source: String?): Observable<HttpResult<String>> {
        // The order is padCodes, groupId, source.
        return HttpFetcher.getRenewPopPadList(padCodes, groupId, source)
    }

    fun getReplacePadProperty(group: String?, gradeCode: String?, skuCode: String?, padCode: String? = null): Observable<HttpResult<String>> {
        // padCode defaults to null.
        return HttpFetcher.getReplacePadProperty(group, gradeCode, skuCode, padCode)
    }

    fun getReplaceRule(): Observable<HttpResult<String>> {
        return HttpFetcher.getReplaceRule()
    }

    fun getUserCheckInStatus(): Observable<HttpResult<String>> {
        return HttpFetcher.getUserCheckInStatus()
    }

    fun getUserRedDotStatus(): Observable<HttpResult<String>> {
        return HttpFetcher.getUserRedDotStatus()
    }

    fun getUserTasks(): Observable<HttpResult<String>> {
        return HttpFetcher.getUserTasks()
    }

    fun hasTaskReward(taskType: String?, taskId: Int? = null): Observable<HttpResult<String>> {
        // taskId defaults to null.
        return HttpFetcher.hasTaskReward(taskType, taskId)
    }

    fun loginKey(key: String?): Observable<HttpResult<String>> {
        // key is forwarded as given.
        return HttpFetcher.loginKey(key)
    }

    fun paasScreenshotToken(padCodes: String?, full: Boolean?, refresh: Boolean?): Observable<HttpResult<String>> {
        // The order is padCodes, full, refresh, where both flags are Boolean?. padScreen handles a
        // single padCode and has no refresh flag.
        return HttpFetcher.paasScreenshotToken(padCodes, full, refresh)
    }

    fun padScreen(padCode: String?, full: Boolean?): Observable<HttpResult<String>> {
        // padCode comes first, then full.
        return HttpFetcher.padScreen(padCode, full)
    }

    fun padTimeNotEnoughPopLog(popType: Int?): Observable<HttpResult<String>> {
        // popType is an Int?.
        return HttpFetcher.padTimeNotEnoughPopLog(popType)
    }

    fun ping(ip: String?, type: String?): Observable<HttpResult<String>> {
        // ip comes first, then type.
        return HttpFetcher.ping(ip, type)
    }

    fun postResumeFile(
        methods: String,
        url: String,
        params: Map<String, String>,
        baseUrl: String
    ): Observable<HttpResult<String>> {
        // Same signature as postH5Interface; the request goes to HttpFetcher.postResumeFile.
        return HttpFetcher.postResumeFile(methods, url, params, baseUrl)
    }

    fun random(padCode: String?, group: String?, type: String?): Observable<HttpResult<String>> {
        // padCode, group and type are forwarded in that order. randomAll takes only padCodes.
        return HttpFetcher.random(padCode, group, type)
    }

    fun randomAll(padCodes: String?): Observable<HttpResult<String>> {
        // The single padCodes string may hold several codes.
        return HttpFetcher.randomAll(padCodes)
    }

    fun reboot(padCode: String?): Observable<HttpResult<String>> {
        return HttpFetcher.reboot(padCode)
    }

    fun reduceCloudGameTime(gameId: String?, padCode: String?, duration: Long): Observable<HttpResult<String>> {
        // duration is a non-null Long.
        return HttpFetcher.reduceCloudGameTime(gameId, padCode, duration)
    }

    fun reportPopExpire(padCodes: String?, type: String?): Observable<HttpResult<String>> {
        // The two-argument overload calls HttpFetcher's two-argument method, not the
        // three-argument one with a null source.
        return HttpFetcher.reportPopExpire(padCodes, type)
    }

    fun reportPopExpire(padCodes: String?, type: String?, source: String?): Observable<HttpResult<String>> {
        // The three-argument overload adds source last and calls HttpFetcher's three-argument
        // method.
        return HttpFetcher.reportPopExpire(padCodes, type, source)
    }

    fun requestReplaceConfig(padCode: String?): Observable<HttpResult<String>> {
        return HttpFetcher.requestReplaceConfig(padCode)
    }

    fun retryReplace(id: String?): Observable<HttpResult<String>> {
        return HttpFetcher.retryReplace(id)
    }

    fun rewardConfirm(id: String?): Observable<HttpResult<String>> {
        return HttpFetcher.rewardConfirm(id)
    }

    fun searchLocation(url: String): Observable<HttpResult<String>> {
        // url is a non-null String, so Java callers cannot pass null.
        return HttpFetcher.searchLocation(url)
    }

    fun snapShotBackup(padCodes: String?): Observable<HttpResult<String>> {
        // padCodes is forwarded as given.
        return HttpFetcher.snapShotBackup(padCodes)
    }

    fun submitChurnSurveyAnswer(padCode: String, optionId: Int, reasonType: Int?, content: String?): Observable<HttpResult<String>> {
        // padCode and optionId are non-null, while reasonType and content may be null.
        return HttpFetcher.submitChurnSurveyAnswer(padCode, optionId, reasonType, content)
    }

    fun triggerUserTask(taskType: String?): Observable<HttpResult<String>> {
        return HttpFetcher.triggerUserTask(taskType)
    }

    fun updateGPS(padCode: String?, longitude: String?, latitude: String?, address: String?, country: String?): Observable<HttpResult<String>> {
        // longitude comes before latitude. Both are String?, so swapped coordinates compile
        // unnoticed.
        return HttpFetcher.updateGPS(padCode, longitude, latitude, address, country)
    }

    fun updateUserPadName(padCode: String?, name: String?): Observable<HttpResult<String>> {
        // padCode comes first, then name.
        return HttpFetcher.updateUserPadName(padCode, name)
    }

    fun userBuyTrajectory(step: Int?, groupId: String?, padCode: String?, skuCode: String?, orderNo: String?, payType: Int?, source: String?): Observable<HttpResult<String>> {
        // The order is step, groupId, padCode, skuCode, orderNo, payType, source. step and payType
        // are Int?.
        return HttpFetcher.userBuyTrajectory(step, groupId, padCode, skuCode, orderNo, payType, source)
    }

    fun getPadsByClassifyId(classifyId: String?, pageIndex: String?): Observable<HttpResult<String>> {
        // The two-argument overload calls HttpFetcher's two-argument method rather than the
        // four-argument form with nulls.
        return HttpFetcher.getPadsByClassifyId(classifyId, pageIndex)
    }
}
