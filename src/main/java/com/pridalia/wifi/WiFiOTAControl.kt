/*
 * Runs a firmware update of a pair of glasses over Wi-Fi Direct, with Bluetooth used for control
 * and progress. `startSocOta` asks the glasses over Bluetooth to enter update mode and then starts
 * peer discovery. The P2P callbacks connect to the matching peer. The glasses also report their IP
 * in a Bluetooth notification. Once both the P2P connection and that IP have arrived, in either
 * order, a small HTTP server is started on the phone's own P2P address and the firmware URL is
 * sent to the glasses, which download the file and report progress and the result back over
 * Bluetooth. Two Handler timers fail or retry the run, and `otaInit` must be called first so that
 * the listeners are registered.
 */
package com.pridalia.wifi

import android.annotation.SuppressLint
import android.app.Application
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.pridalia.ble.base.communication.LargeDataHandler
import com.pridalia.ble.base.communication.bigData.resp.BatteryResponse
import com.pridalia.ble.base.communication.bigData.resp.GlassModelControlResponse
import com.pridalia.ble.base.communication.bigData.resp.GlassesDeviceNotifyListener
import com.pridalia.ble.base.communication.bigData.resp.GlassesDeviceNotifyRsp
import com.pridalia.ble.base.communication.utils.ByteUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import java.net.UnknownHostException

@SuppressLint("MissingPermission")
class WiFiOTAControl(private val application: Application) : WifiP2pManagerSingleton.WifiP2pCallback{

    val TAG = "GLASSES_OTA"
    /**
     * Set by onConnected when the P2P link forms; startSocOtaServer acts only when this and
     * bleCallbackSuccess are both true, then clears both.
     */
    private var systemSuccess = false
    /**
     * Set when the Bluetooth notification carrying the glasses' IP (type 8) arrives; the partner
     * flag of systemSuccess.
     */
    private var bleCallbackSuccess = false
    /**
     * Becomes true the first time the server thread starts and is never cleared here, so later
     * rounds reuse that first server and the address it was bound to.
     */
    private var startServer = false

    private lateinit var serverSocket: ServerSocket
    private val PORT = 8091//或其它合适的端口号
    /**
     * Must be set through setWifiOtaFilePath before a download request arrives, since handleClient
     * reads it when building the File.
     */
    private lateinit var otaFilePath: String
    private var wifiFirmWareName = ""

    private var wifiOTAListener : WifiOTAListener ?= null

    private lateinit var otaListener: MyDeviceNotifyListener
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Counts P2P timeout retries; reset to 0 once a round reaches the server stage, and after 3
     * retries the next timeout reports failure.
     */
    private var failRetry = 0
    private var p2pConnectFailRunnable = P2pConnectFailRunnable()
    private var runnable: MyRunnable = MyRunnable()

    /**
     * Stops onPeersChanged from issuing a second connect while one is pending; cleared by
     * onDisconnected and onPeerDiscoveryStarted.
     */
    private var isP2PConnecting = false

    //蓝牙名称
    private var deviceName: String = ""
    /**
     * Stored whole by setDeviceInfo (colons kept) and matched as a substring of peer names in
     * onPeersChanged.
     */
    private var deviceAddress = ""
    /**
     * Built by setDeviceInfo as name, underscore and MAC without colons, e.g. "G1" and
     * "AA:BB:CC:DD:EE:FF" give "G1_AABBCCDDEEFF".
     */
    private var wifiName = ""
    companion object {
        /** The posted start of the upgrade: tells the glasses the firmware's URL. */
        @JvmStatic
        fun sendFirmwareUrl(url: String) {
            LargeDataHandler.getInstance().writeIpToSoc(url) { _: Int, _: BatteryResponse -> }
        }

        private var wifiOTAControl : WiFiOTAControl ?= null
        /**
         * Double-checked locking; the Application passed on the first call is the one kept, and
         * later arguments are ignored.
         */
        fun getInstance(application: Application): WiFiOTAControl? {
            if (wifiOTAControl == null) {
                synchronized(WiFiOTAControl::class.java) {
                    if (wifiOTAControl == null) {
                        wifiOTAControl = WiFiOTAControl(application)
                    }
                }
            }
            return wifiOTAControl
        }


    }

    private fun getClientIPAddress(address: String?): String? {
        try {
            //遍历所有网络接口
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                //获取下一个接口
                val next: NetworkInterface = networkInterfaces.nextElement()
                //获取所有绑定到接口的IP地址
                val inetAddresses = next.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement() as InetAddress

                    //检查是否满足在同一子网中
                    if (isSameSubnet(address,
                            inetAddress.hostAddress.toString(), "255.255.255.0")
                    ) {//这里'255.255.255.0' 是默认子网掩码
                        Log.i(TAG,"${inetAddress.hostAddress}")
                        return inetAddress.hostAddress//返回一个Ipv4地址
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * The request's path is ignored, so every connection gets the whole firmware file whatever
     * path it asked for.
     */
    private fun handleClient(clientSocket: Socket) {
        try {
            // Closing the socket with the request unread would reset the connection and cut off
            // the end of the file.
            val reader = clientSocket.getInputStream().bufferedReader()
            // Reads lines until the blank line ending the HTTP headers, or null at end of stream,
            // discarding them.
            while (!reader.readLine().isNullOrEmpty()) {
            }
            val outputStream: OutputStream = clientSocket.getOutputStream()
            val file = File(otaFilePath,wifiFirmWareName)
            if (file.exists()) {
                // 生成HTTP响应头部
                val responseBuilder = StringBuilder()
                responseBuilder
                    .append("HTTP/1.1 200 OK\r\n")
                    .append("Content-Type: application/octet-stream\r\n")
                    .append("Content-Length: ").append(file.length()).append("\r\n")
                    .append("Content-Disposition: attachment; filename=\"${file.name}\"\r\n")
                    .append("Connection: close\r\n")
                    .append("\r\n")
                outputStream.write(responseBuilder.toString().toByteArray())

                // 传输文件内容
                FileInputStream(file).use { fileInputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // Copies in 4 KB chunks, writing only bytesRead bytes each time so the last
                    // partial chunk adds no stale bytes.
                    while ((fileInputStream.read(buffer).also { bytesRead = it }) != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            } else {
                // 如果文件不存在，返回一个404错误响应
                val notFoundResponse = "HTTP/1.1 404 Not Found\r\n" +
                    "Content-Type: text/html\r\n" +
                    "Content-Length: 0\r\n" +
                    "Connection: close\r\n" +
                    "\r\n"
                outputStream.write(notFoundResponse.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun isSameSubnet(ip1: String?, ip2: String?, subnetMask: String?): Boolean {
        try {
            val addr1 = InetAddress.getByName(ip1)
            val addr2 = InetAddress.getByName(ip2)
            val mask = InetAddress.getByName(subnetMask)

            val ip1Bytes = addr1.address
            val ip2Bytes = addr2.address
            val maskBytes = mask.address

            for (i in ip1Bytes.indices) {
                if ((ip1Bytes[i].toInt() and maskBytes[i].toInt()) != (ip2Bytes[i].toInt() and maskBytes[i].toInt())) {
                    return false
                }
            }
            return true
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Undoes otaInit's registrations: the type-1 device listener and the P2P callback.
     */
    fun releaseOTAControl() {
        LargeDataHandler.getInstance().removeOutDeviceListener(1)
        WifiP2pManagerSingleton.getInstance(application).removeCallback()
    }

    fun setWifiOtaFilePath(filePath: String) {
        otaFilePath = filePath
    }

    private fun otaFail() {
        Log.i(TAG,"ota fail")
        if (wifiOTAListener != null) {
            wifiOTAListener?.otaFail()
        }
    }

    private fun startServer(ip: String) {
        startServer = true
        // 在子线程中监听并响应固件下载请求
        val thread = Thread {
            try {
                val serverAddress = InetAddress.getByName(ip)
                // Backlog of 50, bound only to the given address, so the server is reachable only
                // on that interface.
                serverSocket = ServerSocket(PORT, 50, serverAddress)
                Log.i(TAG, "Server started on ip \$" + serverAddress)
                Log.i(TAG, "Server started on port $PORT")
                // Serves one client at a time on this thread; use closes each socket after its
                // response. The loop ends only when accept throws.
                while (true) {
                    val socket = serverSocket.accept()
                    socket.use { handleClient(it) }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Log.i(TAG, "Server error: " + e.message)
            }
        }
        thread.start()
    }

    private fun startSocOtaServer(ipAddress: String) {
        if (systemSuccess && bleCallbackSuccess) {
            WifiP2pManagerSingleton.getInstance(application).setConnect(true)
            failRetry = 0
            handler.removeCallbacks(p2pConnectFailRunnable)
            systemSuccess = false
            bleCallbackSuccess = false
            if (!startServer) {
                startServer(ipAddress)
            }
            val stringBuilder = "http://$ipAddress:$PORT/$wifiFirmWareName"
            Log.i(TAG, stringBuilder)
            // 连接开启升级
            handler.postDelayed({ sendFirmwareUrl(stringBuilder) }, 1000)
        } else {
            Log.e(TAG,"systemSuccess:$systemSuccess,bleCallbackSuccess:$bleCallbackSuccess")
            return
        }
    }
    override fun cancelConnect() {
        Log.i(TAG, "P2P cancelConnect success")
    }

    override fun cancelConnectFail(reason: Int) {
        Log.i(TAG, "P2P cancelConnectFail: $reason")
    }

    override fun connecting() {

    }

    override fun onConnectRequestFailed(reason: Int) {
        Log.i(TAG, "P2P 发送连接请求失败:$reason")
    }

    override fun onConnectRequestSent() {
        Log.i(TAG, "P2P 发送连接请求成功")
    }

    /**
     * Marks the system side ready, but continues only when this phone is not the group owner; in
     * that case the owner's address is used to find the local address on the same /24.
     */
    override fun onConnected(info: WifiP2pInfo?) {
        if (info == null) {
            return
        }
        val groupFormed = "groupFormed: " + info.groupFormed
        val isGroupOwner = "isGroupOwner: " + info.isGroupOwner
        val GroupOwnerAddress = "groupOwnerAddress hostAddress: " + info.groupOwnerAddress.hostAddress
        Log.e(
            TAG, "onConnectionInfoAvailable" + "\n" +
                    groupFormed + "\n" + isGroupOwner + "\n" + GroupOwnerAddress
        )
        Log.e(TAG, "isGroupOwner:" + info.isGroupOwner)
        // Set before the group-owner check, so even a group-owner connection counts as half of the
        // readiness pair.
        systemSuccess = true
        if (!info.isGroupOwner) {
            info.groupOwnerAddress.hostAddress?.let {
                val ipAddress: String? = getClientIPAddress(it)
                Log.e(TAG, "ipAddress112:$ipAddress")
                if (ipAddress != null) {
                    startSocOtaServer(ipAddress)
                } else {
                    startSocOtaServer("")
                }
            }
        }
    }

    override fun onDisconnected() {
        Log.e(TAG, "P2P组网不可用:onDisconnected")
        isP2PConnecting = false
    }

    override fun onPeerDiscoveryFailed(reason: Int) {
        Log.i(TAG, "P2P 扫描失败原因:$reason")
    }

    override fun onPeerDiscoveryStarted() {
        Log.i(TAG, "P2P 开始扫描")
        isP2PConnecting = false
    }

    /**
     * Connects to the first peer whose name contains wifiName or the stored MAC; the flag set
     * after the connect ignores further peer updates until discovery restarts or the link drops.
     */
    override fun onPeersChanged(peers: Collection<WifiP2pDevice>) {
        if (peers.isNotEmpty() && !isP2PConnecting) {
            for (device in peers) {
                if (device.deviceName.contains(wifiName) || device.deviceName.contains(deviceAddress)) {
                    Log.i(TAG, device.deviceName)
                    WifiP2pManagerSingleton.getInstance(application).connectToDevice(device)
                    isP2PConnecting = true
                    break
                }
            }
        }
    }

    override fun onThisDeviceChanged(device: WifiP2pDevice?) {
        Log.e(TAG, "onThisDeviceChanged")
    }

    override fun onWifiP2pDisabled() {
        Log.i(TAG, "onWifiP2pDisabled")
    }

    override fun onWifiP2pEnabled() {
        Log.i(TAG, "onWifiP2pEnabled")
    }

    override fun retryAlsoFailed() {
        Log.i(TAG, "retryAlsoFailed")
    }

    fun setWifiOTAListener(wifiOTAListener: WifiOTAListener){
        this.wifiOTAListener = wifiOTAListener;
    }
    inner class MyDeviceNotifyListener : GlassesDeviceNotifyListener() {
        @Override
        override fun parseData(cmdType: Int, glassesDeviceNotifyRsp: GlassesDeviceNotifyRsp) {
            // Byte 6 of the payload selects the notification kind: 4 is progress, 7 is the result
            // and 8 is the glasses' IP. Other values are ignored.
            when (glassesDeviceNotifyRsp.loadData[6].toInt()) {
                4 -> try {
                    val bluetoothRate = glassesDeviceNotifyRsp.loadData[7]
                    val socRate = glassesDeviceNotifyRsp.loadData[8]
                    val totalRate = glassesDeviceNotifyRsp.loadData[9]

                    Log.i(TAG, bluetoothRate.toString() + "--" + socRate + "---" + totalRate)
                    // Stage 1 is fixed at 100 with weight 0, so only Bluetooth (29%), SoC (1%) and
                    // total (70%) count. Bluetooth 100, SoC 50 and total 40 give 29 + 0.5 + 28 =
                    // 57.5, reported as 58.
                    val integratedProgress: Int = combineProgress(
                        100,
                        bluetoothRate.toInt(),
                        socRate.toInt(),
                        totalRate.toInt(),
                        0.00, 0.29, 0.01,
                        0.70
                    )

                    if (wifiOTAListener != null) {
                        wifiOTAListener?.otaProgress(integratedProgress);
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                7 -> {
                    // Only a value of 1 in byte 7 is reported; any other result value produces no
                    // callback here.
                    if (glassesDeviceNotifyRsp.loadData[7].toInt() == 1) {
                        Log.i(TAG, "升级成功")
                        if (wifiOTAListener == null) {
                            return
                        }
                        wifiOTAListener?.otaSuccess()
                    }
                }

                8 -> {
                    val byteToInt = ByteUtil.byteToInt(glassesDeviceNotifyRsp.loadData[7])
                    val byteToInt2 = ByteUtil.byteToInt(glassesDeviceNotifyRsp.loadData[8])
                    val byteToInt3 = ByteUtil.byteToInt(glassesDeviceNotifyRsp.loadData[9])
                    val byteToInt4 = ByteUtil.byteToInt(glassesDeviceNotifyRsp.loadData[10])

                    // Bytes 7 to 10 form the glasses' IPv4 address in dotted order, which is then
                    // used to find the phone's own address on the same subnet.
                    val ip = "$byteToInt.$byteToInt2.$byteToInt3." + byteToInt4
                    Log.i(TAG, "蓝牙返回ip:$ip")
                    bleCallbackSuccess = true
                    val ipAddress = getClientIPAddress(ip)
                    Log.i(TAG, "ipAddress:$ipAddress")
                    if (ipAddress != null) {
                        startSocOtaServer(ipAddress)
                    } else {
                        startSocOtaServer("")
                    }
                }
            }
        }


    }

    /**
     * 合并不同阶段的进度为最终进度
     *
     * @param progressStage1     第一阶段的进度，范围在 0 到 100 之间
     * @param progressStage2     第二阶段的进度，范围在 0 到 100 之间
     * @param progressStage3     第三阶段的进度，范围在 0 到 100 之间
     * @param progressStage4     第四阶段的进度，范围在 0 到 100 之间
     * @param weightStage1       第一阶段的权重，范围在 0 到 1 之间
     * @param weightStage2       第二阶段的权重，范围在 0 到 1 之间
     * @param weightStage3       第三阶段的权重，范围在 0 到 1 之间
     * @param weightStage4       第四阶段的权重，范围在 0 到 1 之间
     * @return 整体进度
     */
    fun combineProgress(
        progressStage1: Int, progressStage2: Int, progressStage3: Int, progressStage4: Int,
        weightStage1: Double, weightStage2: Double, weightStage3: Double, weightStage4: Double
    ): Int {
        // The weights are compared to 1.0 with exact floating-point equality. If the check fails,
        // 0 is returned instead of a progress value. Otherwise each stage is weighted, summed and
        // rounded to the nearest integer.
        if (weightStage1 + weightStage2 + weightStage3 + weightStage4 == 1.0) {
            return Math.round(
                (progressStage1 * weightStage1) +
                        (progressStage2 * weightStage2) +
                        (progressStage3 * weightStage3) +
                        (progressStage4 * weightStage4)
            ).toInt()
        } else {
            Log.i(TAG, "权重之和必须为 1")
            return 0
        }
    }

    /**
     * Must run before startSocOta: it creates the notification listener, registers it as listener
     * type 1, removes types 2 and 100, then replaces any P2P callback with this object and
     * registers the P2P receiver.
     */
    fun otaInit() {
        otaListener = MyDeviceNotifyListener()
        // 删除所有的OTA回调
        WifiP2pManagerSingleton.getInstance(application).removeCallback()
        // 重新添加SOC回调
        LargeDataHandler.getInstance().addOutDeviceListener(1, otaListener)
        // 删除所有的MCU回调
        LargeDataHandler.getInstance().removeOutDeviceListener(2)
        // 删除所有的SOC回调
        LargeDataHandler.getInstance().removeOutDeviceListener(100)
        WifiP2pManagerSingleton.getInstance(application).addCallback(this)
        WifiP2pManagerSingleton.getInstance(application).registerReceiver()
    }

    /**
     * Only wifiName, deviceName and deviceAddress are written. On return, deviceName always holds
     * the full name and deviceAddress the MAC as given.
     */
    fun setDeviceInfo(name: String, macAddress: String) {
        if (name.contains("_")) {
            val split = name.split("_")
            deviceName = if (split.size > 2) {
                split[split.size - 1]
            } else {
                split[0]
            }
            val address = macAddress.replace(":", "")
            if (name.length > 20) {
                deviceName = name.substring(0, 20)
            }
            wifiName = "${name}_$address"
        } else {
            wifiName = "${name}_${macAddress.replace(":", "")}"
        }
        deviceName = name
        deviceAddress = macAddress
    }


    /**
     * Sends the command (2, 1, 5) and starts a 15 s timer that reports failure unless a matching
     * reply (dataType 1, glassWorkType 5) cancels it. An errorCode of 0 goes to otaErrorStatus
     * with the current work type. Otherwise an otaStatus of 1 starts a 40 s P2P timeout, resets
     * the P2P fail count and begins peer discovery. Other replies only cancel the timer.
     */
    @SuppressLint("MissingPermission")
    fun startSocOta() {
        handler.postDelayed(runnable, (15 * 1000).toLong())
        LargeDataHandler.getInstance().glassesControl(byteArrayOf(2, 1, 5)) { _: Int, response: GlassModelControlResponse ->
            if (response.dataType == 1 && response.glassWorkType == 5) {
                handler.removeCallbacks(runnable)
                if (response.errorCode == 0) {
                    wifiOTAListener?.otaErrorStatus(response.workTypeIng)
                } else if (response.otaStatus == 1) {
                    handler.postDelayed(p2pConnectFailRunnable, 40000)
                    WifiP2pManagerSingleton.getInstance(application).resetFailCount()
                    WifiP2pManagerSingleton.getInstance(application).startPeerDiscovery()
                }
            }
        }
    }

    /**
     * 最大重试次数为3次
     */
    @SuppressLint("MissingPermission")
    inner class P2pConnectFailRunnable : Runnable {
        /**
         * On each 40 s timeout, while failRetry is below 3, both readiness flags are cleared and
         * the whole start sequence is rerun. So counts 0, 1 and 2 retry, and the fourth timeout
         * calls otaFail. A round that reaches startSocOtaServer removes this runnable and resets
         * the count.
         */
        override fun run() {

            if (failRetry < 3) {
                try {
                    Log.i(TAG, "p2p连接超时,准备再次走流程")
                    systemSuccess = false
                    bleCallbackSuccess = false
                    startSocOta()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                failRetry++
            } else {
                handler.removeCallbacks(p2pConnectFailRunnable)
                otaFail()
            }
        }
    }

    /**
     * Posted by startSocOta for 15 s; it runs only if no matching control reply removed it in
     * time.
     */
    inner class MyRunnable : Runnable {
        @Override
        override fun run() {
            otaFail()
        }
    }


    /**
     * Callbacks for the update's outcome: failure, combined progress (0 to 100), success, and the
     * work type reported with an error reply.
     */
    interface WifiOTAListener{
        fun otaFail()
        fun otaProgress(progressBar: Int)
        fun otaSuccess()
        fun otaErrorStatus(workTypeIng: Int)
    }

}
