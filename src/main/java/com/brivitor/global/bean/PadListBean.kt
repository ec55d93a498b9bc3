package com.brivitor.global.bean

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor. Both nested classes implement Serializable as well, because Java serialization of
 * this object needs every referenced object to be serializable.
 */
data class PadListBean(
    //定义 用户获取的云机之后放置的地方，为解析数据做准备
    var resultCode: Int? = null,
    var resultMsg:String? = null,
    var resultInfo:ResultInfo? = null,
):Serializable {
    /**
     * A null list and an empty list are different states here, so callers must check for both.
     */
    data class ResultInfo(
        //定义 从 ResultInfo 请求回来的数据
        var userPadTaskVos: List<UserPadTaskVo>? = null,//是个列表，可以拿到所有的列表
    ):Serializable

    /**
     * The remaining-time and shutdown-time parts are stored as separate fields, and nothing here
     * derives one from another. isSelected and selectedHours are the only non-null fields,
     * starting at false and 0. Because they are constructor properties, they count in data-class
     * equals and hashCode.
     */
    data class UserPadTaskVo(
        //定义 从 UserPadTaskVo 请求回来的数据
        var padId: Long?=null,//设备id
        var padCode: String? = null,//设备编号
        var padName: String? = null,//设备名称
        var idcId: Long? = null,//idc id
        var idcCode: String? = null,//云机所属机房编码
        var virtualIdcCode: String? = null,//虚拟机所属机房
        var expireTime: Long? = null,//到期时间
        var expireDisableTime: Long? = null,//关机时间
        var expireFlag: String? = null,//到期标记
        var leftOnlineTime: Long? = null,//剩余在线时间
        var padGrade: String? = null,//云机模板编码
        var leftTimeInHour: Long? = null,//小时
        var leftTimeInMinute: Long? = null,//分钟
        var leftTimeInSecond: Long? = null,//秒
        var leftTimeInMilliSecond: Long? = null,//毫秒
        var userPadId: Long? = null,//用户云机Id
        var padClassify: String? = null,//云机种类
        var expireDisableInDay: Long? = null,//关机时间： 天
        var expireDisableInHour: Long? = null,//关机时间： 时
        var expireDisableInMinute: Long? = null,//关机时间： 分
        var expireDisableInSecond: Long? = null,//关机时间：秒
        var romVersionValue: String? = null,//ROM版本
        var isSelected: Boolean = false,//是否选中
        var selectedHours: Int = 0,//选中的小时数
    ):Serializable
}
