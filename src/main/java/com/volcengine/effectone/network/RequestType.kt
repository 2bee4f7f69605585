package com.volcengine.effectone.network

/** GET asks for a document (a panel config); FILE downloads a file (a resource package, a licence). */
enum class RequestType { GET, FILE }
