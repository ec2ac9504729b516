/*
 * Writes the thermal comfort wizard's settings to a sectioned text file once a file is chosen in
 * the save chooser. fileSelected passes the file to savePassengerData, which reads all its data
 * from the tcmPanel given through setPanel, so setPanel must be called first. In a fixed order,
 * the writer emits a passenger count, per-passenger data, and the boundaries linked to each
 * passenger in the first fluid region and in solid regions. It then writes control settings,
 * followed by per-region, per-boundary sections in which only slots that hold values produce
 * records. Any failure inside the write, including errors the stream only records, ends in an
 * error dialog that names the file.
 */
package star.tcm.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Vector;

import star.base.neo.NeoFileChooser;
import star.common.FluidRegion;
import star.common.Region;
import star.common.RegionManager;
import star.common.RegionType;
import star.common.SolidRegion;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.FileChooserAction;
import star.coremodule.ui.ErrorDialog;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;

@StarAction(display = "Save Thermal Comfort Data To File")
public class tcmAcceptButton extends FileChooserAction
{

  @StarField("TCM data file")
  private static String TBL_FILE_DESC =
    Localizer.getField("TBL_FILE_DESC");

  private static String[] EXTENSIONS = {"tcm"};
  private static String[] DESCRIPTIONS = { TBL_FILE_DESC };
  public SavePassengerDataFileChooser _fileChooser = null;
  private tcmPanel _panel = null;

  public tcmAcceptButton(){}
  protected NeoFileChooser createFileChooser()
  {
    // Each call builds a new chooser, and the public _fileChooser holds the one created last.
    _fileChooser = new SavePassengerDataFileChooser(getRootProcessObject());
    return _fileChooser;
  }

  /**
   * Must be called before any save, because savePassengerData dereferences _panel without a null
   * check.
   */
  public void setPanel (tcmPanel panel) {
     _panel = panel;
  }

  /**
   * Passes the chosen file straight to savePassengerData, which can also be called directly with a
   * file.
   */
  protected void fileSelected(File selectedFile)
  {
     savePassengerData( selectedFile );
  }

  /**
   * Reads every setting from the panel first, then writes PASSENGER, PASSDATA, TIM_BOUNDARIES,
   * TIM_CONT, ALPHADAT, ALPHAREG, WALLCOND, RADBOUND, WALLFLUX, WALLTEMP and MASSFLUX in that
   * order, each closed by END.
   */
  public void savePassengerData(File selectedFile) {

    final String EXT = ".tcm";
    String selectedFileName;

    selectedFileName = selectedFile.toString();

    // append file name with EXT if needed
    if (! (selectedFileName.endsWith ( EXT )) ) {
      // The test is case-sensitive: "cabin" becomes "cabin.tcm", "cabin.tcm" stays as it is, and
      // "cabin.TCM" becomes "cabin.TCM.tcm".
      selectedFileName += EXT;
    }
    // Every panel value is read before the file is opened. A null _panel throws here, outside the
    // try, so it escapes this method without an error dialog.
    final SimulationProcessObject simDataObj = _panel.getSimDataObj ();
    final String PRODUCT_VER = _panel.getProductVer ();
    final int mbound = _panel.getMBound ();
    final int mRegions = _panel.getMRegions ();
    final int mboundReg = _panel.getMBoundReg ();
    final int mTimestamp = _panel.getMTimestamp ();
    final Float dtempmx = _panel.getDTempMx ();
    final Float rhgval = _panel.getRhgVal ();
    final Float conv_tol = _panel.getConvTol ();
    final int ihumm = _panel.getIHumm ();
    final int niout = _panel.getNIOut ();
    final int ntim_begin = _panel.getNTimBegin ();
    final int nstar_per_tim = _panel.getNStarPerTim ();
    final int max_tim_star_iter = _panel.getMaxTimStarIter ();
    final int ntim_starout = _panel.getNTimStarOut ();
    final boolean lfout = _panel.getLFOut ();
    // Stays null until the fluid-region search below assigns an index.
    Integer jReg = null;
    final int npass = _panel.getNPass ();
    final String[] boundaryNames = _panel.getBoundaryNames ();
    final Float[] passHeights = _panel.getPassHeights ();
    final Float[] passResists = _panel.getPassResists ();
    final String[] passNames = _panel.getPassNames ();
    final Float[] passMetas = _panel.getPassMetas ();
    // Indexed [passenger][segment], and each passenger needs at least 14 entries, written in the
    // fixed segment order below.
    final Float[][] passTinits = _panel.getPassTInits ();
    // Indexed [passenger][boundary][region]. A value of 0 means the boundary is not linked to that
    // passenger in that region, and any other value means it is, with the name taken from
    // selectedBoundaryName at the same indices.
    final int[][][] selected_boundaries = _panel.getSelectedBoundaries ();
    final String[][][] selectedBoundaryName = _panel.getSelectedBoundaryName ();

    _panel.alphaRegStoreSettings ();
    final Float alphaDatVBody = _panel.getAlphaDatVBody();
    final Float alphaDatVRef = _panel.getAlphaDatVRef();
    final Float alphaDatExp = _panel.getAlphaDatExp();
    final Float alphaDatTBulkExt = _panel.getAlphaDatTBulkExt();
    // The sections after TIM_CONT index these arrays by [region][boundary]. alphaDatRegion and
    // alphaDatBoundary give the quoted names for the same indices, and a third [time] index, where
    // present, selects the time from alphaDatTime.
    final Float[][] alphaRegRefAlpha = _panel.getAlphaRegRefAlpha();
    final String[] alphaDatRegion = _panel.getAlphaDatRegion();
    final String[][] alphaDatBoundary = _panel.getAlphaDatBoundary();
    final Float[] alphaDatTime = _panel.getAlphaDatTime();

    final Float[][] wallCondThickness = _panel.getWallCondThickness();
    final Float[][] wallCondConductivity = _panel.getWallCondConductivity();

    final Float[][][] radBoundEmissivity = _panel.getRadBoundEmissivity();
    final Float[][][] radBoundAlpha = _panel.getRadBoundAlpha();
    final Float[][][] radBoundTInf = _panel.getRadBoundTInf();

    final Float[][][] wallHeatFlux = _panel.getWallHeatFlux();
    final Float[][][] wallTemp = _panel.getWallTemp();

    final Float[][][] inletMassFlux = _panel.getInletMassFlux();
    final Float[][][] inletTemp = _panel.getInletTemp();


    // Read by position alongside the region manager's collection. The loops below run up to that
    // collection's size but index this vector, so both must list the same regions in the same
    // order.
    final Vector<Region> regionVector = _panel. getRegionVector();

    // Any exception inside, or a failed write, shows an error dialog; the file is closed either
    // way. Lines already written stay in the file.
    // Attempt to create file
    try (FileOutputStream out = new FileOutputStream(selectedFileName)) {
      // PrintStream records write errors instead of throwing them; they are checked at the end.
      PrintStream p = new PrintStream(out);

      p.println("% All lines that begin with a % are considered as comments");
      p.println("% Simcenter STAR-CCM+ Version: " + PRODUCT_VER);
      p.println("% =====================================================");
      p.println("SECTION PASSENGER");
      p.println("% =====================================================");

      // The count alone makes up the PASSENGER section, and the PASSDATA loop below writes exactly
      // this many blocks.
      p.println(npass);

      p.println("END");
      p.println("%");
      p.println("SECTION PASSDATA");

      // passNames, passHeights, passMetas, passResists and passTinits must each have at least
      // npass entries. A shorter array throws partway through this section, and the catch at the
      // end reports it.
      for (int i = 0; i < npass; i++) {
        p.println("% =====================================================");
        p.println("% Data for passenger " + (i + 1));
        p.println("% =====================================================");
        // Values are joined by string concatenation, so a null Float prints as the word null, and
        // a set value prints as Float text, for example 1.75 for a height of 1.75f.
        p.println( passNames[i] + " ! Passenger name" );
        p.println( passHeights[i] + " ! Passenger height");
        p.println( passMetas[i] + " ! Passenger surface metabolic rate (relative to 58 W/m^2)");
        p.println( passResists[i] + " ! Clothing resistance (m^2K/W) all segments except head & hands");
        p.println("%");
        p.println("%");
        p.println("% Initial body segment surface temperatures (deg C) (must be in this order)");
        // Indices 0 to 13 must hold the segments in the labelled order, head through right foot,
        // as the comment line written above states.
        p.println( passTinits[i][0] + " ! Head");
        p.println( passTinits[i][1] + " ! Torso");
        p.println( passTinits[i][2] + " ! Upper Left Arm");
        p.println( passTinits[i][3] + " ! Upper Right Arm");
        p.println( passTinits[i][4] + " ! Lower Left Arm");
        p.println( passTinits[i][5] + " ! Lower Right Arm");
        p.println( passTinits[i][6] + " ! Left Hand");
        p.println( passTinits[i][7] + " ! Right Hand");
        p.println( passTinits[i][8] + " ! Upper Left Leg");
        p.println( passTinits[i][9] + " ! Upper Right Leg");
        p.println( passTinits[i][10] + " ! Lower Left Leg");
        p.println( passTinits[i][11] + " ! Lower Right Leg");
        p.println( passTinits[i][12] + " ! Left Foot");
        p.println( passTinits[i][13] + " ! Right Foot");
        p.print( "% ============ END OF PASSENGER " );
        p.print( i + 1 );
        p.println( " DATA ==================" );
        p.println( "% To add more passenger data, simply repeat the above lines for each passenger" );
      }
      p.println( "END" );
      p.println( "% =====================================================");
      p.println( "SECTION TIM_BOUNDARIES" );

      RegionManager regionManager;
      Collection regions;
      Region region;

      // Only the region count comes from the manager, while region names and types come from
      // regionVector.
      regionManager = simDataObj.getSimulation().getRegionManager();
      regions = regionManager.getRegions();

      // Writes one block per passenger: the fluid region with its boundary links, then the number
      // of solid regions that have any link for that passenger, then one block for each of them.
      for (int i = 0; i < npass; i++) {

        // Obtain region index of the first fluid region
        for (int iReg = 0; iReg < regions.size(); iReg++) {

          // The search gives the same index for every passenger, because neither regionVector nor
          // the region types change inside this loop.
          region = regionVector.get(iReg);
          RegionType type = region.getRegionType();

          if (type instanceof FluidRegion) {
            jReg = iReg;
            break;
          }
        }

        // If no region is fluid, jReg is still null here and unboxing it throws, which the catch
        // reports.
        region = regionVector.get(jReg);

        p.println("\"" + region.toString() + "\"");

//  Loop over the boundaries for that region
        for (int k=0; k < mbound; k++) {
          // Writes all mbound boundary slots, linked or not, so each region block always has
          // mbound lines. An unlinked slot prints its name followed by empty quotes.
          if (selected_boundaries[i][k][jReg] == 0) {
            p.println(boundaryNames[k] + "        \"\"");
          } else {
            // Print the boundary name
            p.println(boundaryNames[k] + "        \"" + selectedBoundaryName[i][k][jReg] + "\"");
          }
        }

        // Sized by mRegions but indexed up to the region count, so mRegions must be at least that
        // count. A flag marks a solid region that has at least one link for this passenger.
        boolean[] regionFlag = new boolean[mRegions];
        int nSolid = 0;

        for (int j = 0; j < regions.size(); j++) {
          regionFlag[j] = false;
          region = regionVector.get(j);
          RegionType type = region.getRegionType();
          if (type instanceof SolidRegion) {

            // Counts each solid region once, however many of its boundaries are linked. If
            // boundaries 0 and 3 are linked, boundary 0 sets the flag and adds 1 to nSolid, and
            // boundary 3 reaches continue, so nSolid grows by 1 in total.
            for (int iPart = 0; iPart < mbound; iPart++) {
              if (selected_boundaries[i][iPart][j] != 0) {
                if (regionFlag[j]) {
                  continue;
                } else {
                  nSolid++;
                }
                regionFlag[j] = true;
              }
            }
          }
        }

        // The count comes before the region blocks and must equal the number of blocks the next
        // loop writes, so both use the same flags and the same SolidRegion test.
        p.println(nSolid);
        for (int j = 0; j < regions.size(); j++) {
          if (regionFlag[j]) {

            region = regionVector.get(j);
            RegionType type = region.getRegionType();
            if (type instanceof SolidRegion) {

              // Print the region name
              p.println("\"" + region.toString() + "\"");

              // Loop over the boundaries for that region
              for (int k = 0; k < mbound; k++) {
                if (selected_boundaries[i][k][j] == 0) {
                  p.println(boundaryNames[k] + "        \"\"");
                } else {
                  // Print the boundary name
                  p.println(boundaryNames[k] + "        \"" + selectedBoundaryName[i][k][j] + "\"");
                }
              }
            }
          }
        }
      }
      p.println("END");
      p.println("%%%");
      p.println("%%%");
      p.println("SECTION TIM_CONT");
      p.println("%%%");
      // Each TIM_CONT line is a padded keyword, then the value, then a remark after "!".
      p.println("DTEMPMX        " + dtempmx + "    ! Maximum temperature change per call to TIM");
      p.println("IHUMM          " + ihumm + "    ! Humidity flag (1 = Let Star calculate humidity; 2 = Use a fixed relative humidity");
      p.println("RHGVAL         " + rhgval + "    ! Relative Humidity (0-100 percent)");
      p.println("NIOUT          " + niout + "    ! The TIM print frequency in terms of the number TIM time steps (transient simulations only)");
      p.println("NTIM_BEGIN     " + ntim_begin + "    ! Number of STAR iterations before initial call to TIM");
      p.println("NTIM_STAROUT   " + ntim_starout + "    ! The TIM print frequency in terms of STAR outer itterations");
      p.println("NSTAR_PER_TIM  " + nstar_per_tim + "    ! The number of Star iterations between calls to TIM");
      if( lfout ) {
        p.println("LFOUT          true    ! Flag to generate TIM output files");
      } else {
        p.println("LFOUT          false    ! Flag to generate TIM output files");
      }
      p.println("MAX_TIM_STAR_ITERATIONS  " + max_tim_star_iter + "    ! Maximum number of Star iterations (This setting is obsolete and will be ignored)");
      p.println("CONV_TOL       " + conv_tol + "    ! Convergence tolerance for TIM output");
      p.println("END");
      p.println("%%%");
      p.println("SECTION ALPHADAT");
      p.println("% external heat transfer coefficient alpha = C * V ** exp");
      p.println("% C = alpha / (Vref^exp)");
      p.println("% alpha(region) = C * Vbody^exp");
      p.println("%");
      p.println("% must be 3 lines at all times");
      // ALPHADAT always gets exactly three value lines, whether or not the values are set. An
      // unset value prints as null.
      p.println( alphaDatVBody + "  " + alphaDatVRef + "          ! Vbody & Vref (km/h)");
      p.println( alphaDatExp + "              ! exp");
      p.println( alphaDatTBulkExt + "               ! T bulk external (C)");
      p.println("END");
      p.println("%%%");
      p.println("SECTION ALPHAREG");
      p.println("% Specifies boundaries where external convection is applied");
      p.println("% Values are for reference speed, not actual vehicle speed");
      p.println("% Region name (in quotes)");
      p.println("% Boundary name (in quotes)");
      p.println("% heat transfer coefficient (W/m^2K), time (s)");
      // ALPHAREG, WALLCOND, RADBOUND, WALLFLUX, WALLTEMP and MASSFLUX all scan mRegions by
      // mboundReg slots. Each writes a record only where its values are present, and each record
      // is the quoted region name, the quoted boundary name, then the values.
      for(int iReg=0; iReg < mRegions; iReg++) {
        for(int iBound=0; iBound < mboundReg; iBound++) {
          // The null test comes first so the zero test never unboxes a null, and an alpha of 0
          // counts as unset. For example, 12.5 at region 0, boundary 1 writes the two names, then
          // "12.5  0.    ", with 0. filling the time column.
          if ( alphaRegRefAlpha[iReg][iBound] != null && alphaRegRefAlpha[iReg][iBound] != 0.) {
            p.println("\"" + alphaDatRegion[iReg] + "\"");
            p.println("\"" + alphaDatBoundary[iReg][iBound] + "\"");
            p.println(alphaRegRefAlpha[iReg][iBound] + "  0.    " );
          }
        }
      }
      p.println("END");
      p.println("%%%");

      p.println("%=========================================");
      p.println("SECTION WALLCOND");
      p.println("% allows a wall between the passenger compartment and outside world");
      p.println("% without the need to model solid cells");
      p.println("% Region name (in quotes)");
      p.println("% Boundary name (in quotes)");
      p.println("% thickness(m), conductivity(W/mK)");
      for(int iReg=0; iReg < mRegions; iReg++) {
        for(int iBound=0; iBound < mboundReg; iBound++) {
          // A record is written only when both thickness and conductivity are set, and one without
          // the other is dropped. Unlike the sections that follow, this one has no time column.
          if (wallCondThickness[iReg][iBound] != null && wallCondConductivity[iReg][iBound] != null) {
            p.println("\"" + alphaDatRegion[iReg] + "\"");
            p.println("\"" + alphaDatBoundary[iReg][iBound] + "\"");
            p.println(wallCondThickness[iReg][iBound] + "   " + wallCondConductivity[iReg][iBound]);
          }
        }
      }
      p.println("END");
      p.println("%=========================================");

      p.println("SECTION RADBOUND");
      p.println("% Specifies linearised thermal radiation boundary settings");
      p.println("% Region name (in quotes)");
      p.println("% Boundary name (in quotes)");
      p.println("% emmissivity, alpha ,T inf (C) , time (s)");
      for(int iReg = 0; iReg < mRegions; iReg++) {
        for(int iBound=0; iBound < mboundReg; iBound++) {
          // Writes one record per time step that has all three values. A boundary set at steps 0
          // and 2 gets two records, with alphaDatTime[0] and alphaDatTime[2] in the last column.
          for (int iTime = 0; iTime < mTimestamp; iTime++) {

            if ( radBoundEmissivity[iReg][iBound][iTime] != null &&
                 radBoundAlpha[iReg][iBound][iTime] != null &&
                 radBoundTInf[iReg][iBound][iTime] != null ) {

              p.println("\"" + alphaDatRegion[iReg] + "\"");
              p.println("\"" + alphaDatBoundary[iReg][iBound] + "\"");
              p.println(radBoundEmissivity[iReg][iBound][iTime] + "   " +
                        radBoundAlpha[iReg][iBound][iTime] + "   " +
                        radBoundTInf[iReg][iBound][iTime] + "   " +
                        alphaDatTime[iTime]);
            }
          }
        }
      }
      p.println("END");

      p.println("%=========================================");

      p.println("SECTION WALLFLUX");
      p.println("% Specifies internal heat source boundary condition settings");
      p.println("% Region name (in quotes)");
      p.println("% Boundary name (in quotes)");
      p.println("% flux(W/m^2), time(s)");
      for(int iReg=0; iReg < mRegions; iReg++) {
        for(int iBound=0; iBound < mboundReg; iBound++) {
          for (int iTime=0; iTime < mTimestamp; iTime++) {
            // Uses the same per-step layout as RADBOUND, with a single flux value, and
            // alphaDatTime gives the time column.
            if (wallHeatFlux[iReg][iBound][iTime] != null ) {

              p.println("\"" + alphaDatRegion[iReg] + "\"");
              p.println("\"" + alphaDatBoundary[iReg][iBound] + "\"");
              p.println(wallHeatFlux[iReg][iBound][iTime] + "   " + alphaDatTime[iTime]);
            }
          }
        }
      }
      p.println("END");
      p.println("%=========================================");

      p.println("SECTION WALLTEMP");
      p.println("% Specifies internal wall temperature settings");
      p.println("% Region name (in quotes)");
      p.println("% Boundary name (in quotes)");
      p.println("% T(C), time(s)");
      for(int iReg = 0; iReg < mRegions; iReg++) {
        for(int iBound=0; iBound < mboundReg; iBound++) {
          for (int iTime = 0; iTime < mTimestamp; iTime++) {
            // Applies the same per-step rule to wall temperatures: each null slot is skipped and
            // each set slot writes one record.
            if (wallTemp[iReg][iBound][iTime] != null ) {

              p.println("\"" + alphaDatRegion[iReg] + "\"");
              p.println("\"" + alphaDatBoundary[iReg][iBound] + "\"");
              p.println(wallTemp[iReg][iBound][iTime] + "   " + alphaDatTime[iTime]);
            }
          }
        }
      }
      p.println("END");
      p.println("%=========================================");

      p.println("SECTION MASSFLUX");
      p.println("% Specifies mass flow rate boundary settings");
      p.println("% Region name (in quotes)");
      p.println("% Boundary name (in quotes)");
      p.println("% Mass Flow Rate (kg/s), Temperature (C), time(s)");
      for(int iReg = 0; iReg < mRegions; iReg++) {
        for(int iBound=0; iBound < mboundReg; iBound++) {
          for (int iTime = 0; iTime < mTimestamp; iTime++) {
            // A step needs both a mass flux and a temperature, and if either is missing that
            // step's record is dropped.
            if (inletMassFlux[iReg][iBound][iTime] != null && inletTemp[iReg][iBound][iTime] != null) {

              p.println("\"" + alphaDatRegion[iReg] + "\"");
              p.println("\"" + alphaDatBoundary[iReg][iBound] + "\"");
              p.println(inletMassFlux[iReg][iBound][iTime] + "   " + inletTemp[iReg][iBound][iTime] + "   " + alphaDatTime[iTime]);
            }
          }
        }
      }
      p.println("END");

      // checkError also flushes the stream. A true result becomes an IOException so the same catch
      // reports it.
      if (p.checkError()) {
        throw new IOException("a write failed");
      }
    } catch (Exception e){//Catch exception if any
      // Reports through a dialog instead of rethrowing, so callers of savePassengerData get no
      // sign that the save failed. A null exception message prints as null.
      new ErrorDialog("Error writing to file " + selectedFileName + ": " + e.getMessage()).show();
    }

    String dcVar = "DAIMLERTCM1";
    String dcVal = System.getenv(dcVar);
    try {
      if(dcVal.equals("1")) {
      }
    }   catch (Exception e) {}
  }
}
