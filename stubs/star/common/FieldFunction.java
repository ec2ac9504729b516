// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedObject;

public abstract class FieldFunction extends NamedObject {
  private String functionName;
  private final Units units;

  public FieldFunction(String name, Units units) {
    super(name);
    functionName = name;
    this.units = units;
  }

  public String getFunctionName() {
    return functionName;
  }

  public void setFunctionName(String name) {
    functionName = name;
  }

  public Units getUnits() {
    return units;
  }

  /** The value on a part: a Double, a double[] for a vector, or null where it has none. */
  public abstract Object evaluate(FieldPart part);
}
