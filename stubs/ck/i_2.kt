// Stand-in for RxJava's error notification (NotificationLite's, not public) under its R8 name: a subject's failure.
package ck

import java.io.Serializable

class i_2(@JvmField val e: Throwable) : Serializable
