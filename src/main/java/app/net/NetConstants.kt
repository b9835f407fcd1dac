package app.net

/** Where the app's server is: the system property lucky.server, else the release address. */
object NetConstants {
    /**
     * This is read at every access, so a later change of the property takes effect. Trailing
     * slashes collapse to exactly one, as Retrofit requires a base URL ending in /.
     */
    val baseUrl: String
        get() = (System.getProperty("lucky.server") ?: "http://app-api.example").trimEnd('/') + "/"

    /** The attribution service: the system property lucky.storeAdServer, else none (the release one). */
    val storeAdvertisingUrl: String? get() = System.getProperty("lucky.storeAdServer")

    /** Parameters every request carries as headers (Authorization among them). */
    val commonParams: MutableMap<String, String?> = mutableMapOf()
}
