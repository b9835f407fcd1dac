package util

import android.app.Application
import android.content.Context
import com.altetec.lucky.data.bean.FingerSetBean
import com.altetec.lucky.data.bean.RandomSetBean
import com.altetec.lucky.data.bean.WheelItemBean
import com.altetec.lucky.data.bean.WheelListBean
import com.altetec.lucky.data.bean.WheelSetBean
import com.google.gson.reflect.TypeToken
import org.koin.java.KoinJavaComponent

/**
 * The app's settings, kept in shared preferences: the wheels, the current wheel, the wheel, random
 * and finger settings. The wheel settings are one shared instance, so every screen edits the same.
 */
class ConfigManager private constructor(private val context: Context) {
    private val prefs = context.getSharedPreferences("lucky_config", Context.MODE_PRIVATE)

    /** The saved wheels; a fresh install has one default wheel. */
    var lists: ArrayList<WheelListBean>?
        get() = prefs.getString(KEY_WHEELS, null)?.let {
            // Gson needs the TypeToken to build WheelListBean elements rather than maps.
            JsonUtils.gson.fromJson<ArrayList<WheelListBean>>(it, object : TypeToken<ArrayList<WheelListBean>>() {}.type)
        } ?: arrayListOf(defaultWheel())
        set(value) = prefs.edit().putString(KEY_WHEELS, JsonUtils.toJson(value)).apply()

    /** A wheel id that no saved wheel has. */
    fun genId(): Int = (lists.orEmpty().maxOfOrNull { it.id } ?: 0) + 1

    /**
     * Until a choice is saved, this is the first wheel's id, or 0 when there are none.
     */
    fun getSelectedWheelId(): Int = prefs.getInt(KEY_CURRENT, lists.orEmpty().firstOrNull()?.id ?: 0)

    fun setSelectedWheelId(id: Int) = prefs.edit().putInt(KEY_CURRENT, id).apply()

    /** The wheel with the selected id, else the first one. */
    fun getCurrentWheel(): WheelListBean? {
        val all = lists.orEmpty()
        val id = getSelectedWheelId()
        // If the selected wheel is deleted, this falls back to the first; it is null only when no
        // wheel exists.
        return all.firstOrNull { it.id == id } ?: all.firstOrNull()
    }

    /**
     * Read once; saves go through this same instance, so it stays current.
     */
    val wheelSet: WheelSetBean by lazy {
        JsonUtils.fromJson(prefs.getString(KEY_WHEEL_SET, null), WheelSetBean::class.java) ?: WheelSetBean()
    }

    fun saveWheelSet(set: WheelSetBean) = prefs.edit().putString(KEY_WHEEL_SET, JsonUtils.toJson(set)).apply()

    fun setColorMode(colorMode: Int) {
        wheelSet.colorMode = colorMode
        saveWheelSet(wheelSet)
    }

    fun getRandomSet(): RandomSetBean =
        JsonUtils.fromJson(prefs.getString(KEY_RANDOM_SET, null), RandomSetBean::class.java) ?: RandomSetBean()

    fun saveRandomSet(set: RandomSetBean) = prefs.edit().putString(KEY_RANDOM_SET, JsonUtils.toJson(set)).apply()

    /**
     * The stored position is zero-based: position 1 gives a number of 2, and nothing saved gives
     * 1.
     */
    fun getFingerSet(): FingerSetBean = FingerSetBean(prefs.getInt(KEY_FINGER, 0) + 1)

    fun savePosition(position: Int) = prefs.edit().putInt(KEY_FINGER, position).apply()

    private fun defaultWheel() = WheelListBean(1, "今天吃什么？").apply {
        list = arrayListOf("火锅", "烧烤", "面条", "米饭").mapTo(ArrayList()) { WheelItemBean(it) }
    }

    companion object {
        private const val KEY_WHEELS = "wheel_list"
        private const val KEY_CURRENT = "current_wheel_id"
        private const val KEY_WHEEL_SET = "wheel_set"
        private const val KEY_RANDOM_SET = "random_set"
        private const val KEY_FINGER = "finger_position"

        @Volatile
        private var instance: ConfigManager? = null

        /** The store of the running application (a new one for a new application). */
        fun getInstance(): ConfigManager = synchronized(this) {
            val app = KoinJavaComponent.get(Application::class.java)
            // A new application, as under each test, gets a fresh store over its own preferences.
            instance?.takeIf { it.context === app } ?: ConfigManager(app).also { instance = it }
        }
    }
}
