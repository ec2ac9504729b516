// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

public class VectorMagnitudeFieldFunction extends FieldFunction {
  private final FieldFunction vector;

  public VectorMagnitudeFieldFunction(FieldFunction vector) {
    super("Magnitude(" + vector.getFunctionName() + ")", vector.getUnits());
    this.vector = vector;
  }

  public Object evaluate(FieldPart part) {
    Object v = vector.evaluate(part);
    if (!(v instanceof double[])) {
      return null;
    }
    double sum = 0;
    for (double c : (double[]) v) {
      sum += c * c;
    }
    return Math.sqrt(sum);
  }
}
