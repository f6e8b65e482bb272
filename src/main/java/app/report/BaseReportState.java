package app.report;

/**
 * Base of the report screen's states.
 */
public abstract class BaseReportState {
}
