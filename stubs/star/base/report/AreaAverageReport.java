// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.report;

import java.util.List;
import star.common.PrimitiveFieldFunction;

public class AreaAverageReport extends Report {
  /** The sum of value times area over the sum of area. */
  public double getValue() {
    List<Double> v = values();
    List<Double> a = values(new PrimitiveFieldFunction("AreaMagnitude", null));
    double sum = 0;
    double area = 0;
    for (int i = 0; i < v.size(); i++) {
      sum += v.get(i) * a.get(i);
      area += a.get(i);
    }
    return area == 0 ? 0 : sum / area;
  }
}
