/*
 * Exercises the wizard's first tab (index 0), which reads, applies, saves and writes thermal
 * comfort data in a sectioned text format. Tests write a .tcm file, read it into the wizard's
 * panel, apply it to the simulation, and then check solver settings, passengers and TCM
 * boundaries. Other tests save the simulation's values back out or round-trip a file through two
 * wizards. TCM is the shared input: each section holds quoted region and boundary names followed
 * by number rows, and the boundary rows carry a time that becomes an index into a shared, sorted
 * list of times. Later tests check unit conversion, failed reads that must leave the panel
 * untouched, and reading two files in a row.
 */
package star.tcm.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import star.common.Boundary;
import star.common.UnitsManager;
import star.thermalcomfort.Passenger;
import star.thermalcomfort.PassengerManager;
import star.thermalcomfort.PassengerSolidRegion;
import star.thermalcomfort.TcmBoundary;
import star.thermalcomfort.TcmBoundaryManager;
import star.thermalcomfort.ThermalComfortSolver;

class tcmSetupTest {

    /**
     * Fourteen initial temperatures in °C, one per body segment in SampleCabin.SEGMENTS order.
     */
    static final String TEMPS = "34.0\n".repeat(14);
    /**
     * A segment line with an empty name, used for a segment that has no boundary.
     */
    static final String NO_SEGMENTS = "SEG \"\"\n";
    /**
     * One solid block: a count of 1, the region "Driver Seat", a torso segment on its Backrest,
     * and the 12 remaining segments empty, for 14 segment lines.
     */
    static final String SOLID = "1\n\"Driver Seat\"\nHEAD \"\"\nTORSO \"Backrest\"\n" + NO_SEGMENTS.repeat(12);

    /** Two passengers, the second new to the sample cabin, and an entry in every section. */
    static final String TCM = "% test data\nSECTION PASSENGER\n2\nEND\nSECTION PASSDATA\n"
        + "Driver ! name\n1.8\n1.2\n0.1\n% temperatures\n" + TEMPS + "Child\n1.2\n1.0\n0.12\n" + "33.5\n".repeat(14) + "END\n"
        + "SECTION TIM_BOUNDARIES\n\"Cabin\"\nHEAD \"Driver Head\"\nTORSO \"Driver Torso\"\n" + NO_SEGMENTS.repeat(12) + SOLID
        + "\"Cabin\"\nHEAD \"Passenger Head\"\n" + NO_SEGMENTS.repeat(13) + "0\nEND\n"
        + "SECTION TIM_CONT\nDTEMPMX 0.5\nIHUMM 2\nRHGVAL 40.0\nNIOUT 3\nNTIM_BEGIN 5\nNTIM_STAROUT 2\n"
        + "NSTAR_PER_TIM 4\nLFOUT true\nMAX_TIM_STAR_ITERATIONS 2\nCONV_TOL 0.01\nEND\n"
        + "SECTION ALPHADAT\n50.0 30.0\n0.8\n25.0\nEND\n"
        + "SECTION ALPHAREG\n\"Cabin\"\n\"Roof\"\n18.0 0.\n\"Cabin\"\n\"Inlet 1\"\n10.0 0.\nEND\n"
        + "SECTION WALLCOND\n\"Cabin\"\n\"Roof\"\n0.002 0.8\nEND\n"
        + "SECTION RADBOUND\n\"Windshield\"\n\"Top\"\n0.9 12.0 15.0 5.0\n\"Cabin\"\n\"Roof\"\n0.8 5.0 10.0 0.0\nEND\n"
        + "SECTION WALLFLUX\n\"Cabin\"\n\"Floor\"\n40.0 0.0\nEND\n"
        + "SECTION WALLTEMP\n\"Rear Window\"\n\"Top\"\n35.0 5.0\nEND\n"
        + "SECTION MASSFLUX\n\"Cabin\"\n\"Inlet 2\"\n0.04 18.0 10.0\nEND\n";

    /**
     * TCM boundaries are looked up by presentation name, which is "Region: Boundary" with ": <time
     * index>" appended for time-dependent entries.
     */
    static TcmBoundary tcmBoundary(Wizard w, String name) {
        return w.sim.get(TcmBoundaryManager.class).getTcmBoundary(name);
    }

    @Test
    void readThenApplyPutsTheFileIntoTheSimulation() throws Exception {
        Wizard w = new Wizard();
        // Reading only fills the panel; nothing reaches the simulation until the Apply click that
        // follows.
        w.click(0, "Read TCM Data From File", Wizard.write("read.tcm", TCM));
        w.click(0, "Apply To Simulation");

        ThermalComfortSolver tcs = (ThermalComfortSolver) w.sim.getSolverManager().getSolver(ThermalComfortSolver.class);
        assertEquals(0.5, tcs.getMaximumTemperatureChange(), 1e-6);
        assertEquals(40.0, tcs.getRelativeHumidity(), 1e-6);
        // IHUMM 2 in the file leads to computeHumidity being false.
        assertFalse(tcs.getComputeHumidity());
        assertEquals("3 5 2 4 true", tcs.getTimUnsteadyPrintFrequency() + " " + tcs.getNInitialStarIterations() + " "
            + tcs.getTimStarPrintFrequency() + " " + tcs.getNStarIterationsPerTim() + " " + tcs.getWriteOutTimOutputFiles());
        // The first ALPHADAT row holds the vehicle and reference velocities, and its last line,
        // 25.0, is the external bulk temperature, kept in °C.
        assertEquals(50.0, tcs.getVehicleVelocity().getValue(), 1e-6);
        assertEquals(30.0, tcs.getReferenceVelocity().getValue(), 1e-6);
        assertEquals(25.0, tcs.getExternalBulkTemperature().getValue(), 1e-6);
        assertEquals("C", tcs.getExternalBulkTemperature().getUnits().toString());

        PassengerManager pm = w.sim.get(PassengerManager.class);
        // The file names Driver and Child. Driver matches an existing passenger, so only Child is
        // added, giving three.
        assertEquals(3, pm.getPassengers().size());
        Passenger child = pm.getPassenger("Child");
        assertEquals(1.2, child.getPassengerHeight().getValue(), 1e-6);
        // The file's second number per passenger is in met and is multiplied by 58, so 1.0 becomes
        // 58 and the Driver's 1.2 becomes 69.6.
        assertEquals(58.0, child.getSurfaceMetabolicRate().getValue(), 1e-4);
        assertEquals(33.5, child.getInitialRightFootTemperature().getValue(), 1e-6);
        assertEquals("Cabin: Passenger Head", child.getPassengerAirRegion().getAirSegmentHead().toString());
        // An empty segment name in the file leaves that air segment null.
        assertNull(child.getPassengerAirRegion().getAirSegmentTorso());
        Passenger driver = pm.getPassenger("Driver");
        assertEquals(1.2 * 58, driver.getSurfaceMetabolicRate().getValue(), 1e-4);
        assertEquals("Cabin: Driver Torso", driver.getPassengerAirRegion().getAirSegmentTorso().toString());
        PassengerSolidRegion seat = driver.getPassengerSolidRegionManager().getPassengerSolidRegions().iterator().next();
        assertEquals("Driver Seat", seat.getSolidRegion().toString());
        // Index 1 is the torso, which the SOLID block maps to the Backrest.
        assertEquals("Driver Seat: Backrest", seat.getSolidSegments()[1].toString());

        // Seven boundaries result: Inlet 1, Roof, Roof: 0, Windshield: Top: 1, Rear Window: Top:
        // 1, Floor: 0 and Inlet 2: 2.
        assertEquals(7, w.sim.get(TcmBoundaryManager.class).getTcmBoundaries().size());
        // ALPHAREG's reference HTC of 10 for Inlet 1 is applied with option 0.
        assertEquals("0 10.0", tcmBoundary(w, "Cabin: Inlet 1").getTcmBoundaryOption().getSelected() + " "
            + tcmBoundary(w, "Cabin: Inlet 1").getTcmBoundaryRefHTC().getValue());
        // RADBOUND's roof row has time 0, so it becomes ": 0" with option 4, taking emissivity 0.8
        // and WALLCOND's thickness 0.002.
        TcmBoundary roofRadiation = tcmBoundary(w, "Cabin: Roof: 0");
        // Values are cast to float so that conversion noise does not show when joined into the
        // string.
        assertEquals("4 0.8 0.002", roofRadiation.getTcmBoundaryOption().getSelected() + " "
            + (float) roofRadiation.getTcmBoundaryExternalEmissivity().getValue() + " " + (float) roofRadiation.getTcmBoundaryWallThickness().getValue());
        // The un-suffixed roof merges ALPHAREG (18) and WALLCOND (0.002 thickness, 0.8
        // conductivity) under option 2.
        TcmBoundary roof = tcmBoundary(w, "Cabin: Roof");
        assertEquals(2, roof.getTcmBoundaryOption().getSelected());
        assertEquals("18.0 0.002 0.8", (float) roof.getTcmBoundaryRefHTC().getValue() + " "
            + (float) roof.getTcmBoundaryWallThickness().getValue() + " " + (float) roof.getTcmBoundaryWallConductivity().getValue());
        // RADBOUND and WALLTEMP share the time 5 at index 1; MASSFLUX's 10 comes next.
        TcmBoundary windshield = tcmBoundary(w, "Windshield: Top: 1");
        assertEquals(3, windshield.getTcmBoundaryOption().getSelected());
        assertEquals("5.0 0.9 12.0 15.0", windshield.getTcmBoundaryTime().getValue() + " "
            + (float) windshield.getTcmBoundaryExternalEmissivity().getValue() + " "
            + windshield.getTcmBoundaryExternalHTC().getValue() + " " + windshield.getTcmBoundaryExternalT().getValue());
        TcmBoundary rear = tcmBoundary(w, "Rear Window: Top: 1");
        assertEquals("5 5.0 35.0", rear.getTcmBoundaryOption().getSelected() + " " + rear.getTcmBoundaryTime().getValue()
            + " " + rear.getTcmBoundaryWallT().getValue());
        // WALLFLUX uses option 6; the row "40.0 0.0" is flux then time.
        TcmBoundary floor = tcmBoundary(w, "Cabin: Floor: 0");
        assertEquals("6 0.0 40.0", floor.getTcmBoundaryOption().getSelected() + " " + floor.getTcmBoundaryTime().getValue()
            + " " + floor.getTcmBoundaryWallFlux().getValue());
        // MASSFLUX's time of 10 is third in the sorted list 0, 5, 10, hence the suffix 2.
        TcmBoundary inlet = tcmBoundary(w, "Cabin: Inlet 2: 2");
        assertEquals("1 10.0 0.04 18.0", inlet.getTcmBoundaryOption().getSelected() + " " + inlet.getTcmBoundaryTime().getValue()
            + " " + (float) inlet.getTcmBoundaryInletFlux().getValue() + " " + inlet.getTcmBoundaryInletT().getValue());
        assertEquals("Cabin: Inlet 2", inlet.getTcmBoundaryName().toString());
    }

    @Test
    void saveWritesTheOpenedSimulationsValuesInSectionOrder() throws Exception {
        Wizard w = new Wizard();
        // The chosen name has no extension, so ".tcm" is appended when the file is written.
        w.click(0, "Save TCM Data To File", new File("cabin"));
        List<String> lines = Files.readAllLines(new File("cabin.tcm").toPath());
        List<String> sections = lines.stream().filter(l -> l.startsWith("SECTION")).collect(Collectors.toList());
        assertEquals(Arrays.asList("SECTION PASSENGER", "SECTION PASSDATA", "SECTION TIM_BOUNDARIES", "SECTION TIM_CONT",
            "SECTION ALPHADAT", "SECTION ALPHAREG", "SECTION WALLCOND", "SECTION RADBOUND", "SECTION WALLFLUX",
            "SECTION WALLTEMP", "SECTION MASSFLUX"), sections);
        String text = String.join("\n", lines);
        // The PASSENGER section holds a separator comment line and then the passenger count.
        assertTrue(text.contains("SECTION PASSENGER\n% =====================================================\n2\nEND"));
        // Values are written with "! label" comments. The met rate 58 is written back as 1.0.
        assertTrue(text.contains("Driver ! Passenger name\n1.75 ! Passenger height\n1.0 ! Passenger surface"));
        // 307.15 K from the sample is written as 34.0 °C.
        assertTrue(text.contains("\n34.0 ! Head\n"));
        assertTrue(text.contains("\"Cabin\"\nHEAD        \"Driver Head\"\nTORSO        \"Driver Torso\"\n"));
        assertTrue(text.contains("\nRIGHT_FOOT        \"Passenger Right Foot\"\n0\n"));
        // The roof's ALPHAREG row holds its HTC of 15 and time 0.
        assertTrue(text.contains("\"Cabin\"\n\"Roof\"\n15.0  0.    \nEND"));
        // The floor's WALLTEMP row is 303.15 K, written as 30.0 °C, at time 0.0.
        assertTrue(text.contains("\"Cabin\"\n\"Floor\"\n30.0   0.0\nEND"));
        // The MASSFLUX row for Inlet 1 is flux 0.05, 293.15 K as 20.0 °C, and time 10.
        assertTrue(text.contains("\"Cabin\"\n\"Inlet 1\"\n0.05   20.0   10.0\nEND"));

        // A path in a missing directory makes the save return an error string naming the file with
        // ".tcm" appended.
        assertTrue(w.click(0, "Save TCM Data To File", new File("no such directory/cabin"))
            .startsWith("Error: Error writing to file no such directory/cabin.tcm"));
    }

    @Test
    void writeMacroReplacesTheMacroInTheChosenDirectory() throws Exception {
        File dir = Files.createDirectories(new File("macro").toPath()).toFile();
        // The existing file holds "old", so finding the class text afterwards shows that the macro
        // overwrote it.
        File macro = Wizard.write("macro/ThermalComfortModel.java", "old");
        new Wizard().click(0, "Write TCM Macro", dir);
        String text = Files.readString(macro.toPath());
        assertTrue(text.contains("public class ThermalComfortModel extends StarMacro"));
        // A trailing "}" shows that the whole class was written, not a truncated one.
        assertTrue(text.trim().endsWith("}"));
    }

    @Test
    void aFileReadAppliedAndSavedFromANewWizardComesBackTheSame() throws Exception {
        // Solid segments are not read back from the simulation, so the file has none.
        Wizard first = new Wizard();
        // Renaming Child to Passenger matches both passengers to existing ones, and replacing
        // SOLID with "0" drops the only solid block.
        first.click(0, "Read TCM Data From File", Wizard.write("read.tcm", TCM.replace("Child", "Passenger").replace(SOLID, "0\n")));
        first.click(0, "Apply To Simulation");
        first.click(0, "Save TCM Data To File", new File("first.tcm"));
        Wizard again = new Wizard();
        again.click(0, "Read TCM Data From File", new File("first.tcm"));
        again.click(0, "Apply To Simulation");
        // A fresh wizard on the applied simulation takes its values from the simulation, not from
        // the file read earlier, so equal output shows that apply and save agree.
        new Wizard(again.sim).click(0, "Save TCM Data To File", new File("third.tcm"));
        assertEquals(Files.readString(new File("first.tcm").toPath()), Files.readString(new File("third.tcm").toPath()));
    }

    @Test
    void timesAreSharedAcrossSectionsAndAcrossBoundaries() throws Exception {
        Wizard w = new Wizard();
        w.click(0, "Read TCM Data From File", Wizard.write("read.tcm", TCM));
        // The time array has spare slots beyond the used ones, and those slots are null.
        assertEquals(Arrays.asList(0f, 5f, 10f, null), Arrays.asList(w.panel.getAlphaDatTime()).subList(0, 4));

        Wizard s = new Wizard();
        Boundary roof = s.sim.getRegionManager().getObject("Cabin").getBoundaryManager().getBoundary("Roof");
        // Added to the sample's times 0, 0 and 10, these include duplicates and a negative zero,
        // all of which must collapse.
        for (double time : new double[] {10, 5, -0.0, 10}) {
            TcmBoundary b = s.sim.get(TcmBoundaryManager.class).createTcmBoundary();
            b.setTcmBoundaryName(roof);
            b.getTcmBoundaryTime().setValue(time);
        }
        // The timestamps come back as sorted unique floats, with −0.0 merged into 0.
        assertEquals(Arrays.asList(0f, 5f, 10f), new tcmFromTree(s.panel, new star.coremodule.SimulationProcessObject(s.sim)).retrieveTimestamps());
    }

    @Test
    void theSimulationsValuesAreConvertedToTheWizardsUnits() {
        Wizard w = new Wizard();
        new Boundary(w.sim.getRegionManager().getObject("Cabin"), "Roof Edge", new star.common.BoundaryType());
        TcmBoundaryManager tbm = w.sim.get(TcmBoundaryManager.class);
        // 86 °F is 30 °C.
        tbm.getTcmBoundary("Cabin: Floor").getTcmBoundaryWallT().setValue(86);
        tbm.getTcmBoundary("Cabin: Floor").getTcmBoundaryWallT().setUnits(UnitsManager.units("F"));
        // 1.5e-5 W/mm²K times 10⁶ mm²/m² gives 15 W/m²K.
        tbm.getTcmBoundary("Cabin: Roof").getTcmBoundaryRefHTC().setValue(1.5e-5);
        tbm.getTcmBoundary("Cabin: Roof").getTcmBoundaryRefHTC().setUnits(UnitsManager.units("W/mm^2-K"));
        ThermalComfortSolver tcs = (ThermalComfortSolver) w.sim.getSolverManager().getSolver(ThermalComfortSolver.class);
        // 527.67 °R is 293.15 K, which is 20 °C.
        tcs.getExternalBulkTemperature().setValue(527.67);
        tcs.getExternalBulkTemperature().setUnits(UnitsManager.units("R"));
        // Building a new wizard on the changed simulation makes the panel read these values.
        tcmPanel panel = new Wizard(w.sim).panel;
        int cabin = 0;
        int floor = Arrays.asList(panel.getAlphaDatBoundary()[cabin]).indexOf("Floor");
        int roof = Arrays.asList(panel.getAlphaDatBoundary()[cabin]).indexOf("Roof");
        assertEquals(30.0, panel.getWallTemp()[cabin][floor][0], 1e-4);
        assertEquals(15.0, panel.getAlphaRegRefAlpha()[cabin][roof], 1e-4);
        // The roof's value stays in its own column, not in that of a name it begins.
        assertNull(panel.getAlphaRegRefAlpha()[cabin][Arrays.asList(panel.getAlphaDatBoundary()[cabin]).indexOf("Roof Edge")]);
        assertEquals(20.0, panel.getAlphaDatTBulkExt(), 1e-4);
        // Passenger index 1, segment 13 is the second passenger's right foot: 307.15 K becomes 34
        // °C.
        assertEquals(34.0, panel.getPassTInits()[1][13], 1e-4);
    }

    @Test
    void aFileThatCannotBeReadIsReportedAndLeavesTheWizardsValues() throws Exception {
        Wizard w = new Wizard();
        String before = w.panel.getDTempMx() + " " + w.panel.getNIOut() + " " + w.panel.getAlphaDatVBody();
        // A non-numeric NIOUT fails the parse, and the message carries the exception class.
        assertTrue(w.click(0, "Read TCM Data From File", Wizard.write("mistake.tcm", TCM.replace("NIOUT 3", "NIOUT three")))
            .startsWith("Error: Unable to read mistake.tcm: java.lang.NumberFormatException"));
        assertTrue(w.click(0, "Read TCM Data From File", new File("missing.tcm")).startsWith("Error: Unable to read missing.tcm"));
        tcmPanel p = w.panel;
        // Both failed reads leave the sample's passenger names, scalars and roof HTC as they were.
        assertEquals("Passenger", p.getPassNames()[1]);
        assertEquals(before, p.getDTempMx() + " " + p.getNIOut() + " " + p.getAlphaDatVBody());
        assertEquals(15.0, p.getAlphaRegRefAlpha()[0][Arrays.asList(p.getAlphaDatBoundary()[0]).indexOf("Roof")], 1e-4);
    }

    @Test
    void aSecondFileReadByTheSameActionAddsItsTimesAndRegionsRightly() throws Exception {
        // The read action is driven directly, without clicks, so that two reads accumulate on one
        // instance.
        tcmReadFileButton r = new tcmReadFileButton();
        r.setPanel(new Wizard().panel);
        r.readPassengerData(Wizard.write("one.tcm", "SECTION WALLTEMP\n\"Rear Window\"\n\"Top\"\n35.0 5.0\nEND\n"));
        r.readPassengerData(Wizard.write("two.tcm", "SECTION WALLTEMP\n\"Windshield\"\n\"Top\"\n36.0 10.0\nEND\n"));
        // 0 and 10 come from the sample and 5 from the first file; the second file's 10 is not
        // added twice.
        assertEquals(Arrays.asList(0f, 5f, 10f), r.getAlphaDatTime());
        // Each row read adds an entry: 5 maps to index 1 and 10 to index 2 of the time list, and
        // the second file's row follows the first's.
        assertEquals(Arrays.asList(1, 2), r.getWallTempTime());
        assertEquals(Arrays.asList(3, 5), r.getWallTempRegion());
    }
}
