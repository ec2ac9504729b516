// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule;

import star.common.Simulation;

/** The host's handle on an open simulation; one of them is the active one. */
public class SimulationProcessObject extends RootProcessObject {
  private static SimulationProcessObject active = null;

  public SimulationProcessObject(Simulation sim) {
    super(sim);
  }

  public Simulation getSimulation() {
    return (Simulation) getRootObject();
  }

  public static SimulationProcessObject getActive() {
    return active;
  }

  public static void setActive(SimulationProcessObject spo) {
    active = spo;
  }
}
