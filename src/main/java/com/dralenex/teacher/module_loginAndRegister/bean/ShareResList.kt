/*
 * Read-only record for one shared resource, made of ids, counts, status codes and text fields such
 * as name, url and reject_reason. Every property is a non-null val, so each one must be supplied
 * when an instance is built.
 */
package com.dralenex.teacher.module_loginAndRegister.bean

data class ShareResList(
    val can_download: Int,
    val display_audit: Int,
    val download_count: Int,
    val id: Int,
    val img_url: String,
    val is_favor: Int,
    val name: String,
    val read_count: Int,
    val resource_attr: String,
    val show_scope: String,
    val status: Int,
    val sub_count: Int,
    val up_at: String,
    val url: String,
    val reject_reason: String,
    /**
     * 上下架状态
     */
    val putaway_status: Int,
    /**
     * 是否是本人分享的资源
     */
    val is_self: Int,
    /**
     * 是否显示阅读、下载数据
     */
    val display_read_download: Int,
)
