// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.report;

public class MaxReport extends Report {
  public double getValue() {
    return values().stream().mapToDouble(Double::doubleValue).max().orElse(0);
  }
}
