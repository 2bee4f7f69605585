package app.dispatch

import java.io.IOException

/** A device media request answered with another status than 200. */
class HttpStatusException(val code: Int) : IOException("HTTP $code")

/** A listing that changed between two reads: read again rather than trusted. */
class CacheMissException(message: String) : IOException(message)

/** Too little local storage for the media being imported; not retried. */
class StorageFullException(message: String = "Insufficient local storage") : IOException(message)

/** A device media name that would land outside the import's working directory. */
class InvalidPathException(message: String) : IOException(message)
