// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.DoubleVector;

/** A position, kept in the units it was given in. */
public class Coordinate {
  private Units[] units;
  private DoubleVector value = new DoubleVector(new double[3]);

  public void setCoordinate(Units u0, Units u1, Units u2, DoubleVector value) {
    units = new Units[] {u0, u1, u2};
    this.value = value;
  }

  public void setValue(DoubleVector value) {
    this.value = value;
  }

  public DoubleVector getValue() {
    return value;
  }
}
