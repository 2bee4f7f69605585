// Stand-in for protobuf-java's repeated-field reflection invoker (private in the served library), under the name
// android.support.v4.media.session.q's repeated-field accessor role uses: the generated accessors of one repeated
// field, found by its camel-case name on the message and builder classes.
package reflection

import java.lang.reflect.Method

class AccessorMethods(name: String, messageClass: Class<*>, builderClass: Class<*>) {
    @JvmField val getList: Method = messageClass.getMethod("get${name}List")
    @JvmField val getListOnBuilder: Method = builderClass.getMethod("get${name}List")
    @JvmField val getItem: Method = messageClass.getMethod("get$name", Int::class.javaPrimitiveType)
    @JvmField val getItemOnBuilder: Method = builderClass.getMethod("get$name", Int::class.javaPrimitiveType)
    @JvmField val setItem: Method = builderClass.getMethod("set$name", Int::class.javaPrimitiveType, getItem.returnType)
    @JvmField val addItem: Method = builderClass.getMethod("add$name", getItem.returnType)
    @JvmField val getCount: Method = messageClass.getMethod("get${name}Count")
    @JvmField val getCountOnBuilder: Method = builderClass.getMethod("get${name}Count")
    @JvmField val clearList: Method = builderClass.getMethod("clear$name")
}
