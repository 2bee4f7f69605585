// Stand-in for Play Core's install exception (Play services are not served): the failure with its error code.
package app.errors

class ErrorCode(@JvmField val errorCode: Int) : Exception("Install Error($errorCode)")
