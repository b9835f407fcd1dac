/*
 * Declares how audit-ad material is loaded and shown: fetchMaterial fills materialResp, and
 * showMaterial opens one material entry.
 */
package com.welsalia.common.auditad

import android.content.Context
import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.data.bean.AuditAdMaterialResp

interface AuditAdService {
    /**
     * 获取审核广告素材信息
     */
    suspend fun fetchMaterial()

    val materialResp: AuditAdMaterialResp?

    fun showMaterial(context: Context, auditAdMaterial: AuditAdMaterial)
}
