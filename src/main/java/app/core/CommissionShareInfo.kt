package app.core

import java.io.Serializable

/**
 *@description：分销分享信息实体
 */
data class CommissionShareInfo(
    val avatar: String?,//分享者头像
    val nickname: String?,//分享者名称
    val shareTitle: String?,//分享标题
    val shareContent: String?,//分享内容
    val shareUrl: String?,//分享链接
    val shareIcon: String?//分享图标
) : Serializable
