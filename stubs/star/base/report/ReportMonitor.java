// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.report;

import star.base.neo.NamedObject;

/** Records a report's value as the solution runs. */
public class ReportMonitor extends NamedObject {
  private final Report report;

  public ReportMonitor(Report report) {
    super(report.getPresentationName());
    this.report = report;
  }

  public Report getReport() {
    return report;
  }
}
