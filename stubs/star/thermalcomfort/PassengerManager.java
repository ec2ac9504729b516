// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.thermalcomfort;

import java.util.Collection;
import star.base.neo.NamedManager;

public class PassengerManager extends NamedManager<Passenger> {
  public Collection<Passenger> getPassengers() {
    return getObjects();
  }

  /** The passenger of that name; throws when there is none. */
  public Passenger getPassenger(String name) {
    return getObject(name);
  }

  public Passenger createPassenger() {
    return add(new Passenger());
  }
}
