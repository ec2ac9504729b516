// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

public class VectorComponentFieldFunction extends FieldFunction {
  private final FieldFunction vector;
  private final int component;

  public VectorComponentFieldFunction(FieldFunction vector, int component) {
    super(vector.getFunctionName() + "[" + component + "]", vector.getUnits());
    this.vector = vector;
    this.component = component;
  }

  public Object evaluate(FieldPart part) {
    Object v = vector.evaluate(part);
    return v instanceof double[] ? (Object) ((double[]) v)[component] : null;
  }
}
