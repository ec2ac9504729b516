// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

/** A boundary of a region; its text is "<region>: <boundary>". */
public class Boundary extends FieldPart implements Comparable<Boundary> {
  private final Region region;
  private final BoundaryType type;
  private final ConditionManager conditions = new ConditionManager();
  private final ConditionManager values = new ConditionManager();

  /** Makes the boundary and adds it to its region. */
  public Boundary(Region region, String name, BoundaryType type) {
    super(name);
    this.region = region;
    this.type = type;
    region.getBoundaryManager().add(this);
  }

  public String toString() {
    return region + ": " + getPresentationName();
  }

  public Region getRegion() {
    return region;
  }

  public BoundaryType getBoundaryType() {
    return type;
  }

  public ConditionManager getConditions() {
    return conditions;
  }

  public ConditionManager getValues() {
    return values;
  }

  public int compareTo(Boundary other) {
    return toString().compareTo(other.toString());
  }
}
