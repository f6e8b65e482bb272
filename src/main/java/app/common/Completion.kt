package app.common

/** What to do with an event's content once it is handled. */
fun interface Completion {
    /**
     * value arrives as Any, so each implementation casts it to the type it expects.
     */
    fun invoke(value: Any)
}
