/*
 * Runs a one-at-a-time upload queue. doNext takes the first stored task. starUpLoadFile passes a
 * count check, speedUpload hashes the file and tries a hash-only upload, and when that answers
 * resultCode 2168 postFile sends the file in chunks. Chunks go one at a time through async OkHttp
 * calls until the offset sits on a block boundary with more than two chunks left.
 * startConcurrentUpload then lets three pool workers claim chunks from a shared atomic offset, and
 * the last chunk goes back through postFile. Each finished task calls sentNextSignal, which reruns
 * doNext after 700 ms. The concurrent-phase flags are object-wide and reset per task, so only one
 * task may be in flight.
 */
package com.brivitor.global.upload

import android.content.Context
import android.util.Log
import app.core.ApiConfig
import app.core.FileChunkReader
import app.core.FileHashCalculator
import app.core.HoldableBaseDialog
import app.core.UploadConfig
import app.core.UploadFileRepository
import app.core.UploadLogReporter
import app.core.UserSession
import com.alibaba.fastjson.JSONObject
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.extension.longOrDefault
import com.android.basecomp.extension.stringOrDefault
import com.android.basecomp.httpRx.RxHttpUtils
import com.android.basecomp.httpRx.callback.ACallback
import com.android.baselibrary.bean.Md5AndSha1Bean
import com.brivitor.databaseapi.upload.entity.UploadFile
import com.brivitor.global.BriviTor
import com.brivitor.global.bean.UploadBean
import com.brivitor.global.util.ThreadOperator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 上传管理器：队列取任务 → MD5/SHA 秒传 → 分片上传
 */
object UploadAppManager {

    private const val TAG = "UploadAppManager"

    // ── 状态 ──
    @Volatile var mIsUploadLiveThread: Boolean = false
        /**
         * The setter stays private so only this object changes the flag. It turns true when a task
         * starts and false only when doNext finds the store empty or null, which is what
         * startUploadThread checks before starting a chain.
         */
        private set

    // ── 主线程 Scope ──
    private val mainScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    /**
     * A single listener shared by every task; setHandlerListener replaces it. Every call goes
     * through ?., so with no listener set, events are silently dropped.
     */
    internal var listener: ResponseListener? = null

    /**
     * Holds the latest history insert subscription; insertUpdateUploadStatus disposes the previous
     * one before subscribing a new one.
     */
    private var mCompletable: Disposable? = null

    private fun log(msg: String) = Log.i(TAG, "[upFile] $msg")

    /**
     * Returns the object itself, so every caller shares the same flags, listener and queue chain
     * whatever context it passes.
     */
    @JvmStatic
    fun getInstance(context: Context) = this

    /**
     * Callback order as driven below: preStart when a task is taken, onStart when the hash-only
     * upload misses and chunking begins, onProgress after each accepted chunk or batch, onFailure
     * on any failing path, and onUploadFinish once the history row has been written.
     */
    interface ResponseListener {
        fun preStart(upFileBean: UploadBean?)
        fun onProgress(upFileBean: UploadBean?, finishedLen: Long, all: Long)
        fun onSuccess(upFileBean: UploadBean?)
        fun onFailure(msg: String?, upFileBean: UploadBean?)
        fun onStart(upFileBean: UploadBean?)
        fun onUploadFinish(upFileBean: UploadBean?, isSuccess: Boolean)
    }

    /**
     * Replaces the shared listener for all later tasks, including the task already in flight,
     * since callbacks read the field each time.
     */
    @JvmStatic
    fun setHandlerListener(pi: ResponseListener?) {
        this.listener = pi
    }

    // ── 公开入口 ──────────────────────────────────────────────────────────────

    private fun starUpLoadFile(padCode: String, upFileBean: UploadBean) {
        // Clears the concurrent-phase flags left by the previous task; without this a stale
        // failure or delete mark would make the next concurrent batch stop at once.
        concurrentFailed = false
        concurrentFailedError = null
        concurrentDeletedByUser = false
        listener?.preStart(upFileBean)
        log("开始上传 fileName=${upFileBean.fileName} padCode=$padCode totalSize=${upFileBean.totalSize}")
        try {
            // From here the chain counts as live until doNext finds no more tasks, so
            // startUploadThread calls made meanwhile are skipped.
            mIsUploadLiveThread = true
            // Records the task id in the shared uploading map; every terminal path below removes
            // it again.
            ThreadOperator.M_UPLOADING_THREA_MAP[upFileBean.id] = upFileBean.fileName
            val postParams = linkedMapOf<String?, String?>()
            postParams["padCode"] = padCode
            ApiConfig.appendCommonParams(postParams)
            // Count pre-check against the API base URL; only onSuccess continues to hashing. Both
            // failure callbacks drop the task from the store, record a failed history row and move
            // on.
            RxHttpUtils.post("upload/selectCount.json?").baseUrl(ApiConfig.baseUrl)
                .addParams(postParams)
                .request(object : ACallback<String>() {
                    override fun onSuccess(listbase: JSONObject?) {
                        log("数量校验通过 fileName=${upFileBean.fileName}")
                        speedUpload(upFileBean, padCode)
                    }

                    override fun onError(o: JSONObject?) {
                        log("数量校验业务失败 resultMsg=${o?.getString("resultMsg")} fileName=${upFileBean.fileName}")
                        ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                        listener?.onFailure(o?.getString("resultMsg"), upFileBean)
                        insertUpdateUploadStatus(upFileBean, false)
                        UploadBeanRoomStore.delete(upFileBean)
                        sentNextSignal()
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        log("数量校验网络失败 errCode=$errCode fileName=${upFileBean.fileName}")
                        ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                        listener?.onFailure("网络异常，上传失败", upFileBean)
                        insertUpdateUploadStatus(upFileBean, false)
                        UploadBeanRoomStore.delete(upFileBean)
                        sentNextSignal()
                    }
                })
        } catch (th: Throwable) {
            // A synchronous throw records failure but leaves the task in the store, so the next
            // doNext picks it up again as the first element.
            log("starUpLoadFile 异常 fileName=${upFileBean.fileName} err=${th.message}")
            insertUpdateUploadStatus(upFileBean, false)
            //异常的的处理方案就是不去删除本身。直接操作下一个任务
            sentNextSignal()
        }
    }

    // 并发上传配置：3 线程
    private const val CONCURRENT_THREAD_COUNT = 3

    // OkHttp 客户端，超时 120s
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .build()

    // 并发上传线程池
    private val concurrentExecutor = Executors.newFixedThreadPool(CONCURRENT_THREAD_COUNT)


    // ── 并发上传 ──────────────────────────────────────────────────────────────

    // 并发上传状态标志（volatile 保证多线程可见性）
    @Volatile private var concurrentFailed = false
    /**
     * Last error message set by a worker or uploadChunkSync; several threads may write it and the
     * last write wins.
     */
    @Volatile private var concurrentFailedError: String? = null
    /**
     * Separates a user delete from a real failure, so the join step skips onFailure and the
     * history row for deletes.
     */
    @Volatile private var concurrentDeletedByUser = false
    // 进度回调节流：200ms 间隔，避免高频 post 导致主线程卡顿
    @Volatile private var concurrentLastProgressPostTime = 0L
    /**
     * Example: with the timer reset to 0 the first chunk done at time t posts at once; one
     * finishing 150 ms later is skipped, and one at t+260 ms posts again.
     */
    private const val PROGRESS_THROTTLE_MS = 200L

    /**
     * 并发上传入口
     * 触发条件：remaining > 2 && nStart % blockSize == 0（已处于整片边界）
     * 上传策略：并发上传前 totalChunks-1 片，之后最后一片走普通流程
     */
    private fun startConcurrentUpload(
        bean: UploadBean,
        length: Long,
        totalChunks: Long,
        blockSize: Int
    ) {
        // Precondition from the caller: bean.start is a multiple of blockSize and more than two
        // chunks remain, so every chunk before rangeEnd is a full block.
        log("并发开始 totalChunks=$totalChunks fileName=${bean.fileName}")
        // 重置节流计时器，确保第一包能立即发出
        concurrentLastProgressPostTime = 0L

        // 并发范围：从当前 nStart 到倒数第二片结束（最后一片走普通流程）
        val rangeStart = bean.start
        // Example: blockSize 1000, length 4500, start 1000 gives totalChunks 5 and rangeEnd 4000.
        // Workers send offsets 1000, 2000 and 3000, and the short tail from 4000 goes through
        // postFile.
        val rangeEnd = (totalChunks - 1) * blockSize  // 倒数第二片的结束位置
        // getAndAdd hands each worker a distinct offset, so no chunk is sent twice and none is
        // skipped within the range.
        val chunkIndex = AtomicLong(rangeStart)        // 共享的当前分片起始位置（线程安全）
        // Starts at rangeStart so reported progress includes bytes already sent before this phase;
        // each finished chunk adds a full blockSize.
        val doneBytes = AtomicLong(rangeStart)         // 用于计算总进度（上传进度，非磁盘读取进度）

        // 用 CountDownLatch 实现多线程 join：3 个 worker 都完成后才继续
        val latch = CountDownLatch(CONCURRENT_THREAD_COUNT)

        // One worker per pool thread. Each worker counts the latch down in its finally, so await
        // returns even if a worker stops early or throws.
        repeat(CONCURRENT_THREAD_COUNT) {
            concurrentExecutor.submit(
                ChunkWorker(
                    chunkIndex = chunkIndex,
                    blockSize = blockSize,
                    rangeEnd = rangeEnd,
                    bean = bean,
                    doneBytes = doneBytes,
                    totalLength = length,
                    latch = latch
                )
            )
        }

        // 等待所有 worker 完成（在后台线程 await，不阻塞主线程）
        ThreadOperator.runOnThread {
            // Waits off the calling thread for all three workers; an interrupt is handled as a
            // batch failure.
            try {
                latch.await()
            } catch (e: InterruptedException) {
                concurrentFailed = true
                concurrentFailedError = e.message
            }

            // Hops to the main thread before touching the listener, the store or postFile,
            // matching the threading of the async chunk path.
            mainScope.launch {
                log("并发结束 success=${!concurrentFailed} fileName=${bean.fileName}")
                if (concurrentFailed) {
                    ThreadOperator.M_UPLOADING_THREA_MAP.remove(bean.id)
                    // A user delete only removes the task and continues; a real failure also
                    // reports onFailure and writes a failed history row.
                    if (concurrentDeletedByUser) {
                        // 用户主动删除，不调 onFailure，只删任务继续下一个
                        UploadBeanRoomStore.delete(bean)
                        sentNextSignal()
                    } else {
                        listener?.onFailure(concurrentFailedError, bean)
                        UploadBeanRoomStore.delete(bean)
                        insertUpdateUploadStatus(bean, false)
                        sentNextSignal()
                    }
                } else {
                    // 并发完成后，在主线程回调 onProgress
                    listener?.onProgress(bean, minOf(doneBytes.get(), length), length)
                    // 更新 bean.start 到最后一片前
                    bean.start = rangeEnd
                    // 进入普通流程：走最后一片
                    postFile(bean, bean.padCode)
                }
            }
        }
    }

    /**
     * 单个并发工作线程
     * 从共享 chunkIndex 原子领取分片，循环上传直到所有分片完成或 concurrentFailed。
     *
     * 注意：worker 内部直接调用同步 OkHttp 上传，不走协程。
     *
     * [doneBytes] 用于汇总各线程上传进度，驱动 UI 进度显示
     */
    private class ChunkWorker(
        private val chunkIndex: AtomicLong,
        private val blockSize: Int,
        private val rangeEnd: Long,
        private val bean: UploadBean,
        private val doneBytes: AtomicLong,
        private val totalLength: Long,
        private val latch: CountDownLatch
    ) : Runnable {
        /**
         * Loops claim, check, upload, report. It exits when the range is used up or when any
         * worker has set concurrentFailed, so one failure stops the others after their current
         * chunk.
         */
        override fun run() {
            try {
                // concurrentFailed is volatile, so a failure flagged by another worker is seen on
                // the next pass.
                while (!concurrentFailed) {
                    // 原子领取下一个分片起始位置（线程安全）
                    val nStart = chunkIndex.getAndAdd(blockSize.toLong())
                    // Every worker's final claim pushes the counter past rangeEnd; that value is
                    // never used once all workers have left.
                    if (nStart >= rangeEnd) break  // 所有分片已分配完毕

                    // 每次领片前检查任务是否已被删除
                    val currentBean = UploadBeanRoomStore.load(bean.id)
                    // Reloads the task from the store before every chunk. A missing row or
                    // uploadSPCD 7753 sets all three flags, so the other workers stop and the join
                    // step treats it as a delete.
                    if (currentBean == null || currentBean.uploadSPCD == 7753) {
                        concurrentFailed = true
                        concurrentFailedError = "上传任务已删除"
                        concurrentDeletedByUser = true
                        return
                    }

                    // 同步上传此分片
                    val ok = uploadChunkSync(bean, nStart, 0, blockSize)
                    // uploadChunkSync has already stored the reason in concurrentFailedError, so
                    // only the flag is set here.
                    if (!ok) {
                        concurrentFailed = true
                        return
                    }

                    // 累加当前分片大小，汇总各线程的上传进度
                    val currentDone = doneBytes.addAndGet(blockSize.toLong())
                    // Caps the sum at the file length, since blocks counted from rangeStart are
                    // whole blocks.
                    val progressVal = minOf(currentDone, totalLength)
                    val now = System.currentTimeMillis()
                    // onProgress 走主线程，并按 PROGRESS_THROTTLE_MS 节流
                    if (now - concurrentLastProgressPostTime >= PROGRESS_THROTTLE_MS) {
                        // The timestamp is updated before posting, so the next chunks inside the
                        // 200 ms window are not posted.
                        concurrentLastProgressPostTime = now
                        // progressVal is a local copy, so the posted coroutine reports the value
                        // at this moment even if other workers add more before it runs.
                        mainScope.launch {
                            listener?.onProgress(bean, progressVal, totalLength)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one from the store load, stops the whole batch with its
                // message.
                concurrentFailed = true
                concurrentFailedError = e.message
            } finally {
                // Always runs, so the waiting thread is released however this worker ends.
                latch.countDown()
            }
        }
    }

    /**
     * 同步上传单个分片（供并发 worker 线程调用）。
     *
     * OkHttp 同步阻塞调用，worker 线程本身是池里的常驻线程，阻塞不影响主线程。
     * 每次调用独立读文件。
     *
     * @return true 表示分片成功；false 表示失败（调用方会设 concurrentFailed）
     */
    private fun uploadChunkSync(bean: UploadBean, nStart: Long, nIsFinish: Int, nCapacity: Int): Boolean {
        // nIsFinish and nCapacity come from the worker as 0 and blockSize; only nIsFinish reaches
        // the request.
        log("并发片开始 offset=$nStart finish=$nIsFinish fileName=${bean.fileName} thread=${Thread.currentThread().name}")
        var fileReader: FileChunkReader? = null
        return try {
            // Each call opens its own reader, so the worker threads never share a file position;
            // readChunk(nStart) returns the bytes and how many were read.
            fileReader = FileChunkReader(bean.path, 0L)
            val chunkResult = fileReader.readChunk(nStart)
            fileReader.close()
            val nRead = chunkResult.bytesRead
            var data: ByteArray = chunkResult.data
            // Trims the array to the bytes actually read, so a short read sends no stale tail
            // bytes.
            if (nRead < data.size) {
                data = data.copyOf(nRead)
            }
            val fileName = bean.fileName
            val autoInstall = autoInstallValue(fileName)
            val params = linkedMapOf<String, String?>().apply {
                put("fileName", bean.fileName)
                put("start", nStart.toString())
                // The worker always passes 0 here, so a concurrent chunk never marks the file as
                // finished; the tail chunk from postFile does that.
                put("finish", nIsFinish.toString())
                put("padCode", bean.padCode)
                put("idcId", bean.idcId.toString())
                put("userPadId", bean.userPadId)
                put("autoInstall", autoInstall)
            }
            // Common API fields are appended after the task fields, in the LinkedHashMap's
            // insertion order.
            ApiConfig.appendCommonParams(params)

            // Every parameter becomes a text form part, and the chunk bytes go last as the binary
            // part named partFile.
            val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            for ((k, v) in params) bodyBuilder.addFormDataPart(k, v)
            bodyBuilder.addFormDataPart("partFile", bean.fileName,
                RequestBody.create(MediaType.parse("application/octet-stream"), data))
            val uploadUrl = "${bean.uploadServer}/idc/resumeUpload.json"
            val request = Request.Builder()
                .url(uploadUrl)
                .post(bodyBuilder.build())
                .build()
            // Blocks this worker thread until the server answers or the client's 120 s timeouts
            // expire.
            val response = okHttpClient.newCall(request).execute()
            // Closes the unread response to release its connection before returning failure.
            if (!response.isSuccessful) {
                val code = response.code()
                response.close()
                concurrentFailedError = "HTTP $code"
                log("并发片失败 offset=$nStart reason=HTTP $code fileName=${bean.fileName}")
                return false
            }
            // An empty or null body becomes "", which makes the JSONObject constructor throw; the
            // catch below turns that into false.
            val responseText = response.body()?.string() ?: ""
            val list = org.json.JSONObject(responseText)
            val resultCode = list.optString("resultCode")
            // Unlike postFile, both 2167 and 0 count as success here, because a mid-file chunk
            // only needs to be accepted.
            if ("2167" != resultCode && "0" != resultCode) {
                concurrentFailedError = "resultCode=$resultCode"
                log("并发片失败 offset=$nStart reason=resultCode=$resultCode fileName=${bean.fileName}")
                return false
            }
            log("并发片成功 offset=$nStart resultCode=$resultCode fileName=${bean.fileName}")
            true
        } catch (e: Exception) {
            // The message may be null, in which case onFailure later receives null.
            concurrentFailedError = e.message
            log("并发片失败 offset=$nStart reason=异常 ${e.message} fileName=${bean.fileName}")
            false
        } finally {
            fileReader?.close()
        }
    }

    // ── 普通上传（秒传）───────────────────────────────────────────────────────

    fun speedUpload(upFileBean: UploadBean, padCode: String) {
        // Runs the hash-only upload: compute the digests, post them with the file name, then
        // finish, fail or fall through to chunking by result.
        try {
            ThreadOperator.runOnThread {
                // Hashing holds the monitor of the path string, so other code locking the same
                // string instance waits until this request is sent.
                synchronized(upFileBean.path) {  // 锁粒度 = 文件路径
                    log("开始计算文件摘要 MD5/SHA fileName=${upFileBean.fileName} thread=${Thread.currentThread().name}")
                    val calcStart = System.currentTimeMillis()  // 记录计算开始时间
                    // MD5 and then SHA each read the whole file, so large files are read twice
                    // before any network call.
                    val md5 = FileHashCalculator.getFileHash(File(upFileBean.path), "MD5")
                    val sha1Value = FileHashCalculator.getFileHash(File(upFileBean.path), "SHA")
                    val calcEnd = System.currentTimeMillis()    // 记录计算结束时间
                    
                    // 上报哈希计算埋点
                    val durationMs = calcEnd - calcStart
                    // Integer division truncates: 5,500,000 bytes reports 5 MB, and anything under
                    // 1,048,576 bytes reports 0.
                    val fileSizeMB = if (upFileBean.totalSize > 0) (upFileBean.totalSize / 1024 / 1024) else 0L
                    // Also truncated, so 1,999 ms is reported as 1 s.
                    val durationS = if (durationMs > 0) (durationMs / 1000) else 0L
                    UploadLogReporter.logHashCalculation(padCode, upFileBean.fileName, fileSizeMB, durationS)
                    
                    val md5AndSha1Bean = Md5AndSha1Bean(md5, sha1Value)
                    log("摘要计算完成 耗时=${durationMs}ms md5=${md5AndSha1Bean.getMD5()} sha1=${md5AndSha1Bean.getSHA1()} fileName=${upFileBean.fileName}")
                    val fileName = upFileBean.fileName
                    val autoInstall = autoInstallValue(fileName)

                    val params = linkedMapOf<String?, String?>()
                    params["padCode"] = padCode
                    params["fileName"] = upFileBean.fileName
                    params["md5"] = md5AndSha1Bean.getMD5()
                    params["sha"] = md5AndSha1Bean.getSHA1()
                    params["autoInstall"] = autoInstall
                    ApiConfig.appendCommonParams(params)

                    val url = UrlConstant.SPEED_UPLOAD_BY_IDC
                    log("秒传接口 url=$url${UrlConstant.BASE_URL}")
                    // The base URL is set on the request itself, and RxHttpUtils gets one retry
                    // for this call.
                    RxHttpUtils.post(url).baseUrl(UrlConstant.BASE_URL)  // 显式传 baseUrl
                        .addParams(params).retryCount(1)
                        .request(object : ACallback<String>() {
                            // Success here means no chunks are needed, so progress jumps straight
                            // to totalSize before the task is deleted and recorded.
                            override fun onSuccess(jsonObject: JSONObject) {
                                log("秒传命中，上传完成 fileName=${upFileBean.fileName}")
                                ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                                listener?.onProgress(upFileBean, upFileBean.totalSize, upFileBean.totalSize)
                                UploadBeanRoomStore.delete(upFileBean)
                                insertUpdateUploadStatus(upFileBean, true)
                                sentNextSignal()                            }

                            // Error responses carry the business result. Only resultCode 2168
                            // leads on to chunked upload; any other or missing code ends the task
                            // as failed.
                            override fun onError(resp: JSONObject) {
                                log("秒传响应 fileName=${upFileBean.fileName} resp=$resp")
                                try {
                                    val resultCode = resp.getInteger("resultCode")
                                    if (resultCode == null || resultCode != 2168) {
                                        log("秒传失败 resultCode=${resp.getInteger("resultCode")} fileName=${upFileBean.fileName}")
                                        ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                                        listener?.onFailure(resp.toJSONString(), upFileBean)
                                        insertUpdateUploadStatus(upFileBean, false)
                                        UploadBeanRoomStore.delete(upFileBean)
                                        sentNextSignal()
                                    } else {
                                        log("秒传未命中(2168)，转分片上传 fileName=${upFileBean.fileName}")
                                        // onStart is sent only on this path, right before the
                                        // first chunk; the task keeps its uploading-map entry.
                                        listener?.onStart(upFileBean)
                                        
                                        // 秒传未命中后进入分片上传，走正常 postFile 流程
                                        postFile(upFileBean, padCode)
                                    }
                                } catch (e: Exception) {
                                    log("秒传响应解析异常 fileName=${upFileBean.fileName} err=${e.message}")
                                    ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                                    listener?.onFailure(e.message, upFileBean)
                                    UploadBeanRoomStore.delete(upFileBean)
                                    insertUpdateUploadStatus(upFileBean, false)
                                    sentNextSignal()
                                }
                            }

                        /**
                         * 网络请求失败
                         *
                         * @param errCode Int
                         * @param e       String
                         */
                        override fun onFail(errCode: Int, e: String?) {
                            // Network failure after the one retry; the task is deleted rather than
                            // kept for a later attempt.
                            log("秒传请求网络失败 errCode=$errCode fileName=${upFileBean.fileName}")
                            ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                            listener?.onFailure("网络异常，上传失败", upFileBean)
                            UploadBeanRoomStore.delete(upFileBean)
                            insertUpdateUploadStatus(upFileBean, false)
                            sentNextSignal()
                        }
                    })
                }
            }
        } catch (th: Throwable) {
            // Records failure without deleting the task or calling onFailure.
            log("speedUpload 异常 fileName=${upFileBean.fileName} err=${th.message}")
            insertUpdateUploadStatus(upFileBean, false)
            sentNextSignal()
        }
    }

    // ── 历史记录写库 ──────────────────────────────────────────────────────────

    fun insertUpdateUploadStatus(upFileBean: UploadBean?, isSuccess: Boolean) {
        // A null bean returns at once: no history row and no onUploadFinish.
        val bean = upFileBean ?: return
        val id = bean.id
        val uploadId = bean.uploadId
        val padCode = bean.padCode
        val path = bean.path
        val bytes = bean.iconByte
        val fileName = bean.fileName
        val padName = bean.padName
        val createTimeStr = bean.createTimeStr
        // The row is stamped with the current session's user, not a value stored on the bean.
        val userid = UserSession.getInstance().userId
        val file = UploadFile()
        log("写入历史记录 fileName=$fileName success=$isSuccess id=$id")
        file.apply {
            this.padCode = padCode
            this.iconByte = bytes
            this.padName = padName
            this.fileName = fileName
            this.path = path
            this.userId = userid
            // The timestamp is taken at write time, not from bean.createTimeStr, which is read
            // above but not stored.
            this.createTimestamp = System.currentTimeMillis()
            this.uploadId = uploadId
            // 1000 is written for success and 1003 for any failure; the history list depends on
            // these two values.
            this.uploadStatus = if (isSuccess) 1000 else 1003
        }
        // Only one insert subscription is kept; a new call cancels the observation of the previous
        // one.
        mCompletable?.dispose()
        // The insert runs on the io scheduler and its result arrives on the main thread.
        // onUploadFinish fires only after a successful insert, and an insert error is only logged.
        mCompletable = UploadFileRepository.getInstance()
            .getDatabaseDao(AppStartHelper.getApplication())
            .insertFile(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    log("历史记录写入成功 fileName=$fileName")
                    listener?.onUploadFinish(bean, isSuccess)
                },
                { t -> log("历史记录写入失败 fileName=$fileName err=${t.message}") }
            )
    }

    // ── postFile（分片逻辑）──────────────────────────────────────────────────

    fun postFile(upFileBean: UploadBean, mPadCode: String) {
        // 检查任务是否已删除
        val currentBean = UploadBeanRoomStore.load(upFileBean.id)
        // Checks the stored copy, not the bean passed in, so a delete saved by another component
        // stops the next chunk.
        if (currentBean == null) { log("任务不存在(已删除)，跳过 fileName=${upFileBean.fileName}"); UploadBeanRoomStore.delete(upFileBean); sentNextSignal(); return }
        if (currentBean.uploadSPCD == 7753) {
            log("任务被用户删除，跳过 fileName=${upFileBean.fileName}")
            UploadBeanRoomStore.delete(upFileBean)
            sentNextSignal()
            return
        }
        // Each call sends exactly one chunk; the response handler below calls postFile again or
        // starts the concurrent phase.
        postFileActionOrigin(upFileBean)
    }

    /**
     * Reads one chunk at upFileBean.start, posts it asynchronously, and leaves all state changes
     * to the response callback.
     */
    private fun postFileActionOrigin(upFileBean: UploadBean) {
        val nStart = upFileBean.start
        // Read for every chunk, so the chunk-count maths below uses the block size current at that
        // moment.
        val blockSize = UploadConfig.uploadBlockSize()
        // If the file can't be opened, the task is removed from the store and gets no history
        // row.
        val fileReader = try {
            FileChunkReader(upFileBean.path, 0L)
        } catch (e: IOException) {
            log("文件打开失败 fileName=${upFileBean.fileName} err=${e.message}")
            ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
            listener?.onFailure(e.message, upFileBean)
            UploadBeanRoomStore.delete(upFileBean)
            sentNextSignal()
            return
        }
        // longOrDefault supplies a fallback if the reader reports no length, which then fails the
        // check below.
        val length = fileReader.length().longOrDefault()

        // An offset at or past the end, or an empty file, records failure, deletes the task and
        // moves on.
        if (!(length > nStart)) {
            log("nStart>=length 异常，按失败处理 fileName=${upFileBean.fileName} nStart=$nStart length=$length")
            fileReader.close()
            UploadBeanRoomStore.delete(upFileBean)
            insertUpdateUploadStatus(upFileBean, false)
            sentNextSignal()
            return
        }

        val fileName = upFileBean.fileName
        val autoInstall = autoInstallValue(fileName)

        val chunkResult = fileReader.readChunk(nStart)
        fileReader.close()
        val nRead = chunkResult.bytesRead
        var data: ByteArray = chunkResult.data
        // A read shorter than the buffer, or one that reaches the file length, marks the last
        // chunk. With a 1000-byte buffer and 4500 bytes, the read at 4000 returns 500, so finish
        // is 1.
        val isFinish: Int = if (nRead < data.size || nStart + nRead >= length) 1 else 0

        log("上传分片 start=$nStart length=$length blockSize=$blockSize nRead=$nRead isFinish=$isFinish fileName=$fileName")
        if (nRead < data.size) {
            data = data.copyOf(nRead)
        }

        val params = linkedMapOf<String, String?>()
        params["fileName"] = fileName
        params["start"] = nStart.toString()
        params["finish"] = isFinish.toString()
        params["padCode"] = upFileBean.padCode
        params["idcId"] = upFileBean.idcId.toString()
        params["userPadId"] = upFileBean.userPadId
        params["autoInstall"] = autoInstall
        ApiConfig.appendCommonParams(params)

        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            for ((k, v) in params) addFormDataPart(k, v)
            addFormDataPart("partFile", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), data))
        }.build()

        // Example: start 3000 with 1000 bytes read gives nextStart 4000.
        val nextStart = nStart + nRead  // 下一片的起始偏移量
        // The bean records the new end before the response; start only moves forward when the
        // server answers 2167.
        upFileBean.setFinish(nextStart)

        val uploadUrl = "${upFileBean.uploadServer}/idc/resumeUpload.json"
        log("分片上传链接 uploadUrl=$uploadUrl")

        val request = Request.Builder()
            .url(uploadUrl)
            .post(multipartBody)
            .build()
        // Callbacks run on an OkHttp thread, so all handling below is launched on mainScope.
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                log("分片网络失败 fileName=$fileName err=${e.message}")
                mainScope.launch {
                    onChunkFailure(upFileBean, "网络异常，上传失败")
                }
            }
            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response fails the task the same way as a network error, through
                // onChunkFailure.
                if (!response.isSuccessful) {
                    val code = response.code()
                    response.close()
                    log("分片HTTP失败 fileName=$fileName code=$code")
                    mainScope.launch {
                        onChunkFailure(upFileBean, "HTTP $code")
                    }
                    return
                }
                // The body is read on the OkHttp thread before switching, keeping the blocking
                // read off the main thread.
                val responseText = try {
                    response.body()?.string() ?: ""
                } catch (e: IOException) {
                    log("分片响应读取失败 fileName=$fileName err=${e.message}")
                    mainScope.launch {
                        onChunkFailure(upFileBean, "网络异常，上传失败")
                    }
                    return
                }
                mainScope.launch {
                    try {
                        val list = org.json.JSONObject(responseText)
                        val resultCode = list.optString("resultCode")
                        // On 2167 the offset is saved to the store first, so a restart resumes
                        // after this chunk.
                        if ("2167" == resultCode) {
                            upFileBean.start = nextStart
                            // Example: nextStart 2000 of length 4500 gives 200000 / 4500 = 44
                            // percent.
                            upFileBean.progress = (nextStart * 100L / length).toInt()
                            UploadBeanRoomStore.update(upFileBean)
                            listener?.onProgress(upFileBean, nextStart, length)
                            log("分片成功(2167) 进度=$nextStart/$length (${nextStart * 100L / length}%) fileName=$fileName")
                            // Registered under a fixed key after each accepted chunk. A notify
                            // with what 7753 and an UploadBean whose fileName ends with this
                            // task's name marks the in-memory bean.
                            BriviTor.sharedHelper.register("UploadAppManager", object : HoldableBaseDialog() {
                                override fun onNotify(what: Int, vararg args: Any?) {
                                    if (what == 7753) {
                                        for (task in args) {
                                            val uploadBean = task as? UploadBean
                                            // Matching uses endsWith on file names, so any task
                                            // whose name ends with this one's also matches.
                                            if (uploadBean != null && uploadBean.fileName.endsWith(upFileBean.fileName)) {
                                                log("收到删除通知，标记任务删除 fileName=$fileName")
                                                upFileBean.uploadSPCD = 7753
                                            }
                                        }
                                    }
                                }
                            })
                            // A marked task stops with no onFailure and no history row; its
                            // progress is saved with update, not deleted.
                            if (7753 == upFileBean.uploadSPCD) {
                                log("任务被删除，停止上传 fileName=$fileName")
                                ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                                UploadBeanRoomStore.update(upFileBean)
                                sentNextSignal()
                            } else {
                                // Ceiling division: length 4500 with blockSize 1000 gives 5
                                // chunks; nextStart 1000 gives 1 done and 4 remaining.
                                val totalChunks = (length + blockSize - 1) / blockSize
                                val doneChunks = nextStart / blockSize
                                val remainingChunks = totalChunks - doneChunks
                                // More than two remaining chunks and an exact block boundary are
                                // required, so the concurrent range holds only full blocks and the
                                // tail chunk is left for this path.
                                if (remainingChunks > 2 && nextStart % blockSize == 0L) {
                                    log("转并发上传 totalChunks=$totalChunks remaining=$remainingChunks fileName=$fileName")
                                    startConcurrentUpload(upFileBean, length, totalChunks, blockSize)
                                } else {
                                    // Otherwise the next single chunk goes through postFile, which
                                    // first rechecks the stored task.
                                    postFile(upFileBean, upFileBean.padCode)
                                }
                            }
                        } else if ("0" == resultCode) {
                            // resultCode 0 ends the upload: full progress is reported, then the
                            // task is deleted and recorded as a success.
                            log("文件上传完成(0) fileName=$fileName")
                            ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                            // onProgress returns Unit, so the elvis branch runs only when no
                            // listener is set.
                            listener?.onProgress(upFileBean, length, length)
                                ?: log("上传完成但无回调监听 fileName=$fileName")
                            UploadBeanRoomStore.delete(upFileBean)
                            insertUpdateUploadStatus(upFileBean, true)
                            sentNextSignal()
                        } else {
                            // Any other code ends the task with the server's resultMsg as the
                            // failure text.
                            log("分片失败 resultCode=$resultCode msg=${list.optString("resultMsg")} fileName=$fileName")
                            ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                            listener?.onFailure(list.optString("resultMsg"), upFileBean)
                            UploadBeanRoomStore.delete(upFileBean)
                            insertUpdateUploadStatus(upFileBean, false)
                            sentNextSignal()
                        }
                    } catch (e: Exception) {
                        // A JSON parse failure, such as an empty or non-JSON body, is handled as a
                        // failed task and logs the raw body.
                        log("分片响应解析异常 fileName=$fileName err=${e.message} body=$responseText")
                        ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
                        listener?.onFailure(e.message, upFileBean)
                        UploadBeanRoomStore.delete(upFileBean)
                        insertUpdateUploadStatus(upFileBean, false)
                        sentNextSignal()
                    }
                }
            }
        })
    }

    /**
     * 从 UploadBeanRoomStore.loadAll() 取下一个任务
     */
    fun doNext() {
        // A null or empty store ends the chain and clears the live flag, so the next
        // startUploadThread can start again.
        val list = UploadBeanRoomStore.loadAll() ?: run {
            mIsUploadLiveThread = false
            log("队列为空(null)，上传结束")
            return
        }
        if (list.isEmpty()) {
            log("队列为空，上传结束")
            mIsUploadLiveThread = false
            return
        }
        // Always takes the first stored task. Most finishing paths delete it, so the following
        // call gets the next one.
        val upFileBean = list[0]
        log("取队列任务 剩余${list.size}个 开始fileName=${upFileBean.fileName}")
        // stringOrDefault turns a missing padCode into the extension's default before the count
        // check.
        starUpLoadFile(upFileBean.padCode.stringOrDefault(), upFileBean)
    }

    fun startUploadThread() {
        // Starts a chain only when none is running; a running chain reaches newly stored tasks
        // through doNext.
        if (!mIsUploadLiveThread) {
            log("开始上传调度 mIsUploadLiveThread=$mIsUploadLiveThread")
            doNext()
        } else {
            log("已存在上传线程，跳过本次调度 mIsUploadLiveThread=$mIsUploadLiveThread")
        }
    }

    /**
     * 单分片失败统一处理：清理任务、通知 UI、拉取下一个
     */
    private fun onChunkFailure(upFileBean: UploadBean, errorMsg: String?) {
        // Shared by the network and HTTP failures of the single-chunk path; the task is deleted,
        // not kept for resume.
        log("单片失败 reason=$errorMsg fileName=${upFileBean.fileName}")
        ThreadOperator.M_UPLOADING_THREA_MAP.remove(upFileBean.id)
        listener?.onFailure(errorMsg, upFileBean)
        UploadBeanRoomStore.delete(upFileBean)
        insertUpdateUploadStatus(upFileBean, false)
        sentNextSignal()
    }

    /**
     * Every finished task goes through here. The 700 ms pause runs on the main dispatcher, so
     * doNext and the next task's start run on the main thread.
     */
    fun sentNextSignal() {
        mainScope.launch {
            delay(700)
            log("延迟700ms后继续下一个任务 thread=${Thread.currentThread().name}")
            doNext()
        }
    }

    fun stop() {
    }

    // 自启文件：根据扩展名判断是否自启
    private val autoInstallExtensions = setOf(".apk", ".xapk", ".aab")

    /**
     * DRY 工具：根据文件名判断是否自启（返回字符串 "1"/"0"）
     */
    private fun autoInstallValue(fileName: String): String =
        if (autoInstallExtensions.any { fileName.endsWith(it) }) "1" else "0"

}
