/*
 * Builds the thermal comfort wizard on a simulation and keeps the one copy of the model data that
 * its tabs and actions work from. The constructor sorts the simulation's regions and sizes the
 * arrays from them. It then loads every value from the simulation tree and builds the Setup, Pre
 * and Post tabs, handing this panel to each helper. A successful file read replaces the values
 * through loadFromFile. writeControlFile turns the current values into the text files a run reads.
 * Region indices in every array are positions in the sorted regionVector, so the sort must come
 * before anything is filled.
 */
package star.tcm.ui;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import star.common.Region;
import star.common.SolidRegion;
import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;

/**
 * The wizard. Holds the thermal comfort values that the other classes read through its getters:
 * loaded from the simulation through tcmFromTree when it is built, and from tcmReadFileButton
 * after a file is read. Rows of the per-boundary arrays follow getRegionVector(), columns the
 * sorted boundary names of the region, and the third index the times of getAlphaDatTime().
 */
public class tcmPanel extends JPanel {

    @StarField("Setup")
    private static final String SETUP = Localizer.getField("SETUP");
    @StarField("Pre")
    private static final String PRE = Localizer.getField("PRE");
    @StarField("Post")
    private static final String POST = Localizer.getField("POST");
    @StarField("Read TCM Data From File")
    private static final String READ_FILE = Localizer.getField("READ_FILE");
    @StarField("Save TCM Data To File")
    private static final String SAVE_FILE = Localizer.getField("SAVE_FILE");
    @StarField("Apply To Simulation")
    private static final String APPLY = Localizer.getField("APPLY");
    @StarField("Write TCM Macro")
    private static final String WRITE_MACRO = Localizer.getField("WRITE_MACRO");

    /** The 14 segment labels of TIM_BOUNDARIES, head to right foot. */
    private static final String[] BOUNDARY_NAMES = {"HEAD", "TORSO", "UPPER_LEFT_ARM",
        "UPPER_RIGHT_ARM", "LOWER_LEFT_ARM", "LOWER_RIGHT_ARM", "LEFT_HAND", "RIGHT_HAND",
        "UPPER_LEFT_LEG", "UPPER_RIGHT_LEG", "LOWER_LEFT_LEG", "LOWER_RIGHT_LEG", "LEFT_FOOT",
        "RIGHT_FOOT"};

    /**
     * The simulation the wizard was opened on; the regions and all tree values come from it.
     */
    SimulationProcessObject _simDataObj = null;
    /**
     * Row capacity of the passenger arrays that loadFromTree fills; System.arraycopy throws
     * ArrayIndexOutOfBoundsException if the tree reports more passengers than this.
     */
    int mpass = 99;
    /**
     * Number of segments per passenger; writeSegments indexes BOUNDARY_NAMES up to it, so it must
     * not exceed that array's length.
     */
    int mbound = 14;
    int mRegions = 0;
    /**
     * Largest boundary count of any region, used as the second dimension of the per-boundary
     * arrays so every region's boundaries fit.
     */
    int mboundReg = 0;
    /**
     * Number of time slots: the third dimension of the per-boundary arrays and the size handed to
     * toArray for alphaDatTime.
     */
    int mTimestamp = 20;
    Vector<Region> regionVector = new Vector<Region>();

    /**
     * Run controls, set from the tree (the last four from the reader's defaults), replaced by a
     * file read and written labelled to the control file.
     */
    Double dtsteady;
    Double tmaxzu0;
    Float dtempmx;
    Float rhgval;
    Float conv_tol;
    int ihumm;
    int niout;
    int ntim_begin;
    int nstar_per_tim;
    int max_tim_star_iter;
    int ntim_starout;
    boolean lfout;

    /**
     * Number of leading rows of the passenger arrays that hold a loaded passenger;
     * writeControlFile writes only these rows.
     */
    int npass = 0;
    String[] passNames = new String[mpass];
    Float[] passHeights = new Float[mpass];
    Float[] passResists = new Float[mpass];
    Float[] passMetas = new Float[mpass];
    Float[][] passTInits = new Float[mpass][mbound];
    /**
     * Indexed [passenger][segment][region]: the chosen boundary name, or "" for none, and a flag
     * of 1 or 0 kept in step by selectBoundary.
     */
    String[][][] selectedBoundaryName;
    int[][][] selectedBoundaries;
    /**
     * Stay null and 0 when no passenger is loaded or no region name matches; every air selection
     * goes into column airRegionNumber.
     */
    Region airRegion = null;
    int airRegionNumber = 0;

    Float alphaDatVBody;
    Float alphaDatVRef;
    Float alphaDatExp;
    Float alphaDatTBulkExt;
    String[] alphaDatRegion;
    String[][] alphaDatBoundary;
    Float[] alphaDatTime;
    Float[][] alphaRegRefAlpha;
    Float[][] wallCondThickness;
    Float[][] wallCondConductivity;
    Float[][][] radBoundEmissivity;
    Float[][][] radBoundAlpha;
    Float[][][] radBoundTInf;
    Float[][][] wallHeatFlux;
    Float[][][] wallTemp;
    Float[][][] inletMassFlux;
    Float[][][] inletTemp;
    /**
     * Set only from the tree; loadFromFile leaves these three as they were.
     */
    Double externalAbsoluteHumidity;
    Double externalRelativeHumidity;
    Float recirculationFraction;

    /** The last read action; before any read, its values are the defaults. */
    tcmReadFileButton _readFileButton = new tcmReadFileButton();
    /**
     * Saves the data to a .tcm file; writeControlFile also uses it to write passenger.dat.
     */
    tcmAcceptButton _acceptButton = new tcmAcceptButton();
    tcmWriteMacro _writeMacro = new tcmWriteMacro();
    /**
     * Created in the constructor only after the values are loaded.
     */
    tcmToTree _toTree = null;

    public tcmPanel(SimulationProcessObject simDataObj) {
        _simDataObj = simDataObj;
        // Copied and then sorted by the regions' natural order, so each index names the same
        // region in every array of this panel.
        regionVector.addAll(simDataObj.getSimulation().getRegionManager().getRegions());
        Collections.sort(regionVector);
        mRegions = regionVector.size();
        alphaDatRegion = new String[mRegions];
        // mboundReg ends as the largest boundary count: regions with 3, 7 and 5 boundaries give 7.
        for (int i = 0; i < mRegions; i++) {
            alphaDatRegion[i] = regionVector.get(i).toString();
            mboundReg = Math.max(mboundReg, regionVector.get(i).getBoundaryManager().getBoundaries().size());
        }
        // Must come before loadFromTree, whose selectBoundary calls write into these arrays, and
        // after mRegions is known, since it sizes their last dimension.
        clearSelectedBoundaries();
        loadFromTree();

        _toTree = new tcmToTree(this, simDataObj);
        _acceptButton.setPanel(this);
        _writeMacro.setPanel(this);

        JPanel setup = new JPanel();
        setup.setLayout(new BoxLayout(setup, BoxLayout.Y_AXIS));
        JButton readButton = new JButton(READ_FILE);
        // A new reader per click; only when a file was chosen does it replace _readFileButton and
        // load, so a cancelled choice keeps the current values and the previous reader.
        readButton.addActionListener(evt -> {
            tcmReadFileButton reader = new tcmReadFileButton();
            reader.setPanel(this);
            reader.actionPerformed(evt);
            if (reader.getFileIsSelected()) {
                _readFileButton = reader;
                loadFromFile();
            }
        });
        JButton saveButton = new JButton(SAVE_FILE);
        // Saving goes through the accept button's own action.
        saveButton.addActionListener(evt -> _acceptButton.actionPerformed(evt));
        JButton applyButton = new JButton(APPLY);
        // Pushes the panel's current values into the simulation.
        applyButton.addActionListener(evt -> _toTree.applyGUI());
        JButton macroButton = new JButton(WRITE_MACRO);
        macroButton.addActionListener(evt -> _writeMacro.actionPerformed(evt));
        setup.add(readButton);
        setup.add(saveButton);
        setup.add(applyButton);
        setup.add(macroButton);

        // Tab indices are Setup 0, Pre 1, Post 2; the tests address the tabs by these numbers.
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(SETUP, setup);
        tabs.addTab(PRE, new tcmPre(this, simDataObj));
        tabs.addTab(POST, new tcmPost(this, simDataObj));
        setLayout(new BorderLayout());
        // The tabbed pane is the panel's only child, so getComponent(0) returns it.
        add(tabs, BorderLayout.CENTER);
    }

    private void clearSelectedBoundaries() {
        // Fresh arrays sized by mpass, mbound and mRegions; the flags start at 0 and the names are
        // filled with "" so unselected segments print as "" rather than "null".
        selectedBoundaryName = new String[mpass][mbound][mRegions];
        selectedBoundaries = new int[mpass][mbound][mRegions];
        for (String[][] p : selectedBoundaryName) {
            for (String[] s : p) {
                Arrays.fill(s, "");
            }
        }
    }

    private void selectBoundary(int iPass, int iSegment, int iRegion, String name) {
        selectedBoundaryName[iPass][iSegment][iRegion] = name;
        // The flag follows the name: "Driver Head" gives 1, "" gives 0; name must not be null,
        // since isEmpty is called on it.
        selectedBoundaries[iPass][iSegment][iRegion] = name.isEmpty() ? 0 : 1;
    }

    /** The simulation's settings, passengers, air segments and TCM boundary values. */
    private void loadFromTree() {
        tcmFromTree fromTree = new tcmFromTree(this, _simDataObj);
        Double[] reals = fromTree.retrieveSimulationReals();
        // reals[0] is dtempmx and reals[1] rhgval; integers are read in the order niout,
        // ntim_begin, ntim_starout, nstar_per_tim.
        dtempmx = reals[0].floatValue();
        rhgval = reals[1].floatValue();
        int[] integers = fromTree.retrieveSimulationIntegers();
        niout = integers[0];
        ntim_begin = integers[1];
        ntim_starout = integers[2];
        nstar_per_tim = integers[3];
        lfout = fromTree.retrieveWriteTimOutputFiles();
        // 1 when the simulation computes humidity, else 2.
        ihumm = fromTree.retrieveComputeHumidity() ? 1 : 2;
        // At construction _readFileButton is the fresh default reader, so these four come from its
        // defaults.
        dtsteady = _readFileButton.getDTSteady();
        tmaxzu0 = _readFileButton.getTMaxZu0();
        conv_tol = _readFileButton.getConvTol();
        max_tim_star_iter = _readFileButton.getMaxTimStarIter();

        npass = fromTree.retrieveNumberPassengers();
        // Copies only the first npass entries into the mpass-long arrays; later rows keep what
        // they held. For passTInits the row references are copied, not the rows' contents.
        System.arraycopy(fromTree.retrievePassNames(), 0, passNames, 0, npass);
        System.arraycopy(fromTree.retrievePassHeights(), 0, passHeights, 0, npass);
        System.arraycopy(fromTree.retrievePassMetas(), 0, passMetas, 0, npass);
        System.arraycopy(fromTree.retrievePassResists(), 0, passResists, 0, npass);
        System.arraycopy(fromTree.retrievePassInitialTemperatures(), 0, passTInits, 0, npass);
        // The air region is matched by name among the sorted regions; if several match the last
        // wins, and with no match the earlier values stay.
        if (npass > 0) {
            String air = fromTree.retrieveAirRegion();
            for (int i = 0; i < mRegions; i++) {
                if (alphaDatRegion[i].equals(air)) {
                    airRegionNumber = i;
                    airRegion = regionVector.get(i);
                }
            }
        }
        String[][] airBoundaries = fromTree.retrieveAirBoundaries();
        // Only loaded passengers and non-null segment names are selected, all in the air region's
        // column.
        for (int ip = 0; ip < npass; ip++) {
            for (int is = 0; is < mbound; is++) {
                if (airBoundaries[ip][is] != null) {
                    selectBoundary(ip, is, airRegionNumber, airBoundaries[ip][is]);
                }
            }
        }

        String[] settings = fromTree.retrieveGeneralSettings();
        // The settings arrive as strings; Float.valueOf throws NumberFormatException on one that
        // is not a number.
        alphaDatVBody = Float.valueOf(settings[0]);
        alphaDatVRef = Float.valueOf(settings[1]);
        alphaDatExp = Float.valueOf(settings[2]);
        alphaDatTBulkExt = Float.valueOf(settings[3]);
        alphaDatBoundary = fromTree.retrieveAlphaDatBoundary();
        // toArray fills the 20-slot array when there are at most 20 times and nulls the slot after
        // the last (3 times give entries 0 to 2 and null at 3); more than 20 returns a new array
        // of exactly that size.
        alphaDatTime = fromTree.retrieveTimestamps().toArray(new Float[mTimestamp]);
        alphaRegRefAlpha = fromTree.retrieveAlphaRegRefAlpha();
        wallCondThickness = fromTree.retrieveWallCondThickness();
        wallCondConductivity = fromTree.retrieveWallCondConductivity();
        radBoundEmissivity = fromTree.retrieveRadBoundEmissivity();
        radBoundAlpha = fromTree.retrieveRadBoundAlpha();
        radBoundTInf = fromTree.retrieveRadBoundTInf();
        wallHeatFlux = fromTree.retrieveWallFlux();
        wallTemp = fromTree.retrieveWallT();
        inletMassFlux = fromTree.retrieveInletFlux();
        inletTemp = fromTree.retrieveInletT();
        externalAbsoluteHumidity = fromTree.retrieveExternalAbsoluteHumidity();
        externalRelativeHumidity = fromTree.retrieveExternalRelativeHumidity();
        recirculationFraction = fromTree.retrieveRecirculationFraction().floatValue();
    }

    /**
     * The values of the file just read. The reader's vectors carry the region, boundary and time
     * index of each entry into the per-boundary arrays, which hold the file's entries only.
     */
    private void loadFromFile() {
        tcmReadFileButton r = _readFileButton;
        // The passenger arrays are replaced by the reader's own arrays, not copied into, so their
        // lengths now come from the reader.
        npass = r.getNPass();
        passNames = r.getPassNames();
        passHeights = r.getPassHeights();
        passMetas = r.getPassMetas();
        passResists = r.getPassResists();
        passTInits = r.getPassInitialTemperatures();
        dtsteady = r.getDTSteady();
        tmaxzu0 = r.getTMaxZu0();
        dtempmx = r.getDTempMx();
        rhgval = r.getRhgVal();
        conv_tol = r.getConvTol();
        ihumm = r.getIHumm();
        niout = r.getNIOut();
        ntim_begin = r.getNTimBegin();
        nstar_per_tim = r.getNStarPerTim();
        max_tim_star_iter = r.getMaxTimStarIter();
        ntim_starout = r.getNTimStarOut();
        lfout = r.getLFOut();
        alphaDatVBody = r.getAlphaDatVBody();
        alphaDatVRef = r.getAlphaDatVRef();
        alphaDatExp = r.getAlphaDatExp();
        alphaDatTBulkExt = r.getAlphaDatTBulkExt();
        alphaDatTime = r.getAlphaDatTime().toArray(new Float[mTimestamp]);

        // Each per-boundary array is allocated fresh, so tree values do not survive a file read
        // and cells the file does not list stay null.
        alphaDatBoundary = new String[mRegions][mboundReg];
        for (int k = 0; k < r.getAlphaDatBoundary().size(); k++) {
            // Entry k goes to [region k][boundary k]: region index 2 and boundary index 5 store at
            // alphaDatBoundary[2][5].
            alphaDatBoundary[r.getAlphaDatBoundaryRegion().get(k)][r.getAlphaDatBoundaryBoundary().get(k)] =
                r.getAlphaDatBoundary().get(k);
        }
        alphaRegRefAlpha = new Float[mRegions][mboundReg];
        // alphaRegRefAlpha must be allocated first; loadFromFile runs only after a file was
        // chosen, so the check in alphaRegStoreSettings passes.
        alphaRegStoreSettings();
        wallCondThickness = new Float[mRegions][mboundReg];
        wallCondConductivity = new Float[mRegions][mboundReg];
        // Thickness and conductivity share the region and boundary vectors, and both are counted
        // by the thickness entries.
        for (int k = 0; k < r.getWallCondThickness().size(); k++) {
            wallCondThickness[r.getWallCondRegion().get(k)][r.getWallCondBoundary().get(k)] = r.getWallCondThickness().get(k);
            wallCondConductivity[r.getWallCondRegion().get(k)][r.getWallCondBoundary().get(k)] = r.getWallCondConductivity().get(k);
        }
        radBoundEmissivity = new Float[mRegions][mboundReg][mTimestamp];
        radBoundAlpha = new Float[mRegions][mboundReg][mTimestamp];
        radBoundTInf = new Float[mRegions][mboundReg][mTimestamp];
        // The three radiation values share one set of index vectors: entry k with region 2,
        // boundary 5, time 0 lands at [2][5][0]. A time index of mTimestamp or more throws
        // ArrayIndexOutOfBoundsException.
        for (int k = 0; k < r.getRadBoundEmissivity().size(); k++) {
            int ir = r.getRadBoundRegion().get(k);
            int ib = r.getRadBoundBoundary().get(k);
            int it = r.getRadBoundTime().get(k);
            radBoundEmissivity[ir][ib][it] = r.getRadBoundEmissivity().get(k);
            radBoundAlpha[ir][ib][it] = r.getRadBoundAlpha().get(k);
            radBoundTInf[ir][ib][it] = r.getRadBoundTInf().get(k);
        }
        wallHeatFlux = new Float[mRegions][mboundReg][mTimestamp];
        for (int k = 0; k < r.getWallHeatFlux().size(); k++) {
            wallHeatFlux[r.getWallHeatFluxRegion().get(k)][r.getWallHeatFluxBoundary().get(k)][r.getWallHeatFluxTime().get(k)] =
                r.getWallHeatFlux().get(k);
        }
        wallTemp = new Float[mRegions][mboundReg][mTimestamp];
        for (int k = 0; k < r.getWallTemp().size(); k++) {
            wallTemp[r.getWallTempRegion().get(k)][r.getWallTempBoundary().get(k)][r.getWallTempTime().get(k)] =
                r.getWallTemp().get(k);
        }
        inletMassFlux = new Float[mRegions][mboundReg][mTimestamp];
        inletTemp = new Float[mRegions][mboundReg][mTimestamp];
        for (int k = 0; k < r.getInletMassFlux().size(); k++) {
            int ir = r.getInletRegion().get(k);
            int ib = r.getInletBoundary().get(k);
            int it = r.getInletTime().get(k);
            inletMassFlux[ir][ib][it] = r.getInletMassFlux().get(k);
            inletTemp[ir][ib][it] = r.getInletTemp().get(k);
        }

        // Selections are rebuilt from scratch, air entries first and solid entries after, so a
        // later entry for the same cell overwrites an earlier one.
        clearSelectedBoundaries();
        for (int k = 0; k < r.getBoundaryName().size(); k++) {
            selectBoundary(r.getBoundaryNamePassenger().get(k), r.getBoundaryNameSegment().get(k),
                r.getBoundaryNameRegion().get(k), r.getBoundaryName().get(k));
        }
        for (int k = 0; k < r.getSolidBoundaryName().size(); k++) {
            selectBoundary(r.getSolidBoundaryNamePassenger().get(k), r.getSolidBoundaryNameSegment().get(k),
                r.getSolidBoundaryNameRegion().get(k), r.getSolidBoundaryName().get(k));
        }
        if (!r.getBoundaryNameRegion().isEmpty()) {
            // The air region is taken from the region of the first air entry; with no air entries
            // the previous air region stays.
            airRegionNumber = r.getBoundaryNameRegion().get(0);
            airRegion = regionVector.get(airRegionNumber);
        }
    }

    /**
     * Stores the ALPHAREG entries of the file read into the reference heat transfer coefficients.
     * With no file read, the values loaded from the simulation stay.
     */
    public void alphaRegStoreSettings() {
        tcmReadFileButton r = _readFileButton;
        if (r.getFileIsSelected()) {
            // Only listed cells are written; when called from loadFromFile the rest stay null.
            for (int k = 0; k < r.getAlphaRegRefAlpha().size(); k++) {
                alphaRegRefAlpha[r.getAlphaRegRegion().get(k)][r.getAlphaRegBoundary().get(k)] = r.getAlphaRegRefAlpha().get(k);
            }
        }
    }

    /**
     * Writes java_tim_control.dat in the working directory, as the macro's
     * read_java_tim_control_file reads it (each value after a %%% line), and passenger.dat, the
     * wizard's .tcm text, beside it.
     */
    public void writeControlFile() {
        try (PrintWriter out = new PrintWriter("java_tim_control.dat")) {
            // One block per loaded passenger, each value on the line after its %%% label; with
            // npass 0 the file is empty.
            for (int j = 0; j < npass; j++) {
                out.println("%%% Passenger " + (j + 1) + " air region and segments");
                // String concatenation prints "null" here when no air region was found.
                out.println("\"" + airRegion + "\"");
                writeSegments(out, j, airRegionNumber);
                Vector<Integer> solids = new Vector<Integer>();
                // A region is listed as solid for passenger j when any of its 14 segments is
                // selected there and its type is SolidRegion, so the fluid air region is never
                // listed. Selections in the fluid Cabin and the solid Windshield give a count of 1
                // and a Windshield block.
                for (int ir = 0; ir < mRegions; ir++) {
                    boolean selected = false;
                    for (int is = 0; is < mbound; is++) {
                        selected |= selectedBoundaries[j][is][ir] != 0;
                    }
                    if (selected && regionVector.get(ir).getRegionType() instanceof SolidRegion) {
                        solids.add(ir);
                    }
                }
                out.println("%%% Number of solid regions");
                out.println(solids.size());
                for (int ir : solids) {
                    out.println("%%% Solid region and segments");
                    out.println("\"" + alphaDatRegion[ir] + "\"");
                    writeSegments(out, j, ir);
                }
                // values and labels are parallel arrays, written pairwise in this order;
                // PASSENGER_ID is 1-based, the boolean prints as true or false and an unset Float
                // as "null".
                Object[] values = {j + 1, dtsteady, tmaxzu0, dtempmx, ihumm, rhgval, niout, ntim_begin,
                    ntim_starout, nstar_per_tim, max_tim_star_iter, lfout, conv_tol};
                String[] labels = {"PASSENGER_ID", "DTSTEADY", "TMAXZU0", "DTEMPMX", "IHUMM", "RHGVAL",
                    "NIOUT", "NTIM_BEGIN", "NTIM_STAROUT", "NSTAR_PER_TIM", "MAX_TIM_STAR_ITERATIONS",
                    "LFOUT", "CONV_TOL"};
                for (int i = 0; i < values.length; i++) {
                    out.println("%%% " + labels[i]);
                    out.println(values[i]);
                }
            }
        } catch (IOException e) {
            // Only a message on failure; passenger.dat is still attempted below.
            System.err.println("Error writing java_tim_control.dat");
        }
        try {
            // Saved under a .tcm name and then renamed to passenger.dat, replacing an existing
            // file; if the save created no file, the move throws and the error is printed.
            _acceptButton.savePassengerData(new File("passenger.tcm"));
            Files.move(new File("passenger.tcm").toPath(), new File("passenger.dat").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("Error writing passenger.dat");
        }
    }

    private void writeSegments(PrintWriter out, int iPass, int iRegion) {
        out.println("%%% Segments");
        for (int is = 0; is < mbound; is++) {
            // Each line is the segment label, eight spaces and the quoted boundary name, "" when
            // no boundary is selected.
            out.println(BOUNDARY_NAMES[is] + "        \"" + selectedBoundaryName[iPass][is][iRegion] + "\"");
        }
    }

    /** Writes ThermalComfortModel.java, the macro that runs TIM, beside the control files. */
    public void timRun() {
        // user.dir is the directory that the relative file names in writeControlFile resolve
        // against.
        _writeMacro.writeMacroFile(new File(System.getProperty("user.dir")));
    }

    public SimulationProcessObject getSimDataObj() {
        return _simDataObj;
    }

    /** The plug-in's version, from its jar; empty when it runs unpackaged. */
    public String getProductVer() {
        return Objects.toString(tcmPanel.class.getPackage().getImplementationVersion(), "");
    }

    public int getMPass() {
        return mpass;
    }

    public int getMBound() {
        return mbound;
    }

    public int getMRegions() {
        return mRegions;
    }

    public int getMBoundReg() {
        return mboundReg;
    }

    public int getMTimestamp() {
        return mTimestamp;
    }

    public Vector<Region> getRegionVector() {
        return regionVector;
    }

    public Float getDTempMx() {
        return dtempmx;
    }

    public Float getRhgVal() {
        return rhgval;
    }

    public Float getConvTol() {
        return conv_tol;
    }

    public int getIHumm() {
        return ihumm;
    }

    public int getNIOut() {
        return niout;
    }

    public int getNTimBegin() {
        return ntim_begin;
    }

    public int getNStarPerTim() {
        return nstar_per_tim;
    }

    public int getMaxTimStarIter() {
        return max_tim_star_iter;
    }

    public int getNTimStarOut() {
        return ntim_starout;
    }

    public boolean getLFOut() {
        return lfout;
    }

    public int getNPass() {
        return npass;
    }

    /**
     * This getter and the array getters below return the panel's own arrays, not copies, so a
     * caller's write changes the state every other reader sees.
     */
    public String[] getBoundaryNames() {
        return BOUNDARY_NAMES;
    }

    public String[] getPassNames() {
        return passNames;
    }

    public Float[] getPassHeights() {
        return passHeights;
    }

    public Float[] getPassResists() {
        return passResists;
    }

    public Float[] getPassMetas() {
        return passMetas;
    }

    public Float[][] getPassTInits() {
        return passTInits;
    }

    public int[][][] getSelectedBoundaries() {
        return selectedBoundaries;
    }

    public String[][][] getSelectedBoundaryName() {
        return selectedBoundaryName;
    }

    public Region getAirRegion() {
        return airRegion;
    }

    public int getAirRegionNumber() {
        return airRegionNumber;
    }

    public Float getAlphaDatVBody() {
        return alphaDatVBody;
    }

    public Float getAlphaDatVRef() {
        return alphaDatVRef;
    }

    public Float getAlphaDatExp() {
        return alphaDatExp;
    }

    public Float getAlphaDatTBulkExt() {
        return alphaDatTBulkExt;
    }

    public String[] getAlphaDatRegion() {
        return alphaDatRegion;
    }

    public String[][] getAlphaDatBoundary() {
        return alphaDatBoundary;
    }

    public Float[] getAlphaDatTime() {
        return alphaDatTime;
    }

    public Float[][] getAlphaRegRefAlpha() {
        return alphaRegRefAlpha;
    }

    public Float[][] getWallCondThickness() {
        return wallCondThickness;
    }

    public Float[][] getWallCondConductivity() {
        return wallCondConductivity;
    }

    public Float[][][] getRadBoundEmissivity() {
        return radBoundEmissivity;
    }

    public Float[][][] getRadBoundAlpha() {
        return radBoundAlpha;
    }

    public Float[][][] getRadBoundTInf() {
        return radBoundTInf;
    }

    public Float[][][] getWallHeatFlux() {
        return wallHeatFlux;
    }

    public Float[][][] getWallTemp() {
        return wallTemp;
    }

    public Float[][][] getInletMassFlux() {
        return inletMassFlux;
    }

    public Float[][][] getInletTemp() {
        return inletTemp;
    }

    public Double getExternalAbsoluteHumidity() {
        return externalAbsoluteHumidity;
    }

    public Double getExternalRelativeHumidity() {
        return externalRelativeHumidity;
    }

    public Float getRecirculationFraction() {
        return recirculationFraction;
    }
}
