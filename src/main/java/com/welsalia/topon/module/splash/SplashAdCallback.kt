/*
 * Local name for the SDK's splash ad listener interface.
 */
package com.welsalia.topon.module.splash

typealias SplashAdCallback = com.anythink.splashad.api.ATSplashAdListener
