// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

public class InterfaceBoundary extends Boundary {
  private final BoundaryInterface boundaryInterface;

  public InterfaceBoundary(Region region, String name, BoundaryInterface boundaryInterface) {
    super(region, name, new BoundaryType());
    this.boundaryInterface = boundaryInterface;
  }

  public BoundaryInterface getBoundaryInterface() {
    return boundaryInterface;
  }
}
