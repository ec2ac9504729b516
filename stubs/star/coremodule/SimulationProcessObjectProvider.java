// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule;

public interface SimulationProcessObjectProvider {
  SimulationProcessObject getSimulationProcessObject();
}
