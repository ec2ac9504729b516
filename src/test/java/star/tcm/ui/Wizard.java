package star.tcm.ui;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;

import example.SampleCabin;
import star.base.neo.NeoFileChooser;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;

/** Opens the wizard on a simulation and clicks its buttons as a user does. */
class Wizard {
    final Simulation sim;
    final tcmPanel panel;

    Wizard(Simulation sim) {
        this.sim = sim;
        SimulationProcessObject spo = new SimulationProcessObject(sim);
        SimulationProcessObject.setActive(spo);
        panel = (tcmPanel) ((javax.swing.JScrollPane) new tcmDialog().getContent(spo)).getViewport().getView();
    }

    Wizard() {
        this(SampleCabin.build());
    }

    static AbstractButton button(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            }
            if (k instanceof Container) {
                AbstractButton b = button((Container) k, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Clicks the button of that text in the tab, choosing the file where it asks for one. */
    String click(int tab, String text, File choice) {
        NeoFileChooser.headlessChoice = choice;
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            button((Container) ((javax.swing.JTabbedPane) panel.getComponent(0)).getComponentAt(tab), text).doClick(0);
        } finally {
            System.setOut(stdout);
        }
        return printed.toString();
    }

    String click(int tab, String text) {
        return click(tab, text, null);
    }

    static File write(String name, String text) throws Exception {
        return Files.writeString(Path.of(name), text).toFile();
    }
}
