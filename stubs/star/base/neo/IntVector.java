// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.neo;

import java.util.Vector;

public class IntVector extends Vector<Integer> {
  public IntVector(int[] values) {
    for (int v : values) {
      add(v);
    }
  }
}
