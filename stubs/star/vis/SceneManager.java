// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.vis;

import java.util.Collection;
import star.base.neo.NamedManager;

public class SceneManager extends NamedManager<Scene> {
  public Scene getScene(String name) {
    return getObject(name);
  }

  public Scene createScene(String name) {
    return add(new Scene(name));
  }

  public Collection<Scene> getScenes() {
    return getObjects();
  }
}
