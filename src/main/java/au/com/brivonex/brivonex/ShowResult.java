package au.com.brivonex.brivonex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Calendar;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ShowResult extends ActionBarActivity {
	String [] daily_load={"1000","1000","1000","1000","1000","1000","1000","1000","1000","1000","1000","1000"};//daily load profile
	String city="Sydney";
	Boolean shading=false;//shading factor
	String area="1500";//Total areas
	String pvModule="250";//PV Module rating
	Integer orientation=45;//Tracker orientation
	Double costOfElec=0.23;//cost of electricity from grid
	Double feedInTariff=0.0;//cost of electricity is sold to the grid
	Double inv_eff=0.94;//Inverter Efficiency for AC Conversion
	Double cable_eff=0.98;//DC cable losses efficiency
	Double tracker_eff=0.24;//Tracker efficiency
	int tilt=15;//Fix panel tilt
 	Double p_dirt=0.95;//Dirt and Soiling
	Double p_maun=0.98;//mismatches
	Double[] monthMaxDays=new Double[12];//to save maximum number of days in each month
	Double[] load =new Double[12];//monthly load of the year
	Double[] ptemp=new Double[12];//temperature losses
	Double[] p_mod=new Double[12];//Panel losses excluding efficiencies
	Double total_load,total_cost_normal,total_cost_track,total_produced_normal,total_produced_track;
	Double sys_eff_K,sys_eff_NO,shading_factor;
	Double cost_normal,cost_track;
	Double panelNo_track;
	String geoData;//latitude of the selected city
	String [] pvData,tempData,pshData;
	Button btChart1;
	String buildingWidth;
	String buildingLength;
	private GraphicalView mChartView;
	Double maxFixSet,extra_set,maxK_Set,panelNo_normal,graphCost_normal,graphCost_track;
    Double[] output_tracking=new Double[12];
	Double[] output_normal=new Double[12];
    //panel properties
	Double width_panel=1.1;//projected width of the module in meters (inclined dimension)
	Double length_panel=1.68;// ex Length of the case of modules in meters
	Double lowTilt=30.0;//low inclination Angle for Tracker
	Double upTilt=60.0;//upper inclination Angle for Tracker
	Double spacing_inCol=0.1;//Space between Panels In a column
    Double yearly_saving_normal,yearly_saving_track;
	Double i_mod;//short circuit current of pv module
	Double land_use;//Land area used by each set of panel in Square meter
	Double panelNo_compare_Fix=0.0;//No of fix panels for the same energy as the tracker
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_result);
		btChart1=(Button)findViewById(R.id.bt_chart1);
		valueFromCombo();
		calculation();
		areaCheck();//area check    
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	private void areaCheck(){
		Double newArea=Double.parseDouble(area);
		
		// A yearly tracker cost of exactly zero means the area yields more than the load needs.
		// The area shrinks by 10% per pass until some cost appears, then steps back one pass so
		// the last area that still covered everything is kept. For example, 1500 goes to 1350 and
		// then 1215; if 1215 first shows a cost, the area ends at 1350. If the smallest tracker
		// set (one set of six panels) still covers everything, shrinking stops at its area.
		if(graphCost_track==0) {//area is larger than needed, tracker covers all costs
			while(graphCost_track==0&&maxK_Set>1){
				newArea=0.9*newArea;
				area=Double.toString(newArea);
				calculation();
			}
			// Dividing by 0.9 undoes the last shrink. calculation() has to run again because every
			// total still holds the values for the smaller area.
			if(graphCost_track>0){
				newArea=newArea/0.9;
				area=Double.toString(newArea);
				calculation();
			}
			
		}
		Log.i("area", area);
	}
	private void valueFromCombo(){
		//Retrieve data from activity
		Intent i=getIntent();
		city=i.getStringExtra("city");
		area=i.getStringExtra("area");
		Double orienData=Double.parseDouble(i.getStringExtra("orientation"));
		orientation=(int)Math.round(orienData);
		costOfElec=Double.parseDouble(i.getStringExtra("costValue"));
		feedInTariff=Double.parseDouble(i.getStringExtra("fitValue"));
		buildingWidth=i.getStringExtra("buildingWidth");
		buildingLength=i.getStringExtra("buildingLength");
		
		String[] tempLoad=i.getStringArrayExtra("load");
		// An empty second entry marks the two-value daily profile. Entry 0 fills months 0-2 and
		// 9-11, and entry 5 fills months 3-8, so the incoming array needs at least 6 entries.
		if(tempLoad[1].equals("")){//daily profile is selected
			for(int j=0;j<3;j++){
				daily_load[j]=tempLoad[0];
			}
			for(int k=3;k<9;k++){
				daily_load[k]=tempLoad[5];
			}
			for(int m=9;m<daily_load.length;m++){
				daily_load[m]=tempLoad[0];
			}
			
		}else{//Monthly profile is selected
			// The monthly profile needs all 12 entries. Each value is a daily load that
			// calculation() multiplies by the days in the month and by 1000.
			for(int l=0;l<daily_load.length;l++){
				daily_load[l]=tempLoad[l];
			}
		
			
		}
		shading=i.getExtras().getBoolean("tree");
	}
	
	/**
	 * Handler for the chart button. Option 0 charts yearly savings and costs, and option 1 charts
	 * the panel counts needed for the same energy.
	 */
	public void btChart1(View view){
		
		final CharSequence[] items = {"Financial Comparison", "Energy Production"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		        btChart1.setText(items[item]);
		        if(item==0){
		        	Double[] set1={(double) Math.round(yearly_saving_track),(double) Math.round(yearly_saving_normal)};//total yearly saving
		        	Double[] set2={(double) Math.round(graphCost_track),(double) Math.round(graphCost_normal)};//total yearly cost
		        	openChart(set1,set2,4);
		        }else if(item==1){
		        	// check 3 labels both series with kW sizes from panelNo_track and
		        	// panelNo_normal, while the bars show panelNo_track and panelNo_compare_Fix.
		        	Double[] set1={panelNo_track};//tracker panels
		        	Double[] set2={panelNo_compare_Fix};//fix panels for the same energy
		        	openChart(set1,set2,3);
		        }
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	private void openChart(Double[] income,Double[] expense,int check){
		
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		float val = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics);
		double yValue;
		XYSeries incomeSeries;//either tracker result or saving depends on Check
		XYSeries expenseSeries;//either fix result or cost depends on Check
		int barNo,barwidth;//x axis extent of the chart and bar width
		String chartTitle;

		if(check==2||check==3){
			
			  String seriesName_1;//tracker series
			  String seriesName_2;//fix series
			if(check==2){		
				Intent i=getIntent();
				String temp=i.getStringExtra("area");
				seriesName_1 = new StringBuilder().append("K-hart solar system (").append(Double.toString(panelNo_track*Double.parseDouble(pvModule)/1000)).append(" kW System )").toString();
				seriesName_2 = new StringBuilder().append("Fix title solar system (").append(Double.toString(panelNo_normal*Double.parseDouble(pvModule)/1000)).append(" kW System )").toString();
				chartTitle = new StringBuilder().append("\n Within given area (").append(temp).append(" meter\u00b2) \n").toString(); 
				incomeSeries = new XYSeries(seriesName_1);//tracker result
				expenseSeries = new XYSeries(seriesName_2);// fix results
				incomeSeries.add(2, income[0]);
				expenseSeries.add(4, expense[0]);
				if(income[0]<expense[0]){
				yValue=expense[0];}
				else{yValue=income[0];}
				barNo=6;
				barwidth=200;
			}else{
				//for energy production
				seriesName_1 = new StringBuilder().append("K-hart solar system (").append(Double.toString(panelNo_track*Double.parseDouble(pvModule)/1000)).append(" kW System )").toString();
				seriesName_2 = new StringBuilder().append("Fix title solar system (").append(Double.toString(panelNo_normal*Double.parseDouble(pvModule)/1000)).append(" kW System )").toString();
				chartTitle = "\n Maximum number of panel required for \n same energy production \n"; 
				incomeSeries = new XYSeries(seriesName_1);//tracker result
				expenseSeries = new XYSeries(seriesName_2);// fix results
				incomeSeries.add(2, income[0]);//income is kept for tracker system
				expenseSeries.add(4, expense[0]);//expense is kept for fix system
				if(income[0]<expense[0]){
					yValue=expense[0];}
					else{yValue=income[0];}
					barNo=6;
					barwidth=200;
			}
			
		
		}else{
			//for yearly savings
			 String seriesName_1 = "Total saving ($)  \n";
			 String seriesName_2= "Total cost ($) ";
			 chartTitle = "\nYearly savings ";
			 incomeSeries = new XYSeries(seriesName_1);//saving
			 expenseSeries = new XYSeries(seriesName_2);//cost
			 barNo=6;
			 barwidth=120;
			yValue=0.0;
			// Zero values are left out so no empty bar is drawn. Pairs are placed at x = 2 and 4
			// to line up with the text labels added below.
			for(int i=0;i<income.length;i++){
				if(income[i]!=0){
					incomeSeries.add((i+1)*2,income[i]);//saving
					if(yValue<Math.round(income[i])){yValue=Math.round(income[i]);}}//checks the height 0f the graph
				
				if(expense[i]!=0){
					expenseSeries.add((i+1)*2,expense[i]);//cost
					if(yValue<Math.round(expense[i])){yValue=Math.round(expense[i]);}
					}//checks the height 0f the graph
			} 
			// Index 0 is the tracker cost and index 1 is the fixed cost, matching the order of
			// set2.
			if(expense[1]==0&&expense[0]==0){
				Toast.makeText(getApplicationContext(), "Both systems will cover all electricity costs", Toast.LENGTH_SHORT).show();
			}else
				if(expense[0]==0&&expense[1]>0){
					Toast.makeText(getApplicationContext(), "K-Hart soaring solar system will cover all electricity costs", Toast.LENGTH_SHORT).show();
						}else
							if(expense[1]==0&&expense[0]>0){
								Toast.makeText(getApplicationContext(), "Fix solar system will cover all electricity costs", Toast.LENGTH_SHORT).show();
									}	
			
		}
		
		
		 XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
		 dataSet.addSeries(incomeSeries);
	     dataSet.addSeries(expenseSeries);

	      XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
	      incomeRenderer.setDisplayChartValues(true);
	      //for bar
	      incomeRenderer.setChartValuesTextSize(val);
	      incomeRenderer.setColor(Color.parseColor("#00AA00"));
	      incomeRenderer.setChartValuesTextAlign(Paint.Align.RIGHT);
	      XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
	      expenseRenderer.setColor(Color.RED);
	      expenseRenderer.setChartValuesTextSize(val);
	      //for bar
	      expenseRenderer.setDisplayChartValues(true);
		
	      XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();//mrenderer
	      mRenderer.addSeriesRenderer(incomeRenderer);//index value 0 
	      mRenderer.addSeriesRenderer(expenseRenderer);

	      mRenderer.setChartTitle(chartTitle);
	      mRenderer.setShowGridX(true);
	      mRenderer.setBarSpacing(0.5);
	      mRenderer.setAxesColor(Color.parseColor("#ff67aeff"));//axis
	      mRenderer.setLabelsColor(Color.BLACK);
	      mRenderer.setApplyBackgroundColor(true);
	      mRenderer.setBackgroundColor(0x00000000);
	      mRenderer.setMarginsColor(Color.argb(0, 1, 1, 1));
	      mRenderer.setXLabelsColor(Color.BLACK);
	      mRenderer.setXAxisMin(0);
	      mRenderer.setYAxisMin(0);
	      mRenderer.setXAxisMax(barNo);
	      // The 1.5 factor leaves headroom above the tallest bar for the value labels.
	      mRenderer.setYAxisMax(1.5*yValue);
	      mRenderer.setBarWidth(barwidth);
	      mRenderer.setXLabels(0);
	      mRenderer.addXTextLabel(2, "K-Hart solar   \t");
	      mRenderer.addXTextLabel(4, "\t    Fix solar");
	      mRenderer.setPanEnabled(false, false);// turn off pan
	      mRenderer.setLabelsTextSize(val);// for bottom value
	      mRenderer.setChartTitleTextSize(val);
	      mRenderer.setLegendTextSize(val);
	      if (check==2||check==3){
	              incomeRenderer.setShowLegendItem(false);
	              expenseRenderer.setShowLegendItem(false);
	      }else{
	              incomeRenderer.setShowLegendItem(true);
	              expenseRenderer.setShowLegendItem(true);
	      }
	      mRenderer.setYLabels(0);// right side label
	      mRenderer.setXLabelsPadding((float) (2.5*val));

	      LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
	      // Old views are removed so each selection replaces the chart instead of stacking a new
	      // one.
	      layout.removeAllViews();

	      mChartView = ChartFactory.getBarChartView(this, dataSet, mRenderer,BarChart.Type.DEFAULT);
	      layout.addView(mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		Double[] set1={(double) Math.round(yearly_saving_track),(double) Math.round(yearly_saving_normal)};//total yearly saving
    	Double[] set2={(double) Math.round(graphCost_track),(double) Math.round(graphCost_normal)};//total yearly cost
    	openChart(set1,set2,4);
    	Log.i("result", area);
	}
	/**
	 * Every total and graph sum is reset here because areaCheck calls this method repeatedly.
	 * Without the resets, each pass would add onto the previous area's results.
	 */
	private void calculation(){
		total_produced_track=0.0;
		total_produced_normal=0.0;
		total_cost_normal=0.0;
		total_cost_track=0.0;
		total_load=0.0;
		graphCost_normal=0.0;
		graphCost_track=0.0;
		
		// Shading cuts the system factor from 0.95 to 0.8. The tracker factor also carries
		// (1+0.24), so with no shading it is 0.94*0.98*1.24*0.95 ≈ 1.085.
		if(shading){shading_factor=0.8;}else{shading_factor=0.95;}
	    
		sys_eff_K=inv_eff*cable_eff*(1+tracker_eff)*shading_factor;
		sys_eff_NO=inv_eff*cable_eff*shading_factor;
		
		getFile result =new getFile();
	//get latitude of the location from city list
		String[] geoRows,pvRows,tempRows,pshRows;
	    String geo =result.getFile(getApplicationContext(),R.raw.geolocation); 
	    geoRows=geo.split("\n");
		// When several lines match, the last one wins. When none match, the field keeps its
		// previous value and is null on the first run.
		for(int i=0;i<geoRows.length;i++){
			if(geoRows[i].split("\t")[0].equals(city)){
				geoData=geoRows[i].split("\t")[geoRows[i].split("\t").length-1];
					}
			}
		//pv data
		String pv =result.getFile(getApplicationContext(),R.raw.pv);
		pvRows=pv.split("\n");
		for(int i=0;i<pvRows.length;i++){
			if(pvRows[i].split("\t")[0].equals(pvModule)){
				pvData=pvRows[i].split("\t");
					}
			}	
		// Scales the second-to-last column of the module row by 0.98*0.9. The last column is used
		// below as the temperature coefficient.
		i_mod=Double.parseDouble(pvData[pvData.length-2])*0.98*0.9;
		//temperature
		String temp =result.getFile(getApplicationContext(),R.raw.temp);
		tempRows=temp.split("\n");
		for(int i=0;i<tempRows.length;i++){
			if(tempRows[i].split("\t")[0].equals(city)){
				tempData=tempRows[i].split("\t");
					}
			}
		//PSH
		String psh =result.getFile(getApplicationContext(),R.raw.psh);
		pshRows=psh.split("\n");
		for(int i=0;i<pshRows.length;i++){
			if(pshRows[i].split("\t")[0].equals(city)){
				pshData=pshRows[i].split("\t");
					}
			}
		//get Month load for each month
	      Calendar c=Calendar.getInstance();
	      // numberOfset() must run before the loop because the savings depend on the panel counts
	      // it sets.
	      numberOfset();//get max  number of set
	      for(int month=0;month<12;month++){
	    	  // Day of month is 1 so the month is set without rolling over. A 31st would turn
	    	  // February into March before getActualMaximum runs, so leap years follow the current
	    	  // year.
	    	  c.set(c.get(Calendar.YEAR), month, 1);
	    	  monthMaxDays[month]=(double) c.getActualMaximum(Calendar.DAY_OF_MONTH);
	    	  load[month]=monthMaxDays[month]*Double.parseDouble(daily_load[month])*1000;
	    	  // Columns month+1 are used because column 0 of the temp and PSH rows holds the city
	    	  // name.
	    	  ptemp[month]=1-(Double.parseDouble(pvData[pvData.length-1])*(Double.parseDouble(tempData[month+1])));
	    	  p_mod[month]=ptemp[month]*p_maun*p_dirt*Double.parseDouble(pvModule);
	    	  output_tracking[month]=sys_eff_K*p_mod[month]*Double.parseDouble(pshData[month+1])*monthMaxDays[month];//without pv efficiency
	    	  // Only the fixed output is scaled by pv_eff(month), which covers orientation and sun
	    	  // angle. The tracker output is not.
	    	  output_normal[month]=sys_eff_NO*p_mod[month]*Double.parseDouble(pshData[month+1])*monthMaxDays[month]*pv_eff(month);//with pv efficiency
	    	  
	    	  //cost for fix panels
	    	  if((load[month]-(output_normal[month]*panelNo_normal))<0){
	    		  
	    		  // When output exceeds load the difference is negative, so this term is a credit
	    		  // at the feed-in tariff. It makes the month's cost negative and keeps it out of
	    		  // graphCost_normal.
	    		  cost_normal=(load[month]-(output_normal[month]*panelNo_normal))*feedInTariff/1000;
	    	  }else{
	    		  cost_normal=(load[month]-(output_normal[month]*panelNo_normal))*costOfElec/1000;
	    	  }
	    	 
	    	//cost for tracker panels
	    	  if((load[month]-(output_tracking[month]*panelNo_track))<0){
	    		  
	    		  cost_track=(load[month]-(output_tracking[month]*panelNo_track))*feedInTariff/1000;
	    	  }else{
	    		  cost_track=(load[month]-(output_tracking[month]*panelNo_track))*costOfElec/1000;
	    	  }
	    	 
	    	  
	    	  total_cost_track=total_cost_track+cost_track;//financial comparison tracker
	    	  total_cost_normal=total_cost_normal+cost_normal;// financial comparison fix
	    	  
	    	  total_produced_track=total_produced_track+output_tracking[month];//energy produced tracker
	    	  total_produced_normal=total_produced_normal+output_normal[month];//energy produced fix
	    	  total_load=total_load+load[month];
	    	  // Only months with a positive net cost count toward the cost bars. areaCheck tests
	    	  // the tracker sum for exactly zero.
	    	  if(cost_normal>0){ graphCost_normal=graphCost_normal+cost_normal;}

	    	  if(cost_track>0){ graphCost_track=graphCost_track+cost_track;}
	    	  

	    	  Log.e("out3", Double.toString(cost_normal));	    	  Log.i("out3", Double.toString(cost_track));
	    	  Log.i("load1", Double.toString(output_normal[month])+" "+Integer.toString(month));
	    	  
	    	  
	      }
		//financial comparison----amount required each year if no solar panel is used
	      Double yearly_cost=total_load*costOfElec/1000;
	      yearly_saving_track=yearly_cost-total_cost_track;// financial comparison tracker
	      yearly_saving_normal=yearly_cost-total_cost_normal;// financial comparison fix
	      // Rounds up to whole panels. For example, tracker energy 1.5 times the fixed energy per
	      // panel with 60 tracker panels needs 90 fixed panels.
	      panelNo_compare_Fix=Math.ceil(total_produced_track*panelNo_track/total_produced_normal);// to produce same amount of energy as compared to tracker
	}
	/**
	 * Computes how many tracker sets (maxK_Set) and fixed sets (maxFixSet) fit on the building,
	 * and from them panelNo_track and panelNo_normal, which calculation() needs before its monthly
	 * loop. Reads geoData, so the geolocation lookup must run first.
	 */
	private void numberOfset(){//number of set in the particular area
		getFile result =new getFile();
		//distance between two set of panel
				String lat =result.getFile(getApplicationContext(),R.raw.costanratio);
				String[] latdata=lat.split("\n");
				String alpha = null;
		 		// Row 0 of the spacing table is skipped. Latitudes whose rounded magnitude is
		 		// under 11 use 0.5 and those over 43 use 3.5; otherwise the row whose first column
		 		// equals the rounded latitude supplies alpha. If no row matches, alpha stays null
		 		// and the parse at the spacing step fails.
		 		for(int i=1;i<latdata.length;i++){
		 			if(Math.abs(Math.round(Double.parseDouble(geoData)))<11){
		 				alpha="0.5";
		 			}else 
		 				if(Math.abs(Math.round(Double.parseDouble(geoData)))>43){
			 				alpha="3.5";
			 			}else 
			 				if(Math.abs(Double.parseDouble(latdata[i].split("\t")[0]))==Math.abs(Math.round(Double.parseDouble(geoData)))){
		 							alpha=latdata[i].split("\t")[1];
			 			}
		 			
		 		}
		 		
		 		Log.e("geo",alpha);
		 		 Double high_base_ax=width_panel*Math.sin(Math.toRadians(lowTilt));
		 		Double high_ax_top=width_panel*Math.sin(Math.toRadians(upTilt));
		 		Double total_hight=high_ax_top+high_base_ax;//total height of Tracking axis
		 		Double length_P1=width_panel*Math.cos(Math.toRadians(lowTilt));
		 		Double length_P2=width_panel*Math.cos(Math.toRadians(upTilt));
		 		Double total_length=length_P1+length_P2;//total projected length of 2 panel while tracking

		 		Double min_spacing=Double.parseDouble(alpha)*total_hight;//minimum space between tracking axis 
		 		Double space_bwt_ax=min_spacing+total_length*Math.sqrt(2);
		 	//tracker 
				
				Double ex_tot_width=length_panel*3+2*spacing_inCol;//total project width of extended part;
				Double ex_tot_length=space_bwt_ax-min_spacing;//total length of extended part;
				
				Double in_tot_width=ex_tot_width+(2*spacing_inCol);//total in total project width of extended part;
				Double in_tot_length=min_spacing+ex_tot_length;//total length of extended part;
				
	 			land_use=in_tot_length*in_tot_width;//space used per set including extension
		
				
				Intent i=getIntent();
				String tempArea=i.getStringExtra("area");
				// When areaCheck has shrunk the area, it no longer matches the intent extra. The
				// building is then treated as a square, for example 1215 m² gives a side of 35.
				if(!area.equals(tempArea)){
					//area was reduced, so assume a square building
					buildingWidth=String.valueOf(Math.round(Math.sqrt(Double.parseDouble(area))));
					buildingLength=buildingWidth;
				}

				extra_set=Double.parseDouble(buildingWidth)/2.2;//max extra set
				//K-hart
				Double extension_width_set=(double) Math.round((float)Double.parseDouble(buildingWidth)/in_tot_width)+1;//for extensions
				Double extension_length_set=(double) Math.round((float)Double.parseDouble(buildingLength)/in_tot_length);//for extensions
				
				maxK_Set=1+Double.valueOf(Math.round(extra_set))+(extension_width_set*extension_length_set);//max K_Set in the given area of land
				Log.i("max_Set", Double.toString(maxK_Set));
				//fix 
				Double fix_width=(length_panel*3)+2*spacing_inCol;
				
				Double fix_spacing=2.2*Math.cos(Math.toRadians(tilt));
				Double fix_area_1=fix_width*fix_spacing;//space used by set of solar panel including shadow and empty spaces for ground
				
				Double fix_area_2=2.2*Double.parseDouble(alpha)*fix_width*Math.sin(Math.toRadians(tilt));//shadow space used by two row of two panels
				
				Double fix_spacing_1=width_panel*Math.cos(Math.toRadians(tilt));//width
				Double fix_spacing_2=width_panel*Double.parseDouble(alpha)*Math.sin(Math.toRadians(tilt));//length
				Double fix_extension_width=(double) Math.round((float)Double.parseDouble(buildingWidth)/length_panel);
				Double fix_extension_length=(double) Math.round((float)Double.parseDouble(buildingLength)/(fix_spacing_1+fix_spacing_2));
				// Divides by 6 and multiplies back by 6 at the panel count, so panelNo_normal is
				// simply width count times length count.
				maxFixSet=fix_extension_width*fix_extension_length/6.0;

				panelNo_normal=maxFixSet*6.0;//total Number of fix panels
				panelNo_track=maxK_Set*6.0;
				Log.i("out5", Double.toString(fix_spacing_2));
				Log.i("fit_Set", Double.toString(maxFixSet));
				
	}
	
	private double pv_eff(int month){
		// Declination on about the 15th of each month, taking 30-day months, with 284 as the day
		// offset. For month 0 this is 23.45*sin(299°) ≈ -20.5°.
		Double declination=23.45*Math.sin(Math.toRadians(360.0/365.0*(month*30+15+284)));//at 15th day of each month, here month=0 corresponds to january
		Double alpha;
		Double deRating;
		// A negative latitude is the southern hemisphere, where an orientation of 135-225 gets
		// 0.38. In the north that same band gets 1.0 and the 315-45 band gets 0.38.
		if(Double.parseDouble(geoData)<0){//southern hemisphere
			alpha=((90)+Double.parseDouble(geoData))-declination;
			if(orientation>45&&orientation<=135){deRating=0.75;}
			else if(orientation>135&&orientation<=225){deRating=0.38;}
			else if(orientation>225&&orientation<=315){deRating=.75;}
			else{deRating=1.0;}
		}else{
			alpha=((90)-Double.parseDouble(geoData))+declination;
			if(orientation>45&&orientation<=135){deRating=0.75;}
			else if(orientation>135&&orientation<=225){deRating=1.0;}
			else if(orientation>225&&orientation<=315){deRating=.75;}
			else{deRating=0.38;}
		}
		
		
		Double incident=0.939545;

		Double smodule=incident*Math.sin(Math.toRadians(alpha+tilt));
		// The incident constant cancels, so the result is deRating*sin(alpha+tilt).
		Double result=(deRating*smodule)/incident;//efficiency with de rating 
		return result;
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}else if (id == android.R.id.home){
	        onBackPressed();
	        return true;
	    }
		return super.onOptionsItemSelected(item);
	}
	
	
}
