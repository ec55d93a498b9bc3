/*
 * Describes a tab activity by code, icon list, MD5 and URL.
 */
package com.elbero.basicactivity.bean

data class TabActivityInfo(val activityCode:String,val icon:List<Icon>,val md5:String,val url:String)
