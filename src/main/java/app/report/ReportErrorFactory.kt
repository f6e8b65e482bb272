package app.report

/** The error report screen's fragment factory (Screens.reportError). */
class ReportErrorFactory(private val title: String) : (Any?) -> Any? {
    /**
     * The argument is ignored. Every call builds a new fragment carrying the same title.
     */
    override fun invoke(p1: Any?): Any? = ReportErrorFragment.newInstance(title)
}
