package callbacks

/**
 * The app's insets callback: kind 16 lays out MainActivity's bottom bar and drawer, other kinds the report-error
 * form of a content fragment (see app.multi.DataHolder.applyWindowInsets).
 */
class InsetsCallbackHolder(val kind: Int, val target: Any)
