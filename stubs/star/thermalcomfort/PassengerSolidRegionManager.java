// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.thermalcomfort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PassengerSolidRegionManager {
  private final List<PassengerSolidRegion> regions = new ArrayList<>();

  public Collection<PassengerSolidRegion> getPassengerSolidRegions() {
    return new ArrayList<>(regions);
  }

  public PassengerSolidRegion createPassengerSolidRegion() {
    PassengerSolidRegion r = new PassengerSolidRegion();
    regions.add(r);
    return r;
  }
}
