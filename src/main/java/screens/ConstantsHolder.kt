package screens

/** The login module's constants: the extra that carries the user's current e-mail to the change-e-mail screens. */
object ConstantsHolder {
    /**
     * The screen that puts this extra and the one that reads it must use this same key; otherwise
     * the reader gets null.
     */
    const val OLD_EMAIL_EXTRA = "oldEmail"
}
