/*
 * Builds an OkHttp client whose sockets reach a peer-to-peer group owner address over Wi-Fi P2P,
 * and hands it to callers. The three async methods post their work to a main-looper Handler, so
 * all state is read and changed on that one thread. prepare resets everything, registers a network
 * callback and searches for a client route. It first tries a connectivity Network judged to be
 * P2P, then a local IPv4 address on a p2p interface, retrying every 500 ms for up to 5 s. A caller
 * either gets the current client at once or waits in a pending list that ends in one of three
 * ways: a flush when a client appears, a failure on reset, or a failure when its own timeout
 * fires. A generation number tags callbacks, retries and waiters so that work left over from an
 * earlier prepare is ignored.
 */
package com.dravelio.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import app.camera2.SystemBarsHelper
import com.dravelio.download.CancelToken
import com.dravelio.glasses.util.BleLog
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.SocketException
import java.util.Locale
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.OkHttpClient

/**
 * Singleton reached through getInstance; the private constructor stops callers from creating a
 * second instance with its own separate state.
 */
class P2pHttpManager private constructor() {
    /**
     * Serializes every state change: ConnectivityManager events, retries and waiter timeouts are
     * all posted here.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Callers waiting for a client. Each entry owns a timeout task on handler, and that task must
     * be removed whenever the entry leaves the list.
     */
    private val pendingRequests = ArrayList<PendingRequest>()

    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var network: Network? = null
    private var client: OkHttpClient? = null
    /**
     * Set only when the client binds its sockets to a p2p interface address instead of a Network.
     * disposeClient clears client, network and localAddress together.
     */
    private var localAddress: Inet4Address? = null
    private var retryTask: Runnable? = null

    private var prepared = false
    /**
     * -1 marks that nothing is prepared. isCurrentGeneration also requires prepared, so a stale
     * value never matches after reset.
     */
    private var generation = -1
    private var ownerAddress: InetAddress? = null
    /**
     * Start of the 5 s resolve window. onNetworkLost restarts it so that a new search gets a full
     * window.
     */
    private var startedAtMs = 0L

    /**
     * A null context is ignored without any callback. The application context is taken before
     * posting, so the posted lambda holds that context rather than the caller's.
     */
    fun prepareAsync(context: Context?, generation: Int, ownerAddress: InetAddress?) {
        if (context == null) {
            return
        }
        val applicationContext = context.applicationContext
        handler.post { prepare(applicationContext, generation, ownerAddress) }
    }

    /**
     * A null listener could not be told anything, so no work is queued. In awaitClient a negative
     * timeoutMs is treated as zero.
     */
    fun requestClientAsync(request: CancelToken?, timeoutMs: Long, listener: ClientCallback?) {
        if (listener == null) {
            return
        }
        handler.post { awaitClient(request, timeoutMs, listener) }
    }

    /**
     * Every waiter whose request is not yet cancelled is failed with p2p_cleared.
     */
    fun disposeAsync(reason: String) {
        handler.post { reset(reason, true) }
    }

    /**
     * The reset fails the waiters of the previous generation before the new generation is
     * recorded. prepared becomes true even when ConnectivityManager is missing; in that case
     * waiters queue up and only their own timeouts end them.
     */
    private fun prepare(context: Context, generation: Int, ownerAddress: InetAddress?) {
        reset("prepare_new_generation", true)
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager = manager
        this.generation = generation
        this.ownerAddress = ownerAddress
        this.startedAtMs = SystemClock.elapsedRealtime()
        prepared = true

        BleLog.d(LOG_PREFIX + "prepare, generation=" + generation + ", owner="
                + ownerToString(ownerAddress))
        if (manager == null) {
            BleLog.e(LOG_PREFIX + "ConnectivityManager unavailable")
            return
        }

        val callback = P2pNetworkCallback(generation)
        networkCallback = callback
        try {
            // A failed registration is only logged. resolveNetwork still runs its polling loop, so
            // a network can still be found that way.
            manager.registerNetworkCallback(buildNetworkRequest(), callback)
        } catch (e: RuntimeException) {
            BleLog.e(LOG_PREFIX + "register callback failed: " + e.message)
        }
        resolveNetwork(generation)
    }

    /**
     * Removing these capabilities widens the request so the callback also reports restricted,
     * untrusted and VPN networks; isP2pNetwork later rejects VPN transport. On API 30 and later
     * the builder is passed to SystemBarsHelper.clearNetworkCapabilities instead.
     */
    private fun buildNetworkRequest(): NetworkRequest {
        val builder = NetworkRequest.Builder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SystemBarsHelper.clearNetworkCapabilities(builder)
        } else {
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        }
        return builder.build()
    }

    /**
     * Stops at once when a client already exists, so repeated retries never replace a working
     * client. Every known Network is scanned before the interface fallback, which means a
     * Network-bound client is preferred. Example: prepare runs at t=0 and finds nothing, so it
     * retries at about 500, 1000 and so on; the first pass at or after 5000 ms logs a timeout and
     * schedules nothing more.
     */
    private fun resolveNetwork(generation: Int) {
        if (!isCurrentGeneration(generation)) {
            return
        }
        val manager = connectivityManager ?: return
        if (client != null) {
            return
        }
        for (candidate in manager.allNetworks) {
            val properties = manager.getLinkProperties(candidate) ?: continue
            if (tryUseNetwork(generation, candidate, properties)) {
                return
            }
        }

        // Fallback used when no Network qualifies: bind sockets to a p2p interface address that
        // lies in the owner's subnet.
        val p2pAddress = findP2pLocalAddress()
        if (p2pAddress != null) {
            startLocalAddressClient(generation, p2pAddress)
            return
        }

        val elapsed = SystemClock.elapsedRealtime() - startedAtMs
        // After the timeout the callback stays registered, so onAvailable or
        // onLinkPropertiesChanged can still create a client later.
        if (elapsed >= RESOLVE_TIMEOUT_MS) {
            BleLog.e(LOG_PREFIX + "network resolve timeout, generation=" + generation
                    + ", owner=" + ownerToString(ownerAddress))
            return
        }
        val task = Runnable { retryResolve(generation) }
        retryTask = task
        handler.postDelayed(task, RETRY_DELAY_MS)
    }

    private fun retryResolve(generation: Int) {
        resolveNetwork(generation)
    }

    /**
     * When getLinkProperties returns null, the network is skipped here. onLinkPropertiesChanged
     * calls tryUseNetwork again once properties are reported.
     */
    private fun onNetworkAvailable(generation: Int, candidate: Network) {
        if (!isCurrentGeneration(generation)) {
            return
        }
        val manager = connectivityManager ?: return
        val properties = manager.getLinkProperties(candidate) ?: return
        tryUseNetwork(generation, candidate, properties)
    }

    /**
     * Only the Network the client is bound to counts. A local-address client has network null, so
     * no loss event ever disposes it.
     */
    private fun onNetworkLost(generation: Int, candidate: Network) {
        if (!isCurrentGeneration(generation) || network == null || network != candidate) {
            return
        }
        BleLog.e(LOG_PREFIX + "network lost, generation=" + generation
                + ", network=" + candidate)
        disposeClient("network_lost")
        startedAtMs = SystemClock.elapsedRealtime()
        val task = Runnable { retryResolve(generation) }
        retryTask = task
        handler.postDelayed(task, RETRY_DELAY_MS)
    }

    /**
     * Returns true when the candidate becomes, or already backs, the usable client. If a
     * local-address client exists, any P2P candidate counts as success, so that client is never
     * swapped for a Network; a Network client matches only its own Network.
     */
    private fun tryUseNetwork(
        generation: Int,
        candidate: Network,
        properties: LinkProperties,
    ): Boolean {
        if (!isCurrentGeneration(generation) || !isP2pNetwork(candidate, properties)) {
            return false
        }
        if (client != null) {
            return localAddress != null || candidate == network
        }

        // client is null at this point, so this only clears network and localAddress before the
        // new values are set.
        disposeClient("network_replaced")
        network = candidate
        client = createClient(
            candidate.socketFactory,
            object : Dns { override fun lookup(hostname: String) = resolveHost(candidate, hostname) },
            generation,
            "network=" + candidate,
        )
        // Once a client exists the pending retry is dropped, and the waiters are served with the
        // new client.
        cancelRetry()
        BleLog.d(LOG_PREFIX + "network ready, generation=" + generation
                + ", network=" + candidate
                + ", interface=" + properties.interfaceName
                + ", addresses=" + properties.linkAddresses
                + ", routes=" + properties.routes
                + ", owner=" + ownerToString(ownerAddress))
        flushPendingRequests()
        return true
    }

    private fun isP2pNetwork(candidate: Network, properties: LinkProperties): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(candidate)
        if (capabilities == null
            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return false
        }

        val interfaceName = properties.interfaceName
        if (TextUtils.isEmpty(interfaceName) || !hasIpv4Address(properties)) {
            return false
        }
        // interfaceName is known to be non-empty here because of the isEmpty check.
        if (interfaceName!!.lowercase(Locale.US).contains("p2p")) {
            return true
        }

        val owner = ownerAddress
        if (owner !is Inet4Address || !routesToOwner(properties)) {
            return false
        }
        for (linkAddress in properties.linkAddresses) {
            if (linkAddress.address is Inet4Address && sameSubnet(linkAddress, owner)) {
                return true
            }
        }
        return false
    }

    private fun hasIpv4Address(properties: LinkProperties): Boolean {
        for (linkAddress in properties.linkAddresses) {
            if (linkAddress.address is Inet4Address) {
                return true
            }
        }
        return false
    }

    /**
     * Default routes are skipped because they match every address and so say nothing about the
     * owner's link.
     */
    private fun routesToOwner(properties: LinkProperties): Boolean {
        for (route in properties.routes) {
            if (!route.isDefaultRoute && route.matches(ownerAddress)) {
                return true
            }
        }
        return false
    }

    private fun sameSubnet(linkAddress: LinkAddress, owner: Inet4Address): Boolean {
        return isInSubnet(linkAddress.address, linkAddress.prefixLength, owner)
    }

    /**
     * Returns the first IPv4 address on an up interface whose name contains p2p, if it lies in the
     * owner's subnet by that address's own prefix length. Returns null when the owner is not IPv4,
     * when no address qualifies, or when enumeration throws.
     */
    private fun findP2pLocalAddress(): Inet4Address? {
        val owner = ownerAddress
        if (owner !is Inet4Address) {
            return null
        }
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            // getNetworkInterfaces returns null when the device has no interfaces, hence the null
            // check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val name = networkInterface.name
                if (TextUtils.isEmpty(name)
                    || !name.lowercase(Locale.US).contains("p2p")
                    || !networkInterface.isUp) {
                    continue
                }
                for (interfaceAddress in networkInterface.interfaceAddresses) {
                    val address = interfaceAddress.address
                    if (address is Inet4Address
                        && isInSubnet(address, interfaceAddress.networkPrefixLength.toInt(), owner)) {
                        BleLog.d(LOG_PREFIX + "P2P local address resolved"
                                + ", interface=" + name
                                + ", local=" + address.hostAddress
                                + ", owner=" + ownerToString(ownerAddress))
                        return address
                    }
                }
            }
        } catch (e: SocketException) {
            BleLog.e(LOG_PREFIX + "resolve P2P local address failed: " + e.message)
        } catch (e: SecurityException) {
            BleLog.e(LOG_PREFIX + "resolve P2P local address failed: " + e.message)
        }
        return null
    }

    // Compares the first prefixLength bits of both IPv4 addresses.
    private fun isInSubnet(
        candidate: InetAddress,
        prefixLength: Int,
        owner: Inet4Address,
    ): Boolean {
        if (candidate !is Inet4Address || prefixLength <= 0 || prefixLength > 32) {
            return false
        }
        val localBytes = candidate.address
        val ownerBytes = owner.address
        val wholeBytes = prefixLength / 8
        val remainBits = prefixLength % 8
        for (index in 0 until wholeBytes) {
            if (localBytes[index] != ownerBytes[index]) {
                return false
            }
        }
        if (remainBits == 0) {
            return true
        }
        // For remainBits 4, 0xff shl 4 is 0xff0, and the "and 0xff" cuts it to 0xf0. Bytes above
        // 0x7f sign-extend in toInt, but the mask keeps only the low 8 bits, so the comparison is
        // unaffected.
        val mask = (0xff shl (8 - remainBits)) and 0xff
        return (localBytes[wholeBytes].toInt() and mask) == (ownerBytes[wholeBytes].toInt() and mask)
    }

    /**
     * Sockets are bound to the p2p address and names use system DNS, so traffic leaves from that
     * interface address without a Network object.
     */
    private fun startLocalAddressClient(generation: Int, address: Inet4Address) {
        if (!isCurrentGeneration(generation) || client != null) {
            return
        }
        disposeClient("local_address_replaced")
        localAddress = address
        val binding = "local=" + address.hostAddress
        client = createClient(
            LocalAddressSocketFactory(address),
            Dns.SYSTEM,
            generation,
            binding,
        )
        cancelRetry()
        BleLog.d(LOG_PREFIX + "local address client ready, generation=" + generation
                + ", " + binding + ", owner=" + ownerToString(ownerAddress))
        flushPendingRequests()
    }

    private fun resolveHost(candidate: Network, host: String): List<InetAddress> {
        return candidate.getAllByName(host).asList()
    }

    /**
     * Each client gets its own Dispatcher and a pool that keeps no idle connections. Because of
     * this, disposeClient cancels and evicts only this client's calls and connections. With
     * retryOnConnectionFailure off, a failed connection surfaces to the caller instead of being
     * retried. Timeouts are 10 s connect, 200 s read and 30 s write.
     */
    private fun createClient(
        socketFactory: SocketFactory,
        dns: Dns,
        generation: Int,
        binding: String,
    ): OkHttpClient? {
        val dispatcher = Dispatcher()
        val connectionPool = ConnectionPool(0, 5, TimeUnit.MINUTES)
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(false)
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        if (socketFactory !is SSLSocketFactory) {
            builder.socketFactory(socketFactory)
            builder.dns(dns)
            builder.dispatcher(dispatcher)
            builder.connectionPool(connectionPool)
            // Logs the local and remote socket addresses of each acquired connection, which shows
            // which binding carried a given call.
            val eventListener = object : EventListener() {
                override fun connectionAcquired(
                    call: Call,
                    connection: Connection,
                ) {
                    val socket = connection.socket()
                    BleLog.d(LOG_PREFIX + "connection acquired, generation=" + generation
                            + ", binding=" + binding
                            + ", local=" + socket.localSocketAddress
                            + ", remote=" + socket.remoteSocketAddress
                            + ", url=" + call.request().url)
                }
            }
            builder.eventListener(eventListener)
            return builder.build()
        }
        throw IllegalArgumentException("socketFactory instanceof SSLSocketFactory")
        return null
    }

    /**
     * Removes every waiter's timeout. Only waiters of the current generation whose requests are
     * not cancelled receive the client; the rest are dropped without any callback.
     */
    private fun flushPendingRequests() {
        val currentClient = client
        if (currentClient == null || pendingRequests.isEmpty()) {
            return
        }
        val waitingRequests = ArrayList(pendingRequests)
        pendingRequests.clear()
        for (pending in waitingRequests) {
            handler.removeCallbacks(pending.timeoutTask)
            if (pending.generation == generation && !isRequestDone(pending.request)) {
                pending.listener.onClientReady(currentClient, pending.generation)
            }
        }
    }

    /**
     * Setting generation to -1 with prepared false makes isCurrentGeneration reject every callback
     * or retry still queued on handler. Any of those could otherwise build a client for cleared
     * state.
     */
    private fun reset(reason: String, notifyPending: Boolean) {
        prepared = false
        cancelRetry()
        unregisterNetworkCallback()
        disposeClient(reason)
        ownerAddress = null
        generation = -1
        val waitingRequests = ArrayList(pendingRequests)
        pendingRequests.clear()
        for (pending in waitingRequests) {
            handler.removeCallbacks(pending.timeoutTask)
            if (notifyPending && !isRequestDone(pending.request)) {
                pending.listener.onFailure("p2p_cleared")
            }
        }
    }

    private fun disposeClient(reason: String) {
        val currentClient = client
        if (currentClient != null) {
            BleLog.d(LOG_PREFIX + "dispose client, reason=" + reason
                    + ", generation=" + generation)
            // Cancel every queued and running call of the client
            currentClient.dispatcher.cancelAll()
            // Close pooled connections that carry no call
            currentClient.connectionPool.evictAll()
        }
        client = null
        network = null
        localAddress = null
    }

    /**
     * connectivityManager is cleared too, so resolveNetwork and onNetworkAvailable stop at their
     * manager check until the next prepare.
     */
    private fun unregisterNetworkCallback() {
        val manager = connectivityManager
        val callback = networkCallback
        if (manager != null && callback != null) {
            try {
                manager.unregisterNetworkCallback(callback)
            } catch (e: RuntimeException) {
                BleLog.e(LOG_PREFIX + "unregister callback failed: " + e.message)
            }
        }
        networkCallback = null
        connectivityManager = null
    }

    private fun cancelRetry() {
        val task = retryTask
        if (task != null) {
            handler.removeCallbacks(task)
            retryTask = null
        }
    }

    /**
     * A request that is already cancelled gets no callback at all. Before prepare, or after
     * dispose, the caller fails at once with p2p_not_prepared. Otherwise it receives the current
     * client or waits, tagged with the generation in force when it was queued.
     */
    private fun awaitClient(
        request: CancelToken?,
        timeoutMs: Long,
        listener: ClientCallback,
    ) {
        if (isRequestDone(request)) {
            return
        }
        if (!prepared) {
            listener.onFailure("p2p_not_prepared")
            return
        }
        val currentClient = client
        val currentGeneration = generation
        if (currentClient != null) {
            listener.onClientReady(currentClient, currentGeneration)
            return
        }
        val pending = PendingRequest(currentGeneration, request, listener)
        // timeoutTask is set before the entry is added or posted, because flush, reset and
        // cancelWaiter all remove it by reference, and lateinit throws if it is read while unset.
        pending.timeoutTask = Runnable { cancelWaiter(pending) }
        pendingRequests.add(pending)
        handler.postDelayed(pending.timeoutTask, timeoutMs.coerceAtLeast(0L))
        BleLog.d(LOG_PREFIX + "wait client, generation=" + generation
                + ", timeoutMs=" + timeoutMs)
    }

    /**
     * A failed remove means flush or reset already handled this entry, so no second callback is
     * sent.
     */
    private fun cancelWaiter(pending: PendingRequest) {
        if (!pendingRequests.remove(pending) || isRequestDone(pending.request)) {
            return
        }
        BleLog.e(LOG_PREFIX + "client wait timeout, generation=" + pending.generation)
        pending.listener.onFailure("p2p_network_timeout")
    }

    private fun isCurrentGeneration(generation: Int): Boolean {
        return prepared && this.generation == generation
    }

    /**
     * A null token counts as never cancelled.
     */
    private fun isRequestDone(request: CancelToken?): Boolean {
        return request != null && request.isCancelled()
    }

    private fun ownerToString(address: InetAddress?): String {
        return if (address == null) "null" else address.hostAddress
    }

    /**
     * Both methods are called on the main looper. The generation passed to onClientReady is the
     * one the waiter was tagged with.
     */
    interface ClientCallback {
        fun onClientReady(client: OkHttpClient, generation: Int)
        fun onFailure(reason: String)
    }

    /**
     * Every socket is bound to bindAddress before it connects. The no-argument form returns a
     * socket bound to an ephemeral port and not yet connected. The four-argument forms ignore
     * their local host in favour of bindAddress, keeping only localPort, with negatives raised to
     * 0.
     */
    class LocalAddressSocketFactory(
        private val bindAddress: InetAddress,
    ) : SocketFactory() {
        override fun createSocket(): Socket {
            return Socket().also { socket -> socket.bind(InetSocketAddress(bindAddress, 0)) }
        }

        override fun createSocket(host: String, port: Int): Socket {
            return connectOrClose(createSocket(), InetSocketAddress(host, port))
        }

        override fun createSocket(
            host: String,
            port: Int,
            localHost: InetAddress?,
            localPort: Int,
        ): Socket {
            return connectOrClose(bindNewSocket(localPort), InetSocketAddress(host, port))
        }

        override fun createSocket(address: InetAddress, port: Int): Socket {
            return connectOrClose(createSocket(), InetSocketAddress(address, port))
        }

        override fun createSocket(
            address: InetAddress,
            port: Int,
            localAddress: InetAddress?,
            localPort: Int,
        ): Socket {
            return connectOrClose(bindNewSocket(localPort), InetSocketAddress(address, port))
        }

        companion object {
            /**
             * On a failed connect the bound socket is closed and the original error is rethrown. A
             * failure during close is dropped so it cannot hide that error.
             */
            private fun connectOrClose(socket: Socket, address: InetSocketAddress): Socket {
                try {
                    socket.connect(address)
                    return socket
                } catch (e: IOException) {
                    try {
                        socket.close()
                    } catch (ignored: IOException) {
                    }
                    throw e
                }
            }
        }

        private fun bindNewSocket(localPort: Int): Socket {
            return Socket().also { socket ->
                socket.bind(InetSocketAddress(bindAddress, localPort.coerceAtLeast(0)))
            }
        }
    }

    /**
     * One waiting caller. generation is fixed when the caller is queued, so flushPendingRequests
     * can skip waiters from an earlier prepare.
     */
    private class PendingRequest(
        val generation: Int,
        val request: CancelToken?,
        val listener: ClientCallback,
    ) {
        lateinit var timeoutTask: Runnable
    }

    /**
     * Each platform event is reposted to handler with the generation fixed at registration. Events
     * from an unregistered callback that are still queued are therefore discarded by the
     * generation checks.
     */
    private inner class P2pNetworkCallback(
        private val generation: Int,
    ) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(candidate: Network) {
            handler.post { onNetworkAvailable(generation, candidate) }
        }

        override fun onLinkPropertiesChanged(candidate: Network, properties: LinkProperties) {
            // The reported properties are used directly, so a network skipped in onAvailable for
            // lacking properties is checked again here.
            handler.post { tryUseNetwork(generation, candidate, properties) }
        }

        override fun onLost(candidate: Network) {
            handler.post { onNetworkLost(generation, candidate) }
        }
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private object InstanceHolder {
        val INSTANCE = P2pHttpManager()
    }

    companion object {
        private const val LOG_PREFIX = "P2P_HTTP "
        /**
         * RESOLVE_TIMEOUT_MS bounds the polling window and RETRY_DELAY_MS is the gap between
         * passes; the other three are OkHttp timeouts in seconds.
         */
        private const val RESOLVE_TIMEOUT_MS = 5000L
        private const val RETRY_DELAY_MS = 500L
        private const val CONNECT_TIMEOUT = 10L
        private const val READ_TIMEOUT = 200L
        private const val WRITE_TIMEOUT = 30L

        @JvmStatic
        fun getInstance(): P2pHttpManager = InstanceHolder.INSTANCE
    }
}
