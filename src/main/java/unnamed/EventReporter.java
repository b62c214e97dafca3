package unnamed;

/**
 * Takes the events that the ads code reports.
 */
public interface EventReporter {

    void report(ReportEvent event);
}
