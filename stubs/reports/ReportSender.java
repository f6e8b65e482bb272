package reports;

/**
 * Stands in for Crashlytics' ReportQueue sender (not on the classpath): the transport its reports go through.
 */
public final class ReportSender {
    public final Object transport;

    public ReportSender(Object transport) {
        this.transport = transport;
    }
}
