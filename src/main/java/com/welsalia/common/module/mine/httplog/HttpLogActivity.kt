package com.welsalia.common.module.mine.httplog

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.net.HttpLogInterceptor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.data.bean.HttpLog
import org.koin.java.KoinJavaComponent

/** The HTTP log: the app's last calls, newest first. */
class HttpLogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter: JsonAdapter<List<HttpLog>> = KoinJavaComponent.get(Moshi::class.java)
            .adapter(Types.newParameterizedType(List::class.java, HttpLog::class.java))
        val logs = runCatching { adapter.fromJson(HttpLogInterceptor.logFile.readText()) }.getOrNull().orEmpty()
        val text = TextView(this).apply {
            setPadding(24, 24, 24, 24)
            textSize = 12f
            text = if (logs.isEmpty()) "暂无请求" else logs.reversed().joinToString("\n\n") { it.request + "\n" + it.content.orEmpty() }
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }

    companion object {
        fun start(fragment: Fragment) = ActivityStarter.from(fragment).startActivity(HttpLogActivity::class.java)
    }
}
