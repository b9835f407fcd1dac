package com.welsalia.common

import com.welsalia.common.net.AhzyApi
import org.koin.java.KoinJavaComponent

/** The app's settings for the library. */
open class AhzyConfig(
    /** Whether a user may log in with this device's number alone (and is, after a lost session). */
    private val supportDeviceNumLogin: Boolean = true,
    /** The update dialog's layout, top image and confirm background, in place of the library's. */
    private val updateLayout: Int? = null,
    private val updateTopImage: Int? = null,
    private val updateConfirmBackground: Int? = null
) {
    /** Supplies the channel id in place of the one the build carries. */
    fun interface ChannelIdProvider {
        fun getChannelId(): String?
    }

    /** Ends the server's session. */
    fun interface Initializer {
        suspend fun init()
    }

    /**
     * Null until applyTestConfig runs; only this class can set it.
     */
    var testConfig: TestConfig? = null
        private set

    /** The user-manage proxy: logins, the user and token refresh, on the app's server. */
    open val loginApi: AhzyApi get() = KoinJavaComponent.get(AhzyApi::class.java)

    /**
     * Config loading uses the same proxy as logins unless a subclass overrides this.
     */
    open val configLoader: AhzyApi get() = loginApi

    /**
     * By default the Initializer only calls loginApi.logout(); override to change that.
     */
    open fun initializer(): Initializer = Initializer { loginApi.logout() }

    /**
     * Null unless an applied test config has a channel; the provider then always returns that
     * channel.
     */
    open fun getChannelIdProvider(): ChannelIdProvider? = testConfig?.channel?.let { ChannelIdProvider { it } }

    open fun isDeviceNumLoginSupported(): Boolean = supportDeviceNumLogin

    /** A token this close to expiring (in seconds) is refreshed. */
    open fun tokenRefreshSeconds(): Long = 10 * 60

    fun getUpdateLayout(): Int? = updateLayout

    fun getUpdateTopImage(): Int? = updateTopImage

    fun getUpdateConfirmBackground(): Int? = updateConfirmBackground

    /** A test build's choice: its channel stands for the channel id, its app state for the server's. */
    fun applyTestConfig(config: TestConfig) {
        // Replaces any earlier config, and getChannelIdProvider reads it on each call, so later
        // calls see the new channel.
        testConfig = config
    }
}
