/*
 * Drives the Post tab of the wizard on the sample cabin and checks the values, files and plots its
 * buttons produce against figures recomputed from the simulation's own field values. Covers the
 * LMV calculation and its CSV, image and plot, passengers added by a file read followed by Apply,
 * segments left without a boundary, window heat transfer, inlet energy, irradiated area and the
 * extrusion heat transfer plot. Files are read back from the working directory, and list contents
 * come from the tab's JLists.
 */
package star.tcm.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import example.SampleCabin;
import star.base.report.ReportMonitor;
import star.common.Boundary;
import star.common.ExternalDataSet;
import star.common.MonitorPlot;
import star.common.UserFieldFunction;
import star.common.XYPlot;

class tcmPostTest {

    static double value(Boundary b, String field, boolean cells) {
        // The second argument selects the cell-side value (true) rather than the face value
        // (false) of the field.
        return (Double) b.getFieldValue(field, cells);
    }

    static Boundary boundary(Wizard w, String region, String name) {
        return w.sim.getRegionManager().getObject(region).getBoundaryManager().getBoundary(name);
    }

    /** The entries of the tab's nth list. */
    static List<Object> listed(Wizard w, int nth) {
        // Lists are counted in the tab's depth-first component order: 0 windows, 1 inlets, 2
        // irradiated surfaces.
        JList<?> list = Wizard.find(w.tab(2), JList.class).get(nth);
        List<Object> entries = new java.util.ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            entries.add(list.getModel().getElementAt(i));
        }
        return entries;
    }

    @Test
    void lmvPlotsComeFromEachSegmentsReports() throws Exception {
        Wizard w = new Wizard();
        Boundary head = boundary(w, "Cabin", "Driver Head");
        UserFieldFunction tnwFunction = (UserFieldFunction) w.sim.getFieldFunctionManager().getFunction("tnwFieldFunction");
        // Before any click, tnwFieldFunction already gives the face temperature of the head
        // boundary.
        assertEquals(value(head, "Temperature", false), (Double) tnwFunction.evaluate(head), 1e-12);
        w.click(2, "Create LMV Plots");
        tcmLMV lmv = Wizard.find(w.panel, tcmPost.class).get(0)._tcmLMVAction;

        // Passenger 1, segment 0 (the driver's head): hxc from the reports, Trs balancing
        // convection and radiation, Teq and the two LMVs from Trs.
        double tnw = value(head, "Temperature", true);
        double tw = value(head, "Temperature", false);
        double tmr = value(head, "BoundaryMeanRadiantTemperature", false);
        // Heat transfer divided by area times the cell-to-face temperature difference, taken as a
        // magnitude so the sign of the flux does not matter.
        double hxc = Math.abs(value(head, "BoundaryHeatTransfer", false) / (value(head, "AreaMagnitude", false) * (tnw - tw)));
        double trs = lmv.getTrs()[0][0];
        assertEquals(hxc, lmv.getHxc()[0][0], 1e-12);
        // Trs is checked by residual: with the hxc above, the convective and radiative terms must
        // cancel to within 0.01.
        assertEquals(0, hxc * (trs - tnw) + 4.9e-8 * (Math.pow(trs, 4) - Math.pow(tmr, 4)), 1e-2);
        // Teq and both LMVs are recomputed from Trs with the same linear constants the calculation
        // uses.
        double teq = 1.1 * (trs - 273.15) - 15.6 + 273.15;
        assertEquals(teq, lmv.getTeq()[0][0], 1e-9);
        assertEquals((teq - 273.15 - 5.69) / 19.59, lmv.getLMV()[0][0][0], 1e-9);
        assertEquals((teq - 273.15 - 5.71) / 25.26, lmv.getLMV()[0][1][0], 1e-9);

        List<String> csv = Files.readAllLines(new File("passenger_lmv_01.csv").toPath());
        // 15 lines: one header line and one line for each of the 14 segments of passenger 1.
        assertEquals(15, csv.size());
        // The data line for segment 0 begins with these fixed fields and hxc in %06.3f; Locale.US
        // keeps the decimal point a dot.
        assertTrue(csv.get(1).startsWith(String.format(java.util.Locale.US, "01  00  14  .00  %06.3f  ", hxc)));
        assertTrue(csv.get(1).endsWith(String.format(java.util.Locale.US, "  %.2f  %.2f  %.2f  %.2f  -0.31  0.09",
            trs, teq, lmv.getLMV()[0][0][0], lmv.getLMV()[0][1][0])));
        assertTrue(new File("passenger_lmv_02.csv").exists());

        // The plot carries 3 data sets, the first named LMV 01; the saved image is 1280 by 1024
        // pixels.
        XYPlot plot = (XYPlot) w.sim.getPlotManager().getPlot("PASSENGER LMV 01");
        assertEquals(3, plot.getDataSetGroup().getObjects().size());
        assertEquals("LMV 01", ((ExternalDataSet) plot.getDataSetGroup().getObjects().get(0)).getPresentationName());
        BufferedImage png = ImageIO.read(new File("passenger_lmv_01.png"));
        assertEquals("1280x1024", png.getWidth() + "x" + png.getHeight());

        Wizard plain = new Wizard(tcmPreTest.plainCabin());
        // A cabin without the radiation model prints this error instead of calculating.
        assertEquals("Error: Radiation Model has not been enabled. Unable to perform LMV calculations.\n",
            plain.click(2, "Create LMV Plots"));
    }

    /** A passenger of the file: its data and its 14 air segments, the cabin boundaries of "who". */
    static String[] passenger(Wizard w, String name, String who) {
        StringBuilder segments = new StringBuilder("\"Cabin\"\n");
        for (int i = 0; i < 14; i++) {
            segments.append(w.panel.getBoundaryNames()[i]).append(" \"").append(who).append(" ").append(SampleCabin.SEGMENTS[i]).append("\"\n");
        }
        // Returns the PASSDATA block (name, three values and the shared temperatures) and the
        // TIM_BOUNDARIES block: the region line, one line per segment naming the cabin boundary of
        // who, and a closing 0 line.
        return new String[] {name + "\n1.75\n1.0\n0.155\n" + tcmSetupTest.TEMPS, segments + "0\n"};
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void lmvPlotsCoverAPassengerThatApplyAdded() throws Exception {
        Wizard w = new Wizard();
        // The third passenger reuses the driver's boundaries, so only the passenger count grows
        // past the cabin's own two.
        String[][] p = {passenger(w, "Driver", "Driver"), passenger(w, "Passenger", "Passenger"), passenger(w, "Child", "Driver")};
        // Deleting the old file first means its existence afterwards proves this run wrote it.
        Files.deleteIfExists(new File("passenger_lmv_03.csv").toPath());
        w.click(0, "Read TCM Data From File", Wizard.write("added.tcm", "SECTION PASSENGER\n3\nEND\nSECTION PASSDATA\n"
            + p[0][0] + p[1][0] + p[2][0] + "END\nSECTION TIM_BOUNDARIES\n" + p[0][1] + p[1][1] + p[2][1] + "END\n"));
        // Apply pushes the three file passengers into the simulation before the LMV plots are
        // made.
        w.click(0, "Apply To Simulation");
        w.click(2, "Create LMV Plots");
        assertTrue(new File("passenger_lmv_03.csv").exists());
        assertTrue(new File("passenger_lmv_03.png").exists());
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void lmvPlotsLeaveOutSegmentsWithNoBoundary() throws Exception {
        Wizard w = new Wizard();
        w.click(0, "Read TCM Data From File", Wizard.write("some segments.tcm", tcmSetupTest.TCM));
        w.click(0, "Apply To Simulation");
        assertFalse(w.click(2, "Create LMV Plots").contains("Error"));
        List<String> csv = Files.readAllLines(new File("passenger_lmv_01.csv").toPath());
        // Only two segment lines follow the header, so segments with no boundary in the file are
        // skipped.
        assertEquals(3, csv.size());
        assertTrue(csv.get(2).startsWith("01  01  13  "));
    }

    @Test
    void windowHeatTransferIsSummedPerWindowRegion() throws Exception {
        Wizard w = new Wizard();
        // The first Calculate button on the tab is the window one.
        w.click(2, "Calculate", 0, null);
        double total = 0;
        StringBuilder file = new StringBuilder();
        for (String window : new String[] {"Windshield", "Rear Window"}) {
            // Each window region's heat is the negated sum of BoundaryHeatTransfer over its
            // boundaries: a summed transfer of -120 W is listed as 120.0000 W.
            double heat = -w.sim.getRegionManager().getObject(window).getBoundaryManager().getBoundaries().stream()
                .mapToDouble(b -> value(b, "BoundaryHeatTransfer", false)).sum();
            total += heat;
            file.append("\n").append(window).append(":  ").append(String.format("%.4f", heat)).append(" W");
        }
        // The file is a header, the total line and one line per window; the list shows the window
        // lines without the header.
        assertEquals("Heat Flux Through Windows:\nTotal Heat Flux = " + String.format("%.4f", total) + " W" + file,
            Files.readString(new File("window_heat_transfer.dat").toPath()).trim());
        assertEquals(Arrays.asList((Object[]) file.substring(1).split("\n")), listed(w, 0));
        String label = "Total Heat Transfer Through Windows = " + String.format("%.4f", total) + " W";
        assertTrue(Wizard.find(w.tab(2), JLabel.class).stream().anyMatch(l -> l.getText().equals(label)));
    }

    @Test
    void inletEnergyIsListedPerMassFlowBoundary() throws Exception {
        Wizard w = new Wizard();
        // The second Calculate button lists the energy of each mass flow inlet.
        w.click(2, "Calculate", 1, null);
        List<String> expected = Arrays.asList(
            "Cabin: Inlet 1:  " + String.format("%.4f", -value(boundary(w, "Cabin", "Inlet 1"), "BoundaryHeatTransfer", false)) + " W",
            "Cabin: Inlet 2:  " + String.format("%.4f", -value(boundary(w, "Cabin", "Inlet 2"), "BoundaryHeatTransfer", false)) + " W");
        assertEquals(new java.util.ArrayList<Object>(expected), listed(w, 1));
        assertEquals("Energy Through Each Inlet:\n" + String.join("\n", expected),
            Files.readString(new File("inlet_energy.dat").toPath()).trim());
    }

    @Test
    void irradiatedAreaCountsSurfacesAboveTwoPercentOfTheDiffuseFlux() throws Exception {
        Wizard w = new Wizard();
        // The third Calculate button sets up windowIrradiation and writes solar_radiation.dat.
        w.click(2, "Calculate", 2, null);
        UserFieldFunction f = (UserFieldFunction) w.sim.getFieldFunctionManager().getFunction("windowIrradiation");
        Boundary dark = boundary(w, "Cabin", "Driver Head");
        Boundary lit = boundary(w, "Cabin", "Driver Upper Left Arm");
        // The field function gives 0 on a surface that is not lit and the surface's area on a lit
        // one.
        assertEquals(0.0, f.evaluate(dark));
        assertEquals(value(lit, "AreaMagnitude", false), (Double) f.evaluate(lit), 1e-12);
        List<String> lines = Files.readAllLines(new File("solar_radiation.dat").toPath());
        assertEquals("Solar Irradiation:", lines.get(0));
        assertTrue(lines.contains("Cabin: Driver Upper Left Arm:  " + String.format("%.4f", value(lit, "AreaMagnitude", false)) + " m^2"));
        // Surfaces that get no irradiation, like the head and the roof, are left out of the file.
        assertTrue(lines.stream().noneMatch(l -> l.startsWith("Cabin: Driver Head:") || l.startsWith("Cabin: Roof")));
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("Windshield: ")));
        assertEquals(new java.util.ArrayList<Object>(lines.subList(1, lines.size())),
            listed(w, 2).stream().filter(s -> s != null).collect(Collectors.toList()));
    }

    @Test
    void extrusionPlotMonitorsBaseAndTopOfEachSolidHavingBoth() {
        Wizard w = new Wizard();
        w.click(2, "Create Plot");
        // The second click must not add a second plot.
        w.click(2, "Create Plot");
        assertEquals(1, w.sim.getPlotManager().getObjects().size());
        MonitorPlot plot = (MonitorPlot) w.sim.getPlotManager().getPlot("TCM Extrusion Region Heat Transfers");
        List<String> monitors = plot.getMonitors().getObjects().stream()
            .map(m -> m + " " + ((ReportMonitor) m).getReport().getParts().getObjects()).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList(
            "TCM Heat Transfer Rear Window: Base [Cabin/Rear Window] [Rear Window: Base [Cabin/Rear Window]]",
            "TCM Heat Transfer Rear Window: Top [Rear Window: Top]",
            "TCM Heat Transfer Roof Extrusion: Base [Roof Extrusion: Base]",
            "TCM Heat Transfer Roof Extrusion: Top [Roof Extrusion: Top]",
            "TCM Heat Transfer Windshield: Base [Cabin/Windshield] [Windshield: Base [Cabin/Windshield]]",
            "TCM Heat Transfer Windshield: Top [Windshield: Top]"), monitors);
    }
}
