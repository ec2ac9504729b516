// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedManager;
import star.base.neo.NamedObject;

/** The geometry parts of the simulation. */
public class SimulationPartManager extends NamedManager<NamedObject> {
}
