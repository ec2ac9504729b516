// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule.actions;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;

/** An action that opens the dialog of createDialog() for the active simulation. */
public abstract class DialogAction extends AbstractAction {
  public DialogAction() {
    putValue(NAME, getClass().getAnnotation(StarAction.class).display());
    java.net.URL icon = getClass().getClassLoader().getResource(iconResource());
    if (icon != null) {
      putValue(SMALL_ICON, new ImageIcon(icon));
    }
  }

  protected abstract BasicDialog createDialog();

  protected String iconResource() {
    return "";
  }

  public void actionPerformed(ActionEvent e) {
    createDialog().show(SimulationProcessObject.getActive());
  }
}
