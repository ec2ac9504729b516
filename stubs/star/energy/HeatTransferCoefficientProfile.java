// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.energy;

import star.common.Profile;

public class HeatTransferCoefficientProfile extends Profile {
  public HeatTransferCoefficientProfile(Object... methods) {
    super(methods);
  }
}
