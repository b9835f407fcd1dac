/*
 * OkHttp interceptor that records each call as JSON in a log file in the app cache. intercept
 * builds a line from the method, the URL and the decoded request body, reads the response body
 * without consuming it, and passes an HttpLog to writeLog. writeLog reloads the whole file,
 * appends the entry and rewrites only the newest entries. A request header HTTP_LOG_LEVEL equal to
 * NONE skips logging; any other value of it is removed before the request goes on. writeLine
 * appends a timestamped text line to the same file through appendLimited.
 */
package app.net

import android.content.Context
import android.net.Uri
import com.welsalia.base.net.interceptor.HttpLoggingInterceptor
import com.welsalia.common.data.bean.HttpLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source
import util.isProbablyUtf8
import org.koin.core.context.GlobalContext

class HttpLogInterceptor : Interceptor {

    companion object {
        /**
         * Resolved once from the Koin Context; the external cache directory is preferred, and the
         * internal one is used when it is null.
         */
        val logFile: File = GlobalContext.get().get<Context>(Context::class, null, null).run {
            File(externalCacheDir ?: cacheDir, "httpLog.log")
        }

        private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    init {
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
    }

    @Synchronized
    fun writeLog(httpLog: HttpLog, size: Int = 100) {
        val data = mutableListOf<HttpLog>()

        val adapter: JsonAdapter<List<HttpLog>> =
            GlobalContext.get().get<Moshi>(Moshi::class, null, null).let {
                val types = Types.newParameterizedType(MutableList::class.java, HttpLog::class.java)
                it.adapter(types)
            }
        logFile.source().buffer().use {
            try {
                // An empty file, as created by init, makes fromJson throw, and the catch then
                // leaves no prior entries.
                adapter.fromJson(it)?.let { d ->
                    data.addAll(d)
                }
            } catch (e: Exception) {
                // 内容无法解析时按空列表处理
            }
        }
        data.add(httpLog)
        logFile.sink().buffer().use {
            // The sink overwrites the file. With size 100 and 100 stored entries, the oldest is
            // dropped and entries 2 to 101 are written.
            adapter.toJson(it, data.takeLast(size))
            it.flush()
        }
    }


    fun writeLine(msg: String) {
        val txt = "${dateFormat.format(Date())} \t ${msg} \n"
        appendLimited(logFile, txt)
    }

    /**
     * 将最后 max 行复制到临时文件，再追加一行新的 txt，使文件行数保持有上限
     */
    fun appendLimited(logFile: File, txt: String, max: Int = 1000) {
        if (logFile.exists().not()) {
            logFile.createNewFile()
        }
        // Only the last max lines are kept, so once the file is full the oldest lines are dropped
        // each time and the new line follows the newest.
        val randomAccessFile = RandomAccessFile(logFile, "rw")
        val bufferedReader = BufferedReader(InputStreamReader(FileInputStream(logFile), "UTF-8"))
        val tempFile = File.createTempFile("temp", ".txt")
        val bufferedWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(tempFile), "UTF-8"))

        val total = logFile.useLines { it.count() }
        var currentLine = 0
        while (true) {
            val line = bufferedReader.readLine() ?: break
            currentLine++
            if (currentLine > total - max) {
                bufferedWriter.write(line)
                bufferedWriter.newLine()
            }
        }
        bufferedWriter.write(txt)
        bufferedWriter.newLine()
        bufferedReader.close()
        bufferedWriter.close()
        randomAccessFile.close()
        // The temp file replaces the log in full (overwrite true) and is then deleted.
        tempFile.copyTo(logFile, true)
        tempFile.delete()
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.header("HTTP_LOG_LEVEL") == HttpLoggingInterceptor.Level.NONE.name) {
            return chain.proceed(request)
        } else if (request.header("HTTP_LOG_LEVEL") != null) {
            request = request.newBuilder().removeHeader("HTTP_LOG_LEVEL").build()
        }
        val requestBuffer = Buffer()
        // The body is copied into a buffer only to read its text; the request that is sent still
        // carries the original body.
        request.body?.writeTo(requestBuffer)

        var requestUrl = String.format(Locale.CHINA, "网络请求:方法: %s, 地址: %s", request.method, request.url)

        val requestBody = request.body

        if (requestBody != null && requestBody.contentLength() != 0L) {
            requestUrl += "?"
            val charset: Charset = StandardCharsets.UTF_8
            // Uri.decode turns percent-escapes in a form body back into readable text; the body is
            // read as UTF-8 whatever its content type.
            requestUrl += Uri.decode(requestBuffer.readString(charset))
        }

        // requestId is the time in milliseconds before the call proceeds, so the logged response
        // time minus it gives the duration.
        val (requestId, requestContent) = System.currentTimeMillis() to requestUrl

        val response = chain.proceed(request)
        val responseBody = response.body
        val source = responseBody!!.source()
        // request(Long.MAX_VALUE) loads the whole body into the source buffer; reading a clone
        // leaves that buffer intact for the caller.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        var charset: Charset = StandardCharsets.UTF_8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        }

        val time = System.currentTimeMillis()
        // Only non-empty bodies that look like UTF-8 text are logged; others give null. An unknown
        // length (-1) still passes the first test.
        val content = when {
            responseBody.contentLength() != 0L && buffer.isProbablyUtf8() ->
                buffer.clone().readString(charset)
            else -> null
        }
        writeLog(HttpLog(requestId, requestContent, time, content))
        return response
    }


}
