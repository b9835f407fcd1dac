package auth

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.User

/** The library's stored state: the logged-in user, the privacy agreement, pay and ad totals. */
object AuthTokenStore {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val userAdapter = moshi.adapter(User::class.java)
    private val tokenAdapter = moshi.adapter(AuthTokenInfo::class.java)

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ahzy_auth", Context.MODE_PRIVATE)

    fun isPrivacyPolicyAgreed(context: Context): Boolean = getPreferences(context).getBoolean("privacy_agreed", false)

    fun setAgreed(context: Context) = getPreferences(context).edit().putBoolean("privacy_agreed", true).apply()

    fun getUser(context: Context): User? {
        val prefs = getPreferences(context)
        // loginType is kept under its own key and put back after parsing the user JSON.
        return prefs.getString("user", null)?.let { userAdapter.fromJson(it) }?.also {
            it.loginType.value = prefs.getString("user_login_type", null)
        }
    }

    fun saveUser(context: Context, user: User) {
        getPreferences(context).edit()
            .putString("user", userAdapter.toJson(user))
            .putString("user_login_type", user.loginType.value)
            .apply()
        // postValue lets this run on any thread. Observers hear of the change later, on the main
        // thread.
        AhzyGlobalLiveData.oAhzyUserLiveData.postValue(user)
    }

    /** True for the first payment only: the flag is set as it is read. */
    fun isFirstPay(context: Context): Boolean {
        val prefs = getPreferences(context)
        // apply() writes in the background but updates the in-memory values at once, so a second
        // call in the same process already returns false.
        if (prefs.getBoolean("paid", false)) return false
        prefs.edit().putBoolean("paid", true).apply()
        return true
    }

    /** Adds a payment (in fen) to the total paid and returns the new total. */
    fun calculatePayValueTotal(context: Context, payAmount: Int): Int {
        val prefs = getPreferences(context)
        // A stored 600 plus a payment of 1200 fen saves and returns 1800.
        val total = prefs.getInt("pay_total", 0) + payAmount
        prefs.edit().putInt("pay_total", total).apply()
        return total
    }

    /**
     * A user without a token counts as logged out.
     */
    fun isLoggedIn(context: Context): Boolean = getUser(context) != null && getAuthTokenInfo(context) != null

    fun getAuthTokenInfo(context: Context): AuthTokenInfo? =
        getPreferences(context).getString("token", null)?.let { tokenAdapter.fromJson(it) }

    fun saveAuthToken(context: Context, token: AuthTokenInfo) =
        getPreferences(context).edit().putString("token", tokenAdapter.toJson(token)).apply()

    /** A login: its user and its tokens. */
    fun save(context: Context, user: User, token: AuthTokenInfo) {
        saveUser(context, user)
        saveAuthToken(context, token)
    }

    /** Forgets the user and the tokens. */
    fun clear(context: Context) {
        // The agreement, pay and ad totals stay. Only the login is forgotten.
        getPreferences(context).edit().remove("user").remove("user_login_type").remove("token").apply()
        AhzyGlobalLiveData.oAhzyUserLiveData.postValue(null)
    }

    /** Adds an ad's income to the total and returns the new total. */
    fun addAdLtv(context: Context, adLtv: Float): Float {
        // A stored 0.5 plus 0.025 saves and returns 0.525.
        val total = getPreferences(context).getFloat("ad_ltv", 0f) + adLtv
        getPreferences(context).edit().putFloat("ad_ltv", total).apply()
        return total
    }

    /** The ad income and the payments (in yuan) together. */
    fun getTotalLtv(context: Context): Float =
        getPreferences(context).getFloat("ad_ltv", 0f) + getPreferences(context).getInt("pay_total", 0) / 100f

    /** True while an update has been offered fewer than remindCount times; each true counts one. */
    fun shouldRemind(context: Context, remindCount: Int): Boolean {
        val reminded = getPreferences(context).getInt("update_reminded", 0)
        // A remindCount of 3 gives true on the first three calls, then false for good. A count of
        // 0 or less never reminds.
        if (reminded >= remindCount) return false
        getPreferences(context).edit().putInt("update_reminded", reminded + 1).apply()
        return true
    }
}
