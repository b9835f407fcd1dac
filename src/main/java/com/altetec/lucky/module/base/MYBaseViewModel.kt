/*
 * App view model base that adds nothing beyond passing the Application up.
 */
package com.altetec.lucky.module.base

import android.app.Application
import com.welsalia.common.module.base.AhzyViewModel

open class MYBaseViewModel (app: Application):AhzyViewModel (app){
}
