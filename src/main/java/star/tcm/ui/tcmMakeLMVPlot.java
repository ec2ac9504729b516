/*
 * Builds a Simcenter STAR-CCM+ XY plot and a PNG image from each passenger_lmv_NN.csv found in the
 * simulation's session directory. executeLMV checks numbers 01 to 99 and removes any plot and
 * table with the same names. It then loads the CSV as a file table and adds three external data
 * sets that plot the LMVaiman, LMVcold and LMVhot columns against the Plot column. The array
 * fields are set only by loadArrays, and executeLMV reads neither them nor its parent argument.
 */
package star.tcm.ui;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import star.common.ExternalDataSet;
import star.common.FileTable;
import star.common.Simulation;
import star.common.StarMacro;
import star.common.Table;
import star.common.XYPlot;
import star.common.graph.DataSet;
import star.coremodule.SimulationProcessObject;

public class tcmMakeLMVPlot extends StarMacro {
   
   SimulationProcessObject _simDataObj;
   tcmLMV                  _parent;
   int npass = 0;
   /**
    * Sets the loop bound in executeLMV, so passenger files numbered above 99 are never plotted.
    */
   int mpass = 99; //-- theoretical maximum number of passenger nodes
   int mbound = 14; 
   int mRegions = 500;

   /**
    * These arrays are sized mbound by mpass here, but loadArrays replaces them with whatever
    * arrays the tcmLMV getters return.
    */
   double[][]   hxc  = new double[mbound][mpass];
   double[][]   Qc   = new double[mbound][mpass];
   double[][]   Qr   = new double[mbound][mpass];
   double[][]   Trs  = new double[mbound][mpass];
   double[][]   Teq  = new double[mbound][mpass];
   double[][][] LMV  = new double[mbound][2][mpass];
   double[][]   clmv = new double[mbound][4];
   double[][]   lmvb = new double[mbound][2];
   
	/**
	 * Running this as a macro does nothing; the work happens only when executeLMV is called
	 * directly.
	 */
	public void execute() {
	     // do nothing
	}
	
   /**
    * Points each field at the array returned by the matching getter of pt.
    */
   public void loadArrays(tcmLMV pt) {
      hxc   = pt.getHxc();
      Qc    = pt.getQc();
      Qr    = pt.getQr();
      Trs   = pt.getTrs();
      Teq   = pt.getTeq();
      LMV   = pt.getLMV();
      clmv  = pt.getClmv();
      lmvb  = pt.getLmvb();
   }
   
   public void executeLMV(SimulationProcessObject simDataObj, tcmLMV parent) {

      Simulation sim    = simDataObj.getSimulation();
      
      File csvFile      = null;
      String fname      = "";
      String pname      = "";
      String filePath   = "";
      String simfilepath= "";
      try {
         // If the canonical path throws, filePath stays empty and the files are looked up relative
         // to the working directory.
         simfilepath = sim.getSessionDirFile().getCanonicalPath() + File.separator;
         filePath=simfilepath;
      } catch (IOException ex) {
      }

      // Pads to two digits, so i=0 gives "01" and i=98 gives "99".
      DecimalFormat intf= new DecimalFormat("00");
      
      XYPlot p          = null;
      Table t           = null;
      FileTable ft      = null;
      ExternalDataSet eds = null;
      
      sim.println("information   png saved to disk will contain segment labels, plots in Simcenter STAR-CCM+ will not");
      sim.println("              attempting to convert all passenger_lmv_XX.csv to plots\n");

      for ( int i=0 ; i<mpass ; i++ ) {
         fname    = "passenger_lmv_"+ intf.format(i+1) +".csv";
         pname    = filePath +"passenger_lmv_"+ intf.format(i+1) +".png";
         String fnr   = fname.replace(".csv","");
         // For example, passenger_lmv_03 becomes "PASSENGER LMV 03", which is used as the plot
         // name.
         String fnrs  = fnr.replaceAll("_"," ").toUpperCase();
         csvFile = new File(filePath+fname);
         
         // Numbers with no CSV file are skipped, so gaps in the numbering are fine.
         if ( csvFile.exists() ) {
            //--  remove existing plot and table
            try {
               // Removing objects left from an earlier run stops duplicates from building up; if
               // none exists, the exception is ignored.
               p = (XYPlot)sim.getPlotManager().getPlot(fnrs);
               sim.getPlotManager().remove(p);
            } catch (Exception ignore) {
            }
            
            try {
               t = sim.getTableManager().getTable(fname);
               sim.getTableManager().remove(t);
            } catch (Exception ignore) {
            }

            try {
               // This receives the bare file name, not filePath plus the name; on failure,
               // continue skips the plot for this passenger.
               ft   = (FileTable)sim.getTableManager().createFromFile(fname);
               ft.setPresentationName(fname);
            } catch (Exception e) {
               sim.println("attaching table file fails!");
               continue;
            }
            
            try {
               p = sim.getPlotManager().createXYPlot();
               p.setPresentationName(fnrs);
               sim.println("created plot  "+ fnrs);

               // All three data sets read the same table and the same Plot column for Y. Only the
               // X column and the style differ: black symbols for LMVaiman, a blue line for the
               // lower bound and a red line for the upper bound.
               eds  = sim.getDataSetManager().createExternalDataSet(p);
               p.getDataSetGroup().addObjects(new DataSet[]{eds});
               p.getExternal().add(eds);
               eds.setTable(ft);
               eds.setXValuesName("LMVaiman");
               eds.setYValuesName("Plot");
               eds.setPresentationName("LMV "+ intf.format(i+1));
                  eds.getSymbolStyle().setStyle(1);
                  eds.getSymbolStyle().setColor(Color.BLACK);
                  
               eds  = sim.getDataSetManager().createExternalDataSet(p);
               p.getDataSetGroup().addObjects(new DataSet[]{eds});
               p.getExternal().add(eds);
               eds.setTable(ft);
               eds.setXValuesName("LMVcold");
               eds.setYValuesName("Plot");
               eds.setPresentationName("Lower "+ intf.format(i+1));               
                  eds.getSymbolStyle().setStyle(0);
                  eds.getLineStyle().setStyle(1);
                  eds.getLineStyle().setColor(Color.BLUE);
               
               eds  = sim.getDataSetManager().createExternalDataSet(p);
               p.getDataSetGroup().addObjects(new DataSet[]{eds});
               p.getExternal().add(eds);
               eds.setTable(ft);
               eds.setXValuesName("LMVhot");
               eds.setYValuesName("Plot");
               eds.setPresentationName("Upper "+ intf.format(i+1));
                  eds.getSymbolStyle().setStyle(0);
                  eds.getLineStyle().setStyle(1);
                  eds.getLineStyle().setColor(Color.RED);

               p.getGraph().setXAxisTitle("Local Mean Vote");
               p.getGraph().setYAxisTitle("");
               try {
                  // If the 1280x1024 PNG export fails, the plot still stays in the simulation.
                  p.encode(pname, "png", 1280, 1024);

               } catch (Exception ignore) {
               }
            } catch (Exception e) {
               // An exception here can leave a plot that has only some of its data sets.
               sim.println("plot creation fails!");
            }
            
         }
      }
   }
   
}
