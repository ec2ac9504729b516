// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.vis;

import java.awt.GraphicsEnvironment;
import javax.swing.JFrame;
import star.base.neo.BlankImage;
import star.base.neo.NamedObject;

/** A scene of displayers; nothing is rendered, pictures are blank. */
public class Scene extends NamedObject {
  private final DisplayerManager displayers = new DisplayerManager();
  private final PartDisplayer creator = new PartDisplayer("Creator");
  private final PartDisplayer highlight = new PartDisplayer("Highlight");
  private final CurrentView view = new CurrentView();
  private JFrame window = null;
  private boolean windowSet = false;

  public Scene(String name) {
    super(name);
  }

  public void initializeAndWait() {
  }

  public DisplayerManager getDisplayerManager() {
    return displayers;
  }

  public PartDisplayer getCreatorDisplayer() {
    return creator;
  }

  public PartDisplayer getHighlightDisplayer() {
    return highlight;
  }

  public CurrentView getCurrentView() {
    return view;
  }

  /** Opens the scene's window (an empty frame where there is a display). */
  public void activate() {
    windowSet = true;
    if (!GraphicsEnvironment.isHeadless()) {
      if (window == null) {
        window = new JFrame(getPresentationName());
        window.setSize(400, 300);
      }
      window.setVisible(true);
    }
  }

  public boolean isWindowSet() {
    return windowSet;
  }

  public void printAndWait(String file, int resolution, int width, int height) {
    BlankImage.write(file, width, height);
  }

  /** The stand-in keeps no journal. */
  public void journalHardCopy(int resolution, String file, int width, int height) {
  }
}
