/*
 * Runs the tracker side of a peer-to-peer media session. requestChannel posts a channel announce,
 * and applyChannelResponse checks the reply, opens signaling and starts a periodic stats report.
 * Peer lists from the tracker or from connected peers then flow through pendingPeers into
 * connectQueuedPeers, which opens DataChannels. The class is the DataChannelListener of every
 * channel it creates, so open, metadata, failure, timeout and relayed-signal events come back here
 * and update the channels map, the block list and the peer scheduler. One Timer carries the stats
 * reports, the delayed peer requests and the announce retries, so cancelling it ends all three.
 * After stop sets the stopped flag, the listener callbacks return early.
 */
package com.alravo.core.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.cdnbye.libdc.LibDC
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.alravo.core.dash.DashDataChannel
import com.alravo.core.geoip.GeoInfo
import com.alravo.core.hls.HlsDataChannel
import com.alravo.core.logger.Log
import com.alravo.core.logger.LogBuffer
import com.alravo.core.logger.LogConfig
import com.alravo.core.logger.LogSender
import com.alravo.core.p2p.DataChannel
import com.alravo.core.p2p.DataChannelListener
import com.alravo.core.p2p.IceCandidate
import com.alravo.core.p2p.IceServer
import com.alravo.core.p2p.P2pConfig
import com.alravo.core.p2p.P2pStatisticsListener
import com.alravo.core.p2p.PeerPool
import com.alravo.core.p2p.PeerScheduler
import com.alravo.core.p2p.PeerSchedulerFactory
import com.alravo.core.p2p.Region
import com.alravo.core.signaling.SignalManager
import com.alravo.core.signaling.Signaling
import com.alravo.core.signaling.SingleSignaling
import com.alravo.core.utils.ApiClientFactory
import com.alravo.core.utils.CommonUtils
import com.alravo.core.utils.EngineException
import com.alravo.core.utils.EngineExceptionEmitter
import com.alravo.core.utils.FixedThreadPool
import com.alravo.core.utils.HttpClientBase
import com.alravo.core.utils.JsonParser
import com.alravo.core.utils.JsonUtils
import com.alravo.core.utils.LimitedConcurrentHashMap
import com.alravo.core.utils.LimitedLinkedHashSet
import com.alravo.core.utils.LogLevel
import com.alravo.core.utils.Signer
import com.alravo.core.utils.WsManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The companion context must be set before construction, because init and requestChannel
 * dereference it with !! and would throw otherwise.
 */
class TrackerClient(
    val token: String,
    val channelId: String,
    val config: P2pConfig,
    var statsListener: P2pStatisticsListener?,
    val natType: String,
    val streamingType: StreamingType,
    val abrEnabled: Boolean,
    val live: Boolean
) : DataChannelListener {

    /**
     * Base URL for all tracker calls: the announce goes to this URL, and the stats and peers
     * requests append the channel and node id to it.
     */
    val announceUrl = "${config.announce}/channel"
    /**
     * Limit on outgoing connections, kept 5 below the configured maximum. With maxPeerConns 25,
     * connectQueuedPeers stops at 20, while onPeerSignal still accepts incoming offers up to 25.
     */
    val maxConns = config.maxPeerConns - 5
    val apiClient: OkHttpClient

    /**
     * Peers waiting to be dialed, already filtered against the block list; connectQueuedPeers
     * drains this queue.
     */
    val pendingPeers = ConcurrentLinkedQueue<PeerInfo>()
    /**
     * Peers gathered from GET_PEERS replies of connected channels; flushReceivedPeers sorts them
     * and moves them into pendingPeers.
     */
    val receivedPeers = ConcurrentLinkedQueue<PeerInfo>()

    /**
     * Session start in whole seconds. It is sent as "ts" and also feeds both request signatures,
     * so it must stay fixed for the client's lifetime.
     */
    val startTime = System.currentTimeMillis() / 1000
    /**
     * Every live or pending DataChannel, keyed by remote peer id; its size is what the connection
     * limits are checked against.
     */
    val channels = ConcurrentHashMap<String, DataChannel>()

    /**
     * Peer ids that failed fatally, mapped to the reason; both isIneligiblePeer and onPeerSignal
     * consult it. It is built with a limit of 50.
     */
    var blockedPeers: LimitedConcurrentHashMap<String, String> =
        LimitedConcurrentHashMap(50)
    /**
     * Peers the signaling server reported as not found. They are only sent to the tracker as
     * exclusions, not checked locally.
     */
    var excludedPeers: MutableSet<String> =
        Collections.synchronizedSet(LimitedLinkedHashSet(20))
    var signaling: Signaling? = null

    var peersTimeoutTask: Runnable? = null
    /**
     * Counts peers reached through an intermediary since the last peer request; more than 3 lets
     * the timer prefer peer exchange over the tracker.
     */
    var relayedPeers = 0
    /**
     * Set when a tracker peers request is sent and cleared when a peer-exchange round starts, so
     * the timer alternates between the two sources.
     */
    var peersRequested = false
    /**
     * Consecutive failed stats requests; any response resets it, and the third failure cancels
     * peerTimer.
     */
    var statsFailures = 0
    var peerPool: PeerPool?
    val failedConnsCounter = AtomicInteger(0)
    val rebufferCounter = AtomicInteger(0)
    /**
     * Shared by the stats report, the more-peers delay and the announce retry. A java.util.Timer
     * that has been cancelled throws on schedule, which is why each schedule call is wrapped in
     * try/catch.
     */
    var peerTimer = Timer()
    /**
     * Prevents a second more-peers task from being queued while one is waiting.
     */
    var morePeersPending = false
    /**
     * Delay of the next more-peers task. It starts at a random 35 to 45 seconds and grows by 10%
     * on each later schedule.
     */
    var peerDelaySec = 0.0
    /**
     * Number of GET_PEERS replies still expected; flushReceivedPeers runs when it drops to zero.
     */
    var pendingPeerRequests = 0
    var signalStats = SignalStats()
    /**
     * -1 until the channel response sets it; only a positive value turns on the connection-count
     * fuse in checkSignalHealth.
     */
    var fuseRate = -1
    val peerScheduler: PeerScheduler
    var tokenEnabled = true
    /**
     * Set from the "overload" flag of the channel response; after that, scheduleMorePeers uses the
     * tracker only while connections are at or below minConns.
     */
    var signalingDegraded = false  // 服务端过载标志


    var logSender: LogSender? = null

    @Volatile
    var stopped: Boolean = false

    var lastLevel: Int = 0

    @Volatile
    var connected: Boolean = false
    /**
     * Assigned from the channel response; connectQueuedPeers does nothing while it is null, and
     * several methods dereference it with !!.
     */
    var nodeId: String? = null

    // 统计上报进行中标记，防止重复上报
    @Volatile
    var reportInFlight = false

    /**
     * Zero until the channel response arrives, which then sets it to the server value capped at
     * maxConns, or to 5.
     */
    var minConns = 0

    init {
        // A cache file is made only for non-live channels.
        val cacheFile = if (!live) {
            CommonUtils.channelFile(context!!, channelId)
        } else null

        peerScheduler = PeerSchedulerFactory.create(
            streamingType, config, statsListener, live, cacheFile
        )

        val packageName = context!!.packageName
        apiClient = ApiClientFactory.create(token, packageName, "android-native").build()
        // Pre-created peer connections, handed only to channels this client initiates, and only
        // once the pool reports ready.
        peerPool = PeerPool(config, 15)
    }

    /**
     * Posts the channel announce asynchronously. The response goes to applyChannelResponse, while
     * network failures and 5xx codes schedule another call through scheduleAnnounceRetry.
     */
    fun requestChannel() {

        // Fallback tag built from the Android API level, for example "API30", used only when no
        // custom tag is configured.
        val sdkTag = String.format(Locale.ENGLISH, "API%d", Build.VERSION.SDK_INT)

        val customTag = config.customTag

        val tag = customTag ?: sdkTag

        val reqMap = mutableMapOf<String, Any>("device" to "android-native")
        reqMap["type"] = streamingType.value()
        reqMap["channel"] = channelId
        reqMap["version"] = "3.9.10"
        reqMap["ts"] = startTime
        reqMap["nat"] = natType


        // Uppercase colon-separated SHA-1 of the app's first signing certificate; it is omitted
        // from the request when it cannot be read.
        val signature = getSHA1Signature(context!!)
        if (signature != null) {
            reqMap["signature"] = signature
        } else {
            Log.error("getSHA1Signature is null")
        }


        if (live) {
            reqMap["live"] = true
        } else {
            reqMap["player_hooked"] = true
            val pos = getPlayerPosition()
            // The player position is in milliseconds and is sent as whole seconds; -1 (unknown) is
            // left out.
            if (pos >= 0) reqMap["pos"] = pos / 1000
        }
        val packageName: String? = context!!.packageName
        if (packageName != null) {
            var announceHost = config.announce
            when {
                announceHost.startsWith("http://") -> announceHost = announceHost.replace("http://", "")
                announceHost.startsWith("https://") -> announceHost = announceHost.replace("https://", "")
            }
            if (announceHost.contains("/")) {
                val i = announceHost.indexOf("/")
                announceHost = announceHost.substring(0, i)
            }

            reqMap["announce"] = announceHost
            // Signed text: token, "-", package name, version, announce host and channel id, with
            // the session start seconds as the second input to Signer.sign; the first 8 characters
            // become "v".
            val sourceStr: String = token + "-" + packageName + "3.9.10" + announceHost + channelId

            val sourceBytes = sourceStr.toByteArray()
            val sourceBuf2 = startTime.toString().toByteArray()
            val version = Signer.sign(sourceBytes, sourceBuf2).substring(0, 8)
            reqMap["v"] = version
        }


        val appName = getAppName(context)
        if (appName != null) reqMap["app"] = appName

        // Stays "wifi" when no ConnectivityManager is available. An available active network is
        // "ethernet" if wired, "wifi" if Wi-Fi is connected or connecting, otherwise "cellular".
        // No available network gives "non_network".
        var netType = "wifi"
        val manager =
            context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (manager != null) {
            val network = manager.activeNetworkInfo
            netType = if (network != null && network.isAvailable) {
                if (network.type == ConnectivityManager.TYPE_ETHERNET) "ethernet" else {
                    val wifiState: NetworkInfo.State? =
                        manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state
                    if (wifiState == NetworkInfo.State.CONNECTED ||
                        wifiState == NetworkInfo.State.CONNECTING
                    ) "wifi" else "cellular"
                }
            } else "non_network"
        }
        // These lines read the companion geoInfo; the local val of the same name is declared
        // further down.
        if (netType != "") this.netType = netType
        // A mobile flag in the geo info forces "cellular". Otherwise any type other than wifi or
        // ethernet, including "non_network", counts as cellular and can later mark the network as
        // restricted.
        onCellular = if (geoInfo?.isMobile == true) {
            this.netType = "cellular"
            true
        } else netType != "" &&
                netType != "wifi" &&
                netType != "ethernet"
        reqMap["netType"] = this.netType
        if (abrEnabled) {
            reqMap["abr"] = true
        }

        config.signalConfig.mainAddr?.also { reqMap["signal"] = it }
        config.signalConfig.backupAddr?.also { reqMap["signal2"] = it }

        val geoInfo = geoInfo
        geoInfo?.also {
            it.appendTo(reqMap)
            reqMap["lat"] = it.lat
            reqMap["lon"] = it.lon
            it.isp?.also { isp -> reqMap["isp"] = isp }
        }
        reqMap["tag"] = tag
        // The map has only non-null values, so the JSON conversion is expected to give a string.
        val body = JsonUtils.toJson(reqMap)!!
        Log.info("channel request body: ")
        Log.json(body)
        val requestBody = RequestBody.create(TrackerConstants.JSON_MEDIA_TYPE, body)
        val request = Request.Builder().url(announceUrl).post(requestBody).build()
        apiClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.error("doChannelReq fail " + e.message)
                // A cancelled call gets no retry and no error event.
                if (call.isCanceled) {
                    return
                }
                scheduleAnnounceRetry()
                EngineExceptionEmitter.instance.emit(EngineException(e))
                // Only a transition from connected to disconnected notifies the listener, and it
                // does so on the main thread.
                if (connected) {
                    connected = false
                    if (statsListener != null) {
                        mainHandler.post { statsListener?.onServerConnected(false) }
                    }
                }
            }

            // Only 200 is parsed. 5xx retries after a delay, and other codes are dropped without
            // retry. Once the client is stopped, the response is ignored.
            override fun onResponse(call: Call, response: Response) {
                if (stopped) return
                val code = response.code()
                if (code == 200) {
                    try {
                        val json = response.body()!!.string()
                        val reply = JsonParser.fromJson(json, JsonObject::class.java) ?: return
                        Log.info("channel response body: ")
                        Log.json(json)
                        applyChannelResponse(reply)
                    } catch (e: Exception) {
                        Log.error(CommonUtils.stackTrace(e))
                    }
                } else if (code in 500..599) {
                    Log.error("server response code is $code")
                    scheduleAnnounceRetry()
                }
            }

        })

    }

    /**
     * Returns null only when the package is not found or SHA-1 is missing. Other errors, such as
     * an empty signatures array, are not caught here.
     */
    private fun getSHA1Signature(context: Context): String? {
        return try {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val cert = packageInfo.signatures!![0].toByteArray()
            val publicKey = MessageDigest.getInstance("SHA1").digest(cert)
            val hexString = StringBuilder()
            for (i in publicKey.indices) {
                // Masking with 0xFF turns the signed byte into 0..255, so 0xAB gives "AB" and not
                // a negative hex string.
                val appendString = Integer.toHexString(0xFF and publicKey[i].toInt())
                    .uppercase(Locale.US)
                // Pads single digits, so byte 0x0A becomes "0A" and every byte takes two
                // characters.
                if (appendString.length == 1) hexString.append("0")
                hexString.append(appendString)
                hexString.append(":")
            }
            val result = hexString.toString()
            // Drops the trailing colon, so bytes 0x0A, 0xFF give "0A:FF".
            result.substring(0, result.length - 1)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

    private fun getAppName(context: Context?): String? {
        if (context == null) return null
        return try {
            val applicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Connection fuse, applied only when fuseRate is positive. At fuseRate peers or more it closes
     * an open signaling connection; once the count falls below minConns it reconnects a normally
     * closed one. With fuseRate 10 and minConns 5, signaling closes at 10 peers and reopens at 4.
     */
    fun checkSignalHealth(connCounts: Int) {
        if (fuseRate > 0) {
            val isOpen = signaling?.isOpen() ?: false
            if (isOpen) {
                // normalClosed being false means this client has not closed it itself; stats are
                // sent first so the tracker still gets the data while peers exist.
                if (connCounts >= fuseRate && signaling?.normalClosed == false) {
                    Log.warn("reach fuseRate, report stats close signal")
                    if (peerScheduler.peerCount() > 0) {
                        reportStats(false)
                    }
                    signaling?.close()
                    return
                }
            }
            // Reconnects only a close this client made itself, so a server-side close is left to
            // the signaling object.
            if (signaling?.isClosed() == true && connCounts < minConns && signaling?.normalClosed == true) {
                Log.warn("low conns $connCounts, reconnect signal")
                signaling?.reconnect(null)
            }
        }
    }

    /**
     * Handles the channel announce reply. It checks required keys and the "v" signature, sets
     * limits and logging, queues the first peers, opens signaling, replaces STUN servers and
     * starts the stats timer. Any early return leaves signaling and the timer unstarted.
     */
    fun applyChannelResponse(m: JsonObject) {
        val code = JsonUtils.getInt(m, "ret")
        val data = JsonUtils.getObject(m, "data")
        if (code == 0) {
            // A rejected channel emits an engine exception with the server warning and stops all
            // further setup.
            if (JsonUtils.getBoolean(data, "rejected")) {
                val errmsg = JsonUtils.getString(data, "warn")
                errmsg?.also { Log.warn(it) }
                EngineExceptionEmitter.instance.emit(EngineException(errmsg))
                return
            }
            val warn = JsonUtils.getString(data, "warn")
            warn?.let { errmsg ->
                Log.warn(errmsg)
                println("P2P warning $errmsg")
            }
            val info = JsonUtils.getString(data, "info")
            info?.let { msg ->
                Log.info(msg)
            }
            // Read before the key check, so the fuse value is set even if the checks below fail.
            fuseRate = JsonUtils.getInt(data, "fuse_rate")
            if (!JsonUtils.hasKey(data, "id") || !JsonUtils.hasKey(data, "v")
                || !JsonUtils.hasKey(data, "report_interval")
                || !JsonUtils.hasKey(data, "peers")
            ) {
                Log.error("Channel request check failed")
                return
            }
            nodeId = JsonUtils.getString(data, "id")
            val v = JsonUtils.getString(data, "v")
            // The interval is in seconds. Values under 20 become 20. On architectures other than
            // AARCH64 or AARCH32 any larger value becomes 30, so 60 on x86 gives 30, and 60 on
            // AARCH64 stays 60.
            var reportInterval = JsonUtils.getInt(data, "report_interval")
            if (reportInterval < 20) {
                reportInterval = 20
            } else {
                val arch = System.getProperties().getProperty("os.arch").uppercase()
                if (!arch.equals("AARCH64") && !arch.equals("AARCH32")) {
                    reportInterval = 30
                }
            }
            // The server's minimum can't exceed maxConns: with maxConns 20 and min_conns 30 the
            // result is 20, and 0 or a negative value gives 5.
            minConns = min(maxConns, JsonUtils.getInt(data, "min_conns"))
            if (minConns <= 0) minConns = 5
            if (LogConfig.isEnabled()) Log.debug("minConns $minConns")
            peerScheduler.minConns = minConns
            // Restricted when the server or the config asks for Wi-Fi only while on cellular, or
            // always in download-only mode. Restricted peers are sent CHOKE in
            // onDataChannelMetaData.
            restrictedNetwork =
                (JsonUtils.getBoolean(data, "wifi_only") || config.isWifiOnly) && onCellular ||
                        config.downloadOnly

            val debug = JsonUtils.getBoolean(data, "debug")
            // A server debug flag turns on verbose logging and, if a log URL is given, streams
            // logs over a reconnecting WebSocket whose interval is a random 15 to 60 seconds.
            if (debug) {
                val logUrl = JsonUtils.getString(data, "log_url")
                if (logUrl != null) {
                    val logUrlParam = String.format(
                        "%s?app=%s&id=%s&v=%s", logUrl,
                        context!!.packageName, nodeId, "3.9.10",
                    )
                    Log.info("logUrl $logUrlParam")
                    val pingSeconds = CommonUtils.randomInRange(15..60)
                    val clientBuilder = HttpClientBase.client.newBuilder()
                    clientBuilder.i(95L, TimeUnit.SECONDS)
                    clientBuilder.m(true)
                    val httpClient = clientBuilder.build()
                    val wsClient = WsManager.WsClient(WsManager.WsClient.WsClientBuilder(context!!).apply {
                        url = logUrlParam
                        reconnect = true
                        interval = pingSeconds * 1000
                        backoff = 1.3
                        client = httpClient
                    })
                    wsClient.startConnect()
                    this.logSender = LogSender(wsClient)
                }
                LogConfig.init(true, config.isLogPersistent, LogLevel.VERBOSE.value(), this.logSender)
                Log.info("isLive $live channel $channelId")
                Log.json(JsonUtils.toJson(data))
            } else if (config.isDebug) {
                LogConfig.init(true, config.isLogPersistent, config.logLevel.value(), null)
            }

            val overload = JsonUtils.getBoolean(data, "overload")
            if (overload) {
                signalingDegraded = true
                Log.warn("server overloaded, degrade signaling")
            }

            Log.info("libDC version ${LibDC.version()}")

            // The reply is accepted only if the first 8 characters of this signature equal the
            // server's "v"; on mismatch no signaling or stats timer is started.
            val sourceStr = channelId + nodeId + startTime + "SALT_PLACEHOLDER"
            val version = Signer.sign(sourceStr.toByteArray(), "3.9.10".toByteArray())
                .substring(0, 8)
            if (version != v) {
                Log.error("failed to do channel reuqest")
                return
            }

            // Peers are only queued here; they are dialed by a later connectQueuedPeers call,
            // which needs nodeId, now set.
            val peersArray = JsonUtils.getArray(data, "peers")
            val peerList = JsonParser.fromJsonList(peersArray, PeerInfo::class.java)
            if (peerList.isNotEmpty()) {
                pendingPeers.addAll(filterBlockedPeers(peerList))
                // The signal failure threshold rises to the largest initial peer list, for example
                // 12 peers raise a threshold of 8 to 12, so more timeouts are needed before forced
                // polling.
                if (peerList.size > signalStats.threshold) signalStats.threshold = peerList.size
            } else {
                // No initial peers: ask again after the more-peers delay.
                scheduleMorePeersTimer()
            }


            // Main address: the server value, else the configured main address, else the default.
            // The backup comes from the server, or from config only when the server sent neither
            // address.
            var signal = JsonUtils.getString(data, "signal")
            if (signal == null) signal = config.signalConfig.mainAddr ?: TrackerConstants.DEFAULT_SIGNAL
            var signal2 = JsonUtils.getString(data, "signal2")
            if (signal2 == null && JsonUtils.getString(data, "signal") == null)
                signal2 = config.signalConfig.backupAddr
            val signalToken = JsonUtils.getString(data, "token")
            val signalToken2 = JsonUtils.getString(data, "token2")
            try {
                val withToken = tokenEnabled
                val url = buildSignalUrl(this, withToken, signal, signalToken)
                // A second address different from the main one, ignoring case, gives a two-server
                // manager; otherwise a single "main" connection is used.
                signaling = if (signal2 != null && !signal2.equals(signal, true)) {
                    val url2 = buildSignalUrl(this, withToken, signal2, signalToken2)
                    SignalManager(url, url2)
                } else {
                    SingleSignaling(url, "main")
                }
                // The listener is attached before connect so no early signaling event is missed.
                signaling?.setListener(TrackerSignalListener(this))
                signaling?.connect()
            } catch (e: Exception) {
                Log.error(CommonUtils.stackTrace(e))
                return
            }


            // The server's STUN list replaces the configured ICE servers only when it is
            // non-empty.
            val stunServers = JsonParser.fromJsonList(
                JsonUtils.getArray(data, "stun"),
                String::class.java
            )
            if (stunServers.isNotEmpty()) {
                config.iceServers.clear()
                for (d in stunServers) {
                    config.iceServers.add(IceServer(d))
                }
            }

            // Geo info from the server fills in only when no ASN is known yet; the first argument
            // is left empty.
            if (geoInfo?.asn == null) {
                val asn = JsonUtils.getString(data, "asn")
                if (asn != null) {
                    geoInfo = GeoInfo(
                        "",
                        JsonUtils.getString(data, "country"),
                        JsonUtils.getString(data, "isp"),
                        asn,
                        JsonUtils.getFloat(data, "lat"),
                        JsonUtils.getFloat(data, "lon"),
                        JsonUtils.getBoolean(data, "mobile")
                    )
                }
            }

            // Periodic stats at the interval computed above. For live channels, 300000 ms without
            // a media load stops the whole client instead of reporting.
            try {
                peerTimer.scheduleAtFixedRate(CommonUtils.toTimerTask {
                    if (stopped) return@toTimerTask
                    if (LogConfig.isEnabled()) Log.debug("---stats report----")
                    if (live && System.currentTimeMillis() - peerScheduler.lastLoadTime > 300000) {
                        Log.warn("no media load for 300000 ms detected, stop p2p")
                        stop()
                    } else reportStats(false)
                }, reportInterval * 1000L, reportInterval * 1000L)
            } catch (e: Exception) {
                Log.error(CommonUtils.stackTrace(e))
            }


        } else {
            // Non-zero "ret": mark the tracker as lost, log the message, and retry only for data
            // codes of 5000 or more.
            if (connected) {
                connected = false
                mainHandler.post { statsListener?.onServerConnected(false) }
            }
            val errMsg = JsonUtils.getString(data, "msg")
            errMsg?.let { Log.warn(it) }
            if (JsonUtils.getInt(data, "code") >= 5000) {
                scheduleAnnounceRetry()
            }
            EngineExceptionEmitter.instance.emit(EngineException(errMsg))
        }
    }

    /**
     * Handles one signaling message for remoteId. A null packet means the server could not find
     * that peer. Otherwise the packet carries an offer, answer or candidate, sent through the
     * server or relayed by the channel fromChannelId.
     */
    fun onPeerSignal(
        remoteId: String, packetData: JsonObject?,
        fromChannelId: String?, signalSource: String?
    ) {
        // Peer not found. Retry through the backup server if possible; a channel already on backup
        // is left for its own timeout. Otherwise drop it, request more peers and dial the queue.
        if (packetData == null) {
            val channel = channels[remoteId] ?: return
            if (tryBackupSignal(channel, remoteId, signalSource)) {
                Log.warn("$remoteId not found from main, try backup signal")
                return
            }
            if (channel.useBackupSignal) {
                return
            }
            removeChannel(remoteId)
            Log.info("signal from $signalSource peer $remoteId not found")
            scheduleMorePeersTimer()
            // Only a miss reported by the server, not by a relaying peer, adds the peer to the
            // tracker exclusions.
            if (fromChannelId == null) {
                excludedPeers.add(remoteId)
            }
            connectQueuedPeers()
        } else {
            // A blocked peer gets a fatal reject, sent back the way its signal arrived.
            if (blockedPeers.containsKey(remoteId)) {
                val errmsg = blockedPeers[remoteId]
                forwardReject(remoteId, errmsg ?: "peer $remoteId in blocked list",
                    fromChannelId, true, signalSource)
                return
            }
            var channel = channels[remoteId]
            val type = JsonUtils.getString(packetData, "type")
            if (channel == null) {
                // An answer with no channel of ours is rejected, and any leftover state is
                // cleared.
                if (type != null && type == "answer") {
                    val errorMsg = "$remoteId signal type wrong $type"
                    Log.warn(errorMsg)
                    forwardReject(remoteId, errorMsg, fromChannelId, false, signalSource)
                    removeChannel(remoteId)
                    return
                }
                Log.info("receive node $remoteId connection request")
                // A new incoming peer is checked against memory and against the full maxPeerConns,
                // not the lower outgoing maxConns.
                if (config.playerInteractor.onStateLowMemory()) {
                    val errorMsg = "low memory state, ignore new peer"
                    Log.warn(errorMsg)
                    forwardReject(remoteId, errorMsg, fromChannelId, false, signalSource)
                    return
                }
                val maxPeerConns = config.maxPeerConns
                if (channels.size >= maxPeerConns) {
                    val errorMsg =
                        "p2p connections reach limit $maxPeerConns"
                    Log.info(errorMsg)
                    forwardReject(remoteId, errorMsg, fromChannelId, false, signalSource)
                    return
                }
                try {
                    channel = createChannel(remoteId, false, fromChannelId)
                } catch (e: Exception) {
                    Log.error(CommonUtils.stackTrace(e))
                    return
                }
            } else {
                // Once a channel is connected, further signaling is ignored.
                if (channel.connected) {
                    Log.info("datachannel had connected, signal ignored")
                    return
                }

                // Both sides sent offers. If this nodeId sorts at or before remoteId, their offer
                // is ignored and ours stands. Otherwise ours is dropped and a non-initiator
                // channel answers theirs: with nodeId "b" and remote "a", this side answers.
                if (type != null && type == "offer" && channel.isInitiator) {
                    if (nodeId!!.compareTo(remoteId) <= 0) {
                        Log.warn("$remoteId signal type wrong $type, ignored")
                        return
                    }
                    Log.warn("$remoteId signal type wrong $type, convert to non initiator")
                    removeChannel(remoteId)
                    try {
                        channel = createChannel(remoteId, false, fromChannelId)
                    } catch (e: Exception) {
                        Log.error(CommonUtils.stackTrace(e))
                        return
                    }
                }
            }
            // Records where the signal came from so replies use the same server; a relayed signal
            // passes null and keeps the old source.
            if (signalSource != null) channel.signalSource = signalSource
            channel.signalReceived = true
            // A destroyed or closed peer channel ignores the packet but keeps the signalReceived
            // mark.
            if (channel.peerChannel.destroyed) {
                return
            }
            val pc = channel.peerChannel
            if (pc.closed) return
            type?.also { t ->
                when (t) {
                    "offer" -> {
                        // Each side accepts one SDP only: a repeated offer, or an answer after an
                        // offer, is dropped.
                        if (pc.offerReceived || pc.answerReceived) return
                        pc.offerReceived = true
                        val sdp = JsonUtils.getString(packetData, "sdp")
                        pc.onReceiveOffer(sdp)
                    }
                    "answer" -> {
                        if (pc.answerReceived || pc.offerReceived) return
                        pc.answerReceived = true
                        val sdp = JsonUtils.getString(packetData, "sdp")
                        pc.onReceiveAnswer(sdp)
                    }
                    "candidate" -> {
                        val candidateObj = JsonUtils.getObject(packetData, "candidate")
                        val candidate = JsonUtils.getString(candidateObj, "candidate")
                        val sdpMLineIndex = JsonUtils.getInt(candidateObj, "sdpMLineIndex")
                        val sdpMid = JsonUtils.getString(candidateObj, "sdpMid")
                        // Candidates missing text or sdpMid are dropped; ones that arrive before
                        // the peer connection exists are queued on pendingCandidates.
                        if (candidate != null && sdpMid != null) {
                            if (pc.peerConnection == null) {
                                pc.pendingCandidates.add(IceCandidate(candidate, sdpMLineIndex, sdpMid))
                            } else {
                                pc.onReceiveCandidate(candidate, sdpMid, sdpMLineIndex)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Sends a reject back the way the signal came: through the relaying channel when there is one
     * and it accepts the message, otherwise through the signaling server.
     */
    fun forwardReject(
        remoteId: String,
        reason: String,
        fromChannelId: String?,
        fatal: Boolean,
        signalSource: String?
    ) {
        if (fromChannelId != null) {
            val fromChannel = channels[fromChannelId]
            if (fromChannel != null) {
                if (fromChannel.sendPeerReject(remoteId, nodeId!!, reason, fatal)) return
            }
        }
        signaling?.sendReject(remoteId, reason, fatal, signalSource)
    }

    /**
     * Handles a reject from the remote side. An unconnected channel is closed, more peers are
     * requested, fatal rejects block the peer, and the queue is dialed again.
     */
    fun rejectSignal(
        remoteId: String,
        reason: String?,
        fatal: Boolean
    ) {
        Log.warn("signaling $remoteId rejected, reason $reason")
        channels[remoteId]?.also {
            if (!it.connected) {
                channels.remove(remoteId)
                it.close()
            }
        }
        scheduleMorePeersTimer()
        if (fatal) {
            blockedPeers[remoteId] = "signaling $remoteId rejected"
        }
        connectQueuedPeers()
    }

    /**
     * Posts counters and position to the tracker. A normal report runs async and, when accepted,
     * subtracts the sent amounts. A preempt report, used by stop, runs on a pool thread with "off"
     * set and never subtracts.
     */
    fun reportStats(preempt: Boolean) {
        if (!connected) {
            return
        }
        // reportInFlight is cleared only in the async callbacks, so a report that is still pending
        // blocks the next one.
        if (reportInFlight) {
            Log.warn("duplicated stats report!")
            return
        }
        reportInFlight = true
        // Snapshots of the counters; subtracting them on success keeps increments made while the
        // request was in flight. With 500 bytes sent and 650 by the time it succeeds, 150 carry
        // over.
        val p2pConns = peerScheduler.p2pDownloaded.get()
        val httpConns = peerScheduler.p2pUploaded.get()
        val shareConns = peerScheduler.httpDownloaded.get()
        val newFailedConns = failedConnsCounter.get()
        val newRequests = peerScheduler.requests.get()
        val newRebuffers = rebufferCounter.get()
        // A preempt report sends no position. For on-demand HLS with no player position, one is
        // estimated from rate times the sequences past elapsedBase.
        var playingPosition = if (preempt) -1L else getPlayerPosition()
        if (!live && playingPosition == -1L && peerScheduler.streamingType() == StreamingType.HLS) {
            playingPosition = rate * (peerScheduler.currentSequence - elapsedBase)
        }
        val reqBody = try {
            buildStatsBody(p2pConns, httpConns, shareConns, newFailedConns,
                playingPosition, preempt, newRequests, newRebuffers)
        } catch (e: Exception) {
            Log.error(CommonUtils.stackTrace(e))
            return
        }
        Log.info("report $reqBody")
        val url = String.format(announceUrl + "/%s/node/%s/stats", channelId, nodeId)
        val requestBody = RequestBody.create(TrackerConstants.JSON_MEDIA_TYPE, reqBody)
        val request = Request.Builder().url(url).post(requestBody).build()
        val call = apiClient.newCall(request)
        // Preempt runs the call blocking on a pool thread and ignores the result.
        if (preempt) {
            FixedThreadPool.instance.execute {
                try {
                    call.execute()
                } catch (e: Exception) {
                    Log.error(CommonUtils.stackTrace(e))
                }
            }
            return
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                reportInFlight = false
                Log.error("stats request failure " + e.message)
                // A cancelled call doesn't count as a failure. Three failures in a row cancel
                // peerTimer, which also ends the peer and retry tasks.
                if (!call.isCanceled) {
                    if (++statsFailures >= 3) peerTimer.cancel()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (stopped) return
                statsFailures = 0
                reportInFlight = false
                if (response.code() == 200) {
                    try {
                        val resp = response.body()!!.string()
                        val jObject = JsonParser.fromJson(resp, JsonObject::class.java)
                            ?: JsonObject()
                        val ret = JsonUtils.getInt(jObject, "ret")
                        val data = JsonUtils.getObject(jObject, "data")
                        // Accepted: remove only the reported amounts. Refused: mark disconnected
                        // and cancel the timer, which ends periodic reports.
                        if (ret == 0) {
                            peerScheduler.p2pDownloaded.addAndGet(-p2pConns)
                            peerScheduler.p2pUploaded.addAndGet(-httpConns)
                            peerScheduler.httpDownloaded.addAndGet(-shareConns)
                            peerScheduler.requests.addAndGet(-newRequests)
                            failedConnsCounter.addAndGet(-newFailedConns)
                            rebufferCounter.addAndGet(-newRebuffers)
                        } else {
                            val errmsg = JsonUtils.getString(data, "msg")
                            Log.error("$nodeId stats ret -1 msg: $errmsg")
                            connected = false
                            peerTimer.cancel()
                        }
                    } catch (e: Exception) {
                        Log.error(CommonUtils.stackTrace(e))
                    }
                }
            }
        })
    }

    /**
     * Switches a channel to the backup server once, resending all its cached signals there in one
     * batch. Requires a connected backup, cached signals, and a current source of "main". Returns
     * whether the switch happened.
     */
    fun tryBackupSignal(
        channel: DataChannel,
        remoteId: String,
        signalSource: String?
    ): Boolean {
        if (signaling?.isBackupConnected() == true && channel.signalCache.isNotEmpty() &&
            signalSource == "main" && !channel.useBackupSignal) {
            channel.useBackupSignal = true
            channel.signalSource = "backup"
            channel.intermediator = null
            // Clearing the intermediator sends later signals for this channel through the server
            // and not a relaying peer.
            signaling?.sendSignalBatch(remoteId, JsonArray().apply {
                channel.signalCache.forEach { add(it) }
            }, "backup")
            return true
        }
        return false
    }

    /**
     * After a loss: use the tracker timer while signaling is not closed, unless the server is
     * overloaded and connections are above minConns; otherwise ask connected peers. In both cases
     * the queue is dialed right away.
     */
    fun scheduleMorePeers() {
        val connCounts = peerScheduler.peerCount()
        if (signaling?.isClosed() != true && (!signalingDegraded || connCounts <= minConns)) {
            scheduleMorePeersTimer()
        } else fillConnsFromChannels(connCounts)
        connectQueuedPeers()
    }

    /**
     * Sends GET_PEERS to eligible peers and starts a 10 second wait before the received peers are
     * flushed. Returns true when a round runs, one is already pending, or connections are full.
     * Returns false only when no peer could be asked.
     */
    fun fillConnsFromChannels(connCounts: Int): Boolean {
        if (peersTimeoutTask != null) {
            return true
        }
        if (connCounts >= maxConns) {
            return true
        }
        Log.info("request peers from peer")
        val currentTime = System.currentTimeMillis()
        var requested = 0
        // Super peers, peers that opted out, and peers asked within the last 60 seconds are
        // skipped.
        for (channel in peerScheduler.peerManager.getPeerList()) {
            if (!channel.skipPeerExchange && !channel.isSuperPeer) {
                if (currentTime - channel.lastGetPeersTime < 60000L) {
                    Log.warn("${channel.peerId} just got peers, ignored")
                    continue
                }
                val msg = mutableMapOf<String, Any>("event" to "GET_PEERS")
                channel.sendMsg(msg)
                channel.lastGetPeersTime = currentTime
                requested++
            }
        }
        // Number of replies onDataChannelPeers waits for before it flushes early.
        pendingPeerRequests = requested
        if (requested == 0) {
            return false
        }
        peersRequested = false
        peersTimeoutTask = Runnable { flushReceivedPeers() }.also {
            mainHandler.postDelayed(it, 10000)
        }
        return true
    }

    /**
     * Null ids, peers already in channels, blocked peers and this node itself can't be dialed.
     */
    fun isIneligiblePeer(remoteId: String?): Boolean {
        if (remoteId == null) {
            return true
        }
        return channels.containsKey(remoteId) || blockedPeers.containsKey(remoteId) || remoteId == nodeId
    }

    /**
     * Queues one delayed peer request on peerTimer, doing nothing when disconnected, at maxConns
     * or already pending. Each call makes the delay longer: for example 40 s, then 44 s, then 48.4
     * s, run as 48 s.
     */
    fun scheduleMorePeersTimer() {
        if (!connected) {
            return
        }
        val connCounts = peerScheduler.peerCount()
        if (connCounts >= maxConns) {
            return
        }
        if (morePeersPending) {
            return
        }
        peerDelaySec =
            if (peerDelaySec == 0.0) CommonUtils.randomInRange(35..45)
                .toDouble() else peerDelaySec * 1.1
        Log.info("get more peers, delay %f", peerDelaySec)
        morePeersPending = true
        try {
            peerTimer.schedule(CommonUtils.toTimerTask {
                if (stopped) return@toTimerTask
                morePeersPending = false
                Log.info("-------get peers--------")
                // connCounts is taken when the task is scheduled. From 3 connections, if minConns
                // is met, more than 3 peers were relayed, or the tracker was asked last, peer
                // exchange comes first and the tracker serves as fallback. Below 3 connections,
                // the tracker is asked directly.
                if (connCounts >= 3 &&
                    (connCounts >= minConns || relayedPeers > 3 || peersRequested)
                ) {
                    if (!fillConnsFromChannels(connCounts)) {
                        try {
                            doPeersReq(this@TrackerClient)
                        } catch (e: Exception) {
                            Log.warn("doPeersReq" + CommonUtils.stackTrace(e))
                        }
                    }
                    relayedPeers = 0
                    return@toTimerTask
                }
                try {
                    doPeersReq(this@TrackerClient)
                } catch (e: Exception) {
                    Log.warn("doPeersReq" + CommonUtils.stackTrace(e))
                }
                relayedPeers = 0
            }, peerDelaySec.toInt() * 1000L)
        } catch (e: Exception) {
            Log.warn("morePeers" + CommonUtils.stackTrace(e))
        }
    }


    /**
     * 获取播放器当前时间位置
     *
     * @return 当前时间位置（单位：毫秒）
     */
    fun getPlayerPosition(): Long {
        // Live streams have no position; the result is always -1.
        if (live) {
            return -1L
        }
        var currentPosition = -1L
        // The player is queried on the main thread; this thread waits at most 200 ms.
        val task = FutureTask { queryPlayerPosition(this) }
        mainHandler.post(task)
        try {
            // A timeout, an error or a null position all fall through to -1.
            currentPosition = task.get(200, TimeUnit.MILLISECONDS)!!
        } catch (e: Exception) {
            Log.warn("playerCurrentPosition" + CommonUtils.stackTrace(e))
        }
        return currentPosition
    }


    /**
     * Synchronized because it runs both from the 10 second timeout on the main thread and from the
     * last GET_PEERS reply.
     */
    @Synchronized
    fun flushReceivedPeers() {
        // Cancels the pending timeout so the same round doesn't flush twice.
        peersTimeoutTask?.also {
            mainHandler.removeCallbacks(it)
            peersTimeoutTask = null
        }
        if (receivedPeers.isNotEmpty()) {
            var newPeers = receivedPeers.toList()
            val currentGeo = geoInfo
            val region = Region(currentGeo?.asn, currentGeo?.country)
            // Deduplicate
            newPeers = newPeers.filter { it.id != null }.distinctBy { it.id }
            val asn = region.asn
            val country = region.country
            // With known own ASN and country and at least 2 peers, order is: same ASN and country,
            // then same country with another ASN, then peers with no ASN and no country, then the
            // rest. The filters keep the original order inside each group.
            if (!asn.isNullOrBlank() && !country.isNullOrBlank() && newPeers.size >= 2) {
                val sameBoth = newPeers.filter { it.asn == asn && it.country == country }
                val sameCountry = newPeers.filter { it.country == country && it.asn != asn }
                val sameNothing = newPeers.filter { (it.asn.isNullOrBlank()) && (it.country.isNullOrBlank()) }
                val others = newPeers.filter { it !in sameBoth && it !in sameCountry && it !in sameNothing }
                newPeers = sameBoth + sameCountry + sameNothing + others
            }
            pendingPeers.addAll(filterBlockedPeers(newPeers))
            receivedPeers.clear()
        }
        connectQueuedPeers()
    }


    /**
     * Network type as last detected by requestChannel, sent as "netType".
     */
    var netType = "wifi"


    /**
     * Repeats the whole announce after a random 30 to 60 seconds, unless the client is stopped by
     * then.
     */
    fun scheduleAnnounceRetry() {
        val delaySec = CommonUtils.randomInRange(30..60)
        Log.info("retry after ${delaySec}s")
        try {
            peerTimer.schedule(CommonUtils.toTimerTask {
                if (stopped) {
                    return@toTimerTask
                }
                requestChannel()
            }, delaySec * 1000L)
        } catch (e: Exception) {
            Log.error(CommonUtils.stackTrace(e))
        }
    }


    /**
     * Tears the session down. Cancelling the timer first stops new reports and retries. The final
     * "off" report runs while connected is still true, since reportStats returns when
     * disconnected. Channels, pool, signaling and scheduler are closed after that.
     */
    fun stop() {
        peerTimer.cancel()
        peerTimer.purge()
        mainHandler.removeCallbacks(peersTimeoutTask)
        stopped = true

        // Stops remote log streaming and drops buffered log lines under the LogConfig lock.
        logSender?.apply {
            closed = true
            wsClient.stopConnect()
            synchronized(LogConfig::class.java) {
                (Log.delegate as LogBuffer).buffer.clear()
            }
        }
        reportStats(true)
        if (connected) {
            connected = false
            mainHandler.post { statsListener?.onServerConnected(false) }
        }

        val start = System.currentTimeMillis()
        for (dc in channels.values) {
            dc.close()
        }
        Log.info("DataChannel close take ${System.currentTimeMillis() - start}")

        peerPool?.destroy()
        signaling?.destroy()
        signaling = null

        val destroyStart = System.currentTimeMillis()
        peerScheduler.destroy()
        val end = System.currentTimeMillis()
        Log.info("scheduler destroy take " + (end - destroyStart) + "ms")

        Log.info("tracker stop p2p take " + (end - start) + "ms")
    }

    /**
     * Dials queued peers in order until the queue is empty. The outgoing limit (maxConns plus
     * extraConns), low memory or a create error stops early and leaves the rest queued. Ineligible
     * peers are dropped.
     */
    fun connectQueuedPeers(extraConns: Int = 0) {
        if (pendingPeers.isEmpty() || nodeId == null) return
        if (LogConfig.isEnabled()) Log.debug("try connect to %d peers", pendingPeers.size)
        while (pendingPeers.isNotEmpty()) {
            val peer = pendingPeers.poll() ?: continue
            val remoteId = peer.id
            val fromPeerId = peer.intermediator
            if (isIneligiblePeer(remoteId)) {
                continue
            }
            // With signaling closed, a peer can be reached only through an intermediary that is
            // still connected; other peers are dropped.
            if (signaling?.isClosed() == true && (fromPeerId == null || !channels.containsKey(
                    fromPeerId
                ))
            ) {
                Log.info("skip peer $remoteId without intermediator")
                continue
            }
            val connLimit = maxConns + extraConns
            if (channels.size >= connLimit) {
                Log.info("p2p connections reach MAX_CONNS $connLimit")
                return
            }
            if (config.playerInteractor.onStateLowMemory()) {
                Log.warn("low memory state, ignore new peer")
                return
            }
            try {
                createChannel(remoteId!!, true, fromPeerId)
            } catch (e: Exception) {
                Log.error(CommonUtils.stackTrace(e))
                return
            }
        }

    }

    /**
     * Handles a tracker peers reply. A non-empty list replaces the whole queue and is dialed at
     * once; an empty list or a non-zero "ret" leaves the queue as it is.
     */
    fun handlePeersResponse(json: JsonObject) {
        val ret = JsonUtils.getInt(json, "ret")
        val data = JsonUtils.getObject(json, "data")
        if (ret == 0) {
            val peersArray = JsonUtils.getArray(data, "peers")
            val peerList = JsonParser.fromJsonList(peersArray, PeerInfo::class.java)
            if (peerList.isNotEmpty()) {
                Log.json(JsonUtils.toJson(peerList))
                pendingPeers.clear()
                pendingPeers.addAll(filterBlockedPeers(peerList))
                connectQueuedPeers()
            }
        }
    }


    /**
     * Returns the eligible peers in their original order, according to isIneligiblePeer.
     */
    fun filterBlockedPeers(list: List<PeerInfo>): List<PeerInfo> {
        val newPeers = ArrayList<PeerInfo>()
        for (peer in list) {
            val remoteId = peer.id
            if (isIneligiblePeer(remoteId)) {
                if (LogConfig.isEnabled()) Log.debug("peer $remoteId ignored")
                continue
            }
            newPeers.add(peer)
        }
        return newPeers
    }


    /**
     * Removes and closes the channel, returning it, or null if it was not registered.
     */
    fun removeChannel(remoteId: String): DataChannel? {
        return channels[remoteId]?.also {
            channels.remove(remoteId)
            it.close()
        }
    }

    /**
     * Builds the HLS or DASH channel for the scheduler's streaming type and registers it. Only
     * initiators get the pre-created pool, and only when it is ready. Other types throw, and every
     * caller catches this.
     */
    fun createChannel(
        remoteId: String, initiator: Boolean, fromChannelId: String?
    ): DataChannel {
        val pc: DataChannel = when (peerScheduler.streamingType()) {
            StreamingType.HLS -> HlsDataChannel(
                nodeId!!, remoteId, initiator,
                config, this, live, channelId, fromChannelId,
                if (initiator && peerPool?.isReady() == true) peerPool else null
            )
            StreamingType.DASH -> DashDataChannel(
                nodeId!!, remoteId, initiator,
                config, this, live, channelId, fromChannelId,
                if (initiator && peerPool?.isReady() == true) peerPool else null
            )
            else -> {
                throw RuntimeException("unknown streaming type " + peerScheduler.streamingType())
            }
        }
        channels[remoteId] = pc
        return pc
    }

    /**
     * Channels this side started join the scheduler on open; the others join when their metadata
     * arrives, so each channel is added once.
     */
    override fun onDataChannelOpen(peer: DataChannel) {
        if (stopped) return
        Log.info(
            "datachannel open ${peer.peerId} from " +
                    if (peer.intermediator == null) "server ${peer.signalSource}" else "peer"
        )
        // A super peer must carry this client's token, or it is closed.
        if (peer.isSuperPeer && peer.token != token) {
            Log.error("super peer token ${peer.token} not matched!")
            peer.close()
            return
        }
        if (peer.isInitiator) {
            peerScheduler.addPeer(peer)
        }
    }

    /**
     * The remote's metadata has arrived: add it if it is incoming, let the scheduler apply the
     * fields, choke it on a restricted network, count relayed peers, and check the connection
     * limits again.
     */
    override fun onDataChannelMetaData(peer: DataChannel, fields: JsonObject) {
        if (stopped) return
        if (!peer.isInitiator) {
            peerScheduler.addPeer(peer)
        }
        peerScheduler.handleMetaData(peer, fields)
        if (restrictedNetwork) {
            val resp = mutableMapOf<String, Any>("event" to "CHOKE")
            peer.sendMsg(resp)
        }
        if (peer.intermediator != null) ++relayedPeers

        // This compares all registered channels, connected or not, against minConns.
        if (channels.size < minConns) {
            scheduleMorePeersTimer()
        }
        checkSignalHealth(peerScheduler.peerCount())
    }


    /**
     * Collects a GET_PEERS reply, stamping the sender as intermediary so the listed peers are
     * signaled through it. Every reply counts down, even an empty one, and the last one triggers
     * the flush.
     */
    override fun onDataChannelPeers(peer: DataChannel, peers: List<PeerInfo>) {
        if (stopped) return
        if (peers.isNotEmpty()) {
            Log.info("receive " + peers.size + " peers from " + peer.peerId)
            for (peerInfo in peers) {
                peerInfo.intermediator = peer.peerId
            }
            receivedPeers.addAll(peers)
        }
        pendingPeerRequests--
        if (pendingPeerRequests <= 0) {
            flushReceivedPeers()
        }
    }


    /**
     * A peer-relayed signal or reject. If it is for another node, pass it on through that node's
     * channel. If it is for this node, handle it as if it came from the signaling server.
     */
    override fun onDataChannelPeerSignal(
        peer: DataChannel, action: String, toPeerId: String, fromPeerId: String,
        packetData: JsonObject?, reason: String?, fatal: Boolean
    ) {
        if (stopped) return
        if (toPeerId != nodeId) { // relay to peer
            Log.info("relay signal for $fromPeerId")
            val relayPeer = channels[toPeerId]
            if (relayPeer != null) {
                if (action == "signal") {
                    if (relayPeer.sendPeerSignal(toPeerId, fromPeerId, packetData)) return
                } else if (action == "reject" && relayPeer.sendPeerReject(
                        toPeerId, fromPeerId, reason, fatal
                    )
                ) return
            }
            // Delivery failed: a null payload goes back to the sender; onPeerSignal treats a null
            // packet as peer not found.
            peer.sendPeerSignal(fromPeerId, toPeerId, null)
        } else { // signal to self
            if (action == "signal") onPeerSignal(
                fromPeerId, packetData, peer.peerId, null
            )
            else if (action == "reject") rejectSignal(fromPeerId, reason, fatal)
        }
    }

    /**
     * A closed channel is blocked if the close was fatal, removed from the map and the scheduler,
     * and replaced through scheduleMorePeers.
     */
    override fun onDataChannelClose(peer: DataChannel, fatal: Boolean) {
        if (stopped) return
        Log.info("datachannel closed ${peer.peerId} fatal $fatal")
        if (fatal) blockedPeers[peer.peerId] = "DC_CLOSE"
        removeChannel(peer.peerId)?.also { peerScheduler.removePeer(it) }
        checkSignalHealth(peerScheduler.peerCount())
        scheduleMorePeers()
    }

    override fun onDataChannelFail(peer: DataChannel, fatal: Boolean) {
        Log.info("datachannel failed ${peer.peerId} fatal $fatal")
        if (stopped) return

        peerScheduler.removePeer(peer)

        // Only failures before connecting count as failed connections, and only those can block
        // the peer.
        if (!peer.connected) {
            if (fatal) blockedPeers[peer.peerId] = "DC_FAILED"
            failedConnsCounter.incrementAndGet()
        }
        removeChannel(peer.peerId)
        checkSignalHealth(peerScheduler.peerCount())
        scheduleMorePeers()
    }

    /**
     * Answers GET_PEERS with connected peers that still have room and are stable. The requester,
     * this node, super peers, peers with 25 or more connections (15 with lowPeerLimit), and peers
     * connected 50 s or less are left out. A peer connected 40 s ago is skipped.
     */
    override fun onDataChannelGetPeers(peer: DataChannel) {
        if (stopped) return
        val peers = peerScheduler.peerManager.getPeerList()
        if (peers.isNotEmpty()) {
            val nowMs = System.currentTimeMillis()
            val results = JsonArray()
            for (channel in peers) {
                val elapsedSec = (nowMs - channel.connectedAt) / 1000
                if (channel.peerId == peer.peerId ||
                    channel.peerId == nodeId ||
                    channel.peerCount >= (if (channel.lowPeerLimit) 15 else 25) ||
                    elapsedSec <= 50 ||
                    channel.isSuperPeer
                ) continue
                val geoInfo = channel.region
                val entity = mutableMapOf<String, Any>("id" to channel.peerId)
                geoInfo?.asn?.also { entity["asn"] = it }
                geoInfo?.country?.also { entity["country"] = it }
                results.add(JsonParser.gson.toJsonTree(entity))
            }
            Log.info("send ${results.size()} peers to ${peer.peerId}")
            val map = mutableMapOf<String, Any>("event" to "PEERS", "peers" to results)
            // A PEERS message is sent even if every peer was filtered out, as long as the peer
            // list itself is not empty.
            peer.sendMsg(map)
        }
    }

    /**
     * Sends outgoing signals for a channel. If the channel has an intermediary, it tries that
     * first and stops there when each message is accepted. Otherwise it clears the intermediary
     * and uses the signaling server when that is open.
     */
    override fun onDataChannelSignal(peer: DataChannel, data: JsonArray) {
        if (stopped) return
        val remoteId = peer.intermediator
        if (remoteId != null) {
            val primaryPeer = channels[remoteId]
            if (primaryPeer != null) {
                var timeout = true
                for (d in data) {
                    if (!primaryPeer.sendPeerSignal(peer.peerId, nodeId!!, d.asJsonObject)) {
                        timeout = false
                    }
                }
                if (timeout) return
            }
            peer.intermediator = null
        }
        signaling?.also {
            if (it.isOpen()) it.sendSignalBatch(peer.peerId, data, peer.signalSource)
        }
    }

    /**
     * Connection timeout. Without close, the per-server failure count rises; reaching the
     * threshold resets it and forces polling on that server. With close, the count is reset. An
     * initiator still on main tries the backup server first; anything else is removed and
     * replaced.
     */
    override fun onDataChannelTimeout(peer: DataChannel, close: Boolean, fatal: Boolean) {
        if (stopped) return
        val remoteId = peer.peerId
        val signalSource = if (peer.useBackupSignal) "backup" else "main"
        if (!close) {
            if (signalSource == "main") ++signalStats.mainFails
            else if (signalSource == "backup") ++signalStats.backupFails

            val failCounts =
                if (signalSource == "main") signalStats.mainFails else if (signalSource == "backup") signalStats.backupFails else 0
            if (failCounts >= signalStats.threshold) {
                signalStats.reset(signalSource)
                Log.warn("gotSignalFails many, forcePolling")
                signaling?.forcePolling(signalSource)
            }
        } else signalStats.reset(signalSource)
        // Only a fatal close of a channel this side started blocks the peer and counts as a failed
        // connection.
        if (fatal && close && peer.isInitiator) {
            blockedPeers[remoteId] = "DC_TIMEOUT"
            failedConnsCounter.incrementAndGet()
        }

        if (!close && peer.isInitiator && !peer.useBackupSignal) {
            if (tryBackupSignal(peer, remoteId, "main")) {
                peer.restartConnTimer()
                Log.warn("$remoteId conn timeout, try backup signal")
                return
            }
        }
        removeChannel(remoteId)
        scheduleMorePeers()
    }

    companion object {
        /**
         * Process-wide state shared by all clients: the application context, the main-thread
         * handler, the geo info and the ABR level.
         */
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
        var cachedPosition: Long = -1L
        var elapsedBase: Long = 0
        var baseOffset: Long = 0
        /**
         * Used with elapsedBase to estimate an on-demand HLS position from the current sequence
         * when the player gives none.
         */
        var rate = 0L
        var geoInfo: GeoInfo? = null
        /**
         * Current ABR level; it is sent in peer requests, and in stats only when it changes.
         */
        var level = 0
        var enabled = true
        /**
         * Set by requestChannel; used to decide restrictedNetwork.
         */
        var onCellular = false
        var restrictedNetwork = false

        val mainHandler = Handler(Looper.getMainLooper())

        fun queryPlayerPosition(client: TrackerClient): Long? {
            return client.config.playerInteractor.onCurrentPosition()
        }

        /**
         * Builds the signaling URL: host with ?id=<nodeId>&p=android, then &c=1 when tokens are
         * enabled, then &token=<token> when the server gave one.
         */
        fun buildSignalUrl(
            client: TrackerClient,
            tokenEnabled: Boolean,
            host: String,
            token: String?,
        ): String {
            var url = String.format("%s?id=%s&p=android", host, client.nodeId)
            if (tokenEnabled) {
                url = String.format("%s&c=1", url, token)
            }
            if (token != null) {
                url = String.format("%s&token=%s", url, token)
            }
            return url
        }



        /**
         * Asks the tracker for peers. It excludes current channels, blocked peers and excluded
         * peers, and sends geo info, the ABR level, and how many peers are wanted. The reply goes
         * to PeersRequestCallback.
         */
        fun doPeersReq(client: TrackerClient) {
            val exclusions = ConcurrentSkipListSet(client.channels.keys)
            exclusions.addAll(client.blockedPeers.keys)
            exclusions.addAll(client.excludedPeers)
            val map = mutableMapOf<String, Any>("exclusions" to exclusions)
            if (client.abrEnabled) map["level"] = level.toString()
            geoInfo?.appendTo(map)
            val connCount = client.peerScheduler.peerCount()
            // With 12 of maxConns 20 connected, num_want is 8; with none connected, urgent is set
            // and num_want is left out.
            if (connCount > 0) {
                val needPeers: Int = client.maxConns - connCount
                if (needPeers > 0) map["num_want"] = needPeers
            }
            if (connCount == 0) map["urgent"] = true
            val abrStats = client.peerScheduler.ratioStats
            val totalCount = abrStats.totalCount
            // Share of peer-served loads as a percentage, with 1000 when nothing was counted. For
            // example 30 p2p plus 10 share out of 200 gives 20, and any result of 0 or less
            // becomes 1.
            val percent = if (totalCount == 0) 1000 else abrStats.run {
                ((p2pCount + shareCount).toDouble() / totalCount * 100).roundToInt().let { if (it <= 0) 1 else it }
            }
            map["ratio"] = percent
            val body = JsonUtils.toJson(map)!!
            val url =
                String.format(client.announceUrl + "/%s/node/%s/peers", client.channelId, client.nodeId)
            Log.info("peers request body $body")
            // Marks that the tracker was asked last; the more-peers timer uses this to try peer
            // exchange next.
            client.peersRequested = true
            val requestBody = RequestBody.create(TrackerConstants.JSON_MEDIA_TYPE, body)
            val request = Request.Builder().url(url).post(requestBody).build()
            client.apiClient.newCall(request).enqueue(PeersRequestCallback(client))
        }


    }


    /**
     * Builds the stats JSON, leaving out counters that are zero or negative, so an idle report
     * holds only totalConns and geo data.
     */
    fun buildStatsBody(p2pConns: Int, httpConns: Int, shareConns: Int, newFailedConns: Int,
                       playingPosition: Long, preempt: Boolean, newRequests: Int, newRebuffers: Int): String {
        val reqMap = mutableMapOf<String, Any>()
        if (p2pConns > 0) reqMap["p2p"] = p2pConns
        if (httpConns > 0) reqMap["share"] = httpConns
        if (shareConns > 0) reqMap["http"] = shareConns
        if (newFailedConns > 0) reqMap["failConns"] = newFailedConns
        // The request count is sent only alongside a non-zero rebuffer count.
        if (newRebuffers > 0) {
            if (newRequests > 0) reqMap["requests"] = newRequests
            reqMap["rebuffers"] = newRebuffers
        }
        if (playingPosition >= 0) reqMap["pos"] = playingPosition / 1000

        // The level goes out only when it changes, and lastLevel is updated here, so building a
        // body changes state.
        if (abrEnabled && level != lastLevel) {
            reqMap["level"] = level.toString()
            lastLevel = level
        }
        geoInfo?.appendTo(reqMap)
        // Connected peers plus one, so a client with 4 peers reports 5.
        reqMap["totalConns"] = peerScheduler.peerCount() + 1
        // Tells the tracker this node is leaving; stop sets it through reportStats(true).
        if (preempt) reqMap["off"] = true
        return JsonUtils.toJson(reqMap)!!
    }

}
