/*
 * Keeps the last fetched audit-ad response and opens a material either as a web page or through
 * ActivityLauncher. materialResp stays null until fetchMaterial has run, and each call replaces
 * it.
 */
package com.welsalia.common.auditad

import android.content.Context
import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.data.bean.AuditAdMaterialResp
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.ActivityLauncher

class AuditAdServiceImpl : AuditAdService {
    override var materialResp: AuditAdMaterialResp? = null

    override suspend fun fetchMaterial() {
        materialResp = org.koin.java.KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getAuditAdMaterial()
    }

    override fun showMaterial(context: Context, auditAdMaterial: AuditAdMaterial) {
        // A null or empty materialConf means there is nothing to open.
        if (auditAdMaterial.materialConf.isNullOrEmpty()) {
            return
        }
        // Type "0" opens materialConf in WebPageFragment and "1" hands it to ActivityLauncher. Any
        // other type does nothing.
        if (auditAdMaterial.materialConfType == "0") {
            WebPageFragment.start(context, auditAdMaterial.materialConf)
        } else if (auditAdMaterial.materialConfType == "1") {
            ActivityLauncher.launch(context, true, content = auditAdMaterial.materialConf)
        }
    }
}
