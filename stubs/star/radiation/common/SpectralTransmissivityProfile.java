// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.radiation.common;

import star.common.Profile;

public class SpectralTransmissivityProfile extends Profile {
  public SpectralTransmissivityProfile(Object... methods) {
    super(methods);
  }
}
