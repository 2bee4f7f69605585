// Stand-in for Glide's pooled message digest holder (private in Glide).
package digest

import java.security.MessageDigest

class DigestHolder(@JvmField val digest: MessageDigest)
