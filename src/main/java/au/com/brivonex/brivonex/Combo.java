/*
 * Gathers the inputs for a rooftop solar calculation (available area, city, roof orientation,
 * electricity load and electricity cost) and hands them to ShowResult. Each input has a button
 * that opens a dialog. The dialog is prefilled from static fields, and on Done it writes the
 * static fields and the button label back. Because the state is static, a recreated activity shows
 * the earlier inputs again through initialize. The orientation sensor is registered in onResume
 * and unregistered in onPause, and it moves the compass only while the lock toggle is off. bt_next
 * refuses to continue while any button still shows its default text, and the settings menu item
 * restores those defaults.
 */
package au.com.brivonex.brivonex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements SensorEventListener so the activity itself receives the orientation events registered
 * in onResume.
 */
public class Combo extends ActionBarActivity implements SensorEventListener {

    Button btArea,btCity,load,cost,next;
    ImageView iv_orientation;
    TextView tv_orientation;
    ToggleButton   locker;
    /**
     * True means locked: sensor events leave the compass alone. It starts true, so the compass
     * stays still until the toggle is pressed once.
     */
    Boolean checkLocker=true;
    /**
     * Static flags that let each dialog reopen in the mode last used. areaSwitchCheck selects
     * length/width mode and loadSwitchCheck selects monthly mode. areaTreeCheck holds the area
     * checkbox state and is sent as the "tree" extra.
     */
    static boolean areaSwitchCheck, loadSwitchCheck,areaTreeCheck;
    /**
     * areaResult keeps the whole area button text, "Available area:\n<value>  meter²". bt_next
     * parses the value back out of it, so that layout has to stay the same.
     */
    static String areaResult="Enter Area",areaValue,widthValue,lengthValue,cityValue="Select your location";
    /**
     * Shorter and longer building side as strings, sent as buildingWidth and buildingLength. In
     * area-only mode both hold the rounded square root of the area.
     */
    static String extra_set_width="",extra_set_length="";
    /**
     * Index into the alphabetically sorted country array, not the order in which the array is
     * written.
     */
    static int selectedCountry=0;

    static String costButtonString="Enter Cost Here";
    static String loadButtonString="Enter Load Here";
    /**
     * Raw text from the cost dialog. A non-empty costValue is what makes bt_cost prefill both
     * fields.
     */
    static String costValue="", fitValue="";

    private SensorManager mSensorManager;

    // record the compass picture angle turned
    private float currentDegree = 0f;
    /**
     * Last angle from the sensor, in the range 0 to 360. initialize uses it to set the compass
     * picture's rotation.
     */
    static float compassValue;
    /**
     * Last orientation label. initialize restores it, and bt_next reads the number before "°" from
     * the label built from it.
     */
    static String compassText ="0° N";
    /**
     * Twelve entries, January at 0 through December at 11. An empty string means no value was
     * entered. In summer/winter mode only entries 0 and 5 are written.
     */
    static String[]monthLoad={"","","","","","","","","","","",""};
    String load_result="Average daily energy usage:";
    String cost_result="Average electricity charge:";
    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 304.1666 prints as "304.17" and
     * 25.0 as "25".
     */
    DecimalFormat format;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initialize looks up its views, otherwise findViewById
        // finds nothing.
        setContentView(R.layout.combo);
        initialize();

    }

    /**
     * Binds the views and copies the static state back into them, so returning to this screen
     * shows the inputs made earlier.
     */
    private void initialize() {
        btArea=(Button)findViewById(R.id.bt_area);
        btCity=(Button)findViewById(R.id.bt_selectCity);

        iv_orientation=(ImageView)findViewById(R.id.iv_orientation);
        tv_orientation=(TextView)findViewById(R.id.tv_orientation);
        locker=(ToggleButton)findViewById(R.id.toggleButton);

        btArea.setText(areaResult);
        btCity.setText(cityValue);
        iv_orientation.setRotation(compassValue);
        tv_orientation.setText(compassText);

        // Only the manager is fetched here. Listener registration happens in onResume, which runs
        // after onCreate.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        locker.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Flipping to false unlocks the compass. onSensorChanged then updates it until the
                // toggle is pressed again, which freezes the last reading.
                checkLocker=!checkLocker;
                if ( checkLocker==false){
                    Toast toast =  Toast.makeText(getApplicationContext(), "rotate device & lock the orientation value !!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();}
            }
        });

        load=(Button)findViewById(R.id.bt_load);
        cost=(Button)findViewById(R.id.bt_cost);
        next=(Button)findViewById(R.id.bt_next_load);

        cost.setText(costButtonString);
        load.setText(loadButtonString);

        format= new DecimalFormat("##.##");
    }

    /**
     * Shows a dialog with a country spinner and a list of cities. Tapping a city stores it in
     * cityValue and on the button, remembers the country index and closes the dialog.
     */
    public void bt_mycity(View v){

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.city,
                null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Select your city");
        alertDialog.setView(layout);
        final AlertDialog alert=alertDialog.create();
        alert.show();
        final String[] country={"Australia","Germany","Italy","India","USA","China","Spain"};
        // After sorting the order is Australia 0, China 1, Germany 2, India 3, Italy 4, Spain 5,
        // USA 6, and selectedCountry indexes into this order.
        Arrays.sort(country);
        final ListView listView=(ListView)layout.findViewById(R.id.listview_city);
        ArrayList<String> spinnerArray = new ArrayList<String>(Arrays.asList(country));
        final Spinner spinner = (Spinner)layout.findViewById(R.id.spinner_city);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
        spinner.setAdapter(spinnerArrayAdapter);
        // Restores the previously chosen country. The selection listener below builds the city
        // list for whichever country is selected.
        spinner.setSelection(selectedCountry);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                String[] cities_result;
                // Each named country maps to a fixed list of cities. Any other position, which
                // here can only be Australia, falls to the else branch and reads its cities from a
                // raw resource.
                if( country[position]=="China"){
                    cities_result= new String[]{"Shanghai","Beijing","Hong Kong"};
                }else if( country[position]=="Germany"){
                    cities_result= new String[]{"Stuttgart"};
                }else if( country[position]=="Italy"){
                    cities_result= new String[]{"Rome"};
                }else if( country[position]=="India"){
                    cities_result= new String[]{"New Dehli","Chennai"};
                }else if( country[position]=="USA"){
                    cities_result= new String[]{"Las Vegas","Los Angeles","Indiana","Miami"};
                }else if( country[position]=="Spain"){
                    cities_result= new String[]{"Almeria"};
                }else{
                    // Australia: city names are the first column of the raw table, skipping the header row
                    getFile result = new  getFile();
                    // The resource text is split into rows on newlines, and each row's cells are
                    // tab-separated.
                    String[] row  =result.getFile(getApplicationContext(),R.raw.australia).split("\n");
                    // One entry less than there are rows, because the header row is skipped; a
                    // file of five rows gives four cities. A file holding only a header gives an
                    // empty list.
                    cities_result= new String[row.length-1];
                    for (int i=1;i<row.length;i++) {
                        cities_result[i-1] = row[i].split("\t")[0];
                    }
                }
                // The sort happens before the adapter is built. The list positions therefore match
                // indexes into this same sorted array.
                Arrays.sort(cities_result);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Combo.this,
                        android.R.layout.simple_list_item_1,android.R.id.text1, cities_result);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
                        // item is a position in the adapter, and the adapter wraps cities_result
                        // itself, so the index picks the city that was tapped.
                        btCity.setText(cities_result[item]);
                      cityValue=btCity.getText().toString();
                        // position comes from the enclosing spinner callback, so the country
                        // remembered is the one whose cities are listed.
                        selectedCountry=position;
                       alert.dismiss();

                    }
                });
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Shows a one-field dialog asking for the roof tilt angle. The Ok handler does nothing, so the
     * dialog just closes.
     */
    public void changeTilt(View v){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Enter roof tilt angle");
        LinearLayout ll= new LinearLayout(this);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.offsetTopAndBottom(10);
        final EditText input = new EditText(this);
        // The two flags allow a sign and a decimal point along with digits.
        input.setKeyListener(DigitsKeyListener.getInstance(true,true));
        DecimalFormat format= new DecimalFormat("##.##");
        alert.setView(input);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.show();
    }

    /**
     * Opens the area dialog. It works either in estimated-area mode, with one field, or in
     * length/width mode, where a second row and the checkbox become visible.
     */
    public void bt_area(View v){
        final Dialog dialog =new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialog.setContentView(R.layout.area_dialog);
        dialog.setTitle("Enter Available Area");
        final LinearLayout l1= (LinearLayout)dialog.findViewById(R.id.ll_area);
        final Switch sw= (Switch)dialog.findViewById(R.id.sw_areaMode);
        final TextView tvArea=(TextView)dialog.findViewById(R.id.tv_area);
        final TextView tvUnit=(TextView)dialog.findViewById(R.id.tv_unit);
        final CheckBox ck=(CheckBox)dialog.findViewById(R.id.ck_area);
        final EditText et1=(EditText)dialog.findViewById(R.id.et_area1);
        final EditText et2=(EditText)dialog.findViewById(R.id.et_area2);
        Button btDone=(Button)dialog.findViewById(R.id.btDone);
        // setChecked runs before the change listener is attached, so restoring the mode does not
        // flip areaSwitchCheck.
        if(areaSwitchCheck){
            l1.setVisibility(View.VISIBLE);
            ck.setVisibility(View.VISIBLE);
            sw.setChecked(true);
            tvArea.setText("Length:");
            tvUnit.setText("meters");
            et1.setText(lengthValue);
            et2.setText(widthValue);
        }else{
            l1.setVisibility(View.GONE);
            ck.setVisibility(View.GONE);
            tvArea.setText("Estimated\nArea:");
            tvUnit.setText("meter²");
            sw.setChecked(false);
            et1.setText(areaValue);
        }
        // Same pattern as the switch: the checkbox is set from the static before its click
        // listener exists.
        if(areaTreeCheck){
            ck.setChecked(true);
        }else{
            ck.setChecked(false);
        }
        et1.setKeyListener(DigitsKeyListener.getInstance(true,true));
        et2.setKeyListener(DigitsKeyListener.getInstance(true,true));

        // The static flag is toggled rather than assigned from isChecked. It stays in step only
        // because every user change fires this listener exactly once.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    l1.setVisibility(View.VISIBLE);
                    ck.setVisibility(View.VISIBLE);
                    tvArea.setText("Length:");
                    tvUnit.setText("meters");
                }else{
                    l1.setVisibility(View.GONE);
                    ck.setVisibility(View.GONE);
                    tvArea.setText("Estimated\nArea:");
                    tvUnit.setText("meter²");
                }
                areaSwitchCheck=!areaSwitchCheck;
            }
        });
        // The dialog is shown before the Done listener is set. Clicks are handled later on the UI
        // thread, so the listener is in place by the time one arrives.
        dialog.show();

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The key listener also lets a lone sign or point through, so a value needs a digit.
               if(et1.getText().toString().matches(".*\\d.*")) {
                  // The mode is read from the row's visibility, which always matches the switch
                  // position shown to the user.
                  if( l1.getVisibility()==View.GONE){
                      // only the area is known: assume a square building
                      btArea.setText("Available area:\n" + et1.getText().toString() + "  meter²");
                      areaResult = btArea.getText().toString();
                      areaValue = et1.getText().toString();
                      widthValue = "";
                      // Rounds the square root of the area, e.g. 150 m² gives sqrt 12.247, stored
                      // as "12" for both sides.
                      extra_set_width=Integer.toString( (int)Math.round(Math.sqrt(Double.parseDouble(et1.getText().toString()))));
                      extra_set_length=extra_set_width;
                      Log.i("sqt",extra_set_width);
                      dialog.dismiss();
                  }else if(et2.getText().toString().matches(".*\\d.*")) {
                       Double length = Double.parseDouble(et1.getText().toString());
                       Double width = Double.parseDouble(et2.getText().toString());
                       // Double.toString always shows a decimal part, e.g. length 10 and width 5.5
                       // give "55.0". This is the text bt_next later extracts.
                       btArea.setText("Available area:\n" + Double.toString(length * width) + "  meter²");
                       areaResult = btArea.getText().toString();
                       lengthValue = et1.getText().toString();
                       widthValue = et2.getText().toString();
                       // Keeps width as the smaller side: entering 8 and 20 in either order stores
                       // width "8" and length "20".
                       if (Double.parseDouble(lengthValue) >= Double.parseDouble(widthValue)){
                           extra_set_width=widthValue;
                           extra_set_length=lengthValue;
                       }else{
                           extra_set_width=lengthValue;
                           extra_set_length=widthValue;
                       }
                        dialog.dismiss();
                    }else{
                      Toast.makeText(getApplicationContext(), "Please enter 2nd value!!", Toast.LENGTH_SHORT).show();
                   }
                }else {
                    Toast.makeText(getApplicationContext(), "Please enter values!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the static on every click, which mirrors the checkbox state because both
                // start equal.
                areaTreeCheck=!areaTreeCheck;
            }
        });



    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);
        // Returning true lets the menu defined in R.menu.my be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Resets every static input to the default strings that bt_next tests for, so after a
            // reset the next screen cannot be opened until all inputs are entered again.
            areaResult="Enter Area";
            cityValue="Select your location";
            compassText ="0° N";
            loadButtonString="Enter Load Here";
            costButtonString="Enter Cost Here";
            widthValue="";
            lengthValue="";
            areaValue="";
            costValue="";
            fitValue="";
            // A chained assignment that clears all three mode flags at once, so each dialog
            // reopens in its single-field mode.
            loadSwitchCheck=areaSwitchCheck=areaTreeCheck=false;
            // Fills each slot with an empty string rather than replacing the array. This keeps the
            // twelve slots that bt_load indexes, and an empty string is what bt_load reads as "not
            // entered".
            for (int i=0;i<monthLoad.length;i++){monthLoad[i]="";}

            // The visible buttons are refreshed as well, because changing the statics alone does
            // not redraw them.
            btCity.setText(cityValue);
            btArea.setText(areaResult);
            tv_orientation.setText(compassText);
            // The image is turned by the negated current value before compassText is reset.
            iv_orientation.setRotation(-compassValue);
            compassText ="0° N";
            load.setText(loadButtonString);
            cost.setText(costButtonString);

            // Returns true only for the reset item. The info item falls through to the superclass
            // call after showing its dialog.
            return true;
        }else if (id== R.id.action_info){
            // Builds a plain message dialog whose OK button only closes it.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();

            // Setting Dialog Title
            alertDialog.setTitle("About Us");

            // Setting Dialog Message
            String message="The solar soaring calculator intends to find the best possible way of minimizing the money spent on the energy bill and minimizing the number of solar panels, which adds more savings to your budget.\n\nThis app is prepared for industrial building rooftops to large commercial rooftops, harvesting the maximum solar power to the industry.This way, you do not need grid support by day at all.\n\nThe app instantly calculates the amount of money you can save per year and the number of solar panels that you reduce, compared with currently available solar power systems. \n\nContact us: \nwww.rooftop-energy.example\nFind out more: \nwww.panel-group.example\n";
            alertDialog.setMessage(message);


            // Setting OK Button
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            // Showing Alert Message
            alertDialog.show();
        }
            return super.onOptionsItemSelected(item);
    }



    /****************** compass *********************/
    @Override
    protected void onResume() {
        // Asks for orientation events at the game delivery rate, with this activity as the
        // listener.
        super.onResume();
        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        // Unregistering here means no events arrive while the activity is not in the foreground.
        super.onPause();
        // stop the listener
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // get the angle around the z-axis rotated
         float degree = Math.round((180f - event.values[0]));
        // Orientation is only tracked while the toggle is unlocked; once locked, the last
        // compassValue and compassText stay as the chosen roof direction.
        if(checkLocker==false){
            // Clears the rotation that initialize set from compassValue, so the animation alone
            // decides the angle shown.
            iv_orientation.setRotation(0);
            float tempdegree;
            String orientationResult="° N";
            if(degree<0){
                // The net effect is the azimuth plus 180, wrapped into the range 0 to 360. Azimuth
                // 30 gives 360-150=210, and azimuth 200 gives degree -20, so 20.
                tempdegree=-degree;
            }else{tempdegree=360f-degree;}
            // Exact multiples of 90 get a single-letter heading and anything between gets the
            // two-letter one, e.g. 135 gives SE, 270 gives W and 300 gives NW.
            if(tempdegree==360f || tempdegree==0f){
                tv_orientation.setText("0° N");
            }else if (tempdegree>270f) {
                orientationResult="° NW";
            }else if(tempdegree==270f){
                orientationResult="° W";
            }else if(tempdegree >180f){
                orientationResult="° SW";
            }else if(tempdegree ==180f) {
                orientationResult="° S";
            }else if (tempdegree>90f) {
                orientationResult="° SE";
            }else if(tempdegree ==90f) {
                orientationResult="° E";
            }else {
                orientationResult="° NE";
            }
            // Float.toString prints one decimal, e.g. "210.0° SW". bt_next cuts the text at "°" to
            // send "210.0".
            tv_orientation.setText(Float.toString(tempdegree)+orientationResult);
            compassValue=tempdegree;
            compassText =tv_orientation.getText().toString();

            // Turns the picture from the previous target angle to the new one about its centre.
            RotateAnimation ra = new RotateAnimation(
                    currentDegree,
                   -degree,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            ra.setDuration(210);
            // setFillAfter keeps the picture at the final angle after the 210 ms animation.
            // Without it the picture would snap back between events.
            ra.setFillAfter(true);
            iv_orientation.startAnimation(ra);
            // Stored so the next animation starts where this one ended.
            currentDegree= -degree;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not in use

    }

    /**
     * Opens the load dialog, in either monthly mode with twelve fields or summer/winter mode with
     * two. Done writes monthLoad and shows the daily average on the button.
     */
    public void bt_load(View v){
        final Dialog load_dialog =new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

            load_dialog.setContentView(R.layout.load_dialog);
            load_dialog.setTitle("Enter Your Load");
        final LinearLayout l2= (LinearLayout)load_dialog.findViewById(R.id.ll_2);
        final LinearLayout l3= (LinearLayout)load_dialog.findViewById(R.id.ll_3);
        LinearLayout l4= (LinearLayout)load_dialog.findViewById(R.id.ll_4);
        LinearLayout l5= (LinearLayout)load_dialog.findViewById(R.id.ll_5);
        LinearLayout l7= (LinearLayout)load_dialog.findViewById(R.id.ll_7);
        LinearLayout l8= (LinearLayout)load_dialog.findViewById(R.id.ll_8);
        LinearLayout l9= (LinearLayout)load_dialog.findViewById(R.id.ll_9);
        LinearLayout l10= (LinearLayout)load_dialog.findViewById(R.id.ll_10);
        LinearLayout l11= (LinearLayout)load_dialog.findViewById(R.id.ll_11);
        LinearLayout l12= (LinearLayout)load_dialog.findViewById(R.id.ll_12);

        // These are the ten rows hidden in summer/winter mode. No ll_1 or ll_6 is listed, and in
        // that mode tvSummer and tvWinter relabel the January and June fields.
        final LinearLayout llArray[]={l2,l3,l4,l5,l7,l8,l9,l10,l11,l12};

        final Switch sw= (Switch)load_dialog.findViewById(R.id.sw_LoadMode);

        final TextView tvSummer=(TextView)load_dialog.findViewById(R.id.tv_jan);
        final TextView tvWinter=(TextView)load_dialog.findViewById(R.id.tv_jun);

        final EditText et1=(EditText)load_dialog.findViewById(R.id.et_jan);
        EditText et2=(EditText)load_dialog.findViewById(R.id.et_feb);
        EditText et3=(EditText)load_dialog.findViewById(R.id.et_mar);
        EditText et4=(EditText)load_dialog.findViewById(R.id.et_apr);
        EditText et5=(EditText)load_dialog.findViewById(R.id.et_may);
        final EditText et6=(EditText)load_dialog.findViewById(R.id.et_jun);
        EditText et7=(EditText)load_dialog.findViewById(R.id.et_jul);
        EditText et8=(EditText)load_dialog.findViewById(R.id.et_aug);
        EditText et9=(EditText)load_dialog.findViewById(R.id.et_sep);
        EditText et10=(EditText)load_dialog.findViewById(R.id.et_oct);
        EditText et11=(EditText)load_dialog.findViewById(R.id.et_nov);
        EditText et12=(EditText)load_dialog.findViewById(R.id.et_dec);

        // The order matches monthLoad, so eTextArray[i] and monthLoad[i] refer to the same month:
        // 0 is January and 5 is June.
        final EditText eTextArray[]={et1,et2,et3,et4,et5,et6,et7,et8,et9,et10,et11,et12};

        // The mode is restored before the switch listener is attached, for the same reason as in
        // the area dialog: it keeps loadSwitchCheck from being flipped.
        if(loadSwitchCheck){
            for(int i=0;i<llArray.length;i++) {
                llArray[i].setVisibility(View.VISIBLE);
                tvSummer.setText("Jan.");
                tvWinter.setText("Jun.");
            }
            sw.setChecked(true);
        }else{
            for(int i=0;i<llArray.length;i++){
            llArray[i].setVisibility(View.GONE);
            tvSummer.setText("Summer");
            tvWinter.setText("Winter");}
            sw.setChecked(false);
        }
        // Both arrays have twelve entries. Only non-empty stored values are copied in, so
        // untouched fields stay empty.
        for (int i=0;i<monthLoad.length;i++){
            eTextArray[i].setKeyListener(DigitsKeyListener.getInstance(true,true));
            if(monthLoad[i].length()>0){
                eTextArray[i].setText(monthLoad[i]);
            }
        }
        Button btDone=(Button) load_dialog.findViewById(R.id.bt_loadDone);

        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    for(int i=0;i<llArray.length;i++) {
                        llArray[i].setVisibility(View.VISIBLE);
                        tvSummer.setText("Jan.");
                        tvWinter.setText("Jun.");
                    }
                }else{
                    for(int i=0;i<llArray.length;i++){
                    llArray[i].setVisibility(View.GONE);
                    tvSummer.setText("Summer");
                    tvWinter.setText("Winter");}
                }
                // Toggled once per user change, which keeps the flag equal to the switch position.
                loadSwitchCheck=!loadSwitchCheck;
            }
        });
        btDone.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                boolean check;
                // l2 is one of the rows hidden in summer/winter mode, so its visibility tells the
                // two modes apart.
                if(l2.getVisibility()==View.VISIBLE){
                check = false;
                    // Stops at the first field without a digit; months before it are already written to
                    // monthLoad even though the dialog stays open.
                    for(int i=0;i<eTextArray.length;i++) {
                        if (!eTextArray[i].getText().toString().matches(".*\\d.*")) {
                            Toast.makeText(getApplicationContext(), "Please enter values!!", Toast.LENGTH_SHORT).show();
                            check = false;
                        break;
                        } else {
                            monthLoad[i] = eTextArray[i].getText().toString();
                            check=true;
                        }
                    }
                    // check is true only if every field passed, because the loop breaks and sets
                    // it false at the first field without a digit.
                    if(check==true) {
                        Double sum = 0.00;
                        for (int i = 0; i < eTextArray.length; i++) {
                            sum += Double.parseDouble(eTextArray[i].getText().toString());
                        }
                        // The label shows the mean of the twelve values, e.g. a total of 3650
                        // gives 3650/12 = 304.1666, shown as "304.17 kWh".
                        load.setText(load_result + "\n"+format.format(sum / 12) + " kWh");
                        loadButtonString = load.getText().toString();
                        load_dialog.dismiss();
                    }
            }else {
                    // summer/winter mode: only the January and June fields are used
                    if (!eTextArray[0].getText().toString().matches(".*\\d.*")||!eTextArray[5].getText().toString().matches(".*\\d.*")) {
                        Toast.makeText(getApplicationContext(), "Please enter values!!", Toast.LENGTH_SHORT).show();

                    }else {monthLoad[0]=eTextArray[0].getText().toString();
                           monthLoad[5]=eTextArray[5].getText().toString();
                        Double sum= Double.parseDouble(monthLoad[0])+Double.parseDouble(monthLoad[5]);
                        load.setText(load_result + "\n"+format.format(sum / 2) + " kWh");
                        loadButtonString = load.getText().toString();
                        load_dialog.dismiss();}
                }


            }
        });




        load_dialog.show();
    }

    /**
     * Opens the cost dialog, which asks for an electricity cost and a feed-in value. Only the cost
     * is shown on the button, while both are stored for bt_next.
     */
    public void bt_cost(View v){
        final Dialog costDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        costDialog.setContentView(R.layout.cost_dialog);
        costDialog.setTitle("Enter electricity cost");
        final EditText  etCost=(EditText)costDialog.findViewById(R.id.et_elecCost);
        final EditText etFit=(EditText)costDialog.findViewById(R.id.et_fit);
        Button btCostDone=(Button)costDialog.findViewById(R.id.bt_CostDone);


        // Prefills only when a cost was saved before, and both fields are always saved together.
        if(costValue.length()>0){
            etCost.setText(costValue);
            etFit.setText(fitValue);
        }
        etCost.setKeyListener(DigitsKeyListener.getInstance(true, true));
        etFit.setKeyListener(DigitsKeyListener.getInstance(true, true));

        btCostDone.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Both cost and feed-in values, each with a digit, are required before the dialog
                // closes.
                if(!etCost.getText().toString().matches(".*\\d.*")||!etFit.getText().toString().matches(".*\\d.*")){
                    Toast.makeText(getApplicationContext(), "Please enter values!!", Toast.LENGTH_SHORT).show();
                }else {
                    costValue = etCost.getText().toString();
                    fitValue=etFit.getText().toString();
                    // The button shows the cost at up to two decimals, e.g. 0.256 shows as "0.26
                    // $/kWh". costValue itself keeps the raw text.
                    cost.setText(cost_result+"\n"+format.format(Double.parseDouble(costValue))+ " $/kWh");
                    costButtonString=cost.getText().toString();
                    costDialog.dismiss();
                }


            }
        });
        costDialog.show();

    }

    /**
     * Completeness is judged by comparing each button's text with its default string, so a label
     * that has changed counts as entered.
     */
    public void bt_next(View v){
        if((btArea.getText().toString().equals("Enter Area"))||(btCity.getText().toString().equals("Select your location"))||(load.getText().toString().equals("Enter Load Here"))||(cost.getText().toString().equals("Enter Cost Here"))){
            Toast.makeText(getApplicationContext(), "Please enter value!!", Toast.LENGTH_SHORT).show();
            
        }else {

            // Every extra below is read from static state or a label, not from the dialogs, which
            // are already closed.
            Intent i= new Intent(this,ShowResult.class);
            i.putExtra("city", cityValue);
            // "Available area:\n55.0  meter²" splits on the newline into "55.0  meter²", then on
            // the two spaces into "55.0".
            String tempArea=areaResult.split("\n")[1].split("  ")[0];
            i.putExtra("area",tempArea);
            // "210.0° SW" gives "210.0". If the compass was never unlocked, "0° N" gives "0".
            i.putExtra("orientation",tv_orientation.getText().toString().split("°")[0]);
            i.putExtra("costValue",costValue);
            i.putExtra("fitValue",fitValue);
            // Sends the whole twelve-entry array. In summer/winter mode only January and June are
            // guaranteed to be current.
            i.putExtra("load",monthLoad );
            i.putExtra("tree",areaTreeCheck);
            i.putExtra("buildingWidth",extra_set_width);
            i.putExtra("buildingLength",extra_set_length);
            startActivity(i);
        }

    }
}
