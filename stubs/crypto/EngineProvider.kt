// Stand-in for Tink's EngineWrapper (served) under the name util.compat.CompatHelper implements, for any engine.
package crypto

import com.google.crypto.tink.subtle.EngineWrapper

interface EngineProvider : EngineWrapper<Any>
