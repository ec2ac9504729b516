// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

public class Region extends FieldPart implements Comparable<Region> {
  private final RegionType type;
  private final PhysicsContinuum continuum;
  private final BoundaryManager boundaries = new BoundaryManager();

  public Region(String name, RegionType type, PhysicsContinuum continuum) {
    super(name);
    this.type = type;
    this.continuum = continuum;
  }

  public RegionType getRegionType() {
    return type;
  }

  public PhysicsContinuum getPhysicsContinuum() {
    return continuum;
  }

  public BoundaryManager getBoundaryManager() {
    return boundaries;
  }

  public int compareTo(Region other) {
    return toString().compareTo(other.toString());
  }
}
