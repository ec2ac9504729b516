// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.thermalcomfort;

import star.common.Boundary;
import star.common.ScalarPhysicalQuantity;
import star.common.SelectedOption;

/**
 * A boundary condition of the thermal comfort model on a boundary; keeps the values set on it.
 * Options: 0 convection, 1 inlet, 2 convection with conduction, 3 and 4 the same with radiation,
 * 5 wall temperature, 6 wall heat flux.
 */
public class TcmBoundary extends ValuedObject {
  private Boundary boundary = null;
  private final SelectedOption option = new SelectedOption(0);

  public TcmBoundary() {
    super("TCM Boundary");
  }

  public Boundary getTcmBoundaryName() {
    return boundary;
  }

  public void setTcmBoundaryName(Boundary b) {
    boundary = b;
  }

  public SelectedOption getTcmBoundaryOption() {
    return option;
  }

  public ScalarPhysicalQuantity getTcmBoundaryRefHTC() {
    return value("RefHTC", "W/m^2-K");
  }

  public ScalarPhysicalQuantity getTcmBoundaryWallThickness() {
    return value("WallThickness", "m");
  }

  public ScalarPhysicalQuantity getTcmBoundaryWallConductivity() {
    return value("WallConductivity", "W/m-K");
  }

  public ScalarPhysicalQuantity getTcmBoundaryTime() {
    return value("Time", "s");
  }

  public ScalarPhysicalQuantity getTcmBoundaryExternalEmissivity() {
    return value("ExternalEmissivity", "");
  }

  public ScalarPhysicalQuantity getTcmBoundaryExternalHTC() {
    return value("ExternalHTC", "W/m^2-K");
  }

  public ScalarPhysicalQuantity getTcmBoundaryExternalT() {
    return value("ExternalT", "K");
  }

  public ScalarPhysicalQuantity getTcmBoundaryWallT() {
    return value("WallT", "K");
  }

  public ScalarPhysicalQuantity getTcmBoundaryWallFlux() {
    return value("WallFlux", "W/m^2");
  }

  public ScalarPhysicalQuantity getTcmBoundaryInletFlux() {
    return value("InletFlux", "kg/s");
  }

  public ScalarPhysicalQuantity getTcmBoundaryInletT() {
    return value("InletT", "K");
  }
}
