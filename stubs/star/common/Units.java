// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.IntVector;
import star.base.neo.NamedObject;

/** Units known by name; a value in them is value * scale + offset in SI. */
public class Units extends NamedObject {
  private final double scale;
  private final double offset;
  final IntVector dimensions;

  Units(String name, double scale, double offset, IntVector dimensions) {
    super(name);
    this.scale = scale;
    this.offset = offset;
    this.dimensions = dimensions;
  }

  /** A value in these units, converted to SI. */
  public double convertInput(double value) {
    return value * scale + offset;
  }
}
