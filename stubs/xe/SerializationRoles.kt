// Stand-ins for Tink's serialization registry internals (private in the served tink-android), under the R8 names
// app.dispatch4.VideoComposeHandler's registry-builder role and crypto.hmac's serializations use: the registry's four
// maps (u_2: key serializers, key parsers, parameters serializers, parameters parsers), a key parser (a_2, by its
// object identifier, with its parsing function b), a parameters parser (k_2, by its object identifier) and the index
// both are kept under (s_2).
package xe

class u_2(
    @JvmField val a: Map<Any?, Any?>,
    @JvmField val b: Map<Any?, Any?>,
    @JvmField val c: Map<Any?, Any?>,
    @JvmField val d: Map<Any?, Any?>
)

class a_2 @JvmOverloads constructor(@JvmField val a: Any?, @JvmField val b: Any? = null)

class k_2(@JvmField val a: Any?)

data class s_2(val serializationClass: Class<*>, val identifier: Any?)
