/*
 * Holds the tab's state: the settings bean from ConfigManager, observable flags the layout reads,
 * and listData, which the fragment's grid shows. generateNumbers refills listData, writes a
 * summary text, then orders the list by the saved mode. selectMode saves a new mode and reorders
 * the list. copyResult joins the current list into comma-separated text.
 */
package com.altetec.lucky.module.random

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.altetec.lucky.data.bean.RandomSetBean
import com.altetec.lucky.module.base.MYBaseViewModel
import event.FullScreenAdEvent
import util.ConfigManager
import util.InputRangeLimiter
import org.greenrobot.eventbus.EventBus
import kotlin.random.Random

class RandomTabViewModel(app: Application) : MYBaseViewModel(app) {

    /**
     * Read once when the view model is built; reloadRandomSet replaces it after the settings
     * dialog confirms.
     */
    var randomSet: RandomSetBean = ConfigManager.getInstance().getRandomSet()

    var showResult = ObservableField(false)

    var showOrderList = ObservableField(false)

    /**
     * Starts from the saved mode; selectMode keeps it in step when the mode changes.
     */
    var modeField = ObservableField(randomSet.mode)

    var startedFlag = ObservableField(randomSet.clickStart)

    var resultText = ObservableField("")

    var listData = ObservableArrayList<Int>()

    var pool = ArrayList<Int>()

    /**
     * Set true for the duration of a generation; a call made while it is set returns at once
     * without counting.
     */
    var generating = false
    var generateCount = 0

    fun generateNumbers() {
        if (generating) {
            return
        }

        // The counter rises before the check, so calls 2, 4, 6 and so on post the ad event, and
        // the first call does not.
        generateCount++
        if (generateCount % 2 == 0) {
            EventBus.getDefault().post(FullScreenAdEvent(true))
        }
        generating = true
        //清空现有集合数据
        listData.clear()
        pool.clear()
        //生成随机数字
        if (randomSet.canRepeat) {
            while (listData.size < randomSet.num) {
                // nextInt(max - min + 1) + min covers both ends: with min 1 and max 10,
                // nextInt(10) gives 0..9, and adding 1 gives 1..10.
                listData.add(Random.nextInt(randomSet.max - randomSet.min + 1) + randomSet.min)
            }
        } else {
            // Without repeats, every value in the range goes into pool once, is shuffled, and the
            // first num entries are taken, so results are distinct: for 1..5 with num 3, three of
            // the five values.
            for (i in randomSet.min..randomSet.max) {
                pool.add(i)
            }
            pool.shuffle()
            for (i in 0 until randomSet.num) {
                listData.add(pool[i])
            }
        }

        resultText.set(
            StringBuffer().apply {
                // For min 1, max 10, num 3 with repeats this builds "1-10随机数,3个，重复".
                append("${randomSet.min}-${randomSet.max}").append("随机数,")
                    .append("${randomSet.num}个")
                if (randomSet.canRepeat) {
                    append("，重复")
                }
            }.toString()
        )

        showResult.set(true)

        generating = false
        sortByMode(randomSet.mode)
    }

    /**
     * Always hides the order list, and returns true only when the mode actually changed and the
     * list was reordered.
     */
    fun selectMode(mode: Int): Boolean {
        showOrderList.set(false)
        if (randomSet.mode != mode) {
            randomSet.mode = mode
            modeField.set(mode)
            ConfigManager.getInstance().saveRandomSet(randomSet)
            sortByMode(mode)
            return true
        } else {
            return false
        }
    }

    // 0：降序，1：升序，2：乱序
    fun sortByMode(mode: Int) {
        when (mode) {
            1 -> listData.sort()
            0 -> {
                // Descending order comes from an ascending sort followed by a reverse.
                listData.sort()
                listData.reverse()
            }
            2 -> {
                listData.shuffle()
            }
        }
    }

    fun reloadRandomSet() {
        randomSet = ConfigManager.getInstance().getRandomSet()
    }

    fun copyResult(context: Context?) {
        val count = listData.size
        val sb = StringBuffer()
        // A comma is appended after every number and the last character is then cut off, so [3, 7,
        // 1] becomes "3,7,1".
        for (i in 0 until count) {
            val loc = listData[i]
            sb.append(loc).append(",")
        }
        InputRangeLimiter.getInstance().copyText(
            context,
            sb.substring(0, sb.length - 1)
        )
    }

}
