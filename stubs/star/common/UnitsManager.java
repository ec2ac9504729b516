// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.IntVector;
import star.base.neo.NamedManager;

public class UnitsManager {
  private static final NamedManager<Units> UNITS = new NamedManager<>();

  static {
    IntVector none = new IntVector(new int[21]);
    int[] length = new int[21];
    length[1] = 1;
    UNITS.add(new Units("m", 1, 0, new IntVector(length)));
    UNITS.add(new Units("", 1, 0, none));
    UNITS.add(new Units("K", 1, 0, none));
    UNITS.add(new Units("C", 1, 273.15, none));
    UNITS.add(new Units("F", 5 / 9.0, 273.15 - 32 * 5 / 9.0, none));
    UNITS.add(new Units("R", 5 / 9.0, 0, none));
    UNITS.add(new Units("deg", Math.PI / 180, 0, none));
    UNITS.add(new Units("kg/m^3", 1, 0, none));
    UNITS.add(new Units("km/h", 1 / 3.6, 0, none));
    UNITS.add(new Units("s", 1, 0, none));
    UNITS.add(new Units("W/m^2", 1, 0, none));
    UNITS.add(new Units("W/m^2-K", 1, 0, none));
    UNITS.add(new Units("W/mm^2-K", 1e6, 0, none));
    UNITS.add(new Units("m^2-K/W", 1, 0, none));
    UNITS.add(new Units("W/m-K", 1, 0, none));
    UNITS.add(new Units("kg/s", 1, 0, none));
  }

  /** The units of that name; throws for an unknown name. */
  public static Units units(String name) {
    return UNITS.getObject(name);
  }

  public Units getObject(String name) {
    return units(name);
  }

  /** The first units of those dimensions. */
  public Units getPreferredUnits(IntVector dimensions) {
    for (Units u : UNITS.getObjects()) {
      if (u.dimensions.equals(dimensions)) {
        return u;
      }
    }
    throw new IllegalArgumentException("No units of dimensions " + dimensions);
  }
}
