/*
 * Writes a complete Java simulation macro, ThermalComfortModel.java, into a directory the user
 * picks, emitting the macro's source one println at a time. Control arrives through the chooser
 * callback fileSelected, which passes the chosen path to writeMacroFile; no other member takes
 * part in producing the text. When the emitted macro runs inside a simulation, it reads
 * passenger.dat and builds field functions and reports on each passenger's body-segment
 * boundaries. It then loops: it writes exchange files, runs an external program named TIM, applies
 * the temperatures TIM returns to those boundaries, steps the solver and tests for convergence or
 * a stop file. It can also write per-passenger LMV results as CSV files.
 */
package star.tcm.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import star.base.neo.NeoFileChooser;
import star.coremodule.SimulationProcessObjectProvider;
import star.coremodule.actions.FileChooserAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;

/**
 * The class supplies two hooks of the platform's file chooser action. createFileChooser provides
 * its own chooser, and fileSelected receives the chosen path. The simulation process object from
 * getSimulationProcessObject is handed to that chooser.
 */
@StarAction(display="Save TCM Macro To File")
public class tcmWriteMacro extends FileChooserAction implements SimulationProcessObjectProvider
{
    /**
     * Read from the localizer when the class is loaded. Static fields initialize in declaration
     * order, so this field must stay above DESCRIPTIONS, which copies its value. If it were moved
     * below, DESCRIPTIONS would capture null instead of the localized text.
     */
    @StarField("TCM Macro")
    private static String TBL_FILE_DESC = Localizer.getField("TBL_FILE_DESC");
    
    /**
     * Parallel to DESCRIPTIONS: entries with the same index belong together, so entry 0 pairs the
     * java extension with the localized description. Keep both arrays the same length when a file
     * type is added.
     */
    private static String[] EXTENSIONS = { "java" };
    private static String[] DESCRIPTIONS = { TBL_FILE_DESC };
    
    /**
     * Replaced by every createFileChooser call and null until the first one. It is public, so code
     * outside the class can reach the chooser currently in use.
     */
    public WriteMacroFileChooser _fileChooser = null;
    
    /**
     * Stored by setPanel; producing the macro text does not depend on it.
     */
    private tcmPanel _panel              = null;

    /**
     * Builds a new WriteMacroFileChooser on each call, passing this action's simulation process
     * object, and records it in _fileChooser before returning it.
     */
    protected NeoFileChooser createFileChooser()
    {
        _fileChooser = new WriteMacroFileChooser(getSimulationProcessObject());
        return _fileChooser; 
    }
    
    public void setPanel(tcmPanel panel) {
        _panel= panel;
    }
    @Override
    protected boolean askOkToOverwrite()
    {
        // If the file already exists, it's OK to just
        // overwrite it, don't prompt first
        return false;    
    }
    @Override
    protected void fileSelected(File selectedFile)
    {
        // writeMacroFile is public and takes the path directly, so the same macro can also be
        // produced without going through the chooser.
        writeMacroFile(selectedFile);
    }
    
    /**
     * Treats selectedFile as a directory: the macro always goes to a file named
     * ThermalComfortModel.java inside it. FileOutputStream truncates on open, so any existing file
     * of that name is replaced. If the directory is missing or not writable, opening throws a
     * FileNotFoundException, the IOException handler prints it, and nothing is written.
     */
    public void writeMacroFile(File selectedFile) {
        
        String fs = File.separator;
        // For example, a chosen path run1 on a system whose separator is / becomes
        // run1/ThermalComfortModel.java.
        String saveFileName = selectedFile.toString().concat(fs+"ThermalComfortModel.java");
        
        // Only opening the stream can reach the catch block. PrintWriter never throws IOException
        // from println or close; it records write failures in an internal error flag, and this
        // method does not query that flag.
        try {
            
            // Open the file
            File macroFile = new File(saveFileName);
            FileOutputStream outStream = new FileOutputStream(macroFile);
            // A PrintWriter over an OutputStream buffers its text and encodes it with the platform
            // default charset. The file is only certain to hold the complete macro once close runs
            // at the end of the block.
            PrintWriter out = new PrintWriter(outStream);
            
            // Each println emits one line of the macro; leading spaces and \t escapes only indent
            // the generated source. A \" in these literals becomes a plain quote in the macro. A
            // \\\" becomes \" in the macro, which is a quote character inside one of the macro's
            // own string literals.
            out.println(" // Simcenter STAR-CCM+ macro: test.java ");
            out.println(" package macro; ");
            out.println("  ");
            out.println(" import java.util.*; ");
            out.println(" import java.io.*; ");
            out.println("  ");
            out.println(" import java.text.DecimalFormat;");
            out.println(" import java.util.logging.Level;");
            out.println(" import java.util.logging.Logger;");
            // InstalledFileLocator is used by the macro's getIDEInstallValue to find the
            // installation directory from which the TIM executable path is built.
            out.println(" import org.openide.modules.InstalledFileLocator; ");
            out.println(" import star.common.*; ");
            out.println(" import star.base.neo.*; ");
            out.println(" import star.base.report.*; ");
            out.println("  ");
            out.println(" import star.vis.*; ");
            out.println(" import star.energy.*; ");
            out.println(" import star.flow.*; ");
            out.println(" import star.radiation.common.RadiationModel; ");
            out.println("  ");
            // The macro's entry point is execute; every other method is a helper that execute
            // calls in a fixed order. The fields declared next carry state between those calls and
            // across passes of the main loop.
            out.println(" public class ThermalComfortModel extends StarMacro { ");
            out.println("  ");
            // These settings are meant to be edited in the generated file. The two data file names
            // are opened relative to the macro's working directory unless they are absolute paths.
            // absPathWD is prepended directly to each LMV CSV name, so a value such as out/ needs
            // its trailing separator to produce out/passenger_lmv_01.csv.
            out.println("     // =================================================================================== ");
            out.println("     // USER SHOULD EDIT THE FOLLOWING SECTION ");
            out.println("     // =================================================================================== ");
            out.println("     String javaTimControlFileName = \"java_tim_control.dat\"; ");
            out.println("     String passengerDataFileName = \"passenger.dat\"; ");
            out.println("     String absPathWD = \"\";");
            out.println("  ");
            out.println("     // =================================================================================== ");
            out.println("     // END OF \"USER-EDIT\" SECTION ");
            out.println("     // =================================================================================== ");
            out.println("  ");
            out.println("     // TIM Control parameters - specified by user ");
            // mpass and mRegions size every per-passenger and per-region array below. A passenger
            // count above 99, or a solid-region count above 50, read from passenger.dat would
            // index past these arrays and throw ArrayIndexOutOfBoundsException.
            out.println("     int mpass = 99; // Maximum number of passengers ");
            out.println("     int mRegions = 50; // Maximum number of solid regions connected to passengers ");
            // These are boxed and stay null until the PASSEN section of passenger.dat is read, so
            // any loop over npass that runs earlier fails with a NullPointerException on unboxing.
            // npass is forced to at least 1 so that per-passenger loops run once. npassActual
            // keeps the true count and gates the work that needs real passenger boundaries.
            out.println("     Integer npass = null; ");
            out.println("     Integer npassActual = null; ");
            // Index order differs between arrays. The air and solid segment names put the segment
            // first ([segment][passenger] and [segment][passenger][region]), while solid region
            // names put the passenger first ([passenger][region]). The leading size 14 is the
            // body-segment count that segment_name fixes in initialize.
            out.println("     String[] passenger_region_name = new String[mpass];    // Simcenter STAR-CCM+ Region name that represents the fluid ");
            out.println("     String[][] solid_region_name = new String [mpass][mRegions]; // Simcenter STAR-CCM+ Region name that represents the solids ");
            out.println("     String[][] air_segment_name   = new String[14][mpass]; // Body segments touching AIR boundaries ");
            out.println("     String[][][] solid_segment_name = new String[14][mpass][mRegions]; // Body segments touching SOLID boundaries ");
            out.println("     Integer[] passenger_id = new Integer[mpass]; // ID of the passenger being modeled ");
            out.println("  ");
            // These are defaults only. read_passenger_data overwrites any value listed in its
            // TIM_CONT section, and write_tim_control_file passes the values on to TIM on every
            // pass.
            out.println("     double dtsteady = 18000;    // TIM integration interval(s) for steady-state computations ");
            out.println("     double tmaxzu0 = 0.2;     // Allowed temperature change (C) per TIM time step ");
            out.println("     double dtempmx = 0;     // Temperature limiter (C) per STAR iteration ");
            out.println("     int ihumm = 0;          // Humidity controls = 1 - from STAR; 2 - Fixed relative humidity ");
            out.println("     double rhgval = 0;      // Relative humidity constant value ");
            out.println("     int niout = 0;          // TIM print frequency in terms of the number of TIM time steps ");
            out.println("     int ntim_begin = 0;     // Number of STAR iterations before initial call to TIM ");
            out.println("     int nstar_per_tim = 0;  // Number of STAR iterations after subsequent calls to TIM ");
            out.println("     int max_tim_star_iterations = 0; // Maximum number of iterations for convergence ");
            out.println("     double conv_tol = 0;    // Convergence tolerance ");
            out.println("     int ntim_starout = 0;   // TIM outer output frequency (number of STAR iterations (time steps) per output) ");
            out.println("     boolean lfout = false;  // True indicates that the TIM output files (out*.txt) be written out ");
            out.println("     double dtm0 = 0.2;      // Initial time step size for TIM ");
            // Used in read_passenger_data to turn an emissivity and an ambient temperature into a
            // linear radiative heat transfer coefficient.
            out.println("     double sigma = 5.669E-08; // Radiation coefficient (W/m^2 K^4) ");
            out.println("     double avgdT = 0; ");
            // df's value becomes the definition text of debugFieldFunction. lmv, together with a
            // detected radiation model, turns on the extra passenger_ reports and the doLMV
            // output.
            out.println("     int df = 0;                //debug flag");
            out.println("     boolean lmv = true;        //setup and perform local mean vote calculation");
            out.println("  ");
            out.println("     // Other TIM parameters derived from the CCM+ sim file ");
            // execute refreshes iterstar at the start of each pass, and the value is written as
            // ITERSTAR. The three flags are set by initialize, except lrestart.
            // write_tim_control_file and execute switch lrestart on, and no code switches it back
            // off.
            out.println("     int iterstar = 0;           // STAR current iteration number ");
            out.println("     double timen = 0.0;         // The STAR time(s) at the beginning of the STAR time step ");
            out.println("     boolean lsteady = false;    // True is a steady-state run ");
            out.println("     boolean lrestart = false;   // True indicates a TIM restart run ");
            out.println("     boolean lradiation = false; // True indicates that a radiation model is present in CCM+ sim file ");
            out.println("  ");
            out.println("     // Local variables ");
            // Surface temperatures per [segment][passenger]. tsurf holds the latest values read
            // from tim_to_star.dat, tsurf0 holds the previous pass's values, and their difference
            // feeds the convergence residual in execute.
            out.println("     double[][] tsurf     = new double[14][mpass]; ");
            // List of upcoming autosave iterations that execute uses to keep numbered backups of
            // passenger_state.dat; a zero entry means nothing is recorded in that slot. The
            // platform's autosave file limit plus two must stay within these 100 slots.
            out.println("     int[] iterCheck = new int[100]; // STAR iterations when results are backed up ");
            out.println("     int oldIterCheck0 = -1; ");
            out.println("     double[][] tsurf0    = new double[14][mpass]; ");
            // Totals per [segment][passenger] gathered by runReports and written by
            // write_star_to_tim_file in the column order of its header. The solid columns are sums
            // over all solid regions of the passenger.
            out.println("     double[][] capqrad   = new double[14][mpass]; ");
            out.println("     double[][] capqair   = new double[14][mpass]; ");
            out.println("     double[][] capqsolid = new double[14][mpass]; ");
            out.println("     double[][] caphrad   = new double[14][mpass]; ");
            out.println("     double[][] caphair   = new double[14][mpass]; ");
            out.println("     double[][] caphsolid = new double[14][mpass]; ");
            out.println("     double[][] aair      = new double[14][mpass]; ");
            out.println("     double[][] asolid    = new double[14][mpass]; ");
            out.println("     double[][] y_vapor   = new double[14][mpass]; ");
            out.println("     double[][] vair      = new double[14][mpass]; // ccmp-9430");
            // Row labels for star_to_tim.dat. Their order defines what segment index i means in
            // every per-segment array, report and output row of the macro.
            out.println("     String[] segment_name = new String[14]; // For output purposes only ");
            out.println("      ");
            out.println("     //lmv");
            // Per-passenger heat flux that doLMV's surface energy balance must match. It is also
            // written in the Qmet(W/m2) column of the CSV.
            out.println("     double[] qmet = new double[mpass];");
            out.println("     ");
            out.println("     // Simcenter STAR-CCM+ field functions ");
            // Handles kept so createReports can attach the functions to reports and
            // removeFieldFunctions can delete them. The radiation pair is only assigned when a
            // radiation model was found, and tnwFieldFunction only when LMV is also on.
            out.println("     FieldFunction areaFieldFunction = null; ");
            out.println("     UserFieldFunction qcondFieldFunction = null; ");
            out.println("     UserFieldFunction qradFieldFunction = null; ");
            out.println("     UserFieldFunction hcondFieldFunction = null; ");
            out.println("     UserFieldFunction hradFieldFunction = null; ");
            out.println("     UserFieldFunction abortFieldFunction = null;");
            out.println("     UserFieldFunction debugFieldFunction = null;");
            out.println("     UserFieldFunction vAirFieldFunction = null; // ccmp-9430");
            out.println("     //for lmv");
            out.println("     UserFieldFunction tnwFieldFunction = null;");
            out.println("  ");
            out.println("     // Reports ");
            // Report handles per body segment and passenger, and per solid region for the solid
            // arrays. An entry stays null where the segment has no boundary name. Every later loop
            // skips those entries by testing the name, not the handle.
            out.println("     SumReport[][] aairReport   = new SumReport[14][mpass]; ");
            out.println("     SumReport[][][] asolidReport = new SumReport[14][mpass][mRegions]; ");
            out.println("  ");
            out.println("     SumReport[][] qCondAirReport  = new SumReport[14][mpass]; ");
            out.println("     SumReport[][] qRadAirReport   = new SumReport[14][mpass]; ");
            out.println("     SumReport[][] hCondAirReport  = new SumReport[14][mpass]; ");
            out.println("     SumReport[][] hRadAirReport   = new SumReport[14][mpass]; ");
            out.println("  ");
            out.println("     SumReport[][][] qCondSolidReport  = new SumReport[14][mpass][mRegions]; ");
            out.println("     SumReport[][][] hCondSolidReport  = new SumReport[14][mpass][mRegions]; ");
            out.println("    ");
            out.println("    AreaAverageReport[][] vAirReport = new AreaAverageReport[14][mpass]; // ccmp-9430");
            out.println("    ");
            out.println("     //lmv");
            // Reports used by doLMV, filled only when radiation and lmv are both on. doLMV reads
            // them back by their names rather than through these arrays.
            out.println("     AreaAverageReport[][] tnwair = new AreaAverageReport[14][mpass];");
            out.println("     AreaAverageReport[][] mrtair = new AreaAverageReport[14][mpass];");
            out.println("     HeatTransferReport[][] hfair = new HeatTransferReport[14][mpass];");
            out.println("     AreaAverageReport[][] twair = new AreaAverageReport[14][mpass];");
            out.println("     // Absolute functions  ");
            // Used by runReports and the residual in execute. For a double argument, NaN comes
            // back unchanged because the comparison with 0.0 is false.
            out.println("     public static double abs(double a) { ");
            out.println(" \treturn ((a > 0.0)?a:-a); ");
            out.println("     } ");
            out.println("     public static int abs(int a) { ");
            out.println(" \treturn ((a > 0)?a:-a); ");
            out.println("     } ");
            out.println("  ");
            out.println("     // Initialize number of solids regions ");
            // A single count shared by all passengers. Each passenger's block in passenger.dat
            // overwrites it, and every loop over k uses the last value read, so all blocks must
            // give the same number of solid regions.
            out.println("     int nregions = 1; ");
            out.println("      ");
            out.println("     // Initialize star-to-tim data ");
            // Runs once at the start of execute, before passenger.dat is read. It resets the
            // accumulators, fixes the segment names, detects the radiation and steady models, and
            // reads the time step for unsteady runs. The lradiation value set here decides which
            // field functions and reports exist for the whole run.
            out.println("     public void initialize() { ");
            out.println(" \t// Initialize data ");
            out.println(" \tfor(int i=0; i<14; ++i) { ");
            out.println(" \t  for(int j=0; j<mpass; j++) { ");
            out.println(" \t    capqrad[i][j]   = 0; ");
            out.println(" \t    capqair[i ][j]  = 0; ");
            out.println(" \t    capqsolid[i][j] = 0; ");
            out.println(" \t    caphrad[i][j]   = 0; ");
            out.println(" \t    caphair[i ][j]  = 0; ");
            out.println(" \t    caphsolid[i][j] = 0; ");
            out.println(" \t    aair[i][j]      = 0; ");
            out.println(" \t    asolid[i][j]    = 0; ");
            out.println(" \t    y_vapor[i][j]   = 0; ");
            out.println(" \t    vair[i][j]   = 0; // ccmp-9430");
            out.println(" \t  } ");
            out.println(" \t} ");
            out.println("  ");
            out.println(" \t ");
            out.println(" \t// Initialize segment names ");
            // The loop header and its closing brace are emitted as comment lines, so the segment
            // names are set once and shared by all passengers. The order runs head, trunk, upper
            // and lower arms, hands, upper and lower legs, feet, with left before right in each
            // pair. Every per-segment array, report name and output row uses this index.
            out.println(" //\tfor(int j=0; j<mpass; j++) { ");
            out.println(" \t  segment_name[0]  = \"HEAD\"; ");
            out.println(" \t  segment_name[1]  = \"TRUNK\"; ");
            out.println(" \t  segment_name[2]  = \"UPPER-ARM-LEFT\"; ");
            out.println(" \t  segment_name[3]  = \"UPPER-ARM-RIGHT\"; ");
            out.println(" \t  segment_name[4]  = \"LOWER-ARM-LEFT\"; ");
            out.println(" \t  segment_name[5]  = \"LOWER-ARM-RIGHT\"; ");
            out.println(" \t  segment_name[6]  = \"HAND-LEFT\"; ");
            out.println(" \t  segment_name[7]  = \"HAND-RIGHT\"; ");
            out.println(" \t  segment_name[8]  = \"UPPER-LEG-LEFT\"; ");
            out.println(" \t  segment_name[9]  = \"UPPER-LEG-RIGHT\"; ");
            out.println(" \t  segment_name[10] = \"LOWER-LEG-LEFT\"; ");
            out.println(" \t  segment_name[11] = \"LOWER-LEG-RIGHT\"; ");
            out.println(" \t  segment_name[12] = \"FOOT-LEFT\"; ");
            out.println(" \t  segment_name[13] = \"FOOT-RIGHT\"; ");
            out.println(" //\t} ");
            out.println("  ");
            out.println(" \t   ");
            out.println(" \t// Get simulation ");
            out.println(" \tSimulation simulation = getActiveSimulation(); ");
            out.println(" \t ");
            out.println(" \t// Check for existence of radiation models in the simulation ");
            out.println(" \t// Loop through all the continuums ");
            // Stops at the first continuum whose model manager reports a radiation model. If no
            // continuum has one, lradiation keeps its false default, and the radiation field
            // functions and reports are left out everywhere below.
            out.println(" \tfor (Continuum c : getSimulation().getContinuumManager().getObjects()) { ");
            out.println("             if(c.getModelManager().hasModel(RadiationModel.class) != null) { ");
            out.println(" \t\tlradiation = true; ");
            out.println(" \t\tbreak; ");
            out.println(" \t    }\t     ");
            out.println(" \t} ");
            out.println("  ");
            out.println(" \t// Check for existence of steady-state model in the simulation ");
            out.println(" \t// Loop through all the continuums ");
            out.println(" \tfor (Continuum c : getSimulation().getContinuumManager().getObjects()) { ");
            // The same scan, for a steady model. Here lsteady only decides whether a time step is
            // read; write_tim_control_file writes LSTEADY as T either way.
            out.println("             if(c.getModelManager().hasModel(SteadyModel.class) != null) { ");
            out.println(" \t\tlsteady = true; ");
            out.println(" \t\tbreak; ");
            out.println(" \t    }\t     ");
            out.println(" \t} ");
            out.println("  ");
            out.println(" \t// Get current time step ");
            // For transient runs the implicit unsteady solver must exist, because the cast and
            // getTimeStep are applied to it directly. timen then holds the value of that time
            // step.
            out.println(" \tif (!lsteady) { ");
            out.println(" \t    ImplicitUnsteadySolver implicitUnsteadySolver_1 =  ");
            out.println(" \t\t((ImplicitUnsteadySolver) simulation.getSolverManager().getSolver(ImplicitUnsteadySolver.class)); ");
            out.println(" \t    timen = implicitUnsteadySolver_1.getTimeStep().getValue(); ");
            out.println(" \t} ");
            out.println(" \t");
            // Zero marks an empty slot, and execute's backup logic does not copy
            // passenger_state.dat while iterCheck[0] is zero.
            out.println("    for (int i=0; i < 100; i++) {iterCheck[i] = 0;}");
            out.println("");
            out.println("     } ");
            out.println("  ");
            out.println("     // Read java_tim_control.dat and retrieve the user inputs ");
            // Fixed-order reader for java_tim_control.dat, taking one value per non-comment line;
            // a line containing %%% anywhere counts as a comment. npass must already be set,
            // because the outer loop runs once per passenger. If the file ends early, inLine
            // becomes null and the next substring or parse throws an unchecked exception that the
            // IOException handler does not catch.
            out.println("     public void read_java_tim_control_file() { ");
            out.println("  ");
            out.println(" \ttry { ");
            out.println(" \t    String inputFileName = javaTimControlFileName; ");
            out.println(" \t    FileReader inputFileReader = new FileReader(inputFileName); ");
            out.println(" \t    BufferedReader inputStream = new BufferedReader(inputFileReader); ");
            out.println(" \t    String inLine = null; ");
            out.println(" \t     ");
            out.println(" \t    for (int j=0; j < npass; j++) { ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            // Skip step used before every value: it reads until a line without %%% appears and
            // leaves that line in inLine, or null at the end of the file.
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Passenger region name ");
            // Takes the text between the first and the last double quote, so the line "Cabin"
            // yields Cabin. For a line with no quote, indexOf gives 0 after the +1 and lastIndexOf
            // gives -1, so substring(0, -1) throws StringIndexOutOfBoundsException.
            out.println(" \t      passenger_region_name[j] = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t       ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read AIR segment names ");
            // Reads exactly 14 consecutive lines, one per segment in segment_name order, with no
            // comment skipping between them. token starts at the first quote, and len is the index
            // of the closing quote within token. A line "HeadAir" gives len 8 and the name
            // HeadAir. A line "" gives len 1 and an empty name, which later loops treat as no
            // boundary for that segment.
            out.println(" \t      for(int i=0; i<14; ++i) { ");
            out.println(" \t\t  String token = inLine.substring(inLine.indexOf(\"\\\"\")); ");
            out.println(" \t\t  int len = token.lastIndexOf(\"\\\"\"); ");
            out.println(" \t\t  if (len > 1)  ");
            out.println(" \t\t      air_segment_name[i][j] = token.substring(1,len); ");
            out.println(" \t\t  else ");
            out.println(" \t\t      air_segment_name[i][j] = \"\"; ");
            // The 14th read already takes the line after the block, and the skip loop that follows
            // reads past it. The file therefore needs one extra line there, such as a %%% comment,
            // before the solid-region count.
            out.println(" \t\t  inLine = inputStream.readLine(); ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read number of SOLID regions ");
            // Integer.valueOf does not trim whitespace, so the count line must hold only the
            // digits. A stray space throws NumberFormatException, which this method does not
            // catch.
            out.println(" \t      nregions = Integer.valueOf(inLine).intValue(); ");
            out.println(" \t       ");
            out.println(" \t      // Loop through solid regions ");
            // Each solid region takes a quoted region-name line followed by 14 segment lines, and
            // comment lines are allowed before each of the two parts.
            out.println(" \t      for (int k=0; k<nregions; k++) { ");
            out.println(" \t       ");
            out.println(" \t          // Ignore commented lines ");
            out.println(" \t          while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t      if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t      break; ");
            out.println(" \t          } ");
            out.println("  ");
            out.println(" \t          // Passenger region name ");
            out.println(" \t          solid_region_name[j][k] = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t  //NeoSystemOut.println(\"solid region \"+k+\" is \"+solid_region_name[j][k]); ");
            out.println("  ");
            out.println(" \t          // Ignore commented lines ");
            out.println(" \t          while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t      if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t      break; ");
            out.println(" \t          } ");
            out.println("  ");
            out.println(" \t          // Read SOLID segment names ");
            out.println(" \t          for(int i=0; i<14; ++i) { ");
            out.println(" \t\t      String token = inLine.substring(inLine.indexOf(\"\\\"\")); ");
            out.println(" \t\t      int len = token.lastIndexOf(\"\\\"\"); ");
            out.println(" \t\t      if (len > 1)  ");
            out.println(" \t\t          solid_segment_name[i][j][k] = token.substring(1,len); ");
            out.println(" \t\t      else ");
            out.println(" \t\t          solid_segment_name[i][j][k] = \"\"; ");
            out.println(" \t\t      inLine = inputStream.readLine(); ");
            out.println(" \t          } ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t          // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println("                   break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read passenger id ");
            // In this reader passenger IDs come from the file; read_passenger_data instead numbers
            // the passengers 1 to npass.
            out.println(" \t      passenger_id[j] = Integer.valueOf(inLine).intValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t    } ");
            out.println("  ");
            // The scalar settings below are read inside the per-passenger loop but stored in
            // single shared fields. With several passengers, the values from the last block are
            // the ones kept.
            out.println(" \t      // Read dtsteady ");
            out.println(" \t      dtsteady = Double.valueOf(inLine).doubleValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            // These lines are emitted inside a block comment, so this reader leaves dtm0 at its
            // default, and the next value it expects in the file is tmaxzu0.
            out.println(" \t      /* ");
            out.println(" \t      // Read dtm0 ");
            out.println(" \t      dtm0 = Double.valueOf(inLine).doubleValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println(" \t      */ ");
            out.println("  ");
            out.println(" \t      // Read tmaxzu0 ");
            out.println(" \t      tmaxzu0 = Double.valueOf(inLine).doubleValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read dtempmx ");
            out.println(" \t      dtempmx = Double.valueOf(inLine).doubleValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read ihumm ");
            out.println(" \t      ihumm = Integer.valueOf(inLine).intValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read rhgval ");
            out.println(" \t      rhgval = Double.valueOf(inLine).doubleValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read niout ");
            out.println(" \t      niout = Integer.valueOf(inLine).intValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read ntim_begin ");
            out.println(" \t      ntim_begin = Integer.valueOf(inLine).intValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read ntim_starout ");
            out.println(" \t      ntim_starout = Integer.valueOf(inLine).intValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read nstar_per_tim ");
            out.println(" \t      nstar_per_tim = Integer.valueOf(inLine).intValue(); ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read lfout ");
            out.println(" \t      lfout = Boolean.valueOf(inLine).booleanValue(); ");
            out.println("  ");
            out.println(" \t      // Read max_tim_star_iterations ");
            out.println(" \t      max_tim_star_iterations = Integer.valueOf(inLine).intValue(); ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Ignore commented lines ");
            out.println(" \t      while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t  if (inLine.contains(\"%%%\")) continue; ");
            out.println(" \t\t  break; ");
            out.println(" \t      } ");
            out.println("  ");
            out.println(" \t      // Read conv_tol ");
            out.println(" \t      conv_tol = Double.valueOf(inLine).doubleValue(); ");
            out.println(" \t       ");
            out.println(" \t    } ");
            out.println("  ");
            out.println(" \t    // Close input file ");
            out.println(" \t    inputStream.close(); ");
            out.println("  ");
            out.println(" \t} catch (IOException e) { ");
            out.println(" \t    e.printStackTrace(); ");
            out.println(" \t} ");
            out.println("     } ");
            out.println("  ");
            out.println("     // Write out tim_control.dat ");
            // Writes tim_control.dat in the working directory, truncating any earlier copy, as
            // npass blocks of a label line followed by a value line. Reals use %-14.6f, so
            // dtsteady 18000 appears as 18000.000000 padded on the right to 14 characters;
            // booleans appear as T or F. It is called on every pass, even with no real passengers,
            // in which case a single block is written.
            out.println("     public void write_tim_control_file() { ");
            out.println(" \ttry { ");
            out.println(" \t    File timControlFile = new File(\"tim_control.dat\"); ");
            out.println(" \t    FileOutputStream outStream = new FileOutputStream(timControlFile); ");
            out.println(" \t    PrintWriter out = new PrintWriter(outStream); ");
            out.println(" \t    //NeoSystemOut.println(\"npass = \"+npass); ");
            out.println(" \t     ");
            out.println(" \t    for  (int j=0; j < npass; j++) { ");
            out.println(" \t        out.println(\"PASSENGER_ID\"); ");
            out.println(" \t        out.println(passenger_id[j]); ");
            out.println(" \t        out.println(\"DTSTEADY\"); ");
            out.println(" \t        out.printf(\"%-14.6f%n\",dtsteady); ");
            out.println(" \t        out.println(\"DTM0\"); ");
            out.println(" \t        out.printf(\"%-14.6f%n\",dtm0); ");
            out.println(" \t        out.println(\"TMAXZU0\"); ");
            out.println(" \t        // tmaxzu0 hardwired to 0.2 ");
            out.println(" \t        //out.printf(\"%-14.6f%n\",tmaxzu0); ");
            out.println(" \t        out.printf(\"0.2%n\"); ");
            out.println(" \t        out.println(\"DTEMPMX\"); ");
            out.println(" \t        out.printf(\"%-14.6f%n\",dtempmx); ");
            out.println(" \t        out.println(\"IHUMM\"); ");
            out.println(" \t        out.println(ihumm); ");
            out.println(" \t        out.println(\"RHGVAL\"); ");
            out.println(" \t        out.printf(\"%-14.6f%n\",rhgval); ");
            out.println(" \t        out.println(\"NIOUT\"); ");
            out.println(" \t        out.println(niout); ");
            out.println(" \t        out.println(\"NTIM_BEGIN\"); ");
            out.println(" \t        out.println(ntim_begin); ");
            out.println(" \t        out.println(\"NTIM_STAROUT\"); ");
            out.println(" \t        out.println(ntim_starout); ");
            // ITERSTAR takes the field, which execute refreshes just before calling this method.
            // The local iterstar declared a few lines below shadows the field only for the restart
            // test.
            out.println(" \t        out.println(\"ITERSTAR\"); ");
            out.println(" \t        out.println(iterstar); ");
            out.println(" \t        out.println(\"TIMEN\"); ");
            out.println(" \t        out.printf(\"%-14.6f%n\",timen); ");
            out.println(" \t        out.println(\"LSTEADY\"); ");
            out.println(" \t        out.println(\"T\"); // TIM is always run in steady mode ");
            out.println(" \t        out.println(\"LRESTART\"); ");
            // lrestart becomes true once the solver is past ntim_begin iterations and
            // passenger_state.dat exists in the working directory. Since it is never cleared,
            // later blocks and later passes keep writing T.
            out.println(" \t        Simulation simulation = getActiveSimulation(); ");
            out.println(" \t        int iterstar = simulation.getSimulationIterator().getCurrentIteration(); ");
            out.println(" \t        if (iterstar > ntim_begin) { ");
            out.println(" \t            boolean exists = (new File(\"passenger_state.dat\")).exists(); ");
            out.println(" \t            if (exists) lrestart = true; ");
            out.println(" \t        } ");
            out.println(" \t        if (lrestart) out.println(\"T\"); else out.println(\"F\"); ");
            out.println(" \t        out.println(\"LRADIATION\"); ");
            out.println(" \t        if (lradiation) out.println(\"T\"); else out.println(\"F\"); ");
            out.println(" \t        out.println(\"LFOUT\"); ");
            out.println(" \t        if (lfout) out.println(\"T\"); else out.println(\"F\"); ");
            out.println(" \t    } ");
            out.println("  ");
            out.println("  ");
            out.println(" \t    out.close();\t     ");
            out.println(" \t} ");
            out.println(" \tcatch (IOException e) { ");
            out.println(" \t    e.printStackTrace(); ");
            out.println(" \t} ");
            out.println("     } ");
            out.println("  ");
            out.println("     // Write out star_to_tim.dat ");
            out.println("     // Modified for multiple passengers - abc ");
            // Writes star_to_tim.dat. For each passenger it writes a header and 14 rows of the
            // runReports totals; after all of those comes a second set of per-passenger tables
            // holding only V_AIR. Values use %14.6E, so 12.5 prints as 1.250000E+01 right-aligned
            // in 14 characters, while names are left-aligned in 18.
            out.println("     public void write_star_to_tim_file() { ");
            out.println(" \ttry { ");
            out.println(" \t    File timInputFile = new File(\"star_to_tim.dat\"); ");
            out.println(" \t    FileOutputStream outStream = new FileOutputStream(timInputFile); ");
            out.println(" \t    PrintWriter out = new PrintWriter(outStream); ");
            out.println(" \t    for (int j=0; j < npass; j++) { ");
            out.println(" \t        out.printf(\"%18s %14s %14s %14s %14s %14s %14s %14s %14s %14s%n\", ");
            out.println(" \t\t       \"BODY_SEGMENT\",\"CAPQRAD\",\"CAPQAIR\",\"CAPQSOLID\", ");
            out.println(" \t\t       \"CAPHRAD\",\"CAPHAIR\",\"CAPHSOLID\",\"AAIR\",\"ASOLID\",\"Y_VAPOR\"); ");
            out.println(" \t        for(int i=0; i<14; ++i) { ");
            out.println(" \t\t    out.printf(\"%-18s %14.6E %14.6E %14.6E %14.6E %14.6E %14.6E %14.6E %14.6E %14.6E%n\", ");
            out.println(" \t\t\t   segment_name[i],capqrad[i][j],capqair[i][j],capqsolid[i][j], ");
            out.println(" \t\t\t   caphrad[i][j],caphair[i][j],caphsolid[i][j],aair[i][j],asolid[i][j],y_vapor[i][j]); ");
            out.println(" \t        } ");
            out.println(" \t    } ");
            out.println(" \t    for (int j=0; j < npass; j++) { ");
            out.println(" \t        out.printf(\"%18s %14s%n\", \"BODY_SEGMENT\", \"V_AIR\");");
            out.println(" \t        for(int i=0; i<14; ++i) { ");
            out.println(" \t            out.printf(\"%-18s %14.6E%n\", segment_name[i], vair[i][j]);");
            out.println(" \t        } ");
            out.println(" \t    } ");
            out.println(" \t    out.close();\t     ");
            out.println(" \t} ");
            out.println(" \tcatch (IOException e) { ");
            out.println(" \t    e.printStackTrace(); ");
            out.println(" \t} ");
            out.println("     } ");
            out.println("  ");
            out.println("     // Read tim_to_star.dat and retrieve the TIM computed surface temperatures ");
            out.println("     // Modified for multiple passengers - abc ");
            // Reads tim_to_star.dat. The first line is skipped once, then 14 lines per passenger
            // follow with no separators between passengers. The second whitespace-separated token
            // of each line is the temperature, so the line HEAD 33.5 stores 33.5, and the first
            // token is not compared with the segment name. A missing line yields null, which
            // StringTokenizer rejects with an unchecked exception.
            out.println("     public void read_tim_to_star_file() { ");
            out.println("  ");
            out.println(" \ttry { ");
            out.println(" \t    String inputFileName = \"tim_to_star.dat\"; ");
            out.println(" \t    FileReader inputFileReader = new FileReader(inputFileName); ");
            out.println(" \t    BufferedReader inputStream = new BufferedReader(inputFileReader); ");
            out.println(" \t    StringTokenizer st = null; ");
            out.println(" \t    String inLine = inputStream.readLine(); ");
            out.println("  ");
            out.println(" \t    for (int j=0; j < npass; j++) { ");
            out.println(" \t        for(int i=0; i<14; ++i) { ");
            out.println(" \t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t    st = new StringTokenizer(inLine); ");
            out.println(" \t\t    String token = st.nextToken(); ");
            out.println(" \t\t    token = st.nextToken(); ");
            out.println(" \t\t    tsurf[i][j] = Double.valueOf(token).doubleValue(); ");
            out.println(" \t\t} ");
            out.println(" \t    } ");
            out.println("  ");
            out.println(" \t    // Close input file ");
            out.println(" \t    inputStream.close(); ");
            out.println(" \t     ");
            out.println(" \t} catch (IOException e) { ");
            out.println(" \t    e.printStackTrace(); ");
            out.println(" \t} ");
            out.println("     } ");
            out.println("  ");
            out.println("     // Create field functions ");
            // Each named user function goes through a get-or-create step, relying on getFunction
            // throwing when the name is absent. The catch creates and names a new function; the
            // function is then fetched again by name and given its definition. A function left by
            // an earlier run is therefore reused with its definition overwritten. execute calls
            // this method once, after the initial ntim_begin steps.
            out.println("     public void createFieldFunctions() { ");
            out.println("  ");
            out.println("        ");
            out.println("        // Get simulation");
            out.println("");
            out.println("        //XYZ was here");
            out.println("        Simulation simulation = getActiveSimulation();");
            out.println("        UserFieldFunction ff = null;");
            out.println("        String ffname = \"\";");
            out.println("        String ffdef = \"\";");
            out.println("");
            out.println("        //Create an abort field function");
            out.println("        ffname = \"abortFieldFunction\";");
            out.println("        ffdef = \"0\";");
            out.println("        try {");
            out.println("            ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("        } catch (Exception e) {");
            out.println("            ff = simulation.getFieldFunctionManager().createFieldFunction();");
            out.println("            ff.setPresentationName(ffname);");
            out.println("            ff.setFunctionName(ffname);");
            out.println("            NeoSystemOut.println(\"create field function \" + ffname);");
            out.println("        }");
            out.println("        abortFieldFunction = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("        abortFieldFunction.setDefinition(ffdef);");
            out.println("        NeoSystemOut.println(\"updated field function \" + ffname);");
            out.println("");
            out.println("        ffname = \"debugFieldFunction\";");
            // df's value becomes the formula text, so the default 0 gives the constant definition
            // 0.
            out.println("        ffdef = String.valueOf(df);");
            out.println("        try {");
            out.println("            ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("        } catch (Exception e) {");
            out.println("            ff = simulation.getFieldFunctionManager().createFieldFunction();");
            out.println("            ff.setPresentationName(ffname);");
            out.println("            ff.setFunctionName(ffname);");
            out.println("            NeoSystemOut.println(\"create field function \" + ffname);");
            out.println("        }");
            out.println("        debugFieldFunction = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("        debugFieldFunction.setDefinition(ffdef);");
            out.println("        NeoSystemOut.println(\"updated field function \" + ffname);");
            out.println("");
            out.println("");
            out.println("");
            out.println("        // Create functions");
            // Built-in face area function, used directly as the scalar of the area sum reports.
            out.println("        areaFieldFunction = ((FieldFunction) simulation.getFieldFunctionManager().getFunction(\"AreaMagnitude\"));");
            out.println("");
            out.println("");
            out.println("        ffname = \"qcondFieldFunction\";");
            // Area times conduction heat flux for each face, so a sum report over a boundary gives
            // the total conducted heat on that boundary.
            out.println("        ffdef = \"$AreaMagnitude * $BoundaryConductionHeatFlux\";");
            out.println("        try {");
            out.println("            ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("        } catch (Exception e) {");
            out.println("            ff = simulation.getFieldFunctionManager().createFieldFunction();");
            out.println("            ff.setPresentationName(ffname);");
            out.println("            ff.setFunctionName(ffname);");
            out.println("            NeoSystemOut.println(\"create field function \" + ffname);");
            out.println("        }");
            out.println("        qcondFieldFunction = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("        qcondFieldFunction.setDefinition(ffdef);");
            out.println("        NeoSystemOut.println(\"updated field function \" + ffname);");
            out.println("");
            out.println("");
            out.println("");
            // Created only when a radiation model is present, matching the lradiation guards in
            // createReports, runReports, removeReports and removeFieldFunctions.
            out.println("        if (lradiation == true) {");
            out.println("");
            out.println("            ffname = \"qradFieldFunction\";");
            out.println("            ffdef = \"$AreaMagnitude * $BoundaryRadiationHeatFlux\";");
            out.println("            try {");
            out.println("                ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("            } catch (Exception e) {");
            out.println("                ff = simulation.getFieldFunctionManager().createFieldFunction();");
            out.println("                ff.setPresentationName(ffname);");
            out.println("                ff.setFunctionName(ffname);");
            out.println("                NeoSystemOut.println(\"create field function \" + ffname);");
            out.println("            }");
            out.println("            qradFieldFunction = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("            qradFieldFunction.setDefinition(ffdef);");
            out.println("            NeoSystemOut.println(\"updated field function \" + ffname);");
            out.println("");
            out.println("        }");
            out.println("");
            out.println("        ffname = \"hcondFieldFunction\";");
            // abs keeps each face's contribution non-negative whatever the sign of the local
            // coefficient. Summed over a boundary, it gives the coefficient times area for that
            // boundary.
            out.println("        ffdef = \"$AreaMagnitude * abs($LocalHeatTransferCoefficient)\";");
            out.println("        try {");
            out.println("            ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("        } catch (Exception e) {");
            out.println("            ff = simulation.getFieldFunctionManager().createFieldFunction();");
            out.println("            ff.setPresentationName(ffname);");
            out.println("            ff.setFunctionName(ffname);");
            out.println("            NeoSystemOut.println(\"create field function \" + ffname);");
            out.println("        }");
            out.println("        hcondFieldFunction = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("        hcondFieldFunction.setDefinition(ffdef);");
            out.println("        NeoSystemOut.println(\"updated field function \" + ffname);");
            out.println("");
            out.println("");
            out.println("");
            out.println("        if (lradiation == true) {");
            out.println("");
            out.println("            ffname = \"hradFieldFunction\";");
            // 4·c·T³ is the derivative of c·T⁴ with respect to T. Multiplied by area and summed
            // over a boundary, it gives a radiative coefficient linearized around the current
            // temperature.
            out.println("            ffdef = \"$AreaMagnitude * 4 * $BoundaryHeatFluxRadiationCoefficient * pow($Temperature,3)\";");
            out.println("            try {");
            out.println("                ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("            } catch (Exception e) {");
            out.println("                ff = simulation.getFieldFunctionManager().createFieldFunction();");
            out.println("                ff.setPresentationName(ffname);");
            out.println("                ff.setFunctionName(ffname);");
            out.println("                NeoSystemOut.println(\"create field function \" + ffname);");
            out.println("            }");
            out.println("            hradFieldFunction = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("            hradFieldFunction.setDefinition(ffdef);");
            out.println("            NeoSystemOut.println(\"updated field function \" + ffname);");
            out.println("");
            out.println("");
            out.println("        }");
            out.println("");
            // Unlike the functions above, this one is created with no name lookup and no name, so
            // each call adds a new function; execute calls this method once per run. It feeds the
            // near-wall air velocity reports and, like tnwFieldFunction, ignores boundary values.
            out.println("        vAirFieldFunction = simulation.getFieldFunctionManager().createFieldFunction(); // ccmp-9430");
            out.println("        vAirFieldFunction.setDefinition(\"mag($$Velocity)\"); // ccmp-9430");
            out.println("        vAirFieldFunction.setIgnoreBoundaryValues(true); // ccmp-9430");
            out.println("");
            out.println("        // lmv");
            out.println("");
            // Created only when LMV output is possible. Otherwise tnwFieldFunction stays null and
            // the reports that use it are not created.
            out.println("        if (lradiation && lmv) {");
            out.println("            ffname = \"tnwFieldFunction\";");
            out.println("            ffdef = \"$Temperature\";");
            out.println("            try {");
            out.println("                ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("            } catch (Exception e) {");
            out.println("                ff = simulation.getFieldFunctionManager().createFieldFunction();");
            out.println("                ff.setPresentationName(ffname);");
            out.println("                ff.setFunctionName(ffname);");
            out.println("                NeoSystemOut.println(\"create field function \" + ffname);");
            out.println("            }");
            out.println("            tnwFieldFunction = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);");
            out.println("            tnwFieldFunction.setDefinition(ffdef);");
            out.println("            tnwFieldFunction.setIgnoreBoundaryValues(true);");
            out.println("            NeoSystemOut.println(\"updated field function \" + ffname + \" boundary values are ignored\");");
            out.println("");
            out.println("        }");
            out.println("");
            out.println("     } ");
            out.println("  ");
            out.println("     // Remove field functions ");
            // Removes only the conduction and radiation functions; the abort, debug, velocity and
            // tnw functions stay in the simulation after the run. The radiation branch matches
            // what was created because initialize is the only place that sets lradiation.
            out.println("     public void removeFieldFunctions() { ");
            out.println("  ");
            out.println(" \t// Get simulation ");
            out.println(" \tSimulation simulation = getActiveSimulation(); ");
            out.println("  ");
            out.println(" \tsimulation.getFieldFunctionManager().remove(qcondFieldFunction); ");
            out.println(" \tsimulation.getFieldFunctionManager().remove(hcondFieldFunction); ");
            out.println(" \tif (lradiation == true) { ");
            out.println(" \t    simulation.getFieldFunctionManager().remove(qradFieldFunction); ");
            out.println(" \t    simulation.getFieldFunctionManager().remove(hradFieldFunction); ");
            out.println(" \t} ");
            out.println("     } ");
            out.println("  ");
            out.println("     // Create reports ");
            out.println("     // Modified for multiple passengers - abc ");
            // Rebuilds the per-segment reports. It first deletes every SumReport whose name
            // contains TCM Report, so sum reports from an earlier run do not pile up. Area-average
            // and heat-transfer reports are outside that sweep, and the passenger_ reports are
            // reused by name instead. It runs only when npassActual is above zero and after the
            // field functions exist, because the reports take those functions as scalars.
            out.println("     public void createReports() { ");
            out.println("  ");
            out.println(" \t// Get simulation ");
            out.println(" \tSimulation simulation = getActiveSimulation(); ");
            out.println("  ");
            out.println("         // Remove existing reports ");
            out.println("         for(SumReport r: simulation.getReportManager().getObjectsOf(SumReport.class)) { ");
            out.println("             String s = r.getPresentationName(); ");
            out.println(" //             NeoSystemOut.println(s); ");
            out.println("             if (s.contains(\"TCM Report\")) { ");
            out.println("                 SumReport sr = (SumReport) simulation.getReportManager().getReport(s); ");
            out.println("                 simulation.getReportManager().removeObjects(sr); ");
            out.println("             } ");
            out.println("         } ");
            out.println("");
            out.println("");
            out.println("        String rname = \"\";");
            out.println("        Report r = null;");
            out.println("        SumReport sr = null;");
            out.println("        AreaAverageReport aar = null;");
            out.println("        HeatTransferReport qr = null;");
            out.println("");
            // Looked up only for LMV. A missing function leaves its handle null because the
            // exception is swallowed.
            out.println("        PrimitiveFieldFunction pffmrt = null;");
            out.println("        PrimitiveFieldFunction pfft = null;");
            out.println("");
            out.println("        //lmv");
            out.println("        if (lradiation && lmv) {");
            out.println("            try {");
            out.println("                pffmrt = ((PrimitiveFieldFunction) simulation.getFieldFunctionManager().getFunction(\"BoundaryMeanRadiantTemperature\"));");
            out.println("            } catch (Exception e) {");
            out.println("            }");
            out.println("            try {");
            out.println("                pfft = ((PrimitiveFieldFunction) simulation.getFieldFunctionManager().getFunction(\"Temperature\"));");
            out.println("            } catch (Exception e) {");
            out.println("            }");
            out.println("        }");
            out.println("");
            out.println(" \t// Create Simcenter STAR-CCM+ reports for the body segments touching air regions ");
            out.println(" \t ");
            out.println(" \t// Retrieve the region representing the passenger ");
            // The air loop resolves every passenger's air boundaries in this single region, the
            // one named for passenger 0. The air segment boundaries of all passengers must
            // therefore belong to it.
            out.println(" \tRegion region = simulation.getRegionManager().getRegion(passenger_region_name[0]); ");
            out.println("  ");
            out.println(" \tfor(int i=0; i<14; ++i) { ");
            out.println(" \t ");
            out.println(" \t    for(int j=0; j<npass; j++) { ");
            out.println("  ");
            out.println(" \t        // Skip if boundary is not defined ");
            out.println(" \t        if (air_segment_name[i][j].length() == 0) continue; ");
            out.println("  ");
            out.println(" \t        // Boundary  ");
            out.println(" \t        Boundary boundary = region.getBoundaryManager().getBoundary(air_segment_name[i][j]); ");
            out.println("  ");
            out.println(" \t        // AAIR ");
            out.println(" \t        aairReport[i][j] =  ");
            out.println(" \t\t    simulation.getReportManager().createReport(SumReport.class);\t     ");
            // This name, with segment i before passenger j, is the one doLMV rebuilds to find the
            // area report, so the two formats must change together. The other sum reports share
            // fixed names and are reached through the arrays, not by name.
            out.println(" \t        aairReport[i][j].setPresentationName(\"TCM Report Area \"+i+\" \"+j); ");
            out.println(" \t        aairReport[i][j].setScalar(areaFieldFunction); ");
            out.println(" \t        aairReport[i][j].getParts().setObjects(boundary); ");
            out.println("  ");
            out.println(" \t        // CAPQAIR ");
            out.println(" \t        qCondAirReport[i][j] =  ");
            out.println(" \t\t    simulation.getReportManager().createReport(SumReport.class); ");
            out.println(" \t        qCondAirReport[i][j].setPresentationName(\"TCM Report Convection\"); ");
            out.println(" \t        qCondAirReport[i][j].setScalar(qcondFieldFunction); ");
            out.println(" \t        qCondAirReport[i][j].getParts().setObjects(boundary); ");
            out.println("  ");
            out.println(" \t        // CAPQRAD ");
            out.println(" \t        if (lradiation == true) { ");
            out.println(" \t\t    qRadAirReport[i][j] =  ");
            out.println(" \t\t        simulation.getReportManager().createReport(SumReport.class); ");
            out.println(" \t\t    qRadAirReport[i][j].setPresentationName(\"TCM Report Radiation\"); ");
            out.println(" \t\t    qRadAirReport[i][j].setScalar(qradFieldFunction); ");
            out.println(" \t\t    qRadAirReport[i][j].getParts().setObjects(boundary); ");
            out.println(" \t        } ");
            out.println("  ");
            out.println(" \t        // CAPHAIR ");
            out.println(" \t        hCondAirReport[i][j] =  ");
            out.println(" \t\t    simulation.getReportManager().createReport(SumReport.class); ");
            out.println(" \t        hCondAirReport[i][j].setPresentationName(\"TCM Report HTC Conv\"); ");
            out.println(" \t        hCondAirReport[i][j].setScalar(hcondFieldFunction); ");
            out.println(" \t        hCondAirReport[i][j].getParts().setObjects(boundary); ");
            out.println("  ");
            out.println("\t        // Near Wall Air Velocity");
            out.println("\t        vAirReport[i][j] = simulation.getReportManager().createReport(AreaAverageReport.class); // ccmp-9430");
            out.println("\t        vAirReport[i][j].setPresentationName(\"TCM Report Near Wall Air Velocity\");");
            out.println("\t        vAirReport[i][j].setScalar(vAirFieldFunction);");
            out.println("\t        vAirReport[i][j].getParts().setObjects(boundary);");
            out.println("");
            out.println(" \t        // CAPHRAD ");
            out.println(" \t        if (lradiation == true) { ");
            out.println(" \t\t    hRadAirReport[i][j] =  ");
            out.println(" \t\t        simulation.getReportManager().createReport(SumReport.class); ");
            out.println(" \t\t    hRadAirReport[i][j].setPresentationName(\"TCM Report HTC Rad\"); ");
            out.println(" \t\t    hRadAirReport[i][j].setScalar(hradFieldFunction); ");
            out.println(" \t\t    hRadAirReport[i][j].getParts().setObjects(boundary); ");
            out.println(" \t        } ");
            out.println("");
            out.println("                // lmv");
            out.println("                if (lradiation & lmv) {");
            // Get-or-create by name, as in createFieldFunctions: the report is fetched, created
            // only if the lookup throws, then fetched again and pointed at this boundary. j and i
            // are zero-based in these names, and doLMV builds the same names to read the reports
            // back.
            out.println("                    rname = \"passenger_\" + j + \"_tnw_\" + i;");
            out.println("                    try {");
            out.println("                        r = simulation.getReportManager().getReport(rname);");
            out.println("                    } catch (Exception e) {");
            out.println("                        aar = simulation.getReportManager().createReport(AreaAverageReport.class);");
            out.println("                        aar.setPresentationName(rname);");
            out.println("                        NeoSystemOut.println(\"create report \" + rname);");
            out.println("                    }");
            out.println("                    tnwair[i][j] = (AreaAverageReport) simulation.getReportManager().getReport(rname);");
            out.println("                    tnwair[i][j].setScalar(tnwFieldFunction);");
            out.println("                    tnwair[i][j].getParts().setObjects(boundary);");
            out.println("");
            out.println("                    rname = \"passenger_\" + j + \"_mrt_\" + i;");
            out.println("                    try {");
            out.println("                        r = simulation.getReportManager().getReport(rname);");
            out.println("                    } catch (Exception e) {");
            out.println("                        aar = simulation.getReportManager().createReport(AreaAverageReport.class);");
            out.println("                        aar.setPresentationName(rname);");
            out.println("                        NeoSystemOut.println(\"create report \" + rname);");
            out.println("                    }");
            out.println("                    mrtair[i][j] = (AreaAverageReport) simulation.getReportManager().getReport(rname);");
            out.println("                    mrtair[i][j].setScalar(pffmrt);");
            out.println("                    mrtair[i][j].getParts().setObjects(boundary);");
            out.println("");
            out.println("                    rname = \"passenger_\" + j + \"_heatFlux_\" + i;");
            out.println("                    try {");
            out.println("                        r = simulation.getReportManager().getReport(rname);");
            out.println("                    } catch (Exception e) {");
            out.println("                        qr = simulation.getReportManager().createReport(HeatTransferReport.class);");
            out.println("                        qr.setPresentationName(rname);");
            out.println("                        NeoSystemOut.println(\"create report \" + rname);");
            out.println("                    }");
            out.println("                    hfair[i][j] = (HeatTransferReport) simulation.getReportManager().getReport(rname);");
            out.println("                    hfair[i][j].getParts().setObjects(boundary);");
            out.println("");
            // Wall temperature report: an area average of Temperature on the boundary, which doLMV
            // reads back as Tw.
            out.println("                    rname = \"passenger_\" + j + \"_tw_\" + i;");
            out.println("                    try {");
            out.println("                        r = simulation.getReportManager().getReport(rname);");
            out.println("                    } catch (Exception e) {");
            out.println("                        aar = simulation.getReportManager().createReport(AreaAverageReport.class);");
            out.println("                        aar.setPresentationName(rname);");
            out.println("                        NeoSystemOut.println(\"create report \" + rname);");
            out.println("                    }");
            out.println("                    mrtair[i][j] = (AreaAverageReport) simulation.getReportManager().getReport(rname);");
            out.println("                    mrtair[i][j].setScalar(pfft);");
            out.println("                    mrtair[i][j].getParts().setObjects(boundary);");
            out.println("");
            out.println("");
            out.println("");
            out.println("");
            out.println("                }");
            out.println("");
            out.println(" \t    } ");
            out.println("  ");
            out.println(" \t} ");
            out.println("  ");
            out.println(" \t// Create Simcenter STAR-CCM+ reports for the body segments touching solid regions ");
            // Solid side: for passenger j, each solid region k is searched for the segment's
            // boundary. Each boundary found gets its own area, heat and coefficient sum reports,
            // which runReports later adds up over k.
            out.println(" \tfor(int i=0; i<14; ++i) { ");
            out.println("  ");
            out.println(" \t    for(int j=0; j<npass; j++) { ");
            out.println(" \t     ");
            out.println(" \t        for(int k=0; k<nregions; k++) { ");
            out.println(" \t        // Retrieve the region representing the passenger ");
            out.println(" \t\t//NeoSystemOut.println(\"Region \"+j+\" \"+k+\": \"+solid_region_name[j][k]); ");
            out.println(" \t        region = simulation.getRegionManager().getRegion(solid_region_name[j][k]); ");
            out.println("  ");
            out.println(" \t        // Skip if boundary is not defined ");
            out.println(" \t        if (solid_segment_name[i][j][k].length() == 0) continue; ");
            out.println("  ");
            out.println(" \t        // Boundary  ");
            out.println(" \t\t//NeoSystemOut.println(\"Boundary \"+i+\" \"+j+\" \"+k+\": \"+solid_segment_name[i][j][k]); ");
            out.println(" \t        Boundary boundary = region.getBoundaryManager().getBoundary(solid_segment_name[i][j][k]); ");
            out.println("  ");
            out.println(" \t        // ASOLID ");
            out.println(" \t        asolidReport[i][j][k] =  ");
            out.println(" \t\t    simulation.getReportManager().createReport(SumReport.class);\t     ");
            out.println(" \t        asolidReport[i][j][k].setPresentationName(\"TCM Report Area\"); ");
            out.println(" \t        asolidReport[i][j][k].setScalar(areaFieldFunction); ");
            out.println(" \t        asolidReport[i][j][k].getParts().setObjects(boundary); ");
            out.println("  ");
            out.println(" \t        // CAPQSOLID ");
            out.println(" \t        qCondSolidReport[i][j][k] =  ");
            out.println(" \t\t    simulation.getReportManager().createReport(SumReport.class); ");
            out.println(" \t        qCondSolidReport[i][j][k].setPresentationName(\"TCM Report Solid\"); ");
            out.println(" \t        qCondSolidReport[i][j][k].setScalar(qcondFieldFunction); ");
            out.println(" \t        qCondSolidReport[i][j][k].getParts().setObjects(boundary); ");
            out.println("  ");
            out.println(" \t        // CAPHSOLID ");
            out.println(" \t        hCondSolidReport[i][j][k] =  ");
            out.println(" \t\t    simulation.getReportManager().createReport(SumReport.class); ");
            out.println(" \t        hCondSolidReport[i][j][k].setPresentationName(\"TCM Report Solid\"); ");
            out.println(" \t        hCondSolidReport[i][j][k].setScalar(hcondFieldFunction); ");
            out.println(" \t        hCondSolidReport[i][j][k].getParts().setObjects(boundary); ");
            out.println(" \t\t ");
            out.println(" \t\t} ");
            out.println("              ");
            out.println(" \t    } ");
            out.println(" \t     ");
            out.println(" \t} ");
            out.println("  ");
            out.println("     } ");
            out.println("  ");
            out.println("     // Remove reports ");
            out.println("     // Modified for multiple passengers - abc ");
            // Deletes the air and solid sum reports created by createReports, skipping segments
            // with no boundary name; the near-wall velocity reports and the passenger_ reports are
            // left in place. The names, nregions and lradiation must match those in force when the
            // reports were created, because the arrays are walked with them.
            out.println("     public void removeReports() { ");
            out.println("  ");
            out.println(" \t// Get simulation ");
            out.println(" \tSimulation simulation = getActiveSimulation(); ");
            out.println("  ");
            out.println("         for(int j=0; j<npass; j++) { ");
            out.println(" \t     ");
            out.println(" \t    for(int i=0; i<14; ++i) { ");
            out.println(" \t        if (air_segment_name[i][j].length() == 0) continue; ");
            out.println(" \t        simulation.getReportManager().removeObjects(aairReport[i][j]); ");
            out.println(" \t        simulation.getReportManager().removeObjects(qCondAirReport[i][j]); ");
            out.println(" \t        if (lradiation == true) simulation.getReportManager().removeObjects(qRadAirReport[i][j]); ");
            out.println(" \t        simulation.getReportManager().removeObjects(hCondAirReport[i][j]); ");
            out.println(" \t        if (lradiation == true) simulation.getReportManager().removeObjects(hRadAirReport[i][j]); ");
            out.println(" \t    } ");
            out.println("  ");
            out.println("         for(int k=0; k<nregions; k++) { ");
            out.println(" \t     ");
            out.println(" \t    for(int i=0; i<14; ++i) { ");
            out.println(" \t        if (solid_segment_name[i][j][k].length() == 0) continue; ");
            out.println(" \t        simulation.getReportManager().removeObjects(asolidReport[i][j][k]); ");
            out.println(" \t        simulation.getReportManager().removeObjects(qCondSolidReport[i][j][k]); ");
            out.println(" \t        simulation.getReportManager().removeObjects(hCondSolidReport[i][j][k]); ");
            out.println(" \t    } ");
            out.println(" \t     ");
            out.println(" \t} ");
            out.println(" \t ");
            out.println(" \t} ");
            out.println("  ");
            out.println("     } ");
            out.println("  ");
            out.println("     // Run reports and accumulate data ");
            out.println("     // Modified for multiple passengers - abc ");
            // Copies each report's current value into the accumulators. For air segments the heat
            // terms are negated, so a convection report of -120 gives capqair 120: heat leaving
            // the body counts as positive in star_to_tim.dat. Solid terms are reset and then
            // summed over regions, with heat negated and area and coefficient taken as absolute
            // values. Two regions reporting -10 and -5 therefore give capqsolid 15.
            out.println("     public void runReports() { ");
            out.println("  ");
            out.println("         for(int j=0; j<npass; j++) { ");
            out.println(" \t ");
            out.println(" \t    // Accumulate Simcenter STAR-CCM+ data for the body segments touching air regions ");
            out.println(" \t    for(int i=0; i<14; ++i) { ");
            out.println("  ");
            out.println(" \t        // Skip if boundary is not defined ");
            out.println(" \t        if (air_segment_name[i][j].length() == 0) continue; ");
            out.println("  ");
            out.println(" \t        // Accumulate the values ");
            // An older absolute-value version kept inside a block comment in the emitted source;
            // it does not run.
            out.println(" \t\t/* ");
            out.println(" \t        aair[i][j] = abs(aairReport[i][j].getValue()); ");
            out.println(" \t        capqair[i][j] = abs(qCondAirReport[i][j].getValue()); ");
            out.println(" \t        caphair[i][j] = abs(hCondAirReport[i][j].getValue()); ");
            out.println(" \t        if (lradiation == true) { ");
            out.println(" \t\t    capqrad[i][j] = abs(qRadAirReport[i][j].getValue()); ");
            out.println(" \t\t    caphrad[i][j] = abs(hRadAirReport[i][j].getValue()); ");
            out.println(" \t        } ");
            out.println(" \t\t*/ ");
            out.println(" \t        // Accumulate the values - absolute values removed for conditions where Tair > Tbody ");
            out.println(" \t\t// in ccm+, Qconv < 0 ==> heat from body to air ");
            out.println(" \t        aair[i][j] = (aairReport[i][j].getValue()); ");
            out.println(" \t        capqair[i][j] = (-1)*(qCondAirReport[i][j].getValue()); ");
            out.println(" \t        caphair[i][j] = (hCondAirReport[i][j].getValue()); ");
            out.println(" \t        if (lradiation == true) { ");
            out.println(" \t\t    capqrad[i][j] = (-1)*(qRadAirReport[i][j].getValue()); ");
            out.println(" \t\t    caphrad[i][j] = (hRadAirReport[i][j].getValue()); ");
            out.println(" \t        } ");
            out.println(" \t        vair[i][j] = vAirReport[i][j].getValue(); // ccmp-9430");
            out.println(" \t    } ");
            out.println("  ");
            out.println(" \t    // Accumulate Simcenter STAR-CCM+ data for the body segments touching solid regions ");
            out.println(" \t    for(int i=0; i<14; ++i) { ");
            out.println(" \t     ");
            out.println(" \t      asolid[i][j] = 0; ");
            out.println(" \t      capqsolid[i][j] = 0; ");
            out.println(" \t      caphsolid[i][j] = 0; ");
            out.println(" \t       ");
            out.println(" \t      for (int k=0; k<nregions; k++) { ");
            out.println("  ");
            out.println(" \t        // Skip if boundary is not defined ");
            out.println(" \t        if (solid_segment_name[i][j][k].length() == 0) continue; ");
            out.println("  ");
            out.println(" \t        // Accumulate the values ");
            out.println(" \t        asolid[i][j] = asolid[i][j] + abs(asolidReport[i][j][k].getValue()); ");
            out.println(" \t        capqsolid[i][j] = capqsolid[i][j] + (-1)*(qCondSolidReport[i][j][k].getValue()); ");
            out.println(" \t        caphsolid[i][j] = caphsolid[i][j] + abs(hCondSolidReport[i][j][k].getValue()); ");
            out.println(" \t\t ");
            out.println(" \t      } ");
            out.println(" \t       ");
            out.println(" \t    } ");
            out.println(" \t     ");
            out.println(" \t} ");
            out.println("     } ");
            out.println("  ");
            out.println("     // Update body segment temperatures in CCM+ sim file ");
            out.println("     // Modified for multiple passengers - abc ");
            // Writes TIM's temperatures back as constant static wall temperatures in degrees
            // Celsius. Air boundaries are resolved in each passenger's own region. Every solid
            // boundary of segment i gets the same tsurf[i][j], whatever region it is in. The casts
            // require each boundary's temperature profile to use the constant method; otherwise
            // they throw ClassCastException.
            out.println("     public void updateSurfaceTemperatures() { ");
            out.println("  ");
            out.println(" \t// Active simulation ");
            out.println(" \tSimulation simulation = getActiveSimulation(); ");
            out.println("  ");
            out.println("         for(int j=0; j<npass; ++j) { ");
            out.println(" \t ");
            out.println(" \t    // Retrieve the region representing the passenger ");
            out.println(" \t    Region region = simulation.getRegionManager().getRegion(passenger_region_name[j]); ");
            out.println("  ");
            out.println(" \t    // Update air regions ");
            out.println(" \t    for(int i=0; i<14; ++i) { ");
            out.println(" \t        // Skip if boundary is not defined ");
            out.println(" \t        if (air_segment_name[i][j].length() == 0) continue; ");
            out.println("  ");
            out.println(" \t        // Boundary  ");
            out.println(" \t        Boundary boundary = region.getBoundaryManager().getBoundary(air_segment_name[i][j]); ");
            out.println("  ");
            out.println(" \t        // Retrieve the temperature profile of the boundary surface ");
            out.println(" \t        StaticTemperatureProfile staticTemperatureProfile =  ");
            out.println(" \t\t    boundary.getValues().get(StaticTemperatureProfile.class); ");
            out.println("  ");
            out.println(" \t        // Set the units to degree Celsius ");
            // The unit is set before the value on every boundary, so tsurf is applied as a Celsius
            // value.
            out.println(" \t        Units units = ((Units) simulation.getUnitsManager().getObject(\"C\")); ");
            out.println("  ");
            out.println(" \t        // Set units and update the temperature ");
            out.println(" \t        ((ConstantScalarProfileMethod) staticTemperatureProfile.getMethod()).getQuantity().setUnits(units); ");
            out.println(" \t        ((ConstantScalarProfileMethod) staticTemperatureProfile.getMethod()).getQuantity().setValue(tsurf[i][j]); ");
            out.println(" \t    } ");
            out.println("  ");
            out.println(" \t    // Update solid regions ");
            out.println(" \t    for(int i=0; i<14; ++i) { ");
            out.println(" \t     ");
            out.println(" \t      for (int k=0; k<nregions; k++) { ");
            out.println("                 region = simulation.getRegionManager().getRegion(solid_region_name[j][k]); ");
            out.println(" \t        // Skip if boundary is not defined ");
            out.println(" \t        if (solid_segment_name[i][j][k].length() == 0) continue; ");
            out.println("  ");
            out.println(" \t        // Boundary  ");
            out.println(" \t        Boundary boundary = region.getBoundaryManager().getBoundary(solid_segment_name[i][j][k]); ");
            out.println("  ");
            out.println(" \t        // Retrieve the temperature profile of the boundary surface ");
            out.println(" \t        StaticTemperatureProfile staticTemperatureProfile =  ");
            out.println(" \t\t    boundary.getValues().get(StaticTemperatureProfile.class); ");
            out.println("  ");
            out.println(" \t        // Set the units to degree Celsius ");
            out.println(" \t        Units units = ((Units) simulation.getUnitsManager().getObject(\"C\")); ");
            out.println("  ");
            out.println(" \t        // Set units and update the temperature ");
            out.println(" \t        ((ConstantScalarProfileMethod) staticTemperatureProfile.getMethod()).getQuantity().setUnits(units); ");
            out.println(" \t        ((ConstantScalarProfileMethod) staticTemperatureProfile.getMethod()).getQuantity().setValue(tsurf[i][j]); ");
            out.println(" \t\t ");
            out.println(" \t      } ");
            out.println(" \t       ");
            out.println(" \t    } ");
            out.println(" \t} ");
            out.println("  ");
            out.println("     } ");
            out.println("      ");
            // Parses passenger.dat, which is made of sections that each open with a SECTION line
            // and close at the next line containing END. Inside a section any line containing % is
            // skipped, so data lines and region or boundary names must contain neither % nor END.
            // Boundary conditions are applied as each entry is read. Heat transfer coefficients
            // are the exception: they are gathered in a table and applied at the end.
            out.println("     public void read_passenger_data() { ");
            out.println("      ");
            out.println(" \t// Active simulation ");
            out.println(" \tSimulation simulation = getActiveSimulation(); ");
            out.println("  ");
            out.println(" \t// Retrieve the region representing the passenger ");
            // With no passengers no region name is read, and every later use reassigns region.
            out.println(" \tRegion region = (npassActual == 0) ? null : simulation.getRegionManager().getRegion(passenger_region_name[0]); ");
            out.println("  ");
            out.println("         try { ");
            out.println("      ");
            out.println(" \t    String inputFileName = passengerDataFileName; ");
            out.println(" \t    FileReader inputFileReader = new FileReader(inputFileName); ");
            out.println(" \t    BufferedReader inputStream = new BufferedReader(inputFileReader); ");
            out.println(" \t    String inLine = null; ");
            out.println(" \t    String[] tokens = null; ");
            out.println(" \t    String label = null; ");
            out.println("             String delims = \"[ ]+\"; ");
            out.println(" \t    Float vbod = null; ");
            out.println(" \t    Float vref = null; ");
            out.println(" \t    Float exp = null; ");
            out.println(" \t    Float tbulk = null; ");
            out.println(" \t    String bound_name = null; ");
            out.println(" \t    Float bound_alpha = null; ");
            out.println(" \t    Float bound_alpharef = null; ");
            out.println(" \t    Float bound_c = null; ");
            out.println(" \t    Float bound_tinf = null; ");
            out.println(" \t    Double bound_tinfd = null; ");
            out.println(" \t    Double bound_tinf3 = null; ");
            out.println(" \t    Double bound_emiss = null; ");
            out.println(" \t    Double bound_radd = null; ");
            out.println(" \t    Float bound_rad = null; ");
            out.println(" \t    String bound_region = null; ");
            out.println(" \t    Float bound_time = null; ");
            out.println(" \t    Float bound_temp = null; ");
            out.println(" \t    Float bound_flux = null; ");
            out.println(" \t    Float bound_flow_rate = null; ");
            out.println(" \t     ");
            // A small table of up to 200 boundaries, matched on region name and boundary name.
            // Each row has three coefficient parts: [0] convection from ALPHAREG, [1] radiation
            // from RADBOUND, [2] wall conduction from WALLCOND. num_bound_h counts the used rows,
            // and a 201st distinct boundary overflows the arrays.
            out.println(" \t    String name_region_h []= new String [200]; ");
            out.println(" \t    String name_bound_h []= new String [200]; ");
            out.println(" \t    Float bound_h [][] = new Float [200][3]; ");
            out.println(" \t    Integer num_bound_h = 0; ");
            out.println(" \t    Boolean mapped = null; ");
            out.println(" \t    Float bound_h_total = null; ");
            out.println(" \t    Float wall_thick = null; ");
            out.println(" \t    Float wall_cond = null; ");
            out.println(" \t       ");
            out.println(" \t    // Ignore commented lines ");
            // After a section's inner loop ends, inLine holds its END line, and the remaining
            // SECTION tests in this pass examine that line. If the file ends inside a section,
            // inLine is null and the next contains call throws a NullPointerException, which the
            // IOException handler does not catch.
            out.println(" \t    while ((inLine = inputStream.readLine()) != null) { ");
            // ALPHADAT must come before ALPHAREG, because vbod, vref, exp and tbulk start as null
            // and ALPHAREG unboxes them. An entry spans three lines: velocity and reference
            // velocity, then the exponent, then the bulk temperature. The split pattern matches
            // only spaces, so a line that starts with a space yields an empty first token and the
            // parse throws.
            out.println(" \t        if (inLine.contains(\"SECTION ALPHADAT\")) { ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t\t    continue; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\telse { ");
            out.println(" \t\t            tokens = inLine.split(delims); ");
            out.println(" \t\t\t    vbod = Float.valueOf(tokens[0]).floatValue(); ");
            out.println(" \t\t\t    vref = Float.valueOf(tokens[1]).floatValue(); ");
            out.println(" \t\t\t    String inLine2 = inputStream.readLine(); ");
            out.println(" \t\t            tokens = inLine2.split(delims); ");
            out.println(" \t\t\t    exp = Float.valueOf(tokens[0]).floatValue(); ");
            out.println(" \t\t\t    String inLine3 = inputStream.readLine(); ");
            out.println(" \t\t            tokens = inLine3.split(delims); ");
            out.println(" \t\t\t    tbulk = Float.valueOf(tokens[0]).floatValue(); ");
            out.println(" \t\t\t     ");
            out.println(" \t\t\t} ");
            out.println(" \t\t    } ");
            out.println(" \t\t     ");
            out.println(" \t\t} ");
            out.println(" \t\t//if (inLine.contains(\"%\")) continue; ");
            out.println(" \t\t//break; ");
            out.println(" \t        if (inLine.contains(\"SECTION ALPHAREG\")) { ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t\t    continue; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\telse { ");
            // Each entry is a region line, a boundary line and a reference coefficient, which is
            // scaled to alpharef·(vbod/vref)^exp in two steps. With alpharef 10, vref 1, vbod 2
            // and exp 0.5, bound_c is 10 and bound_alpha is about 14.14. Math.pow works on
            // doubles, so the Float values are widened and the results narrowed back with
            // floatValue.
            out.println(" \t\t\t    bound_region = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t    bound_name = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t            tokens = inLine.split(delims); ");
            out.println(" \t\t\t    //bound_name = tokens[0]; ");
            out.println(" \t\t\t    bound_alpharef = Float.valueOf(tokens[0]).floatValue(); ");
            out.println(" \t\t\t    Double denom = Math.pow(vref,exp); ");
            out.println(" \t\t\t    Float fdenom = denom.floatValue(); ");
            out.println(" \t\t\t    bound_c = bound_alpharef / fdenom; ");
            out.println(" \t\t\t    Double coeff = Math.pow(vbod,exp); ");
            out.println(" \t\t\t    Float fcoeff = coeff.floatValue(); ");
            out.println(" \t\t\t    bound_alpha = bound_c * fcoeff; ");
            out.println(" \t\t\t    //bound_region = tokens[3]; ");
            out.println(" \t\t\t     ");
            out.println(" \t\t\t    Region alphaRegion = simulation.getRegionManager().getRegion(bound_region); ");
            out.println(" \t                    Boundary boundary = alphaRegion.getBoundaryManager().getBoundary(bound_name); ");
            out.println("  ");
            out.println(" \t\t            // Select Wall Boundary  ");
            // Only a boundary that has an ambient temperature value is accepted. It gets tbulk as
            // its ambient temperature in Celsius, and a new table row holds the convective part.
            // The row is appended without checking for an existing one. Listing ALPHAREG before
            // RADBOUND and WALLCOND, which do merge into existing rows, keeps one row per
            // boundary.
            out.println("                             if (boundary.getValues().has(\"Ambient Temperature\")) { ");
            out.println(" \t                         ");
            out.println(" \t                        // Retrieve the temperature profile of the boundary surface ");
            out.println(" \t                        AmbientTemperatureProfile ambientTemperatureProfile =  ");
            out.println(" \t\t                    boundary.getValues().get(AmbientTemperatureProfile.class); ");
            out.println("  ");
            out.println(" \t                        // Set the units to degree Celsius ");
            out.println(" \t                        Units units = ((Units) simulation.getUnitsManager().getObject(\"C\")); ");
            out.println("  ");
            out.println(" \t                        // Set units and update the ambient bulk temperature ");
            out.println(" \t                        ((ConstantScalarProfileMethod) ambientTemperatureProfile.getMethod()).getQuantity().setUnits(units); ");
            out.println(" \t                        ((ConstantScalarProfileMethod) ambientTemperatureProfile.getMethod()).getQuantity().setValue(tbulk); ");
            out.println(" \t\t\t     ");
            out.println(" \t                        // Retrieve the heat transfer coefficient profile of the boundary surface ");
            out.println(" \t                        HeatTransferCoefficientProfile heatTransferCoefficientProfile =  ");
            out.println(" \t\t                    boundary.getValues().get(HeatTransferCoefficientProfile.class); ");
            out.println("  ");
            out.println(" \t                        // Set the units to degree Celsius ");
            out.println(" \t                        units = ((Units) simulation.getUnitsManager().getObject(\"W/m^2-K\")); ");
            out.println("  ");
            out.println(" \t\t\t        //Add boundary to the map ");
            out.println(" \t\t\t        name_region_h[num_bound_h] = bound_region; ");
            out.println(" \t\t\t        name_bound_h[num_bound_h] = bound_name; ");
            out.println(" \t\t\t        bound_h[num_bound_h][0] = bound_alpha; ");
            out.println(" \t\t\t        bound_h[num_bound_h][1] = 0.0f; ");
            out.println(" \t\t\t        bound_h[num_bound_h][2] = 0.0f; ");
            out.println(" \t\t\t        num_bound_h ++; ");
            out.println(" \t\t\t    } else { ");
            out.println(" \t\t\t        NeoSystemOut.println(\"Error: boundary \"+bound_name+\" is not a convective boundary\"); ");
            out.println(" \t\t\t    } ");
            out.println(" \t        \t} ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t     ");
            // Sets inflow conditions on a boundary that has a mass flow rate value: mass flow rate
            // in kg/s and total temperature in Celsius. These boundaries do not enter the
            // coefficient table. The region found here replaces the passenger region held in the
            // method's region variable.
            out.println(" \t        if (inLine.contains(\"SECTION MASSFLUX\")) { ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t\t    continue; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\telse { ");
            out.println(" \t\t\t     ");
            out.println(" \t\t\t    bound_region = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t    bound_name = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t            tokens = inLine.split(delims); ");
            out.println(" \t\t\t    //bound_name = tokens[0]; ");
            out.println(" \t\t\t    bound_flow_rate = Float.valueOf(tokens[0]).floatValue(); ");
            out.println(" \t\t\t    bound_temp = Float.valueOf(tokens[1]).floatValue(); ");
            out.println(" \t\t\t     ");
            out.println(" \t\t            // Select Wall Boundary  ");
            out.println(" \t\t\t    region = simulation.getRegionManager().getRegion(bound_region); ");
            out.println(" \t                    Boundary boundary = region.getBoundaryManager().getBoundary(bound_name); ");
            out.println("  ");
            out.println("                             if (boundary.getValues().has(\"Mass Flow Rate\")) { ");
            out.println(" \t                         ");
            out.println(" \t                        // Retrieve the mass flux profile of the boundary surface ");
            out.println(" \t                        MassFlowRateProfile massFlowRateProfile =  ");
            out.println(" \t\t                    boundary.getValues().get(MassFlowRateProfile.class); ");
            out.println("  ");
            out.println(" \t                        // Set the units to kg/s ");
            out.println(" \t                        Units units = ((Units) simulation.getUnitsManager().getObject(\"kg/s\")); ");
            out.println("  ");
            out.println(" \t                        // Set units and update the ambient bulk temperature ");
            out.println(" \t                        ((ConstantScalarProfileMethod) massFlowRateProfile.getMethod()).getQuantity().setUnits(units); ");
            out.println(" \t                        ((ConstantScalarProfileMethod) massFlowRateProfile.getMethod()).getQuantity().setValue(bound_flow_rate); ");
            out.println(" \t\t\t     ");
            out.println(" \t                        // Retrieve the temperature profile of the boundary surface ");
            out.println(" \t                        TotalTemperatureProfile totalTemperatureProfile =  ");
            out.println(" \t\t                    boundary.getValues().get(TotalTemperatureProfile.class); ");
            out.println("  ");
            out.println(" \t                        // Set the units to degrees C ");
            out.println(" \t                        units = ((Units) simulation.getUnitsManager().getObject(\"C\")); ");
            out.println("  ");
            out.println(" \t                        // Set units and update the ambient bulk temperature ");
            out.println(" \t                        ((ConstantScalarProfileMethod) totalTemperatureProfile.getMethod()).getQuantity().setUnits(units); ");
            out.println(" \t                        ((ConstantScalarProfileMethod) totalTemperatureProfile.getMethod()).getQuantity().setValue(bound_temp); ");
            out.println(" \t\t\t    } else { ");
            out.println(" \t\t\t        NeoSystemOut.println(\"Error: boundary \"+bound_name+\" is not a mass flow boundary\"); ");
            out.println("                             } ");
            out.println(" \t\t\t} ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t     ");
            // Each entry is a region line, a boundary line, then emissivity, a convective
            // coefficient, the ambient temperature in Celsius and a time value. The ambient
            // temperature is converted to kelvin and turned into the linear radiative coefficient
            // 4σεT³. With ε 0.9 and 20 C, 293.15³ is about 2.519e7, so bound_rad is about 5.14.
            out.println(" \t        if (inLine.contains(\"SECTION RADBOUND\")) { ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t\t    continue; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\telse { ");
            out.println(" \t\t             ");
            out.println(" \t\t\t    bound_region = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t    bound_name = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t     ");
            out.println(" \t\t \t    tokens = inLine.split(delims); ");
            out.println(" \t\t\t    //bound_name = tokens[0]; ");
            out.println(" \t\t\t    bound_emiss = Double.valueOf(tokens[0]).doubleValue(); ");
            out.println(" \t\t\t    bound_alpha = Float.valueOf(tokens[1]).floatValue(); ");
            out.println(" \t\t\t    bound_tinf = Float.valueOf(tokens[2]).floatValue(); ");
            out.println(" \t\t\t    bound_tinfd = Double.valueOf(tokens[2]).doubleValue(); ");
            out.println(" \t\t\t    bound_time = Float.valueOf(tokens[3]).floatValue(); ");
            out.println(" \t\t\t    //bound_region = tokens[5]; ");
            out.println(" \t\t\t    Double tInfKelvin = bound_tinfd + 273.15;");
            out.println(" \t\t\t    bound_tinf3 = tInfKelvin * tInfKelvin * tInfKelvin; ");
            out.println(" \t\t\t    bound_radd = 4. * sigma * bound_emiss * bound_tinf3; ");
            out.println(" \t\t\t    bound_rad = bound_radd.floatValue(); ");
            out.println(" \t\t\t ");
            out.println(" \t\t\t    // Select Region ");
            out.println(" \t\t\t    Region region_rad = simulation.getRegionManager().getRegion(bound_region); ");
            out.println(" \t\t\t     ");
            out.println(" \t\t            // Select Wall Boundary  ");
            out.println(" \t                    Boundary boundary = region_rad.getBoundaryManager().getBoundary(bound_name); ");
            out.println("  ");
            // An accepted boundary gets tinf as its ambient temperature in Celsius. This replaces
            // any tbulk that an earlier ALPHAREG entry set on the same boundary.
            out.println("                             if (boundary.getValues().has(\"Ambient Temperature\")) { ");
            out.println(" \t                         ");
            out.println(" \t\t\t\t// Retrieve the temperature profile of the boundary surface ");
            out.println(" \t                        AmbientTemperatureProfile ambientTemperatureProfile =  ");
            out.println(" \t\t                    boundary.getValues().get(AmbientTemperatureProfile.class); ");
            out.println("  ");
            out.println(" \t                        // Set the units to degree Celsius ");
            out.println(" \t                        Units units = ((Units) simulation.getUnitsManager().getObject(\"C\")); ");
            out.println("  ");
            out.println(" \t                        // Set units and update the ambient bulk temperature ");
            out.println(" \t                        ((ConstantScalarProfileMethod) ambientTemperatureProfile.getMethod()).getQuantity().setUnits(units); ");
            out.println(" \t                        ((ConstantScalarProfileMethod) ambientTemperatureProfile.getMethod()).getQuantity().setValue(bound_tinf); ");
            out.println(" \t\t\t     ");
            out.println(" \t                        // Retrieve the heat transfer coefficient profile of the boundary surface ");
            out.println(" \t                        HeatTransferCoefficientProfile heatTransferCoefficientProfile =  ");
            out.println(" \t\t                    boundary.getValues().get(HeatTransferCoefficientProfile.class); ");
            out.println("  ");
            out.println(" \t\t\t        // Check to see if boundary has already been mapped. if not, add it to the end of the map ");
            out.println(" \t\t\t        mapped = false; ");
            // A row matches only when both its region name and its boundary name are equal. On a
            // match its radiation slot receives bound_alpha plus bound_rad and the other slots are
            // kept. Without a match, a new row is added with zeros in its convection and
            // conduction slots.
            out.println(" \t\t\t        for(int i=0; i < num_bound_h; ++i) { ");
            out.println(" \t\t\t            if (bound_region.equals(name_region_h[i])) { ");
            out.println(" \t\t\t                if (bound_name.equals(name_bound_h[i])) { ");
            out.println(" \t\t\t\t            bound_h[i][1] = bound_alpha + bound_rad; ");
            out.println(" \t\t\t\t            mapped = true; ");
            out.println(" \t\t\t\t        } ");
            out.println(" \t\t\t\t    }  ");
            out.println(" \t\t\t        } ");
            out.println(" \t\t\t        if (mapped) {} else { ");
            out.println(" \t\t\t    \t    bound_h[num_bound_h][1] = bound_alpha + bound_rad; ");
            out.println(" \t\t\t\t    name_region_h [num_bound_h] = bound_region; ");
            out.println(" \t\t\t\t    name_bound_h [num_bound_h] = bound_name; ");
            out.println(" \t\t\t            bound_h[num_bound_h][0] = 0.0f; ");
            out.println(" \t\t\t            bound_h[num_bound_h][2] = 0.0f; ");
            out.println(" \t\t\t            num_bound_h++; ");
            out.println(" \t\t\t        } ");
            out.println(" \t\t\t     ");
            out.println(" \t\t\t    } else { ");
            out.println(" \t\t\t        NeoSystemOut.println(\"Error: boundary \"+bound_name+\" is not a radiation boundary!\"); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t\t}     ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t     ");
            // Fixed-temperature walls: one value in Celsius, applied only if the boundary has a
            // static temperature value.
            out.println(" \t        if (inLine.contains(\"SECTION WALLTEMP\")) { ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t\t    continue; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\telse { ");
            out.println(" \t\t\t     ");
            out.println(" \t\t\t    bound_region = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t    bound_name = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t     ");
            out.println(" \t\t            tokens = inLine.split(delims); ");
            out.println(" \t\t\t    //bound_name = tokens[0]; ");
            out.println(" \t\t\t    bound_temp = Float.valueOf(tokens[0]).floatValue(); ");
            out.println(" \t\t\t    //bound_region = tokens[3]; ");
            out.println(" \t\t\t     ");
            out.println(" \t\t            // Select Wall Boundary  ");
            out.println(" \t\t\t    Region wallTempRegion = simulation.getRegionManager().getRegion(bound_region); ");
            out.println(" \t                    Boundary boundary = wallTempRegion.getBoundaryManager().getBoundary(bound_name); ");
            out.println("  ");
            out.println("                             if (boundary.getValues().has(\"Static Temperature\")) { ");
            out.println(" \t                        // Retrieve the temperature profile of the boundary surface ");
            out.println(" \t                        StaticTemperatureProfile staticTemperatureProfile =  ");
            out.println(" \t\t                    boundary.getValues().get(StaticTemperatureProfile.class); ");
            out.println("  ");
            out.println(" \t                        // Set the units to degree Celsius ");
            out.println(" \t                        Units units = ((Units) simulation.getUnitsManager().getObject(\"C\")); ");
            out.println("   ");
            out.println(" \t                        // Set units and update the ambient bulk temperature ");
            out.println(" \t                        ((ConstantScalarProfileMethod) staticTemperatureProfile.getMethod()).getQuantity().setUnits(units); ");
            out.println(" \t                        ((ConstantScalarProfileMethod) staticTemperatureProfile.getMethod()).getQuantity().setValue(bound_temp); ");
            out.println(" \t\t\t    } else { ");
            out.println(" \t\t\t        NeoSystemOut.println(\"Error: boundary \"+bound_name+\" is not fixed temperature!\"); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t\t     ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\t     ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t     ");
            // Heat flux walls: one value in W/m², applied only if the boundary has a heat flux
            // value.
            out.println(" \t        if (inLine.contains(\"SECTION WALLFLUX\")) { ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t\t    continue; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\telse { ");
            out.println(" \t\t\t     ");
            out.println(" \t\t\t    bound_region = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t    bound_name = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t     ");
            out.println(" \t\t            tokens = inLine.split(delims); ");
            out.println(" \t\t\t    //bound_name = tokens[0]; ");
            out.println(" \t\t\t    bound_flux = Float.valueOf(tokens[0]).floatValue(); ");
            out.println(" \t\t\t    //bound_region = tokens[3]; ");
            out.println(" \t\t\t     ");
            out.println(" \t\t            // Select Wall Boundary  ");
            out.println(" \t\t\t    Region wallFluxRegion = simulation.getRegionManager().getRegion(bound_region); ");
            out.println(" \t                    Boundary boundary = wallFluxRegion.getBoundaryManager().getBoundary(bound_name); ");
            out.println("  ");
            out.println(" \t                    // Retrieve the heat flux profile of the boundary surface ");
            out.println(" \t\t\t     ");
            out.println("                             if (boundary.getValues().has(\"Heat Flux\")) { ");
            out.println(" \t\t\t        //NeoSystemOut.println(\"boundary \"+bound_name+\" is a heat flux boundary\"); ");
            out.println(" \t\t\t        HeatFluxProfile heatFluxProfile = (HeatFluxProfile)boundary.getValues().get(HeatFluxProfile.class); ");
            out.println("  ");
            out.println("      \t                        // Set the units to Watt / m^2 Kelvins ");
            out.println(" \t                        Units units = ((Units) simulation.getUnitsManager().getObject(\"W/m^2\")); ");
            out.println("   ");
            out.println("   \t                        // Set units and update the ambient bulk temperature ");
            out.println(" \t                        ((ConstantScalarProfileMethod) heatFluxProfile.getMethod()).getQuantity().setUnits(units); ");
            out.println(" \t                        ((ConstantScalarProfileMethod) heatFluxProfile.getMethod()).getQuantity().setValue(bound_flux); ");
            out.println("                              ");
            out.println(" \t\t\t    } else { ");
            out.println("                                 NeoSystemOut.println(\"Error: \"+bound_name+\" is not a heat flux boundary\"); ");
            out.println("                             } ");
            out.println("  ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\t     ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t     ");
            // Label and value pairs, one per line and in any order. Unlisted labels are ignored,
            // and their fields keep their earlier values. Boolean.valueOf is true only for the
            // text true in any letter case, so an LFOUT value of T reads as false. CONV_TOL is
            // parsed as a float and widened, so it carries only float precision.
            out.println(" \t        if (inLine.contains(\"SECTION TIM_CONT\")) { ");
            out.println(" \t\t    //NeoSystemOut.println(\"Reading TIM_CONT\"); ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t\t    continue; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\telse { ");
            out.println(" \t\t            tokens = inLine.split(delims); ");
            out.println(" \t\t\t    label = tokens[0]; ");
            out.println(" \t\t\t    if (label.equals(\"DTM0\")) { ");
            out.println(" \t\t\t        dtm0 = Double.valueOf(tokens[1]).doubleValue(); ");
            out.println("                                 dtm0= 0.2; ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"DTSTEADY\")) { ");
            out.println(" \t\t\t        dtsteady = Double.valueOf(tokens[1]).doubleValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"TMAXZU0\")) { ");
            out.println(" \t\t\t        tmaxzu0 = Double.valueOf(tokens[1]).doubleValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"DTEMPMX\")) { ");
            out.println(" \t\t\t        dtempmx = Double.valueOf(tokens[1]).doubleValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"IHUMM\")) { ");
            out.println(" \t\t\t        ihumm = Integer.valueOf(tokens[1]).intValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"RHGVAL\")) { ");
            out.println(" \t\t\t        rhgval = Double.valueOf(tokens[1]).doubleValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"NIOUT\")) { ");
            out.println(" \t\t\t        niout = Integer.valueOf(tokens[1]).intValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"NTIM_BEGIN\")) { ");
            out.println(" \t\t\t        ntim_begin = Integer.valueOf(tokens[1]).intValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"NTIM_STAROUT\")) { ");
            out.println(" \t\t\t        ntim_starout = Integer.valueOf(tokens[1]).intValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"LFOUT\")) { ");
            out.println(" \t\t\t        lfout = Boolean.valueOf(tokens[1]).booleanValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"MAX_TIM_STAR_ITERATIONS\")) { ");
            out.println(" \t\t\t        max_tim_star_iterations = Integer.valueOf(tokens[1]).intValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"CONV_TOL\")) { ");
            out.println(" \t\t\t        conv_tol = Float.valueOf(tokens[1]).floatValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t            else if (label.equals(\"NSTAR_PER_TIM\")) { ");
            out.println(" \t\t\t        nstar_per_tim = Integer.valueOf(tokens[1]).intValue(); ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t\t} ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t     ");
            // Each entry is a region line, a boundary line, then thickness and conductivity; the
            // conduction coefficient is conductivity divided by thickness, so 0.01 and 0.2 give
            // 20. A zero thickness gives an infinite float coefficient rather than an exception.
            // The result is merged into slot [2] the same way RADBOUND merges into slot [1].
            out.println(" \t        if (inLine.contains(\"SECTION WALLCOND\")) { ");
            out.println(" \t\t    //NeoSystemOut.println(\"Reading WALLCOND\"); ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t\t    continue; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\telse { ");
            out.println(" \t\t\t    bound_region = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t    bound_name = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println(" \t\t\t    inLine = inputStream.readLine(); ");
            out.println(" \t\t\t     ");
            out.println(" \t\t            tokens = inLine.split(delims); ");
            out.println(" \t\t\t    //bound_name = tokens[0]; ");
            out.println(" \t\t\t    wall_thick = Float.valueOf(tokens[0]).floatValue(); ");
            out.println(" \t\t\t    wall_cond = Float.valueOf(tokens[1]).floatValue(); ");
            out.println(" \t\t\t    bound_alpha = wall_cond / wall_thick; ");
            out.println(" \t\t\t    //bound_region = tokens[4]; ");
            out.println(" \t\t\t     ");
            out.println(" \t\t\t    // Check to see if boundary has already been mapped. if not, add it to the end of the map ");
            out.println(" \t\t\t    mapped = false; ");
            out.println(" \t\t\t    for(int i=0; i < num_bound_h; ++i) { ");
            out.println(" \t\t\t        if (bound_region.equals(name_region_h[i])) { ");
            out.println(" \t\t\t            if (bound_name.equals(name_bound_h[i])) { ");
            out.println(" \t\t\t\t        bound_h[i][2] = bound_alpha; ");
            out.println(" \t\t\t\t        mapped = true; ");
            out.println(" \t\t\t\t    }  ");
            out.println(" \t\t\t\t}  ");
            out.println(" \t\t\t    } ");
            out.println(" \t\t\t    if (mapped) {} else { ");
            out.println(" \t\t\t\tbound_h[num_bound_h][2] = bound_alpha; ");
            out.println(" \t\t\t\tname_bound_h [num_bound_h] = bound_name; ");
            out.println(" \t\t\t\tname_region_h [num_bound_h] = bound_region; ");
            out.println(" \t\t\t        bound_h[num_bound_h][0] = 0.0f; ");
            out.println(" \t\t\t        bound_h[num_bound_h][1] = 0.0f; ");
            out.println(" \t\t\t        num_bound_h++; ");
            out.println(" \t\t            } ");
            out.println(" \t\t\t} ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t     ");
            // The first token is the passenger count. A count of 0 becomes npass 1 with
            // npassActual 0, so per-passenger loops still run once while report creation and the
            // TIM call are skipped. The passenger IDs are renumbered 1 to npass here.
            out.println(" \t        if (inLine.contains(\"SECTION PASSEN\")) { ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t            continue; ");
            out.println(" \t\t        } ");
            out.println(" \t\t        else { ");
            out.println(" \t\t            tokens = inLine.split(delims); ");
            out.println(" \t\t            npass = Integer.valueOf(tokens[0]).intValue(); ");
            out.println(" \t\t            if (npass == 0) { ");
            out.println(" \t\t                npass = 1; ");
            out.println(" \t\t                npassActual = 0; ");
            out.println(" \t\t            } else { ");
            out.println(" \t\t                npassActual = npass; ");
            out.println(" \t\t            } ");
            out.println(" \t\t\t    for (int i=0; i < npass; ++i)  ");
            out.println(" \t\t\t        passenger_id[i] = i+1; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t     ");
            out.println(" \t    } ");
            out.println(" \t     ");
            out.println(" \t    // Close input file ");
            out.println(" \t    inputStream.close(); ");
            out.println(" \t    // Sum up all heat transfer coefficient values ");
            out.println(" \t     ");
            // Combines the three parts of each row. When a wall conduction part exists, it is
            // placed in series with the sum of convection and radiation. For example, parts 14.14,
            // 5.14 and 20 give 1/(1/20 + 1/19.28), about 9.82. Without a conduction part, the
            // result is convection plus radiation. Float division by zero yields infinity or zero
            // rather than an exception.
            out.println(" \t    for (int i=0; i < num_bound_h; ++i) { ");
            out.println(" \t     ");
            out.println(" \t        if (bound_h[i][2] > 0) { ");
            out.println(" \t            bound_h_total = 1 / ( ( 1 / bound_h[i][2] ) + (1 / (bound_h[i][0] + bound_h[i][1]) ) ); ");
            out.println(" \t\t} else { ");
            out.println(" \t\t    bound_h_total = bound_h[i][0] + bound_h[i][1]; ");
            out.println(" \t\t} ");
            out.println(" \t\t ");
            out.println(" \t\t// Select Wall Boundary  ");
            // Only the heat transfer coefficient is written in this loop, in W/m²K. Ambient
            // temperatures keep the values the sections above set.
            out.println(" \t\tregion = simulation.getRegionManager().getRegion(name_region_h[i]); ");
            out.println(" \t        Boundary boundary = region.getBoundaryManager().getBoundary(name_bound_h[i]); ");
            out.println("  ");
            out.println(" \t        // Retrieve the temperature profile of the boundary surface ");
            out.println(" \t        AmbientTemperatureProfile ambientTemperatureProfile =  ");
            out.println(" \t\t    boundary.getValues().get(AmbientTemperatureProfile.class); ");
            out.println("  ");
            out.println(" \t        // Set the units to degree Celsius ");
            out.println(" \t        Units units = ((Units) simulation.getUnitsManager().getObject(\"C\")); ");
            out.println("  ");
            out.println(" \t        // Retrieve the heat transfer coefficient profile of the boundary surface ");
            out.println(" \t        HeatTransferCoefficientProfile heatTransferCoefficientProfile =  ");
            out.println(" \t\t    boundary.getValues().get(HeatTransferCoefficientProfile.class); ");
            out.println("  ");
            out.println(" \t        // Set the units to degree Celsius ");
            out.println(" \t        units = ((Units) simulation.getUnitsManager().getObject(\"W/m^2-K\")); ");
            out.println("  ");
            out.println(" \t        // Set units and update the heat transfer coefficient ");
            out.println(" \t        ((ConstantScalarProfileMethod) heatTransferCoefficientProfile.getMethod()).getQuantity().setUnits(units); ");
            out.println(" \t        ((ConstantScalarProfileMethod) heatTransferCoefficientProfile.getMethod()).getQuantity().setValue(bound_h_total); ");
            out.println(" \t    } ");
            out.println("  ");
            out.println(" \t} ");
            out.println("  ");
            out.println(" \t ");
            out.println(" \tcatch (IOException e) { ");
            out.println(" \t    e.printStackTrace(); ");
            out.println(" \t} ");
            out.println(" \t     ");
            out.println("     } ");
            // First pass over passenger.dat. The PASSEN section sets npass and npassActual, and
            // TIM_BOUNDARIES lists each passenger's region and boundary names. PASSEN must come
            // before TIM_BOUNDARIES in the file, because the boundary loop runs npass times and
            // npass is null until PASSEN is read. execute calls this method before
            // read_passenger_data, which needs passenger_region_name[0].
            out.println("     public void read_passenger_number() { ");
            out.println("      ");
            out.println("         try { ");
            out.println("      ");
            out.println(" \t    String inputFileName = passengerDataFileName; ");
            out.println(" \t    FileReader inputFileReader = new FileReader(inputFileName); ");
            out.println(" \t    BufferedReader inputStream = new BufferedReader(inputFileReader); ");
            out.println(" \t    String inLine = null; ");
            out.println(" \t    String[] tokens = null; ");
            out.println(" \t    String label = null; ");
            out.println("             String delims = \"[ ]+\"; ");
            out.println(" \t       ");
            out.println(" \t    while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t        if (inLine.contains(\"SECTION PASSEN\")) { ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t            continue; ");
            out.println(" \t\t        } ");
            out.println(" \t\t        else { ");
            out.println(" \t\t            tokens = inLine.split(delims); ");
            out.println(" \t\t            npass = Integer.valueOf(tokens[0]).intValue(); ");
            out.println(" \t\t            if (npass == 0) { ");
            out.println(" \t\t                npass = 1; ");
            out.println(" \t\t                npassActual = 0; ");
            out.println(" \t\t            } else { ");
            out.println(" \t\t                npassActual = npass; ");
            out.println(" \t\t            } ");
            out.println(" \t\t\t} ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t     ");
            out.println(" \t        if (inLine.contains(\"TIM_BOUNDARIES\")) { ");
            out.println(" \t            while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t        if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t        if (inLine.contains(\"%\")) { ");
            out.println(" \t\t\t    continue; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t\telse { ");
            // Layout per passenger: a quoted passenger region line, 14 air segment lines, the
            // solid-region count, then for each solid region a quoted region line and 14 segment
            // lines. % lines are skipped only before the first air line, before the count and
            // before the first solid region. Reading stops on the line after the last segment
            // line, and the next passenger's iteration takes that line as its region line.
            out.println(" \t                    for (int j=0; j < npass; ++j) { ");
            out.println("  ");
            out.println(" \t                        // Passenger region name ");
            out.println(" \t                        passenger_region_name[j] = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println("  ");
            out.println(" \t                        while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t                    if (inLine.contains(\"%\")) { ");
            out.println(" \t\t                        continue; ");
            out.println(" \t\t\t            } ");
            out.println(" \t\t\t            else { ");
            out.println(" \t                               // Read AIR segment names ");
            out.println(" \t                               for(int i=0; i<14; ++i) { ");
            out.println(" \t\t                           String token2 = inLine.substring(inLine.indexOf(\"\\\"\")); ");
            out.println(" \t\t                           int len = token2.lastIndexOf(\"\\\"\"); ");
            out.println(" \t\t                           if (len > 1)  ");
            out.println(" \t\t                               air_segment_name[i][j] = token2.substring(1,len); ");
            out.println(" \t\t                           else ");
            out.println(" \t\t                               air_segment_name[i][j] = \"\"; ");
            // Reads only 13 more lines, so inLine ends on the 14th segment line and the count loop
            // below starts on the line after it.
            out.println(" \t\t                           if (i<13) inLine = inputStream.readLine(); ");
            out.println(" \t\t\t\t       } ");
            out.println(" \t\t\t\t       break; ");
            out.println(" \t\t\t\t   } ");
            out.println(" \t                       } ");
            out.println("  ");
            out.println(" \t                       // Read number of SOLID regions ");
            out.println(" \t                        while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t                    if (inLine.contains(\"%\")) { ");
            out.println(" \t\t                        continue; ");
            out.println(" \t\t\t            } ");
            out.println(" \t\t\t            else { ");
            out.println(" \t                               nregions = Integer.valueOf(inLine).intValue(); ");
            out.println(" \t\t\t\t       break; ");
            out.println(" \t\t\t           } ");
            out.println(" \t\t\t       } ");
            out.println(" \t       ");
            out.println(" \t                        while ((inLine = inputStream.readLine()) != null) { ");
            out.println(" \t\t                    if (inLine.contains(\"END\")) break; ");
            out.println(" \t\t                    if (inLine.contains(\"%\")) { ");
            out.println(" \t\t                        continue; ");
            out.println(" \t\t\t            } ");
            out.println(" \t\t\t            else { ");
            out.println(" \t                               // Loop through solid regions ");
            out.println(" \t                               for (int k=0; k<nregions; k++) { ");
            out.println(" \t       ");
            out.println(" \t                                   // Passenger region name ");
            out.println(" \t                                   solid_region_name[j][k] = inLine.substring(inLine.indexOf(\"\\\"\")+1, inLine.lastIndexOf(\"\\\"\")); ");
            out.println("  ");
            // Moves from the region name to its first segment line. The 14 reads in the loop then
            // leave inLine on the line after the last segment, which is the next region's name
            // when k continues.
            out.println(" \t\t                           inLine = inputStream.readLine(); ");
            out.println(" \t                                   // Read SOLID segment names ");
            out.println(" \t                                   for(int i=0; i<14; ++i) { ");
            out.println(" \t\t                               String token2 = inLine.substring(inLine.indexOf(\"\\\"\")); ");
            out.println(" \t\t                               int len = token2.lastIndexOf(\"\\\"\"); ");
            out.println(" \t\t                               if (len > 1)  ");
            out.println(" \t\t                                   solid_segment_name[i][j][k] = token2.substring(1,len); ");
            out.println(" \t\t                               else ");
            out.println(" \t\t                                   solid_segment_name[i][j][k] = \"\"; ");
            out.println(" \t\t                               inLine = inputStream.readLine(); ");
            out.println(" \t                                   } ");
            out.println(" \t                               } ");
            // Leaves the search loop after one pass over the regions. The break further down does
            // the same for TIM_BOUNDARIES once every passenger is read.
            out.println(" \t\t\t\t    break; ");
            out.println(" \t\t\t           }  ");
            out.println(" \t\t\t        } ");
            out.println("                             } ");
            out.println(" \t\t\t    break; ");
            out.println(" \t\t\t} ");
            out.println(" \t\t    } ");
            out.println(" \t\t} ");
            out.println(" \t    } ");
            out.println(" \t     ");
            out.println(" \t    // Close input file ");
            out.println(" \t    inputStream.close(); ");
            out.println("  ");
            out.println(" \t} ");
            out.println(" \tcatch (IOException e) { ");
            out.println(" \t    e.printStackTrace(); ");
            out.println(" \t} ");
            out.println(" \t     ");
            out.println("     } ");
            out.println("  ");
            // Computes LMV values for each passenger's air segments and writes them to
            // passenger_lmv_NN.csv, where NN is the one-based passenger number padded to two
            // digits. For each segment it reads five reports by name and derives a convective
            // coefficient. It then solves a surface energy balance for a temperature and maps that
            // temperature to two vote values. Any exception stops the rest of the call and is
            // printed with a failure message.
            out.println("    public void doLMV() {");
            out.println("");
            out.println("        try {");
            out.println("            Simulation simulation = getActiveSimulation();");
            out.println("            double[] hxc = new double[14];");
            out.println("            double[] Qc = new double[14];");
            out.println("            double[] Qr = new double[14];");
            out.println("            double[] Trs = new double[14];");
            out.println("            double[] Teq = new double[14];");
            out.println("            double[][] LMV = new double[14][2];");
            out.println("            double[][] clmv = new double[14][4];");
            out.println("");
            out.println("            double[][] lmvb = new double[14][2];");
            out.println("");
            out.println("            //comfort bounds for the lmv calc");
            // Lower and upper bounds per segment, written unchanged in the LMVcold and LMVhot
            // columns; the votes are not compared with them.
            out.println("            lmvb[0][0] = -0.31;");
            out.println("            lmvb[1][0] = -0.08;");
            out.println("            lmvb[2][0] = -0.08;");
            out.println("            lmvb[3][0] = -0.08;");
            out.println("            lmvb[4][0] = -0.13;");
            out.println("            lmvb[5][0] = -0.13;");
            out.println("            lmvb[6][0] = -0.08;");
            out.println("            lmvb[7][0] = -0.08;");
            out.println("            lmvb[8][0] = -0.08;");
            out.println("            lmvb[9][0] = -0.08;");
            out.println("            lmvb[10][0] = -0.15;");
            out.println("            lmvb[11][0] = -0.15;");
            out.println("            lmvb[12][0] = -0.08;");
            out.println("            lmvb[13][0] = -0.08;");
            out.println("");
            out.println("            lmvb[0][1] = 0.09;");
            out.println("            lmvb[1][1] = 0.25;");
            out.println("            lmvb[2][1] = 0.5;");
            out.println("            lmvb[3][1] = 0.5;");
            out.println("            lmvb[4][1] = 0.65;");
            out.println("            lmvb[5][1] = 0.65;");
            out.println("            lmvb[6][1] = 0.92;");
            out.println("            lmvb[7][1] = 0.92;");
            out.println("            lmvb[8][1] = 1.15;");
            out.println("            lmvb[9][1] = 1.15;");
            out.println("            lmvb[10][1] = 0.92;");
            out.println("            lmvb[11][1] = 0.92;");
            out.println("            lmvb[12][1] = 0.92;");
            out.println("            lmvb[13][1] = 0.92;");
            out.println("");
            out.println("");
            out.println("            //artificial skin coeffs");
            // Two coefficient pairs per segment: columns 0 and 1 give the offset and divisor for
            // LMVas, and columns 2 and 3 do the same for LMVaiman. Left and right limbs share
            // values by copying; for example, segments 4 and 6 take segment 2's values.
            out.println("            clmv[0][0] = 5.69;");
            out.println("            clmv[1][0] = 7.79;");
            out.println("            clmv[2][0] = 7.24;");
            out.println("            clmv[3][0] = 9.77;");
            out.println("            clmv[4][0] = clmv[2][0];");
            out.println("            clmv[5][0] = clmv[3][0];");
            out.println("            clmv[6][0] = clmv[2][0];");
            out.println("            clmv[7][0] = clmv[3][0];");
            out.println("            clmv[8][0] = 2.77;");
            out.println("            clmv[9][0] = 2.52;");
            out.println("            clmv[10][0] = clmv[8][0];");
            out.println("            clmv[11][0] = clmv[9][0];");
            out.println("            clmv[12][0] = clmv[8][0];");
            out.println("            clmv[13][0] = clmv[9][0];");
            out.println("");
            out.println("            clmv[0][1] = 19.59;");
            out.println("            clmv[1][1] = 18.18;");
            out.println("            clmv[2][1] = 20.79;");
            out.println("            clmv[3][1] = 33.17;");
            out.println("            clmv[4][1] = clmv[2][1];");
            out.println("            clmv[5][1] = clmv[3][1];");
            out.println("            clmv[6][1] = clmv[2][1];");
            out.println("            clmv[7][1] = clmv[3][1];");
            out.println("            clmv[8][1] = 28.53;");
            out.println("            clmv[9][1] = 28.38;");
            out.println("            clmv[10][1] = clmv[8][1];");
            out.println("            clmv[11][1] = clmv[9][1];");
            out.println("            clmv[12][1] = clmv[8][1];");
            out.println("            clmv[13][1] = clmv[9][1];");
            out.println("");
            out.println("            //aiman coeffs");
            out.println("            clmv[0][2] = 5.71;");
            out.println("            clmv[1][2] = 9.36;");
            out.println("            clmv[2][2] = 6.10;");
            out.println("            clmv[3][2] = 7.22;");
            out.println("            clmv[4][2] = clmv[2][2];");
            out.println("            clmv[5][2] = clmv[3][2];");
            out.println("            clmv[6][2] = clmv[2][2];");
            out.println("            clmv[7][2] = clmv[3][2];");
            out.println("            clmv[8][2] = 6.95;");
            out.println("            clmv[9][2] = 6.;");
            out.println("            clmv[10][2] = clmv[8][2];");
            out.println("            clmv[11][2] = clmv[9][2];");
            out.println("            clmv[12][2] = clmv[8][2];");
            out.println("            clmv[13][2] = clmv[9][2];");
            out.println("");
            out.println("            clmv[0][3] = 25.26;");
            out.println("            clmv[1][3] = 23.64;");
            out.println("            clmv[2][3] = 29.38;");
            out.println("            clmv[3][3] = 31.47;");
            out.println("            clmv[4][3] = clmv[2][3];");
            out.println("            clmv[5][3] = clmv[3][3];");
            out.println("            clmv[6][3] = clmv[2][3];");
            out.println("            clmv[7][3] = clmv[3][3];");
            out.println("            clmv[8][3] = 28.38;");
            out.println("            clmv[9][3] = 31.31;");
            out.println("            clmv[10][3] = clmv[8][3];");
            out.println("            clmv[11][3] = clmv[9][3];");
            out.println("            clmv[12][3] = clmv[8][3];");
            out.println("            clmv[13][3] = clmv[9][3];");
            out.println("");
            out.println("");
            // The Newton loop below stops after 500 steps, or once a full step is smaller than
            // 1e-4.
            out.println("            int kmax = 500;");
            out.println("            double conv = 1e-4;");
            out.println("");
            out.println("//            NeoSystemOut.println(\"\");");
            out.println("//            NeoSystemOut.println(\"Thermal Comfort Output\");");
            out.println("//");
            out.println("");
            // Output formats: intf pads to two digits (3 becomes 03) and def keeps two decimals
            // (305.2 becomes 305.20). qfn writes three integer digits and an explicit minus (-12.5
            // becomes -012.500), and lmvfn writes two decimals with a sign.
            out.println("            DecimalFormat intf = new DecimalFormat(\"00\");");
            out.println("            DecimalFormat def = new DecimalFormat(\"#.00\");");
            out.println("            DecimalFormat hxcf = new DecimalFormat(\"00.000\");");
            out.println("            DecimalFormat qfn = new DecimalFormat(\"000.000;-000.000\");");
            out.println("            DecimalFormat lmvfn = new DecimalFormat(\"0.00;-0.00\");");
            out.println("");
            out.println("");
            out.println("");
            out.println("");
            out.println("            for (int j = 0; j < npass; j++) {");
            out.println("");
            out.println("                //write the lmv data to a csv file");
            out.println("//                NeoSystemOut.println(");
            out.println("//                        \"Passenger\" + \"  Segment\" + \"     Plot\" + \"     Qmet\" + \"      hxc\" + \"     Qconv\" + \"      Qrad\" + \"       Trs\" + \"       Teq\" + \"     LMVas\" + \"  LMVaiman\" + \"   LMVcold\" + \"    LMVhot\");");
            out.println("");
            // FileWriter truncates, so each LMV output replaces the previous file for the same
            // passenger.
            out.println("                String passLMV = absPathWD + \"passenger_lmv_\" + intf.format(j + 1) + \".csv\";");
            out.println("                BufferedWriter lmvWrt = new BufferedWriter(new FileWriter(passLMV));");
            out.println("");
            out.println("");
            out.println("                lmvWrt.write(\"\\\"Passenger\\\",\");");
            out.println("                lmvWrt.write(\"\\\"Segment\\\",\");");
            out.println("                lmvWrt.write(\"\\\"Plot\\\",\");");
            out.println("                lmvWrt.write(\"\\\"Qmet(W/m2)\\\",\");");
            out.println("                lmvWrt.write(\"\\\"hxc(W/m2K)\\\",\");");
            out.println("                lmvWrt.write(\"\\\"Qconv(W/m2)\\\",\");");
            out.println("                lmvWrt.write(\"\\\"Qrad(W/m2)\\\",\");");
            out.println("                lmvWrt.write(\"\\\"Trs(K)\\\",\");");
            out.println("                lmvWrt.write(\"\\\"Teq(K)\\\",\");");
            out.println("                lmvWrt.write(\"\\\"LMVas\\\",\");");
            out.println("                lmvWrt.write(\"\\\"LMVaiman\\\",\");");
            out.println("                lmvWrt.write(\"\\\"LMVcold\\\",\");");
            out.println("                lmvWrt.write(\"\\\"LMVhot\\\"\");");
            out.println("                lmvWrt.write(\"\\n\");");
            out.println("");
            out.println("");
            out.println("");
            out.println("                // LMV calc");
            out.println("                for (int i = 0; i < 14; ++i) {");
            out.println("");
            out.println("                    // Skip if boundary is not defined");
            // Only air segments with a boundary have the LMV reports, so the other segments get no
            // row.
            out.println("                    if (air_segment_name[i][j].length() == 0) {");
            out.println("                        continue;");
            out.println("                    }");
            out.println("");
            out.println("                    String Qlabel = \"passenger_\" + j + \"_heatFlux_\" + i;");
            out.println("                    String Alabel = \"TCM Report Area \"+i+\" \"+j;");
            out.println("                    String Tnwlabel = \"passenger_\" + j + \"_tnw_\" + i;");
            out.println("                    String Tmrlabel = \"passenger_\" + j + \"_mrt_\" + i;");
            out.println("                    String Twlabel = \"passenger_\" + j + \"_tw_\" + i;");
            out.println("");
            // These names must match the ones built in createReports. The heat flux, near-wall
            // temperature, mean radiant temperature and wall temperature names put the passenger
            // before the segment, while the area name puts the segment first.
            out.println("                    Report HeatFluxReport = (Report) simulation.getReportManager().getReport(Qlabel);");
            out.println("                    Report AreaReport = (Report) simulation.getReportManager().getReport(Alabel);");
            out.println("                    Report TnwReport = (Report) simulation.getReportManager().getReport(Tnwlabel);");
            out.println("                    Report TmrtReport = (Report) simulation.getReportManager().getReport(Tmrlabel);");
            out.println("                    Report TwReport = (Report) simulation.getReportManager().getReport(Twlabel);");
            out.println("");
            out.println("                    double Q = HeatFluxReport.getReportMonitorValue();");
            out.println("                    double A = AreaReport.getReportMonitorValue();");
            out.println("                    double Tnw = TnwReport.getReportMonitorValue();");
            out.println("                    double Tmr = TmrtReport.getReportMonitorValue();");
            out.println("                    double Tw = TwReport.getReportMonitorValue();");
            out.println("");
            out.println("                    NeoSystemOut.println(\"Q=\"+Q);");
            out.println("                    NeoSystemOut.println(\"A=\"+A);");
            out.println("                    NeoSystemOut.println(\"Tnw=\"+Tnw);");
            out.println("                    NeoSystemOut.println(\"Tmr=\"+Tmr);");
            out.println("                    NeoSystemOut.println(\"Tw=\"+Tw);");
            out.println("");
            out.println("");
            out.println("");
            // Convective coefficient: the reported heat divided by the area and by the near-wall
            // to wall temperature difference, taken as an absolute value. Q 50 with area 0.1 and a
            // difference of 10 gives 50. Equal temperatures divide by zero and give an infinite or
            // NaN coefficient rather than an exception.
            out.println("                    hxc[i] = Math.abs(Q / (A * (Tnw - Tw)));");
            out.println("");
            out.println("                    double Tr = 300.;");
            out.println("");
            // Damped Newton solve for Tr in hxc·(Tr−Tnw) + 4.9e-8·(Tr⁴−Tmr⁴) = qmet[j], starting
            // at 300. dfx is the derivative of the left side, and only a quarter of each Newton
            // step is applied. When a full step is below conv, k is set to kmax so the current
            // pass is the last. Qc and Qr keep the two terms at the final Tr.
            out.println("                    for (int k = 0; k < kmax; k++) {");
            out.println("                        double t1 = hxc[i] * (Tr - Tnw);");
            out.println("                        double t2 = 4.9 / (Math.pow(100, 4)) * (Math.pow(Tr, 4) - Math.pow(Tmr, 4));");
            out.println("                        double fx = t1 + t2 - qmet[j];");
            out.println("                        double dfx = hxc[i] + 4 * 4.9 / (Math.pow(100, 4)) * Math.pow(Tr, 3);");
            out.println("                        double Trn = Tr - (fx / dfx);");
            out.println("                        double dT = Trn - Tr;");
            out.println("                        if (Math.abs(dT) < conv) {");
            out.println("                            k = kmax;");
            out.println("                        }");
            out.println("                        Tr = Tr + 0.25 * dT;");
            out.println("                        Qc[i] = hxc[i] * (Tr - Tnw);");
            out.println("                        Qr[i] = 4.9 / (Math.pow(100, 4)) * (Math.pow(Tr, 4) - Math.pow(Tmr, 4));");
            out.println("                    }");
            out.println("");
            out.println("                    Trs[i] = Tr;");
            // The equivalent temperature takes Tr in Celsius, scales it by 1.1, shifts it by -15.6
            // and converts the result back to kelvin. Each vote is Teq in Celsius minus an offset,
            // divided by a divisor. For the head, a Teq of 24 C gives LMVas (24 − 5.69)/19.59 ≈
            // 0.93 and LMVaiman (24 − 5.71)/25.26 ≈ 0.72.
            out.println("                    Teq[i] = (1.1 * (Trs[i] - 273.15) - 15.6) + 273.15;");
            out.println("                    LMV[i][0] = ((Teq[i] - 273.15) - clmv[i][0]) / clmv[i][1];");
            out.println("                    LMV[i][1] = ((Teq[i] - 273.15) - clmv[i][2]) / clmv[i][3];");
            out.println("");
            out.println("//");
            out.println("//                    NeoSystemOut.println(\"       \" + intf.format(j + 1) + \"       \" + intf.format(i) + \"       \" + intf.format(14 - i) +");
            out.println("//                            \"    \" + def.format(qmet[j]) + \"   \" + hxcf.format(hxc[i]) + \"  \" + qf.format(Qc[i]) + \"  \" + qf.format(Qr[i]) + \"    \" +");
            out.println("//                            def.format(Trs[i]) + \"    \" + def.format(Teq[i]) + \"     \" + lmvf.format(LMV[i][0]) + \"     \" + lmvf.format(LMV[i][1]) +");
            out.println("//                            \"     \" + lmvf.format(lmvb[i][0]) + \"     \" + lmvf.format(lmvb[i][1]));");
            out.println("");
            // Row columns follow the header: passenger number, segment index i, 14 − i as the plot
            // number, then qmet, hxc, Qc, Qr, Trs, Teq, both votes and both bounds.
            out.println("                    lmvWrt.write(intf.format(j + 1));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(intf.format(i));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(intf.format(14 - i));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(def.format(qmet[j]));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(hxcf.format(hxc[i]));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(qfn.format(Qc[i]));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(qfn.format(Qr[i]));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(def.format(Trs[i]));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(def.format(Teq[i]));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(lmvfn.format(LMV[i][0]));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(lmvfn.format(LMV[i][1]));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(lmvfn.format(lmvb[i][0]));");
            out.println("                    lmvWrt.write(\",\");");
            out.println("                    lmvWrt.write(lmvfn.format(lmvb[i][1]));");
            out.println("                    lmvWrt.write(\"\\n\");");
            out.println("");
            out.println("                }");
            out.println("");
            out.println("");
            out.println("                NeoSystemOut.println(\"LMV data written to \" + passLMV);");
            out.println("                lmvWrt.close();");
            out.println("            }");
            out.println("        ");
            out.println("        } catch (Exception e) {");
            out.println("            e.printStackTrace();");
            out.println("            NeoSystemOut.println(\"LMV calculation fails\");");
            out.println("        }");
            out.println("");
            out.println("");
            out.println("");
            out.println("");
            out.println("    }");
            out.println("");
            out.println("     // Main code ");
            // Main sequence: initialize, locate the stop file, and read passenger.dat in two
            // passes (names first, then data). It then runs ntim_begin solver steps, creates field
            // functions and reports, and switches passenger air walls to fixed temperature. After
            // that it alternates solver steps with TIM until a stop condition is met. Finally it
            // removes the reports and the conduction and radiation field functions.
            out.println("     public void execute() { ");
            out.println("  ");
            out.println(" \t// Initialize data ");
            out.println(" \tinitialize(); ");
            out.println(" \t ");
            out.println(" \t// Get simulation ");
            out.println(" \tSimulation simulation = getActiveSimulation(); ");
            out.println("  ");
            out.println(" \t// Look up name of Stop file ");
            // The simulation needs an abort-file stopping criterion named Stop File, because the
            // lookup result is cast and used directly. Its path is polled twice on every pass.
            out.println("         AbortFileStoppingCriterion abortFileStoppingCriterion_0 =  ");
            out.println("           ((AbortFileStoppingCriterion) simulation.getSolverStoppingCriterionManager().getSolverStoppingCriterion(\"Stop File\")); ");
            out.println(" \tString abortFile = abortFileStoppingCriterion_0.getFilePath();; ");
            out.println("  ");
            out.println(" \t// Read java_tim_control.dat and retrieve the user inputs ");
            out.println("         read_passenger_number(); ");
            out.println(" \t//read_java_tim_control_file(); ");
            out.println("         read_passenger_data(); ");
            out.println("  ");
            out.println(" \t// Run simulation for specified ntim_begin iterations ");
            // Warm-up steps: reports, field functions and the TIM exchange start only after these.
            out.println(" \tfor(int i=0; i<ntim_begin; ++i) { ");
            out.println(" \t    simulation.getSimulationIterator().step(1, true); ");
            out.println(" \t} ");
            out.println("  ");
            out.println(" \t// Create the user field functions ");
            out.println(" \tNeoSystemOut.println(\"Creating Field Functions\"); ");
            out.println(" \tcreateFieldFunctions(); ");
            out.println("  ");
            out.println(" \t// Create reports ");
            out.println(" \tNeoSystemOut.println(\"Creating Reports\"); ");
            out.println(" \tif (npassActual > 0) createReports(); ");
            out.println("  ");
            out.println(" \t// Initialize body surface temperatures ");
            // Zeroing tsurf0 here means the first residual in the loop compares the new
            // temperatures with zero.
            out.println(" \tfor(int i=0; i<14; ++i) { ");
            out.println(" \t    for (int j=0; j < npass; j++) { ");
            out.println(" \t        tsurf[i][j]  = 0.0; ");
            out.println("                 tsurf0[i][j] = 0.0; ");
            // A segment with no air boundary, or the one slot kept when there are no passengers,
            // has no boundary to switch.
            out.println("                 if (npassActual == 0 || air_segment_name[i][j].length() == 0) continue; ");
            out.println("                 Region region = simulation.getRegionManager().getRegion(passenger_region_name[j]);");
            out.println("                 Boundary boundary = region.getBoundaryManager().getBoundary(air_segment_name[i][j]);");
            // Switches each passenger air boundary to a fixed-temperature wall, so the static
            // temperatures that updateSurfaceTemperatures writes are what the wall uses.
            out.println("                 boundary.getConditions().get(WallThermalOption.class).setSelected(WallThermalOption.TEMPERATURE);");
            out.println(" \t    } ");
            out.println(" \t} ");
            out.println("  ");
            out.println(" \tNeoSystemOut.println(\" \"); ");
            // iter < iter + 5 holds for every iter short of int overflow, so in practice the loop
            // ends through the breaks below: maximum steps reached, stop file found, or residual
            // under conv_tol.
            out.println(" \tfor(int iter=0; iter<iter+5; ++iter) { ");
            out.println("  ");
            out.println(" \t    // Accumulate star to tim data ");
            out.println(" \t    //NeoSystemOut.println(\"Running Reports\"); ");
            // Reports are read before TIM runs, so TIM sees the fluid state left by the previous
            // block of solver steps.
            out.println(" \t    if (npassActual > 0) runReports(); ");
            out.println("  ");
            out.println(" \t    // Get STAR current iteration ");
            out.println(" \t    iterstar = simulation.getSimulationIterator().getCurrentIteration(); ");
            // Keeps numbered copies of passenger_state.dat in step with the autosaves, when
            // autosave is enabled with a file limit above zero. iterCheck[0] holds the next
            // autosave iteration: with frequency 100 at iteration 230 it becomes 300. Once
            // iterstar reaches 300, passenger_state.dat is copied to passenger_state.dat.300. If
            // slot maxAutosavedFiles − 1 holds a nonzero iteration, the copy numbered with it is
            // deleted.
            out.println("            AutoSave autoSave = simulation.getSimulationIterator().getAutoSave(); ");
            out.println("            int iterFreq = autoSave.getIterationUpdateFrequency().getIterations();");
            out.println("            int maxAutosavedFiles = autoSave.getMaxAutosavedFiles()+2;");
            out.println(" \t    if ((autoSave.getEnabled()) && (maxAutosavedFiles > 2)) { ");
            out.println(" \t        int intZero = 0; ");
            out.println(" // \t        String simulationName = simulation; ");
            out.println(" \t        String arg1 = \"cp passenger_state.dat passenger_state.dat.\"+String.valueOf(iterCheck[0]); ");
            out.println(" \t        String arg2 = \"rm -f passenger_state.dat.\"+String.valueOf(iterCheck[maxAutosavedFiles-1]); ");
            out.println(" \t        if ((iterstar >= iterCheck[0]) && (iterCheck[0] != intZero)) { ");
            // Runtime.exec splits each command on spaces and starts cp or rm directly, without a
            // shell, so those programs must be on the path. A failure is reported together with
            // iterstar, and the loop carries on.
            out.println(" \t          try { ");
            out.println("     \t            Process proc = Runtime.getRuntime().exec(arg1); ");
            out.println("  \t\t    proc.waitFor(); ");
            out.println(" \t\t    if (iterCheck[maxAutosavedFiles-1] != intZero) { ");
            out.println("     \t              Process proc3 = Runtime.getRuntime().exec(arg2); ");
            out.println(" \t\t      proc3.waitFor(); ");
            out.println(" \t    \t    } ");
            out.println(" \t          } catch(Exception e) {  ");
            out.println(" \t            NeoSystemOut.println(\"failed cp. iterstar = \"+iterstar); ");
            out.println(" \t          } ");
            out.println(" \t        } ");
            // When the target has changed since the last pass, the earlier targets shift one slot
            // down before slot 0 is overwritten. The oldest target drops out of the last slot, and
            // the rm above deletes its copy.
            out.println(" \t        if (iterCheck[0] != oldIterCheck0) { ");
            out.println(" \t          for (int iAS=maxAutosavedFiles-1; iAS > 0; iAS--) {");
            out.println(" \t            NeoSystemOut.println(\"iAs, iterCheck = \"+iAS+\", \"+iterCheck[iAS]);");
            out.println(" \t            iterCheck[iAS] = iterCheck[iAS-1];");
            out.println(" \t          }");
            out.println(" \t        } ");
            out.println(" \t        oldIterCheck0 = iterCheck[0]; ");
            // Next multiple of iterFreq strictly above iterstar: 230 gives 300, and 300 gives 400.
            // A zero frequency divides by zero and throws ArithmeticException.
            out.println(" \t        iterCheck[0] = (iterstar / iterFreq) * iterFreq + iterFreq; ");
            out.println(" \t    } ");
            out.println(" \t     ");
            out.println("             // Stop iterating if set maximum number of iterations reached");
            // Checked before the exchange files are written, so the pass that finds the limit
            // reached neither runs TIM nor steps the solver. The criterion must be named Maximum
            // Steps.
            out.println("             StepStoppingCriterion stepStoppingCriterion_0 = ");
            out.println("                 ((StepStoppingCriterion) simulation.getSolverStoppingCriterionManager().getSolverStoppingCriterion(\"Maximum Steps\"));");
            out.println("             int maxIterations = stepStoppingCriterion_0.getMaximumNumberSteps();");
            out.println("             if (iterstar >= maxIterations) {");
            out.println("                 NeoSystemOut.println(\"Maximum number of iterations reached - aborting simulation.\");");
            out.println("                 break;");
            out.println("             }");
            out.println("  ");
            out.println(" \t    // Write out tim_control.dat ");
            out.println(" \t    //NeoSystemOut.println(\"Writing Control Files\"); ");
            // Both exchange files are written on every pass, even with no real passengers; in that
            // case TIM is not started.
            out.println(" \t    write_tim_control_file(); ");
            out.println("  ");
            out.println(" \t    // Write out star_to_tim.dat ");
            out.println(" \t    write_star_to_tim_file(); ");
            out.println("  ");
            out.println(" \t    // Run TIM code ");
            out.println(" \t    if (npassActual > 0) { ");
            out.println(" \t    try { ");
            out.println(" \t        //NeoSystemOut.println(\"calling TIM\"); ");
            // Finds the TIM executable; the first two values assigned to the path are replaced. On
            // Windows the path is tim.exe under tim/win32, two levels above the install directory.
            // Elsewhere the map_tim helper under the root's star/bin prints the path, which is cut
            // just after tim.x (indexOf plus the five characters of tim.x). starI is the install
            // path up to star/lib/java/platform, so <root>/star/lib/java/platform gives <root>/.
            out.println(" \t        String devHome = new File(resolvePath(\"../../..\")).getAbsolutePath(); ");
            out.println(" \t\tString fs = File.separator; ");
            out.println(" \t\tString starI = getIDEInstallValue(); ");
            out.println(" \t\tString[] si = starI.split(\"star/lib/java/platform\"); ");
            out.println(" \t\tstarI = si[0]; ");
            out.println(" \t\tString timExecutable = devHome + fs + \"tim\" + fs + \"win32\" + fs + \"tim.exe\"; ");
            out.println(" \t\ttimExecutable = getIDEInstallValue() + fs + \"..\" + fs + \"..\" + fs + \"tim\" + fs + \"win32\" + fs + \"tim.exe\"; ");
            out.println(" \t\tif (!System.getProperty(\"os.name\").startsWith(\"Windows\")) { ");
            out.println(" \t\t  devHome = starI; ");
            out.println(" \t\t  SystemCommand mapTimExecutable = new SystemCommand(devHome + fs + \"star\" + fs + \"bin\" + fs + \"map_tim -exe\"); ");
            out.println(" \t\t  mapTimExecutable.execute(); ");
            out.println(" \t\t  timExecutable = mapTimExecutable.getOutput(); ");
            out.println(" \t\t  timExecutable = timExecutable.substring(0,timExecutable.indexOf(\"tim.x\")+5); ");
            out.println(" \t\t} ");
            // Started in the macro process's working directory, which is the same directory the
            // exchange files were written to under relative names.
            out.println(" \t\tProcess proc = Runtime.getRuntime().exec(timExecutable); ");
            out.println(" \t\t ");
            out.println(" \t\t// IO code added to keep Windows from hanging ");
            // Reads the child's standard output to the end, because a process whose output pipe
            // fills up blocks and would never finish. The lines are echoed only on Windows, and
            // waitFor then collects the exit.
            out.println("                 BufferedReader in = new BufferedReader ( ");
            out.println("                     new InputStreamReader(proc.getInputStream())); ");
            out.println("                 String line = null; ");
            out.println("                 while ((line = in.readLine()) != null) { ");
            out.println("                   if (System.getProperty(\"os.name\").startsWith(\"Windows\"))System.out.println(line); ");
            out.println("                 } ");
            out.println("                 // ");
            out.println("                  ");
            out.println(" \t\tproc.waitFor(); ");
            out.println(" \t    } catch(Exception e) { ");
            out.println(" \t        NeoSystemOut.println(\"failed calling TIM\"); ");
            out.println(" \t\te.printStackTrace(); ");
            out.println(" \t    } ");
            out.println("  ");
            out.println(" \t    // Read in tim_to_star.dat ");
            // Runs only when TIM ran: the new temperatures are read back and written onto the
            // boundaries before the solver steps again.
            out.println(" \t    read_tim_to_star_file(); ");
            out.println(" \t     ");
            out.println(" \t    // Update body segment temperatures ");
            out.println(" \t    updateSurfaceTemperatures(); ");
            out.println(" \t    } ");
            out.println("  ");
            // Relative residual: the mean over the 14 segments of |old − new| / new. An old value
            // of 30 and a new value of 33 contribute 3/33 ≈ 0.091. On the first pass the old
            // values are zero, so each term is 1. avgdT is reset for each passenger, so the
            // tolerance test sees the last passenger's value.
            out.println(" \t    for (int j=0; j < npass; j++) { ");
            out.println(" \t        // Compute residual ");
            out.println(" \t        avgdT = 0; ");
            out.println(" \t        for(int i=0; i<14; ++i) { ");
            out.println(" \t\t    avgdT += abs(tsurf0[i][j] - tsurf[i][j])/tsurf[i][j]; ");
            out.println(" \t        } ");
            out.println(" \t        avgdT /= 14.0; ");
            out.println("  ");
            out.println(" \t        // Save computed body surface temperatures ");
            out.println(" \t        for(int i=0; i<14; ++i) { ");
            out.println(" \t\t    tsurf0[i][j] = tsurf[i][j]; ");
            out.println(" \t        } ");
            out.println(" \t    } ");
            out.println(" \t     ");
            out.println(" \t    // Stop iterating if user creates an Abort file ");
            // The stop file is checked both before and after the solver steps, so it ends the run
            // without an extra block of steps.
            out.println(" \t    boolean abortExists = (new File(abortFile)).exists(); ");
            out.println(" \t    if (abortExists) { ");
            out.println(" \t        NeoSystemOut.println(\"Stop file detected - aborting simulation.\"); ");
            out.println(" \t        break; ");
            out.println("             } ");
            out.println("  ");
            out.println(" \t    // Run simulation for specified nstar_per_tim iterations ");
            // nstar_per_tim solver steps between TIM calls.
            out.println(" \t    for(int i=0; i<nstar_per_tim; ++i) { ");
            out.println(" \t\tsimulation.getSimulationIterator().step(1, true); ");
            out.println(" \t    } ");
            out.println("  ");
            out.println(" \t    // Stop iterating if the convergence tolerance is achieved ");
            out.println(" \t    NeoSystemOut.println(\"Average percentage change in temperature = \"+avgdT); ");
            // Convergence ends the loop only when real passengers exist; otherwise the run
            // continues until the maximum steps or a stop file.
            out.println(" \t    if (npassActual > 0) {if (avgdT < conv_tol) break;} ");
            out.println(" \t     ");
            out.println(" \t    // Stop iterating if user creates an Abort file ");
            out.println(" \t    abortExists = (new File(abortFile)).exists(); ");
            out.println(" \t    if (abortExists) { ");
            out.println(" \t        NeoSystemOut.println(\"Stop file detected - aborting simulation.\"); ");
            out.println(" \t        break; ");
            out.println("             } ");
            out.println("  ");
            out.println(" \t    // Set restart flag to true ");
            // From here on, every tim_control.dat written reports a restart.
            out.println(" \t    lrestart = true; ");
            out.println(" \t\t ");
            out.println(" \t    //Re-read passenger.dat to update boundary settings ");
            // Re-reading applies edits made to passenger.dat during the run from the next pass on.
            // Names and counts are re-read too, but the reports are not rebuilt.
            out.println("             read_passenger_number(); ");
            out.println("             read_passenger_data(); ");
            out.println("  ");
            out.println("            //LMV output freq ntim_starout");
            out.println("            NeoSystemOut.println(\"lmv check: \"+simulation.getSimulationIterator().getCurrentIteration()+\" \"+ntim_starout+\" \"+lradiation+\" \"+lmv);");
            // The modulus is evaluated first, so ntim_starout must be nonzero whether or not LMV
            // is on; a zero throws ArithmeticException outside any handler. LMV output then
            // happens on iterations that are multiples of ntim_starout, such as 200 when
            // ntim_starout is 100.
            out.println("            if ((simulation.getSimulationIterator().getCurrentIteration() % ntim_starout) == 0 && lradiation && lmv) {");
            out.println("                doLMV();");
            out.println("            }");
            out.println("");
            out.println(" \t} ");
            out.println(" \tNeoSystemOut.println(\"TIM run completed\"); ");
            out.println("  ");
            out.println(" \t// Remove reports ");
            // Cleanup follows the creation guards: reports are removed only when passengers exist,
            // and field functions are removed always.
            out.println(" \tif (npassActual > 0) removeReports(); ");
            out.println("  ");
            out.println(" \t// Rremove the user field functions ");
            out.println(" \tremoveFieldFunctions(); ");
            out.println("     } ");
            out.println("  ");
            out.println("  ");
            // Runs one command and collects its standard output into outputBuffer, which getOutput
            // returns. Runtime.exec splits the command on whitespace, so map_tim -exe becomes a
            // program plus one argument. Afterwards all three process streams are closed and the
            // process is destroyed. A failure clears the flag that isExecuted returns.
            out.println("   public class SystemCommand { ");
            out.println("        ");
            out.println("     private boolean execute = true; ");
            out.println("        ");
            out.println("     private PrintStream output = System.out; ");
            out.println("     private StringBuffer outputBuffer = new StringBuffer(); ");
            out.println("     private String cmd = \"\"; ");
            out.println("        ");
            out.println("     public SystemCommand(String cmd) { ");
            out.println("       this.cmd = cmd; ");
            out.println("     } ");
            out.println("        ");
            // Returns at once for a null or empty command. Otherwise the output is read to the end
            // of the stream before the finally block destroys the process.
            out.println("     public void execute(String cmd) { ");
            out.println("       this.cmd = cmd; ");
            out.println("       if (cmd == null || cmd.length() < 1) return; ");
            out.println("       Process process = null; ");
            out.println("       try { ");
            out.println(" \tprocess = Runtime.getRuntime().exec(cmd); ");
            out.println(" \toutput(process.getInputStream()); ");
            out.println("       } catch (Exception e) { ");
            out.println(" \te.printStackTrace(); ");
            out.println(" \texecute = false; ");
            out.println("       } finally { ");
            out.println(" \tif (process != null) { ");
            out.println(" \t  close(process.getOutputStream()); ");
            out.println(" \t  close(process.getInputStream()); ");
            out.println(" \t  close(process.getErrorStream()); ");
            out.println(" \t  process.destroy(); ");
            out.println(" \t} ");
            out.println("       } ");
            out.println("     } ");
            out.println("        ");
            out.println("     public void execute() { ");
            out.println("       execute(getCmd()); ");
            out.println("     } ");
            out.println("  ");
            out.println("     private void close(Closeable c) { ");
            out.println("       if (c != null) { ");
            out.println(" \ttry { ");
            out.println(" \t  c.close(); ");
            out.println(" \t} catch (IOException e) { ");
            out.println(" \t  e.printStackTrace(); ");
            out.println(" \t} ");
            out.println("       } ");
            out.println("     } ");
            out.println("        ");
            out.println("     public void setOutputPrintStream(PrintStream printStream) {     ");
            out.println("       output = printStream;     ");
            out.println("     }     ");
            out.println("        ");
            out.println("     protected boolean isExecuted() { ");
            out.println("       return execute; ");
            out.println("     } ");
            out.println("        ");
            // Appends every output line to outputBuffer, which is never cleared, so running the
            // same object again adds to the earlier output.
            out.println("     protected void output(InputStream inputStream) throws Exception { ");
            out.println("       InputStreamReader stream = new InputStreamReader(inputStream); ");
            out.println("       BufferedReader reader    = new BufferedReader(stream); ");
            out.println("       String line              = reader.readLine(); ");
            out.println("       while (null != line) { ");
            out.println(" \toutputBuffer.append(line + \"%n\"); ");
            out.println(" \tline = reader.readLine(); ");
            out.println("       } ");
            out.println("     } ");
            out.println("        ");
            out.println("     public String getOutput() { ");
            out.println("       return outputBuffer.toString(); ");
            out.println("     } ");
            out.println("        ");
            out.println("     protected String getCmd() {return cmd;}; ");
            out.println("   }     ");
            out.println("  ");
            // Returns the parent of the lib directory found by the NetBeans module file locator.
            // If no lib directory is found, locate returns null and getParentFile throws
            // NullPointerException.
            out.println("     private String getIDEInstallValue() { ");
            out.println("         File nbhome = InstalledFileLocator.getDefault().locate(\"lib\", null, false); ");
            out.println("         File parent = nbhome.getParentFile(); ");
            out.println("         return parent.getAbsolutePath(); ");
            out.println("     } ");
            out.println("  ");
            out.println(" } ");
            // Closing flushes the PrintWriter's buffer into the file. A failure during writing is
            // not reported here, because PrintWriter only sets its error flag.
            out.close();
            
        }
        catch(IOException e) {
            e.printStackTrace();
        }
    }
}
