/*
 * Builds the thermal comfort wizard dialog. On the first content request it checks whether any
 * continuum has a ThermalComfortModel and whether any region exists. If both hold, it shows a
 * scrollable tcmPanel; otherwise it shows a short message panel. Button results are routed through
 * processResult: Apply writes the control file and then runs; Help opens a help topic; Close or
 * dismissing the window calls onClose.
 */
package star.tcm.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.openide.DialogDescriptor;
import org.openide.NotifyDescriptor;
import org.openide.util.HelpCtx;

import star.common.Continuum;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.HelpAction;
import star.coremodule.ui.ApplyCloseDialog;
import star.locale.annotation.StarDialog;
import star.thermalcomfort.ThermalComfortModel;

/**
 * Tcm main dialog class
 */
@StarDialog(
        title = "Thermal Comfort Wizard"
)
public class tcmDialog extends ApplyCloseDialog {


    /**
     * Created once by getContent and reused afterwards. It stays null whenever the message panel
     * is shown instead.
     */
    tcmPanel _content = null;
    JLabel em0 = new JLabel("TCM Solver needs to be enabled to use this panel.");
    JLabel em1 = new JLabel("At least one region needs to be defined to use this panel.");
    JScrollPane _sp = null;
    JPanel errorPanel = null;
    


    protected void onOpen() 
    {
        enableOption(LBL_APPLY, _applyEnabled);
        enableOption(LBL_CLOSE, _applyEnabled);
        _closed = false;
    }

    
    /**
     * A Close result passes both the Close check and the final branch; the repeated flag
     * assignment has no further effect.
     */
    protected void processResult(Object result) 
    {
        if (LBL_APPLY.equals(result)) {
            _closed = true;
            onApply();
        }
        
        if (LBL_CLOSE.equals(result))
            _closed = true;
        
        if (LBL_HELP.equals(result)) 
        {
            HelpCtx helpCtx = getHelpContext();
            // Uses the default help context when the dialog supplies none, so displayHelpTopic
            // always receives an ID.
            if (helpCtx == null)
                helpCtx = HelpCtx.DEFAULT_HELP;
            
            HelpAction.displayHelpTopic(helpCtx.getHelpID());
        } 
        else if (LBL_CLOSE.equals(result) || NotifyDescriptor.CLOSED_OPTION.equals(result)) 
        {
            _closed = true;
            onClose();
        }
    }

    protected DialogDescriptor createDescriptor(SimulationProcessObject simDataObj) 
    {
        DialogDescriptor descriptor = super.createDescriptor(simDataObj);
        // Only Close dismisses the dialog, so pressing Help leaves it open.
        descriptor.setClosingOptions(CLOSE_OPTIONS);
        return descriptor;
    }
    

    protected Object[] getOptions() 
    {
        return OPTIONS;
    }

    protected ActionListener getActionListener() {
        return _applyActionListener;
    }

    private class ApplyActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The event source is the pressed option label, so it can be handled like a dialog
            // result.
            processResult(e.getSource());
        }
    }

    protected Component getContent(SimulationProcessObject simDataObj) 
    {
        _simObj = simDataObj;
        boolean tcmEnabled = false;
        int enabledFlag = 0;
        // The model counts as enabled if any single continuum has it.
        for (Continuum c : _simObj.getSimulation().getContinuumManager().getObjects())
        {
            if (c.getModelManager().hasModel(ThermalComfortModel.class) != null)
            {
               tcmEnabled = true;
            }
        }

        Collection regions = _simObj.getSimulation().getRegionManager().getRegions();

        // enabledFlag picks the message to show. For example, with the model present and zero
        // regions, tcmEnabled becomes false, the flag becomes 1, and em1 is shown. Without the
        // model, the flag stays 0 and em0 is shown.
        if (tcmEnabled && regions.size() < 1){
            tcmEnabled = false;
            enabledFlag = 1;
        }
      
        // The check result only matters on the first call. Later calls return the cached scroll
        // pane even if continua or regions have changed.
        if (null == _content)
        {
            if (tcmEnabled){
                _content = new tcmPanel(_simObj);
                _sp = new JScrollPane(_content);}
            else{
                if (enabledFlag == 0){
                    errorPanel = new JPanel();
                    errorPanel.setPreferredSize(new Dimension(400, 50));
                    errorPanel.add(em0);
                    _sp = new JScrollPane(errorPanel);
                }
                else {
                    errorPanel = new JPanel();
                    errorPanel.setPreferredSize(new Dimension(400, 50));
                    errorPanel.add(em1);
                    _sp = new JScrollPane(errorPanel); 
                }
            }
        } 

        
        return _sp;
    }

    protected void onApply() 
    {
        runTIM();
    }
    
    protected void onClose() 
    {
    }
    
    protected void runTIM()
    {
        // The control file is written before the run starts. This requires _content, which exists
        // only if the enabled path was taken.
        _content.writeControlFile();
        _content.timRun();
        
    }
    
    SimulationProcessObject _simObj = null;
    /**
     * Apply is not offered as an option, so only Close and Help appear as buttons.
     */
    private static final String[] OPTIONS = { LBL_CLOSE, LBL_HELP };
    private static final String[] CLOSE_OPTIONS = { LBL_CLOSE };

    private ApplyActionListener _applyActionListener = new ApplyActionListener();
    private boolean _applyEnabled = true;
    private boolean _closed = false;

}
