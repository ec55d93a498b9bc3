/*
 * Holds an optional download URL and MD5 string, both defaulting to null.
 */
package com.brivitor.webviewapi.bean

data class OfflineWebConfigBean(val url:String?=null,val md5:String?=null)
