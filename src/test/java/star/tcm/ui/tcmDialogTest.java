/*
 * Checks what the dialog shows for three simulations. A region without the thermal comfort model
 * shows the em0 message. The model without a region shows em1. The sample cabin gets the wizard
 * panel with its three tabs in order.
 */
package star.tcm.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import example.SampleCabin;
import org.junit.jupiter.api.Test;
import star.common.FluidRegion;
import star.common.PhysicsContinuum;
import star.common.Region;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.thermalcomfort.ThermalComfortModel;

class tcmDialogTest {

    /**
     * Unwraps the scroll pane the dialog returns; the view is a message panel or the tcmPanel.
     */
    private static Object view(Simulation sim) {
        return ((JScrollPane) new tcmDialog().getContent(new SimulationProcessObject(sim))).getViewport().getView();
    }

    @Test
    void opensTheWizardOnlyWithTheModelAndARegion() {
        Simulation sim = new Simulation("empty");
        sim.getRegionManager().add(new Region("Cabin", new FluidRegion(), null));
        // This simulation has a fluid region but no continuum carrying the model.
        assertEquals(new tcmDialog().em0.getText(), ((JLabel) ((JPanel) view(sim)).getComponent(0)).getText());

        Simulation noRegion = new Simulation("no region");
        PhysicsContinuum air = new PhysicsContinuum("Air");
        air.getModelManager().add(new ThermalComfortModel());
        noRegion.getContinuumManager().add(air);
        // Here the model is enabled on a continuum but there is no region.
        assertEquals(new tcmDialog().em1.getText(), ((JLabel) ((JPanel) view(noRegion)).getComponent(0)).getText());

        tcmPanel panel = (tcmPanel) view(SampleCabin.build());
        JTabbedPane tabs = (JTabbedPane) panel.getComponent(0);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Setup Pre Post", tabs.getTitleAt(0) + " " + tabs.getTitleAt(1) + " " + tabs.getTitleAt(2));
        // The Pre and Post tabs are the panel classes themselves, not wrappers.
        assertSame(tcmPre.class, tabs.getComponentAt(1).getClass());
        assertSame(tcmPost.class, tabs.getComponentAt(2).getClass());
    }
}
