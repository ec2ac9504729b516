// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

public class ConstantScalarProfileMethod {
  private final ScalarPhysicalQuantity quantity;

  public ConstantScalarProfileMethod(ScalarPhysicalQuantity quantity) {
    this.quantity = quantity;
  }

  public ScalarPhysicalQuantity getQuantity() {
    return quantity;
  }
}
