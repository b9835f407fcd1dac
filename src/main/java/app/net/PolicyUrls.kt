package app.net

/** The policy pages, on the app's server. */
object PolicyUrls {
    /**
     * Read on each access, so it follows the lucky.server property. baseUrl ends in /, so the
     * paths join without another.
     */
    val HOST: String get() = java.net.URI(NetConstants.baseUrl).host
    val privacyUrl: String get() = NetConstants.baseUrl + "policy/privacy.html"
    val userUrl: String get() = NetConstants.baseUrl + "policy/user.html"
}
