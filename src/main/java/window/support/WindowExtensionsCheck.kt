package window.support

import java.lang.reflect.Modifier
import windowing.ExtensionsLoader

// Loads androidx.window.extensions.WindowExtensionsProvider through the holder's class loader
internal fun extensionsProviderClass(holder: ExtensionsLoader): () -> Class<*> = {
    (holder.loader as ClassLoader).loadClass("androidx.window.extensions.WindowExtensionsProvider")
}

// True when getWindowExtensions is public and returns androidx.window.extensions.WindowExtensions
internal fun isGetWindowExtensionsPublic(holder: ExtensionsLoader): () -> Boolean = {
    val extProvider = (holder.loader as ClassLoader).loadClass("androidx.window.extensions.WindowExtensionsProvider")
    val getWindowExtensionsMethod = extProvider.getDeclaredMethod("getWindowExtensions")
    val windowExtensionsIfc = (holder.loader as ClassLoader).loadClass("androidx.window.extensions.WindowExtensions")
    getWindowExtensionsMethod.returnType == windowExtensionsIfc && Modifier.isPublic(getWindowExtensionsMethod.modifiers)
}
