// Stand-ins for Tink's serialization registry internals (private in the served tink-android), under the R8 names
// app.dispatch4.VideoComposeHandler's registry-builder role uses: the registry's four maps (u_2: key serializers,
// key parsers, parameters serializers, parameters parsers), a key parser (a_2, by its object identifier), a key
// serializer (k_2, by its key class) and the index both are kept under (s_2).
package xe

class u_2(
    @JvmField val a: Map<Any?, Any?>,
    @JvmField val b: Map<Any?, Any?>,
    @JvmField val c: Map<Any?, Any?>,
    @JvmField val d: Map<Any?, Any?>
)

class a_2(@JvmField val a: Any?)

class k_2(@JvmField val a: Class<*>)

data class s_2(val serializationClass: Class<*>, val identifier: Any?)
