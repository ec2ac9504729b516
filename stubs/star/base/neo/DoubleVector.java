// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.neo;

import java.util.Vector;

public class DoubleVector extends Vector<Double> {
  public DoubleVector() {
  }

  public DoubleVector(double[] values) {
    for (double v : values) {
      add(v);
    }
  }
}
