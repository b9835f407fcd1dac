/*
 * Local name for the SDK's banner listener, which BannerAdHelper2 takes.
 */
package listener

typealias AdEventListener = com.anythink.banner.api.ATBannerListener
