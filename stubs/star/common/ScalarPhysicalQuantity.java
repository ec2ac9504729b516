// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

/** A value with its units. */
public class ScalarPhysicalQuantity {
  private double value;
  private Units units;

  public ScalarPhysicalQuantity(double value, String units) {
    this.value = value;
    this.units = UnitsManager.units(units);
  }

  public double getValue() {
    return value;
  }

  public void setValue(double value) {
    this.value = value;
  }

  public Units getUnits() {
    return units;
  }

  public void setUnits(Units units) {
    this.units = units;
  }
}
