package callbacks

/**
 * Tags of the dialogs a screen asks for; the dialog hands the tag back with its answer.
 */
object DialogRequest {
    /**
     * The same string must be used both when asking for the dialog and when reading its answer.
     */
    const val ROLLBACK = "rollback"
}
