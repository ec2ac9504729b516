// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.radiation.common;

import star.common.ScalarPhysicalQuantity;

/** The sun's position and diffuse flux. */
public class SolarLoadsModel {
  private final ScalarPhysicalQuantity azimuth;
  private final ScalarPhysicalQuantity altitude;
  private final ScalarPhysicalQuantity diffuseSolarFlux;

  public SolarLoadsModel(double azimuthDeg, double altitudeDeg, double diffuseFlux) {
    azimuth = new ScalarPhysicalQuantity(azimuthDeg, "deg");
    altitude = new ScalarPhysicalQuantity(altitudeDeg, "deg");
    diffuseSolarFlux = new ScalarPhysicalQuantity(diffuseFlux, "W/m^2");
  }

  public SolarLoadsModel getMethodType() {
    return this;
  }

  public ScalarPhysicalQuantity getAzimuth() {
    return azimuth;
  }

  public ScalarPhysicalQuantity getAltitude() {
    return altitude;
  }

  public ScalarPhysicalQuantity getDiffuseSolarFlux() {
    return diffuseSolarFlux;
  }
}
