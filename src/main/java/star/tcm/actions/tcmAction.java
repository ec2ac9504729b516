/*
 * Registers a wizard action: each createDialog call builds a new tcmDialog, keeps it in _content
 * and returns it, and the icon is given by a resource path.
 */
package star.tcm.actions;

import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.tcm.ui.tcmDialog;

@StarAction(display = "Thermal Comfort Wizard")
public class tcmAction extends DialogAction {
  tcmDialog _content = null;
  private int _gotLicense = 1;
  protected BasicDialog createDialog() {
    // A new dialog replaces the one held in _content.
    _content = new tcmDialog();
    return _content;
  }

  protected String iconResource()
  {
    return "star/tcm/actions/icons/TCM.gif";
  }

}
