package com.bytedance.ilasdk

/** The SDK's search entry; ILASDK.init sets nothing up for search. */
interface SearchApi
