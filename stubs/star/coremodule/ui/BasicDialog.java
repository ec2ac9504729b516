// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule.ui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.HelpCtx;
import star.coremodule.SimulationProcessObject;
import star.locale.annotation.StarDialog;

/** A dialog built from getContent and getOptions, titled by its @StarDialog. */
public abstract class BasicDialog {
  public static final String LBL_CLOSE = "Close";
  public static final String LBL_HELP = "Help";
  protected Dialog _dialog = null;

  protected abstract Component getContent(SimulationProcessObject simDataObj);

  protected Object[] getOptions() {
    return new Object[] {LBL_CLOSE};
  }

  protected ActionListener getActionListener() {
    return null;
  }

  protected HelpCtx getHelpContext() {
    return new HelpCtx(getClass());
  }

  protected void onOpen() {
  }

  protected DialogDescriptor createDescriptor(SimulationProcessObject simDataObj) {
    return new DialogDescriptor(getContent(simDataObj), getClass().getAnnotation(StarDialog.class).title(),
        true, getOptions(), null, DialogDescriptor.DEFAULT_ALIGN, getHelpContext(), getActionListener());
  }

  /** Opens the dialog on the simulation, as the host does. */
  public void show(SimulationProcessObject simDataObj) {
    _dialog = DialogDisplayer.getDefault().createDialog(createDescriptor(simDataObj));
    onOpen();
    _dialog.setVisible(true);
  }
}
