// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.report;

import star.base.neo.NamedManager;

public class ReportManager extends NamedManager<Report> {
  public Report getReport(String name) {
    return getObject(name);
  }

  public <T extends Report> T createReport(Class<T> c) {
    try {
      return add(c.getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
