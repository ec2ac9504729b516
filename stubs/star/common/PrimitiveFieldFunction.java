// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

/** One of the host's own fields: the value each part holds under its name. */
public class PrimitiveFieldFunction extends FieldFunction {
  public PrimitiveFieldFunction(String name, Units units) {
    super(name, units);
  }

  public Object evaluate(FieldPart part) {
    return part.getFieldValue(getFunctionName(), false);
  }

  public FieldFunction getComponentFunction(int i) {
    return new VectorComponentFieldFunction(this, i);
  }

  public FieldFunction getMagnitudeFunction() {
    return new VectorMagnitudeFieldFunction(this);
  }
}
