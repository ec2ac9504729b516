/*
 * Reads a passenger thermal comfort data file picked through a file chooser and keeps the parsed
 * values in fields that the panel fetches through getters. A chosen file goes to fileSelected,
 * which calls readPassengerData. That method first lists the simulation's regions and their
 * boundaries in sorted order. It then walks the file section by section; each section opens with a
 * marker line, most close with an END line, and lines containing "%" are skipped at the points
 * where the code checks for them. Boundary records name a region and a boundary in quotes, and
 * these names are matched against the sorted list to store numeric region and boundary indexes in
 * parallel vectors. loadTimestampArray turns their times into indexes in a shared time list, and
 * setPanel must come before any read because the panel supplies the simulation and mbound.
 */
package star.tcm.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

import star.base.neo.NeoFileChooser;
import star.common.Boundary;
import star.common.Region;
import star.coremodule.SimulationProcessObject;
import star.coremodule.SimulationProcessObjectProvider;
import star.coremodule.actions.FileChooserAction;
import star.coremodule.ui.ErrorDialog;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;

/**
 * The button responsible for reading the passenger data file.
 * Plus all variable needed that will be shared by the tcmPanel.
 */

@StarAction(display = "Read Thermal Comfort Data From File")
public class tcmReadFileButton extends 
FileChooserAction 
implements 
        SimulationProcessObjectProvider {

    /**
     * The localized file type description; DESCRIPTIONS holds this text at the same index as the
     * single entry in EXTENSIONS.
     */
    @StarField("TCM data file")
    private static String TBL_FILE_DESC = Localizer.getField("TBL_FILE_DESC");
    private static String EXTENSIONS[] = {"tcm"};
    private static String DESCRIPTIONS[] = {TBL_FILE_DESC};

    /**
     * readPassengerData sets this true as soon as the file opens, and fileSelected clears it when
     * reading throws. After fileSelected it is therefore true only when the read finished without
     * an exception.
     */
    Boolean fileIsSelected = false;    // set to true if passenger file gets read
    
    /**
     * Replaced by the last value line of SECTION PASSENG. It sets how many passengers PASSDATA and
     * TIM_BOUNDARIES read, and it must not exceed mpass, the length of the per-passenger arrays.
     */
    int npass = 1;			// default number of passengers
    int mpass = 99;			// maximum number of passengers

    /**
     * dtsteady and tmaxzu0 keep these defaults, because their labels in SECTION TIM_CONT are
     * recognized but not stored.
     */
    Double dtsteady = 18000.0;
    Double tmaxzu0 = 0.5;
    /**
     * Defaults for the SECTION TIM_CONT settings. Each one is replaced only when its label appears
     * in that block, so a file that leaves a label out keeps the value already held.
     */
    Float dtempmx = (float) 0.2;
    Float rhgval = (float) 0.0;
    Float conv_tol = (float) 0.01;
    Float dtm0 = (float) 0.2;
    int ihumm = 1;
    int niout = 0;
    int ntim_begin = 1;
    int nstar_per_tim = 2;
    int max_tim_star_iter = 2;
    int ntim_starout = 1;
    boolean lfout = false;
    
    boolean reloadingFlag = false;

    /**
     * Reused as the loop cursor while regions are listed and matched, so after a read it holds the
     * last region visited.
     */
    Region region = null;
    /**
     * One quoted region name per passenger, read from TIM_BOUNDARIES; the passenger's region index
     * is matched against its last element.
     */
    Vector<String> passengerRegionName = new Vector<>();	// new region for each passenger
    /**
     * boundaryName and the three boundaryName index vectors grow together, one entry per passenger
     * per segment, so index k in each refers to the same boundary.
     */
    Vector<String> boundaryName = new Vector<>();	// inner boundary segment name
    Vector<Integer> boundaryNamePassenger = new Vector<>(); // passenger index
    Vector<Integer> boundaryNameRegion = new Vector<>();	// region index
    Vector<Integer> boundaryNameSegment = new Vector<>();  // segment index
    /**
     * One count per passenger, taken from the line that follows that passenger's segment names.
     */
    Vector<Integer> nSolidRegions = new Vector<>();		// number of solid regions per passenger
    /**
     * solidRegionName, solidBoundaryName and the three solidBoundaryName index vectors grow
     * together, one entry per kept solid boundary. A boundary name shorter than three characters
     * adds nothing to any of them.
     */
    Vector<String> solidRegionName = new Vector<>();  // solid region along a segment
    Vector<String> solidBoundaryName = new Vector<>();  
    Vector<Integer> solidBoundaryNamePassenger = new Vector<>(); 
    Vector<Integer> solidBoundaryNameRegion = new Vector<>(); 
    Vector<Integer> solidBoundaryNameSegment = new Vector<>(); 
    
    /**
     * Indexed by passenger from 0 to npass - 1 and filled by SECTION PASSDATA. All of them are
     * sized mpass, so a file listing more than 99 passengers throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] passNames = new String[mpass];
    Float[] passHeights = new Float[mpass];	    // passenger height 
    Float[] passResists = new Float[mpass];
    /**
     * The second index is the segment, filled for 0 to mbound - 1, so an mbound above 14 throws
     * while reading.
     */
    Float[][] passTinits = new Float[mpass][14]; // initial temperature
    /**
     * 1 for a metabolic value near 1.0, 0 for one near 1.3, and 2 otherwise.
     */
    int[] metaOption = new int[mpass];
    Float[] passMetas = new Float[mpass]; 
    boolean lradiation = false;

    boolean lrestart = false;
    
    /**
     * The simulation's regions in their natural sorted order. The region numbers stored in the
     * other vectors are positions in this list.
     */
    Vector<Region> regionVector = new Vector<>();

    boolean tcmEnabled = false;
    String filterString = "";
    String oldFilterString = "";

    int mTimestamp = 20;
    
    /**
     * Highest index in alphaDatTime. Once readPassengerData has seeded alphaDatTime with 0.0,
     * loadTimestampArray keeps the list's size at alphaDatNumTime + 1.
     */
    Integer alphaDatNumTime = 0;
    Integer alphaDatRegionIndex = 0;
    Integer alphaDatBoundaryIndex = 0;
    Integer alphaDatTimeIndex = 0;
    /**
     * Time index of the record being parsed; loadTimestampArray writes it as well as returning it.
     */
    Integer iTimestamp = 0; 
    
    /**
     * Distinct record times, with index 0 always 0.0; the Time vectors of RADBOUND, WALLFLUX,
     * WALLTEMP and MASSFLUX hold indexes into this list. readPassengerData never clears it, so
     * times from an earlier file keep their indexes.
     */
    Vector<Float> alphaDatTime = new Vector<>();
    /**
     * Values from SECTION ALPHADAT. Each group of three lines overwrites the previous one, so the
     * last group in the file wins.
     */
    Float alphaDatVBody = (float) 0.0;
    Float alphaDatVRef = (float) 0.0;
    Float alphaDatExp = (float) 0.8;
    Float alphaDatTBulkExt = (float) 20.0;
    /**
     * ALPHAREG records, one entry in each of the four vectors per matching boundary. Unlike the
     * other sections, the time is kept as the raw file value and not as an index into
     * alphaDatTime.
     */
    Vector<Float> alphaRegRefAlpha = new Vector<>();
    Vector<Float> alphaRegRefAlphaTime = new Vector<>();
    Vector<Integer> alphaRegBoundary = new Vector<>();
    Vector<Integer> alphaRegRegion = new Vector<>();
    
    /**
     * Rebuilt from the simulation on each read. At every position below alphaDatRegion's size,
     * these four vectors together give one boundary's region text, boundary text, boundary number
     * and region number.
     */
    Vector<String> alphaDatRegion = new Vector<>();	    // full list of regions
    Vector<String> alphaDatBoundary = new Vector<>(); // full list of boundaries
    Vector<Integer> alphaDatBoundaryBoundary = new Vector<>(); // numeric value of each boundary
    Vector<Integer> alphaDatBoundaryRegion = new Vector<>(); // numeric value of each region

    /**
     * WALLCOND records, one entry in each of the four vectors per matching boundary.
     */
    Vector<Float> wallCondThickness = new Vector<>();
    Vector<Float> wallCondConductivity = new Vector<>();
    Vector<Integer> wallCondBoundary = new Vector<>();
    Vector<Integer> wallCondRegion = new Vector<>();

    /**
     * RADBOUND records, one entry in each of the six vectors per matching boundary; radBoundTime
     * holds indexes into alphaDatTime.
     */
    Vector<Float> radBoundEmissivity = new Vector<>();
    Vector<Float> radBoundAlpha = new Vector<>();
    Vector<Float> radBoundTInf = new Vector<>();
    Vector<Integer> radBoundTime = new Vector<>();
    Vector<Integer> radBoundBoundary = new Vector<>();
    Vector<Integer> radBoundRegion = new Vector<>();

    /**
     * WALLFLUX records, kept in parallel the same way; the time entries are indexes into
     * alphaDatTime.
     */
    Vector<Float> wallHeatFlux = new Vector<>();
    Vector<Integer> wallHeatFluxTime = new Vector<>();
    Vector<Integer> wallHeatFluxBoundary = new Vector<>();
    Vector<Integer> wallHeatFluxRegion = new Vector<>();
    
    /**
     * WALLTEMP records, kept in parallel the same way; the time entries are indexes into
     * alphaDatTime.
     */
    Vector<Float> wallTemp = new Vector<>();
    Vector<Integer> wallTempTime = new Vector<>();
    Vector<Integer> wallTempBoundary = new Vector<>();
    Vector<Integer> wallTempRegion = new Vector<>();
  
    /**
     * MASSFLUX records, one entry in each of the five vectors per matching boundary; inletTime
     * holds indexes into alphaDatTime.
     */
    Vector<Float> inletMassFlux = new Vector<>();
    Vector<Float> inletTemp = new Vector<>();
    Vector<Integer> inletTime = new Vector<>();
    Vector<Integer> inletBoundary = new Vector<>();
    Vector<Integer> inletRegion = new Vector<>();
    
    /**
     * Holds the chooser built by createFileChooser and is null until then.
     */
    public ReadPassengerDataFileChooser _fileChooser = null;
    /**
     * Supplies the simulation and mbound to readPassengerData; it is null until setPanel is
     * called.
     */
    private tcmPanel _panel = null;
    
    @Override
    protected NeoFileChooser createFileChooser() {
        // The chooser is given this action's simulation process object, and the same instance is
        // also kept in _fileChooser.
        _fileChooser = new ReadPassengerDataFileChooser(getSimulationProcessObject());
        return _fileChooser;
    }
    
    /**
     * Pass the tcmPanel object onto this object.
     * @param panel tcmPanel object
     */
    public void setPanel(tcmPanel panel){
          this._panel = panel;
    }

    /**
     * Any exception while reading, including number format errors, shows an error dialog and
     * leaves the file not selected, so the panel does not take the half-read values.
     */
    protected void fileSelected(File selectedFile) {
        // Catching Exception means that an UncheckedIOException from opening the file, a
        // NumberFormatException from a bad value, and runtime failures from short or malformed
        // lines all end in the dialog.
        try {
            readPassengerData(selectedFile);
        } catch (Exception e) {
            fileIsSelected = false;
            new ErrorDialog("Unable to read " + selectedFile + ": " + e).show();
        }
    }
    
    /**
     * setPanel must have been called first, since the panel is used before the file is opened.
     * Results go into this object's fields; the file's entries are appended to the vectors, so
     * reading a second file adds to the first file's entries, and its times join the same list,
     * while the simulation's region and boundary lists are made anew. Failing to read the file
     * throws.
     */
    public void readPassengerData (File selectedFile) {
        // Both panel calls come before the file is opened, so with no panel set the call fails
        // here and nothing is read.
        SimulationProcessObject simDataObj = _panel.getSimDataObj();
        // The zero entry is added only on the first read, because later reads find the list
        // already filled.
        if (alphaDatTime.isEmpty()) alphaDatTime.add((float) 0.0);  // always has first time as zero
        
        int mbound;
        // Number of segments per passenger. Every per-passenger block reads exactly this many
        // temperature lines and boundary name lines.
        mbound = _panel.getMBound();
        
        // Count of solid regions for the current passenger in TIM_BOUNDARIES.
        Integer nregions = null;

        int iPassenger;	// current passenger
        
        Vector<String> storeBoundaryNames = new Vector<>();

        /***************************************************************************************************************
         * 
         *  Passenger Input Data
         * 
         **************************************************************************************************************/
        String inputFileName = selectedFile.toString();
        // try-with-resources closes both readers on every exit, including when a parse exception
        // is thrown part way through the file.
        try (FileReader inputFileReader = new FileReader(inputFileName);
             BufferedReader inputStream = new BufferedReader(inputFileReader)) {

            // almost everything is assigned using these first three
            String inLine = null;
            String[] tokens = null;
            String label = null;
            // Splits on runs of spaces only. A line that starts with a space yields an empty first
            // token, which the numeric parses reject, and tabs do not separate values.
            String delims = "[ ]+";
            
            Integer kreg = null;
            String regionName = null;
            
            // Set before any parsing, so it stays true when the simulation has no regions;
            // fileSelected clears it when reading fails part way.
            fileIsSelected = true;

            // regions.size() bounds the listing loops below, so regionVector holds exactly these
            // regions once it is filled.
            Collection regions = simDataObj.getSimulation().getRegionManager().getRegions();
            
            // A second read lists the simulation's regions and boundaries anew, not twice.
            regionVector.clear();
            alphaDatRegion.clear();
            alphaDatBoundary.clear();
            alphaDatBoundaryBoundary.clear();
            alphaDatBoundaryRegion.clear();
            // The order of this collection does not matter, since regionVector is sorted next.
            for (int i = 0; i < regions.size(); i++) {
                region = (Region) regions.toArray()[i];
                regionVector.add(region);
            }

            // Sorted Regions in current simulation
            Collections.sort(regionVector);
           
            // With no regions the file is never read line by line, yet fileIsSelected stays true
            // and every value from earlier reads stays in place.
            if (regions.size() == 0) {
                // No regions, cannot continue
            }
            else {
               // Regions are taken in sorted order, and within each region the boundaries are too,
               // so the stored region and boundary numbers equal positions in the sorted lists.
               for (int iRegion = 0; iRegion < regions.size(); iRegion++) {
                    region = regionVector.get(iRegion);
                    Collection boundaries = region.getBoundaryManager().getBoundaries();

                    Vector<Boundary> boundaryVector = new Vector<>();

                    for (int ib = 0; ib < boundaries.size(); ib++) { 
                        Boundary boundary = (Boundary) boundaries.toArray()[ib];
                        boundaryVector.add(boundary);
                    }
                    
                    Collections.sort(boundaryVector);

                    for (int j = 0; j < boundaries.size(); j++) {
                        Boundary boundary = boundaryVector.get(j);   // sorted list of boundaries
                        
                        String boundaryString = boundary.toString();
                        String regionString = region.toString();
                        
                        alphaDatRegion.add(region.toString());
                        // Removes as many leading characters as the region's text length plus two.
                        // With a region text of 6 characters, the name starts at index 8, and a
                        // boundary text shorter than 8 characters throws.
                        alphaDatBoundary.add(boundaryString.substring(regionString.length() + 2));
                        // j is the boundary's position among the sorted boundaries of region
                        // iRegion.
                        alphaDatBoundaryBoundary.add(j);
                        alphaDatBoundaryRegion.add(iRegion);
                    }
                }
                
                for (int iRegion = 0; iRegion < regionVector.size(); iRegion++) {
                    storeBoundaryNames.clear();
                    region = regionVector.get(iRegion);
                    Collection boundaries = region.getBoundaryManager().getBoundaries();
                    
                    for (int j = 0; j < boundaries.size(); j++) {
                        Boundary boundary = (Boundary) boundaries.toArray()[j];

                        String boundaryString = boundary.toString();
                        String regionString = region.toString();
                        
                        storeBoundaryNames.add(boundaryString.substring(regionString.length() + 2));
                    } 
                    
                    Collections.sort(storeBoundaryNames);
                    
                    for (int j = 0; j < boundaries.size(); j++) {
                        alphaDatBoundary.add(storeBoundaryNames.get(j));
                        alphaDatBoundaryBoundary.add(j);
                        alphaDatBoundaryRegion.add(iRegion);                           
                    }
                }

                // Each section test below runs on the line read here. A section that reads ahead
                // leaves inLine at the last line it read, usually END, and the tests that follow
                // then see that line.
                while ((inLine = inputStream.readLine()) != null) {
                            
                    // Every value line in the block sets npass from its first token, so the last
                    // one wins. PASSDATA and TIM_BOUNDARIES read npass passengers, so this block
                    // must come before them, or they use the value already held (1 unless an
                    // earlier file changed it).
                    if (inLine.contains("SECTION PASSENG")) {
                        while (((inLine = inputStream.readLine()) != null) && 
                                !inLine.contains("END")) {
                            if (inLine.contains("%")) {
                                continue;
                            }
                            tokens = inLine.split(delims);
                            npass = (Integer.valueOf(tokens[0]));
                        }				
                    }
                        
                    if (inLine.contains("SECTION PASSDATA")) {
                        // Each passenger is a fixed run of lines: comment lines, then name,
                        // height, metabolic value and resistance on four consecutive lines, then
                        // comment lines, then mbound temperature lines. Only the first token of
                        // each line is used.
                        for (iPassenger = 0; iPassenger < npass; iPassenger++) {
                            // The empty loop body skips lines containing "%" and leaves inLine at
                            // the first other line. If the file ends here, inLine is null and the
                            // split throws.
                            while (((inLine = inputStream.readLine()) != null) && 
                                            inLine.contains("%")) {
                            }
                            tokens = inLine.split(delims);
                            passNames[iPassenger] = tokens[0];
                            inLine = inputStream.readLine(); 
                            tokens = inLine.split(delims);
                            passHeights[iPassenger] = Float.valueOf(tokens[0]);							
                            inLine = inputStream.readLine(); 
                            tokens = inLine.split(delims);
                            passMetas[iPassenger] = Float.valueOf(tokens[0]);							
                            inLine = inputStream.readLine(); 
                            tokens = inLine.split(delims);
                            passResists[iPassenger] = Float.valueOf(tokens[0]);							

                            // option for simple metabolic input
                            if ((passMetas[iPassenger] < 1.01) && (passMetas[iPassenger] > 0.99)) {
                                metaOption[iPassenger] = 1;
                            }
                            else if ((passMetas[iPassenger] > 1.29) && (passMetas[iPassenger] < 1.31)) {
                                metaOption[iPassenger] = 0;
                            }
                            else {
                                metaOption[iPassenger] = 2;
                            }
                            
                            while (((inLine = inputStream.readLine()) != null) && 
                                            inLine.contains("%")) {
                            }
                            
                            for (int ipart = 0; ipart < mbound; ipart++) {
                                tokens = inLine.split(delims);
                                passTinits[iPassenger][ipart] = Float.valueOf(tokens[0]);	
                                if (ipart < mbound - 1) {
                                    inLine = inputStream.readLine();
                                }
                            }
                        }
                        // Discards whatever follows the last passenger, up to and including END.
                        while (((inLine = inputStream.readLine()) != null) && 
                                !inLine.contains("END")) {
                        }
                    }
                    
                    // Label and value pairs may come in any order. Unknown labels are ignored, and
                    // a label missing from the file keeps its current value.
                    if (inLine.contains("SECTION TIM_CONT")) {
                        while ((((inLine = inputStream.readLine()) != null) && 
                                !inLine.contains("END"))) {
                            if (inLine.contains("%")){
                                continue;
                            }

                            tokens = inLine.split(delims);
                            label = tokens[0];

                            // The value is always the second token; a label line without one
                            // throws ArrayIndexOutOfBoundsException.
                            if (label.equals("DTM0")) {
                                dtm0 = Float.valueOf(tokens[1]);
                            }
                            
                            else if (label.equals("DTSTEADY")) {
                                // ignored
                            }
                            
                            else if (label.equals("TMAXZU0")) {
                                // ignored
                            }
                            
                            else if (label.equals("DTEMPMX")) {
                                dtempmx = Float.valueOf(tokens[1]);
                            }
                            
                            else if (label.equals("IHUMM")) {
                                ihumm = Integer.valueOf(tokens[1]);
                            }
                            
                            else if (label.equals("RHGVAL")) {
                                rhgval = Float.valueOf(tokens[1]);
                            }
                            
                            else if (label.equals("NIOUT")) {
                                niout = Integer.valueOf(tokens[1]);
                            }
                            
                            else if (label.equals("NTIM_BEGIN")) {
                                ntim_begin = Integer.valueOf(tokens[1]);
                            }

                            else if (label.equals("NTIM_STAROUT")) {
                                ntim_starout = Integer.valueOf(tokens[1]);
                            }

                            else if (label.equals("LFOUT")) {
                                // Boolean.valueOf gives true only for the text true in any letter
                                // case; any other value, including 1, gives false.
                                lfout = Boolean.valueOf(tokens[1]);
                            }

                            else if (label.equals("MAX_TIM_STAR_ITERATIONS")) {
                                max_tim_star_iter = Integer.valueOf(tokens[1]);
                            }
                            
                            else if (label.equals("CONV_TOL")) {
                                conv_tol = Float.valueOf(tokens[1]);
                            }

                            else if (label.equals("NSTAR_PER_TIM")) {
                                nstar_per_tim = Integer.valueOf(tokens[1]);
                            }

                        } 
                    }

                    // This marker is matched without the SECTION prefix, unlike the others. The
                    // block has no END test: it reads a fixed run of lines for each of the npass
                    // passengers, and any line after that run goes back to the outer loop.
                    if (inLine.contains("TIM_BOUNDARIES")) {
                        for (int j = 0; j < npass; j++) {
                            while (((inLine = inputStream.readLine()) != null) && inLine.contains("%")) {
                            }
                            // Takes the text after the first double quote up to, but not
                            // including, the line's last character, so the line must end with the
                            // closing quote.
                            passengerRegionName.add(inLine.substring(inLine.indexOf("\"") + 1, inLine.length() - 1));
                            // kreg falls back to 0 when no region has this name; if names repeat,
                            // the last match wins.
                            kreg = 0;
                            for (int ireg = 0; ireg < regions.size(); ireg++){
                                region = regionVector.get(ireg);
                                String regionString = region.toString();
                                
                                if (regionString.equals(passengerRegionName.lastElement())) {
                                    kreg = ireg;
                                }
                            }  
                            
                            // The mbound boundary name lines follow directly, with no comment
                            // skipping. Each one adds an entry to all four vectors, tagged with
                            // passenger j, region kreg and segment i.
                            for (int i = 0; i < mbound; i++){
                                inLine = inputStream.readLine(); 
                                String token2 = inLine.substring(inLine.indexOf("\"") + 1, inLine.length() - 1);

                                boundaryName.add(token2);
                                boundaryNamePassenger.add(j);
                                boundaryNameRegion.add(kreg);
                                boundaryNameSegment.add(i);
                            }
                            
                            inLine = inputStream.readLine(); // number of solid regions for this passenger
                            // The whole line must be a bare integer, because Integer.valueOf
                            // rejects surrounding spaces.
                            nregions = Integer.valueOf(inLine);
                            nSolidRegions.add(nregions);

                            for (int k = 1; k <= nregions; k++){
                                inLine = inputStream.readLine(); // region name
                                regionName = inLine.substring(inLine.indexOf("\"") + 1, inLine.length() - 1);
                                
                                // kreg is not reset before this search, so a solid region name
                                // with no match keeps the index from the previous search.
                                for (int ireg = 0; ireg < regions.size(); ireg++){
                                    region = regionVector.get(ireg);
                                    String regionString = region.toString();
                                
                                    if (regionString.equals(regionName)) {
                                        kreg = ireg;
                                    }
                                }                                  
                                                                        
                                for (int i = 0; i < mbound; i++) {
                                    inLine = inputStream.readLine(); // boundary name
                                    String token2 = inLine.substring(inLine.indexOf("\"") + 1, inLine.length() - 1);
                                    // len is the name length less one, so only names of three or
                                    // more characters are kept: ab gives 1 and is skipped, while
                                    // abc gives 2 and is stored. A skipped line still uses up one
                                    // segment number, so the following segment numbers stay
                                    // aligned with their lines.
                                    int len = token2.length() - 1;
                                                            
                                    if (len > 1) {
                                        solidBoundaryName.add(token2);
                                        solidRegionName.add(regionName);                                                  
                                        solidBoundaryNamePassenger.add(j);
                                        solidBoundaryNameRegion.add(kreg);
                                        solidBoundaryNameSegment.add(i);   
                                    }
                                } // 14 boundaries
                            }  // solid regions 
                        } // passengers
                    } // TIM_BOUNDARIES
                    
                    // Each group is three lines: body and reference values on the first, the
                    // exponent on the second, and the bulk external temperature on the third.
                    // Comment lines may come only before a group's first line.
                    if (inLine.contains("SECTION ALPHADAT")) {
                        while (((inLine = inputStream.readLine()) != null) && 
                                !inLine.contains("END")) {
                            if (inLine.contains("%")) {
                                continue;
                            }
                            tokens = inLine.split(delims);
                            alphaDatVBody = Float.valueOf(tokens[0]);
                            alphaDatVRef = Float.valueOf(tokens[1]);
                            
                            String inLine2 = inputStream.readLine(); 
                            tokens = inLine2.split(delims);
                            alphaDatExp = Float.valueOf(tokens[0]);
                            
                            String inLine3 = inputStream.readLine(); 
                            tokens = inLine3.split(delims);
                            alphaDatTBulkExt = Float.valueOf(tokens[0]);			
                        }				
                    }
                    
                    // Each record is three lines: region name in quotes, boundary name in quotes,
                    // then reference alpha and time. A name is the text between the first and last
                    // double quote, so a line with fewer than two quotes throws.
                    if (inLine.contains("SECTION ALPHAREG")) {
                        while ((inLine = inputStream.readLine()) != null && !inLine.contains("END")) {
                            if (inLine.contains("%")) {
                                continue;
                            }
                            String bound_region = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));
                            inLine = inputStream.readLine();
                            String bound_name = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));							
                            inLine = inputStream.readLine();
                            tokens = inLine.split(delims);
                            Float bound_alpharef = Float.valueOf(tokens[0]);
                            Float time = Float.valueOf(tokens[1]);
                            
                            // Scans positions below alphaDatRegion's size for the same region and
                            // boundary text. A record that matches nothing is dropped without
                            // notice, and each match appends one entry to every vector of the
                            // section.
                            for (int iScan = 0; iScan < alphaDatRegion.size(); iScan++) {
                                if (alphaDatRegion.get(iScan).equals(bound_region) && 
                                        alphaDatBoundary.get(iScan).equals(bound_name)) {
                                    alphaRegRefAlpha.add(bound_alpharef);
                                    alphaRegRefAlphaTime.add(time);
                                    alphaRegBoundary.add(alphaDatBoundaryBoundary.get(iScan));
                                    alphaRegRegion.add(alphaDatBoundaryRegion.get(iScan));
                                }
                            }
                        }
                    }
                    // Uses the same three-line record layout as ALPHAREG, with wall thickness and
                    // conductivity on the third line.
                    if (inLine.contains("SECTION WALLCOND")) {
                        while ((inLine = inputStream.readLine()) != null && !inLine.contains("END")) {
                            if (inLine.contains("%")) {
                                continue;
                            }
                            String bound_region = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));
                            inLine = inputStream.readLine();
                            String bound_name = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));							
                            inLine = inputStream.readLine();
                            tokens = inLine.split(delims);
                            Float bound_thick = Float.valueOf(tokens[0]);
                            Float bound_conduc = Float.valueOf(tokens[1]);
                            
                            for (int iScan = 0; iScan < alphaDatRegion.size(); iScan++) {
                                if (alphaDatRegion.get(iScan).equals(bound_region) && 
                                        alphaDatBoundary.get(iScan).equals(bound_name)) {
                                    wallCondThickness.add(bound_thick);
                                    wallCondConductivity.add(bound_conduc);
                                    wallCondBoundary.add(alphaDatBoundaryBoundary.get(iScan));
                                    wallCondRegion.add(alphaDatBoundaryRegion.get(iScan));
                                }
                            }
                        }
                    }

                    // Uses the same record layout; the third line holds emissivity, alpha, the
                    // TInf value and the time, in that order.
                    if (inLine.contains("SECTION RADBOUND")) {
                        while ((inLine = inputStream.readLine()) != null && !inLine.contains("END")) {
                            if (inLine.contains("%")) {
                                continue;
                            }
                            String bound_region = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));
                            inLine = inputStream.readLine();
                            String bound_name = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));							
                            inLine = inputStream.readLine();
                            tokens = inLine.split(delims);
                            Float bound_emiss = Float.valueOf(tokens[0]);
                            Float bound_alpha = Float.valueOf(tokens[1]);
                            Float bound_tinf = Float.valueOf(tokens[2]);
                            Float boundTime = Float.valueOf(tokens[3]);
                            // A time of zero or below keeps index 0, the 0.0 entry of
                            // alphaDatTime, while a positive time is looked up or appended.
                            iTimestamp = 0;
                            
                            if (boundTime > 0) {
                                iTimestamp = loadTimestampArray(boundTime);
                            }
                            
                            // Every matching boundary receives the same time index.
                            for (int iScan = 0; iScan < alphaDatRegion.size(); iScan++) {
                                if (alphaDatRegion.get(iScan).equals(bound_region) && 
                                        alphaDatBoundary.get(iScan).equals(bound_name)) {
                                    radBoundEmissivity.add(bound_emiss);
                                    radBoundAlpha.add(bound_alpha);
                                    radBoundTInf.add(bound_tinf);
                                    radBoundBoundary.add(alphaDatBoundaryBoundary.get(iScan));
                                    radBoundRegion.add(alphaDatBoundaryRegion.get(iScan));
                                    radBoundTime.add(iTimestamp);
                                }
                            }
                        }
                    }

                    // Uses the same record layout, with the heat flux and its time on the third
                    // line.
                    if (inLine.contains("SECTION WALLFLUX")) {
                        while ((inLine = inputStream.readLine()) != null && !inLine.contains("END")) {
                            if (inLine.contains("%")) {
                                continue;
                            }
                            String bound_region = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));
                            inLine = inputStream.readLine();
                            String bound_name = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));							
                            inLine = inputStream.readLine();
                            tokens = inLine.split(delims);
                            Float bound_wallHeatFlux = Float.valueOf(tokens[0]);
                            Float boundTime = Float.valueOf(tokens[1]);
                            iTimestamp = 0;
                            
                            if (boundTime > 0) {
                                // check boundTime exists in Float alphaDatTime arrays and return index
                                iTimestamp = loadTimestampArray(boundTime);
                            }
                            
                            for (int iScan = 0; iScan < alphaDatRegion.size(); iScan++) {
                                if (alphaDatRegion.get(iScan).equals(bound_region) && 
                                        alphaDatBoundary.get(iScan).equals(bound_name)) {
                                    wallHeatFlux.add(bound_wallHeatFlux);
                                    wallHeatFluxBoundary.add(alphaDatBoundaryBoundary.get(iScan));
                                    wallHeatFluxRegion.add(alphaDatBoundaryRegion.get(iScan));
                                    wallHeatFluxTime.add(iTimestamp);
                                }
                            }
                        }
                    }

                    // Uses the same record layout, with the wall temperature and its time on the
                    // third line.
                    if (inLine.contains("SECTION WALLTEMP")) {
                        while ((inLine = inputStream.readLine()) != null && !inLine.contains("END")) {
                            if (inLine.contains("%")) {
                                continue;
                            }
                            String bound_region = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));
                            inLine = inputStream.readLine();
                            String bound_name = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));							
                            inLine = inputStream.readLine();
                            tokens = inLine.split(delims);
                            Float bound_wallTemp = Float.valueOf(tokens[0]);
                            Float boundTime = Float.valueOf(tokens[1]);
                            iTimestamp = 0;
                            
                            if (boundTime > 0) {
                                // check boundTime exists in Float alphaDatTime arrays and return index
                                iTimestamp = loadTimestampArray(boundTime);
                            }
                            
                            for (int iScan = 0; iScan < alphaDatRegion.size(); iScan++) {
                                if (alphaDatRegion.get(iScan).equals(bound_region) && 
                                        alphaDatBoundary.get(iScan).equals(bound_name)) {
                                    wallTemp.add(bound_wallTemp);
                                    wallTempBoundary.add(alphaDatBoundaryBoundary.get(iScan));
                                    wallTempRegion.add(alphaDatBoundaryRegion.get(iScan));
                                    wallTempTime.add(iTimestamp);
                                }
                            }
                        }
                    }

                    // Uses the same record layout, with inlet mass flux, inlet temperature and
                    // time on the third line; the time is token 2.
                    if (inLine.contains("SECTION MASSFLUX")) {
                        while ((inLine = inputStream.readLine()) != null && !inLine.contains("END")) {
                            if (inLine.contains("%")) {
                                continue;
                            }
                            String bound_region = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));
                            inLine = inputStream.readLine();
                            String bound_name = inLine.substring(inLine.indexOf("\"") + 1, inLine.lastIndexOf("\""));							
                            inLine = inputStream.readLine();
                            tokens = inLine.split(delims);
                            Float bound_inletMassFlux = Float.valueOf(tokens[0]);
                            Float bound_inletTemp = Float.valueOf(tokens[1]);
                            Float boundTime = Float.valueOf(tokens[2]);
                            iTimestamp = 0;
                            
                            if (boundTime > 0) {
                                // check boundTime exists in Float alphaDatTime arrays and return index
                                iTimestamp = loadTimestampArray(boundTime);
                            }
                            
                            for (int iScan = 0; iScan < alphaDatRegion.size(); iScan++) {
                                if (alphaDatRegion.get(iScan).equals(bound_region) && 
                                        alphaDatBoundary.get(iScan).equals(bound_name)) {
                                    inletMassFlux.add(bound_inletMassFlux);
                                    inletTemp.add(bound_inletTemp);
                                    inletBoundary.add(alphaDatBoundaryBoundary.get(iScan));
                                    inletRegion.add(alphaDatBoundaryRegion.get(iScan));
                                    inletTime.add(iTimestamp);
                                }
                            }
                        }
                    }
                } // end of line
            } // end read file
        }// end try
        
        catch (IOException e) {
            // Wraps checked I/O failures as unchecked ones, which fileSelected catches along with
            // every other exception.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns the index of boundTime in alphaDatTime, appending it when absent. Float.equals means
     * only an exactly equal parsed value reuses an index. For example, with [0.0] and
     * alphaDatNumTime 0, the time 60.0 is appended as index 1, 60.0 again returns 1, and 120.0
     * becomes index 2.
     */
    private Integer loadTimestampArray(Float boundTime) {
        int iTime;
        int iFlag = 0;
                            
        // Scans every index through alphaDatNumTime, which relies on alphaDatTime's size being
        // alphaDatNumTime + 1.
        for (iTime = 0; iTime <= alphaDatNumTime; iTime++) { // boundTime is already > 0 here
            if (boundTime.equals(alphaDatTime.get(iTime))) { // found existing timestamp
                iFlag = 1;
                iTimestamp = iTime;
            }
        }

        // alphaDatNumTime is raised before the add, so the new value's index equals the raised
        // count.
        if (iFlag == 0) { // no existing timestamp
            alphaDatNumTime ++;
            alphaDatTime.add(boundTime);
            iTimestamp = alphaDatNumTime;                            
        }
        
        return(iTimestamp);

    }
    
    /**
     * Like every getter below that returns a vector or array, this returns the live field and not
     * a copy, so the caller sees later appends and can change the stored data.
     */
    public Vector<Float> getAlphaDatTime() {
        return(alphaDatTime);
    }
    
    /**
     * The last value from SECTION PASSENG, or 1 if no file has set it.
     */
    public int getNPass () {
        return npass;
    }

    /**
     * Only rows 0 to npass - 1 and columns 0 to mbound - 1 are filled by a read; other cells are
     * null unless an earlier file filled them.
     */
    public Float[][] getPassInitialTemperatures() {
        return passTinits;
    }

    /**
     * Always returns the default, since TIM_CONT does not store DTSTEADY.
     */
    public Double getDTSteady() {
        return dtsteady;
    }

    /**
     * Always returns the default, since TIM_CONT does not store TMAXZU0.
     */
    public Double getTMaxZu0() {
        return tmaxzu0;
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
    
    public Float getDTm0() {
        return dtm0;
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
    
    /**
     * Entries at npass and beyond stay null unless an earlier file filled them.
     */
    public Float[] getPassHeights() {
        return passHeights;
    }
    public Float[] getPassResists() {
        return passResists;
    }
    
    public String [] getPassNames() {
        return passNames;
    }

    /**
     * Unset entries are 0, the same code a metabolic value near 1.3 gets.
     */
    public int[] getMetaOption() {
        return metaOption;
    }
    
    public Float[] getPassMetas() {
        return (passMetas);
    }

    /**
     * Sorted regions from the last read; the region indexes stored in other vectors are positions
     * in this list.
     */
    public Vector<Region> getRegionVector() {
        return regionVector;
    }

    /**
     * Returns the same array as getPassNames.
     */
    public String [] retrievePassNames() {
        return (passNames);
    }
  
    public Float getAlphaDatVBody () {
        return (alphaDatVBody);
    }
    public Float getAlphaDatVRef () {
        return (alphaDatVRef);
    }
    public Float getAlphaDatExp () {
        return (alphaDatExp);
    }
    public Float getAlphaDatTBulkExt () {
        return (alphaDatTBulkExt);
    }
    
    /**
     * Rebuilt on each read; positions at or above getAlphaDatRegion().size() carry no matching
     * region text.
     */
    public Vector<String> getAlphaDatBoundary () {
        return (alphaDatBoundary);
    }
    public Vector<String> getAlphaDatRegion () {
        return (alphaDatRegion);
    }
    public Vector<Integer> getAlphaDatBoundaryBoundary () {
        return (alphaDatBoundaryBoundary);
    }
    public Vector<Integer> getAlphaDatBoundaryRegion () {
        return (alphaDatBoundaryRegion);
    }
    /**
     * Raw times from the file, not indexes into getAlphaDatTime().
     */
    public Vector<Float> getAlphaRegRefAlpha () {
        return (alphaRegRefAlpha);
    }
    public Vector<Float> getAlphaRegRefAlphaTime () {
        return (alphaRegRefAlphaTime);
    }
    public Vector<Integer> getAlphaRegBoundary () {
        return (alphaRegBoundary);
    }
    public Vector<Integer> getAlphaRegRegion () {
        return (alphaRegRegion);
    }
    public Vector<Float> getWallCondThickness () {
        return (wallCondThickness);
    }
    public Vector<Float> getWallCondConductivity () {
        return (wallCondConductivity);
    }
    public Vector<Integer> getWallCondBoundary () {
        return (wallCondBoundary);
    }
    public Vector<Integer> getWallCondRegion () {
        return (wallCondRegion);
    }
    public Vector<Float> getRadBoundEmissivity () {
        return (radBoundEmissivity);
    }
    public Vector<Float> getRadBoundAlpha () {
        return (radBoundAlpha);
    }
    public Vector<Float> getRadBoundTInf () {
        return (radBoundTInf);
    }
    /**
     * Indexes into getAlphaDatTime(), with 0 for a non-positive file time.
     */
    public Vector<Integer> getRadBoundTime () {
        return (radBoundTime);
    }
    public Vector<Integer> getRadBoundBoundary () {
        return (radBoundBoundary);
    }
    public Vector<Integer> getRadBoundRegion () {
        return (radBoundRegion);
    }
    public Vector<Float> getWallHeatFlux () {
        return (wallHeatFlux);
    }
    /**
     * Indexes into getAlphaDatTime(), with 0 for a non-positive file time.
     */
    public Vector<Integer> getWallHeatFluxTime () {
        return (wallHeatFluxTime);
    }
    public Vector<Integer> getWallHeatFluxBoundary () {
        return (wallHeatFluxBoundary);
    }
    public Vector<Integer> getWallHeatFluxRegion () {
        return (wallHeatFluxRegion);
    }
    public Vector<Float> getWallTemp () {
        return (wallTemp);
    }
    public Vector<Integer> getWallTempBoundary () {
        return (wallTempBoundary);
    }
    public Vector<Integer> getWallTempRegion () {
        return (wallTempRegion);
    }
    /**
     * Indexes into getAlphaDatTime(), with 0 for a non-positive file time.
     */
    public Vector<Integer> getWallTempTime () {
        return (wallTempTime);
    }
    public Vector<Float> getInletMassFlux () {
        return (inletMassFlux);
    }
    public Vector<Float> getInletTemp () {
        return (inletTemp);
    }
    public Vector<Integer> getInletBoundary () {
        return (inletBoundary);
    }
    public Vector<Integer> getInletRegion () {
        return (inletRegion);
    }
    /**
     * Indexes into getAlphaDatTime(), with 0 for a non-positive file time.
     */
    public Vector<Integer> getInletTime () {
        return (inletTime);
    } 
    /**
     * This vector and the TIM_BOUNDARIES vectors below are appended to on each read and are not
     * cleared by readPassengerData, so a second file's entries follow the first file's.
     */
    public Vector<String> getPassengerRegionName() {
        return (passengerRegionName);
    }
    public Vector<String> getBoundaryName() {
        return (boundaryName);
    }
    public Vector<Integer> getBoundaryNamePassenger() {
        return (boundaryNamePassenger);
    }
    public Vector<Integer> getBoundaryNameRegion() {
        return (boundaryNameRegion);
    }
    public Vector<Integer> getBoundaryNameSegment() {
        return (boundaryNameSegment);
    }

    /**
     * One count per passenger per read, in file order.
     */
    public Vector<Integer> getNSolidRegions() {
        return(nSolidRegions);
    }
    
    public Vector<String> getSolidBoundaryName() {
        return(solidBoundaryName);
    }
    
    public Vector<String> getSolidRegionName() {
        return(solidRegionName);
    }
    
    public Vector<Integer> getSolidBoundaryNamePassenger() {
        return(solidBoundaryNamePassenger);
    }

    public Vector<Integer> getSolidBoundaryNameRegion() {
        return(solidBoundaryNameRegion);
    }
    
    public Vector<Integer> getSolidBoundaryNameSegment() {
        return(solidBoundaryNameSegment);
    }

    /**
     * True after fileSelected completes a read without an exception, including a read that parsed
     * nothing because the simulation had no regions.
     */
    public Boolean getFileIsSelected() {
        return fileIsSelected;
    }

}
