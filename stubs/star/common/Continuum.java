// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedObject;

public class Continuum extends NamedObject {
  private final ModelManager models = new ModelManager();

  public Continuum(String name) {
    super(name);
  }

  public ModelManager getModelManager() {
    return models;
  }
}
