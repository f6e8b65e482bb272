/*
 * Holds one shared instance of a BaseReportState subclass that adds no members.
 */
package app.report;

public final class EmptyReportState extends BaseReportState {
    public static final EmptyReportState INSTANCE = new EmptyReportState();
}
