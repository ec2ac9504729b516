// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.vis;

import star.common.FieldFunction;

public class ScalarDisplayQuantity {
  private FieldFunction function = null;

  public void setFieldFunction(FieldFunction function) {
    this.function = function;
  }

  public FieldFunction getFieldFunction() {
    return function;
  }
}
