package windowing

/** The class loader that the window extensions are looked up through. */
class ExtensionsLoader(val loader: Any?)
