package loader

class ResourceLoaderFunction(private val receiver: SendAction) : (Any) -> Any? {
    override fun invoke(resourcePath: Any): Any? {
        val cls: Class<SendAction> = SendAction::class.java
        val classLoader: ClassLoader? = cls.getClassLoader()

        // Looks the path up through the class loader of SendAction first, then falls back to the
        // system class loader.
        classLoader?.getResourceAsStream(resourcePath as String)?.let {
            return it
        }
        return ClassLoader.getSystemResourceAsStream((resourcePath as String).toString())
    }
}
