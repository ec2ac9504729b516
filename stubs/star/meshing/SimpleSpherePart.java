// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.meshing;

import star.base.neo.NamedObject;
import star.common.Coordinate;
import star.common.LabCoordinateSystem;
import star.common.PartSurface;
import star.common.PartSurfaceManager;
import star.common.ScalarPhysicalQuantity;
import star.common.SelectedOption;

public class SimpleSpherePart extends NamedObject {
  private LabCoordinateSystem coordinateSystem;
  private final Coordinate origin = new Coordinate();
  private final ScalarPhysicalQuantity radius = new ScalarPhysicalQuantity(1, "m");
  private final SelectedOption tessellation = new SelectedOption(0);
  private final PartSurfaceManager surfaces = new PartSurfaceManager();

  public SimpleSpherePart() {
    super("Sphere");
    surfaces.add(new PartSurface("Sphere Surface"));
  }

  public void setCoordinateSystem(LabCoordinateSystem system) {
    coordinateSystem = system;
  }

  public Coordinate getOrigin() {
    return origin;
  }

  public ScalarPhysicalQuantity getRadius() {
    return radius;
  }

  public SelectedOption getTessellationDensityOption() {
    return tessellation;
  }

  public PartSurfaceManager getPartSurfaceManager() {
    return surfaces;
  }
}
