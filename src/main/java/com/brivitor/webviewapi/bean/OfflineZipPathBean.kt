/*
 * Pairs a zip directory path with a zip file path, both non-null.
 */
package com.brivitor.webviewapi.bean

data class OfflineZipPathBean(val zipDir:String,val zipFilePath:String)
