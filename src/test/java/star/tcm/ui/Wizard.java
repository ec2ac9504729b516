/*
 * Test helper that opens the wizard the way the dialog does and drives it through its Swing
 * buttons. The constructor makes the simulation active and unwraps the panel from the dialog's
 * scroll pane. tab and find walk the component tree, and button and click select buttons by their
 * visible text. click also captures what the action prints. Other tests compare the captured
 * output and the files written to the working directory.
 */
package star.tcm.ui;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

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
        // Made active before the dialog builds its content from it.
        SimulationProcessObject.setActive(spo);
        // The dialog's content is a scroll pane whose view is the tcmPanel.
        panel = (tcmPanel) ((javax.swing.JScrollPane) new tcmDialog().getContent(spo)).getViewport().getView();
    }

    Wizard() {
        this(SampleCabin.build());
    }

    Container tab(int tab) {
        // The panel's first child is its tabbed pane; 0 is Setup, 1 Pre, 2 Post.
        return (Container) ((javax.swing.JTabbedPane) panel.getComponent(0)).getComponentAt(tab);
    }

    /** The components of that class in the container, depth first. */
    static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                found.add(type.cast(k));
            }
            if (k instanceof Container) {
                found.addAll(find((Container) k, type));
            }
        }
        return found;
    }

    AbstractButton button(int tab, String text, int nth) {
        // Buttons are taken in depth-first order; get throws NoSuchElementException when fewer
        // than nth + 1 carry that text.
        return find(tab(tab), AbstractButton.class).stream().filter(b -> text.equals(b.getText())).skip(nth).findFirst().get();
    }

    /**
     * Clicks the nth button of that text in the tab, choosing the file where it asks for one;
     * returns what was printed meanwhile.
     */
    String click(int tab, String text, int nth, File choice) {
        // Set before the click, so a file chooser opened by the action gets this file; null is
        // passed when no file is expected.
        NeoFileChooser.headlessChoice = choice;
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            button(tab, text, nth).doClick(0);
        } finally {
            // Restored in finally, so a failing action still leaves System.out as it was.
            System.setOut(stdout);
        }
        return printed.toString();
    }

    String click(int tab, String text, File choice) {
        return click(tab, text, 0, choice);
    }

    String click(int tab, String text) {
        return click(tab, text, 0, null);
    }

    static File write(String name, String text) throws Exception {
        // The path is relative, so the file lands in the working directory, where the panel writes
        // its output too.
        return Files.writeString(Path.of(name), text).toFile();
    }
}
