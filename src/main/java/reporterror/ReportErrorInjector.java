package reporterror;

/**
 * The fragment component's side of the error report screen's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface ReportErrorInjector {
}
