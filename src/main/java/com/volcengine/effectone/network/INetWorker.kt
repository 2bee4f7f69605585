package com.volcengine.effectone.network

/** Runs a request (the app hands one in); null when it could not be run. */
interface INetWorker {
    fun execute(requestInfo: RequestInfo): ResponseInfo?
}
