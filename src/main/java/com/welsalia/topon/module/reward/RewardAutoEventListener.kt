/*
 * Local name for the SDK's rewarded-video auto-event listener.
 */
package com.welsalia.topon.module.reward

typealias RewardAutoEventListener = com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
