/*
 * Drives the Thermal Comfort Wizard's second tab (index 1) through its buttons and checks what
 * each one leaves in the simulation: scenes, displayer parts, a sun sphere, labels, a list and
 * files written to the working directory. Most tests start from a wizard built with no argument;
 * the assertions on its part counts and angles match the cabin that SampleCabin.build assembles. A
 * few tests wrap plainCabin instead, a simulation without the window and radiation setup, to check
 * disabled buttons and error messages. The static helpers look up scenes by name and return
 * displayer part names sorted, so comparisons do not depend on insertion order.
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

import example.SampleCabin;
import org.junit.jupiter.api.Test;
import star.base.neo.DoubleVector;
import star.common.Boundary;
import star.common.FluidRegion;
import star.common.PhysicsContinuum;
import star.common.Region;
import star.common.Simulation;
import star.common.SimulationPartManager;
import star.common.SolidRegion;
import star.meshing.SimpleSpherePart;
import star.thermalcomfort.ThermalComfortModel;
import star.vis.PartDisplayer;
import star.vis.ScalarDisplayer;
import star.vis.Scene;

class tcmPreTest {

    /**
     * Labels of the ten material-property buttons, looked up by text on tab 1; the same array is
     * used both to check that they are disabled and that they are enabled.
     */
    static final String[] PROPERTY_BUTTONS = {"Specific Heat Exterior", "Specific Heat Interior",
        "Thermal Conductivity Exterior", "Thermal Conductivity Interior", "Density Exterior", "Density Interior",
        "Thermal Emissivity Exterior", "Thermal Emissivity Interior", "Solar Emissivity Exterior",
        "Solar Emissivity Interior"};

    /** A cabin with the thermal comfort model and no solids but the road, no radiation, no window. */
    static Simulation plainCabin() {
        Simulation sim = new Simulation("plain");
        PhysicsContinuum air = new PhysicsContinuum("Air");
        air.getModelManager().add(new ThermalComfortModel());
        sim.getContinuumManager().add(air);
        Region cabin = sim.getRegionManager().add(new Region("Cabin", new FluidRegion(), air));
        // A volume is set so that the volume readout has a fluid region to report.
        cabin.setFieldValue("Volume", 2.0);
        sim.getRegionManager().add(new Region("Road", new SolidRegion(), air));
        return sim;
    }

    static Scene scene(Wizard w, String name) {
        return w.sim.getSceneManager().getScene(name);
    }

    /**
     * Part names are stringified and sorted so that tests can compare them with literal lists
     * regardless of the order the displayer holds them in.
     */
    static List<String> parts(Wizard w, String scene, String displayer) {
        return scene(w, scene).getDisplayerManager().getDisplayer(displayer).getParts().getObjects().stream()
            .map(Object::toString).sorted().collect(Collectors.toList());
    }

    @Test
    void getValuesShowsTheLargestFluidVolume() {
        Simulation sim = SampleCabin.build();
        // The trunk's 0.4 is smaller than the cabin's 3.2, so the label must still show the cabin:
        // the largest fluid volume wins, not the last one added.
        Region trunk = sim.getRegionManager().add(new Region("Trunk", new FluidRegion(), null));
        trunk.setFieldValue("Volume", 0.4);
        Wizard w = new Wizard(sim);
        w.click(1, "Get Values");
        // The volume is printed with four decimals and a unit suffix, so 3.2 becomes "3.2000 m^3".
        assertTrue(Wizard.find(w.tab(1), JLabel.class).stream().anyMatch(l -> l.getText().equals("3.2000 m^3")));
    }

    @Test
    void propertyButtonsNeedSolidsOrRadiationAndMakeTheirScenes() {
        Wizard plain = new Wizard(plainCabin());
        for (String text : PROPERTY_BUTTONS) {
            // The button text is passed as the failure message, so a failing case names the
            // button.
            assertFalse(plain.button(1, text, 0).isEnabled(), text);
        }
        Wizard w = new Wizard();
        for (String text : PROPERTY_BUTTONS) {
            assertTrue(w.button(1, text, 0).isEnabled(), text);
        }
        w.click(1, "Specific Heat Exterior");
        w.click(1, "Density Interior");
        w.click(1, "Thermal Emissivity Interior");

        Scene exterior = scene(w, "TCM Specific Heat Exterior");
        ScalarDisplayer scalar = (ScalarDisplayer) exterior.getDisplayerManager().getDisplayer("Scalar");
        assertEquals("SpecificHeat", scalar.getScalarDisplayQuantity().getFieldFunction().getFunctionName());
        assertEquals("Volume Mesh", scalar.getRepresentation().toString());
        // Twelve is every boundary of the solid regions: three on each of two windows, two on each
        // of two seats and two on the roof extrusion.
        assertEquals(12, parts(w, "TCM Specific Heat Exterior", "Outline").size());
        // The outline and the scalar displayer must cover exactly the same parts.
        assertEquals(parts(w, "TCM Specific Heat Exterior", "Outline"), parts(w, "TCM Specific Heat Exterior", "Scalar"));
        // The interior density scene shows only the seat boundaries, sorted by name.
        assertEquals(Arrays.asList("Driver Seat: Backrest", "Driver Seat: Cushion", "Passenger Seat: Backrest",
            "Passenger Seat: Cushion"), parts(w, "TCM Density Interior", "Scalar"));
        // The scene name here is "TCM Emissivity Interior", not the button text. The cabin has 32
        // boundaries (28 passenger segments, two inlets, roof and floor); 31 remain once the roof
        // is left out.
        List<String> fluid = parts(w, "TCM Emissivity Interior", "Scalar");
        assertEquals(31, fluid.size());
        assertFalse(fluid.contains("Cabin: Roof"));

        // The view looks at the middle of the regions' centroids.
        double[] x = w.sim.getRegionManager().getRegions().stream()
            .mapToDouble(r -> ((double[]) r.getFieldValue("Centroid", false))[0]).sorted().toArray();
        DoubleVector focal = exterior.getCurrentView().getFocalPoint();
        // The midpoint is the mean of the smallest and largest centroid x, not the mean of all
        // centroids.
        assertEquals((x[0] + x[x.length - 1]) / 2, focal.get(0), 1e-9);
    }

    @Test
    void sunLocationPutsASphereAtTheSunsPosition() {
        Wizard w = new Wizard();
        w.click(1, "Sun Location");
        SimpleSpherePart sun = (SimpleSpherePart) w.sim.get(SimulationPartManager.class).getObject("Sphere");
        double[] x = w.sim.getRegionManager().getRegions().stream()
            .mapToDouble(r -> ((double[]) r.getFieldValue("Centroid", false))[0]).sorted().toArray();
        // 45 and 30 are the azimuth and altitude passed to SolarLoadsModel in the sample cabin.
        double az = Math.toRadians(45);
        double alt = Math.toRadians(30);
        DoubleVector at = sun.getOrigin().getValue();
        // The sun sits 2.5 units from the focal point. Its horizontal offset is 2.5·cos(alt) =
        // 2.165, split by the azimuth into x = +1.531 (added to the centroid midpoint) and y =
        // −1.531. Its height is 2.5·sin(30°) = 1.25, which is also why z needs no offset.
        assertEquals(2.5 * Math.cos(az) * Math.cos(alt) + (x[0] + x[x.length - 1]) / 2, at.get(0), 1e-9);
        assertEquals(-2.5 * Math.sin(az) * Math.cos(alt), at.get(1), 1e-9);
        assertEquals(1.25, at.get(2), 1e-9);
        assertEquals(0.2, sun.getRadius().getValue());
        assertTrue(scene(w, "TCM Sun Scene").isWindowSet());
        assertEquals(Arrays.asList("Sphere Surface"), parts(w, "TCM Sun Scene", "Sun"));
    }

    @Test
    void tcmBoundaryScenesShowEachKindPresent() {
        Wizard w = new Wizard();
        w.click(1, "All TCM-specified Boundaries");
        List<String> scenes = w.sim.getSceneManager().getScenes().stream().map(Scene::toString).collect(Collectors.toList());
        // Exactly three scenes are expected, in this order, one for each boundary option present
        // in the sample cabin: temperature on the floor, inlet on Inlet 1, and convection on the
        // roof.
        assertEquals(Arrays.asList("TCM Temperature Boundaries", "TCM Inlet Boundaries", "TCM Convection Boundaries"), scenes);
        assertEquals(Arrays.asList("Cabin: Floor"), parts(w, "TCM Temperature Boundaries", "Temperature"));
        assertEquals(Arrays.asList("Cabin: Inlet 1"), parts(w, "TCM Inlet Boundaries", "Inlet"));
        assertEquals(Arrays.asList("Cabin: Roof"), parts(w, "TCM Convection Boundaries", "Convection"));
        // Two passengers with 14 segments each give the 28 passenger parts.
        assertEquals(28, parts(w, "TCM Convection Boundaries", "Passengers").size());
        assertTrue(scene(w, "TCM Convection Boundaries").isWindowSet());
    }

    @Test
    void heatTransferCoefficientsMakeTheirScene() {
        Wizard w = new Wizard();
        w.click(1, "Heat Transfer Coefficients");
        ScalarDisplayer scalar = (ScalarDisplayer) scene(w, "TCM Heat Transfer Coefficients").getDisplayerManager().getDisplayer("Scalar");
        assertEquals("ExternalHeatTransferCoefficient", scalar.getScalarDisplayQuantity().getFieldFunction().getFunctionName());
    }

    @Test
    void windowSettingsListAndWriteTheWindowsValues() throws Exception {
        Wizard w = new Wizard();
        w.click(1, "Get Values", 1, null);
        Boundary base = w.sim.getRegionManager().getObject("Windshield").getBoundaryManager().getBoundary("Base [Cabin/Windshield]");
        // The area is read back from the boundary rather than written as a literal, so the
        // expected text follows whatever the sample assigns.
        double area = ((double[]) base.getFieldValue("Area", false))[2];
        List<String> expected = Arrays.asList(
            "Windshield: Base [Cabin/Windshield]: Area = " + String.format("%.4f", area) + " m^2",
            "Windshield: Base [Cabin/Windshield]: Solar Transmissivity = " + String.format("%.4f", 0.6),
            "Windshield: Base [Cabin/Windshield]: Thermal Transmissivity = " + String.format("%.4f", 0.1),
            "Windshield: Top: Area = " + String.format("%.4f", area + 0.01) + " m^2",
            "Windshield: Top: Heat Transfer Coefficient = " + String.format("%.4f", 12.5) + " W/m^2K");
        // The window's Top boundary is created right after its Base boundary, and each boundary's
        // area is 0.01 larger than the one before, hence area + 0.01 in the expected lines.
        List<String> lines = Files.readAllLines(new File("window_area.dat").toPath());
        assertEquals(expected, lines.subList(0, 5));
        // The file holds 11 lines while the list holds 10 entries (five per window); only the
        // first five file lines are compared line by line.
        assertEquals(11, lines.size());
        JList<?> list = Wizard.find(w.tab(1), JList.class).get(0);
        assertEquals(10, list.getModel().getSize());
        assertEquals(expected.get(4), list.getModel().getElementAt(4));

        // plainCabin has no window regions, so the same click returns this message instead of
        // writing values.
        assertEquals("Error: There are no extruded window regions in the model.\n",
            new Wizard(plainCabin()).click(1, "Get Values", 1, null));
    }

    @Test
    void hardcopyWritesAPictureOfEachOpenTcmScene() throws Exception {
        Wizard w = new Wizard();
        // Before any scene has been made, hardcopy refuses with an error string rather than
        // writing nothing silently.
        assertEquals("Error: No TCM scenes are open.\n", w.click(1, "Hardcopy All TCM Scenes"));
        w.click(1, "Sun Location");
        File png = new File("TCM Sun Scene.png");
        // The old picture is deleted first, so reading it back proves this click wrote it.
        png.delete();
        w.click(1, "Hardcopy All TCM Scenes");
        BufferedImage image = ImageIO.read(png);
        // Width and height are joined into one string so that a failure shows both numbers at
        // once.
        assertEquals("873x556", image.getWidth() + "x" + image.getHeight());
    }
}
