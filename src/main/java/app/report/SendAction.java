package app.report;

/**
 * The report screen's state while a report is being sent (posted by ReportErrorAction kind 0).
 */
public final class SendAction extends BaseReportState {
    /**
     * One shared instance with no data. Every post of this state is the same object, and the
     * fragment matches it by type.
     */
    public static final SendAction INSTANCE = new SendAction();
}
