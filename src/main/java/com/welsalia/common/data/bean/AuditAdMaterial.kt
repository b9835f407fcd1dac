package com.welsalia.common.data.bean

/**
 * A material the server shows while the app is under audit: an image (material) and what a tap
 * opens (materialConf: a web page for type "0", an outside link for type "1").
 */
data class AuditAdMaterial(val materialConf: String?, val materialConfType: String?, val material: String?)

/**
 * openScreen is null when the response has none.
 */
data class AuditAdMaterialResp(val openScreen: AuditAdMaterial?)
