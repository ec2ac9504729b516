// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.report;

public class SumReport extends Report {
  public double getValue() {
    double sum = 0;
    for (double v : values()) {
      sum += v;
    }
    return sum;
  }
}
