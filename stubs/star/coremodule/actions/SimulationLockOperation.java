// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule.actions;

import star.coremodule.SimulationProcessObject;

/** Work on the simulation, done while holding its lock. */
public abstract class SimulationLockOperation {
  private final SimulationProcessObject spo;

  public SimulationLockOperation(SimulationProcessObject spo) {
    this.spo = spo;
  }

  protected abstract void performAction();

  protected void finish() {
  }

  public void execute() {
    synchronized (spo.getSimulation()) {
      performAction();
    }
    finish();
  }
}
