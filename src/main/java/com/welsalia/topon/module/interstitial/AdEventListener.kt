/*
 * Two local names for the SDK's same interstitial auto-event listener interface.
 */
package com.welsalia.topon.module.interstitial

typealias AdEventListener = com.anythink.interstitial.api.ATInterstitialAutoEventListener
typealias BaseInterstitialListener = com.anythink.interstitial.api.ATInterstitialAutoEventListener
