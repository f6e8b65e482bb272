package reflect.base

abstract class ReflectionRequiredBase {
    /**
     * objectInstance is null for any ordinary class, so constructing one fails here.
     */
    init {
        // only object declarations may extend this class
        if (this::class.objectInstance == null) throw KotlinNullPointerException()
    }
}
