/*
 * Shows one equation picked from a list: the Integer position in the launching Intent selects a
 * row of EQUATIONTABLE, which a background task reads before the UI thread fills in the equation
 * text, toolbar title, input fragment and diagram. After that load, the fields it filled drive
 * everything else. The NAME column in actionBarText chooses both the diagram and the formula run
 * by switchEquationForRadius, and the FRAGMENT column in fragmentName chooses the input fragment
 * whose EditTexts that method reads by id. The favorite menu item flips the FAVORITE column
 * through one of two background tasks, which then update isFavorite and the icon held in menuItem.
 * Two static counters, also kept in the saved instance state, decide on which openings a
 * full-screen ad is requested.
 */
package lanratix.equationspluslite;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * List positions are zero-based while the table is keyed by _id, so every query and update here
 * uses position + 1; position 0 reads and writes the row with _id 1.
 */
public class EquationsActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this activity in the process and survives new
     * launches as well as recreation; the saved instance state brings it back only after the
     * process itself is recreated.
     */
    private static Boolean firsTime = true;
    /**
     * Openings counted for ad pacing; like firsTime it is static and is also saved in
     * onSaveInstanceState.
     */
    private static int count = 0;
    /**
     * Assigned on the background thread of databaseWork and closed there once the row has been
     * copied out.
     */
    private SQLiteDatabase db;
    private Cursor cursor;
    /**
     * EQUATION column text of the loaded row, shown in equation_text; null until databaseWork
     * finishes or when no row matched.
     */
    private String equations;
    /**
     * NAME column of the loaded row, used as the toolbar title and as the switch key in
     * diagramSetter and switchEquationForRadius; while it is null, switching on it throws, and
     * both methods catch that.
     */
    private String actionBarText;
    /**
     * Intent extra key holding the zero-based list position; onCreate reads it as an Integer and
     * onFavoriteClicked reads it with getInt.
     */
    public static final String POSITION = "position";
    private int id;
    /**
     * True when the FAVORITE column read as 1; the favorite tasks then flip it on their background
     * thread after a successful write.
     */
    private boolean isFavorite;
    /**
     * FRAGMENT column naming the calculator fragment to show; the value "none" means the equation
     * gets no input fragment.
     */
    private String fragmentName;
    /**
     * Fixed value used by every circle and sphere formula below instead of Math.PI; it matches
     * Math.PI to about twelve significant digits.
     */
    private double pi = 3.14159265359;
    /**
     * Created when the activity object is constructed and committed once in
     * fragmentSwitchStatement; a FragmentTransaction can be committed only once, so that method
     * must run at most once per instance.
     */
    private FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    /**
     * First item of the options menu, whose icon the favorite tasks swap; it stays null until
     * onCreateOptionsMenu has run.
     */
    private MenuItem menuItem;
    private Menu menu;
    /**
     * Full-screen ad built on every creation; it is loaded and shown only on the openings allowed
     * by the count check.
     */
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equations);

        // Restores the pacing state when the activity is recreated; normally this writes back the
        // same values the statics already hold.
        if(savedInstanceState != null) {
            count = savedInstanceState.getInt("count");
            firsTime = savedInstanceState.getBoolean("firsTime");
        }

        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");

        AdView adView = findViewById(R.id.adView_for_calculator_activity);

        // Network extras shared by the banner and the interstitial requests, limiting both to
        // content rated G.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // The banner loads on every opening, unlike the interstitial, which is paced below.
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(EquationsActivity.this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Interstitial pacing: the very first creation in a process only clears firsTime. After
        // that, an ad is requested when count is 0 or a multiple of 3, and count advances only in
        // displayInterstitial once an ad has loaded. With every load succeeding, ads are shown on
        // the 2nd, 5th, 8th... opening. A load that never fires onAdLoaded leaves count unchanged,
        // so the next opening requests again.
        if(!firsTime) {
            if(count == 0 || count % 3 == 0) {

                AdRequest adRequest1 = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                interstitialAd.loadAd(adRequest1);
                // Once the ad loads, displayInterstitial shows it straight away over the equation
                // screen and advances count.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        displayInterstitial();
                    }
                });

            } else {
                count++;
            }
        } else
            firsTime = false;


        // The launching Intent must carry POSITION as an Integer: without extras, extra.get
        // throws, and a missing key unboxes null and throws.
        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        id = (Integer) extra.get(POSITION);

        Toolbar toolbar = findViewById(R.id.toolBar);
        // The toolbar must be the support action bar before the calls below, because
        // getSupportActionBar is used without a null check here and in onPostExecute.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        // Runs the row lookup off the UI thread; every method that reads the loaded fields depends
        // on this task having finished.
        new databaseWork().execute(id);
    }


    /**
     * Called from onAdLoaded; the isLoaded check guards show(), and count advances even if nothing
     * was shown, so the next two openings skip the ad.
     */
    public void displayInterstitial() {
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        count++;
    }

    /**
     * Saves the static pacing state, so a process restart restores it instead of resetting to the
     * first-opening defaults.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("count", count);
        savedInstanceState.putBoolean("firsTime", firsTime);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Chooses the removal or the addition task from the current isFavorite; getInt returns 0 when
     * the extra is missing, which would target the row with _id 1.
     */
    public void onFavoriteClicked(MenuItem item) {
        Intent intent =  getIntent();
        Bundle b = intent.getExtras();
        int position = b.getInt("position");
        if(isFavorite) {
            new unFavorite().execute(position);
        } else {
            new updateFavorite().execute(position);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        //This method is called when the up button is pressed. It behaves like the back button.
        onBackPressed();
        return true;
    }


    //This method changes image and some text based on the calculation
    public void diagramSetter() {
        // Looked up on every call; cases without a setTextSize call keep the layout's text size,
        // and cases without an image keep whatever image the view already shows.
        ImageView imageView = findViewById(R.id.diagram_image);
        TextView equationText = findViewById(R.id.equation_text);
        try {
            // Matching is exact and case-sensitive against the NAME column, so a name with no case
            // falls through and changes nothing; a null name throws and is caught below.
            switch (actionBarText) {
                case "Area of a Circle":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.radius150));
                    break;
                case "Surface Area of a Sphere":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.radius150));
                    break;
                case "Volume of a Sphere":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.radius150));
                    break;
                case "Circumference":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.radius150));
                    break;
                case "Volume of Right Cylinder":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.cylinder_diamgram_150));
                    break;
                case "Lateral Surface Area of a Cone":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.cone_diagram_150));
                    break;
                case "Volume of a Pyramid":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.pyramid_diamgram_150));
                    break;
                case "Volume of any Prism":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.prism_diagram_150));
                    break;
                case "Surface Area of Pyramid":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.pyramid_diamgram_150));
                    break;
                case "Volume of Cone":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.cone_diagram_150));
                    break;
                case "Surface Area of a Right Cylinder":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.cylinder_diamgram_150));
                    break;
                case "Area of a Triangle":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.triangle_diagram_150));
                    break;
                case "Area of Trapezoid":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.trapezoid_diagram_150));
                    equationText.setTextSize(40f);
                    break;
                case "Volume of Rectangular Prism":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.prism_diagram_150));
                    break;
                case "Surface Area of Rectangular Prism":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.prism_diagram_150));
                    equationText.setTextSize(30f);
                    break;
                case "Surface Area of Right Circular Cone":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.cone_diagram_150));
                    break;
                case "Area of Parallelogram":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.parallelogram_diagram_150));
                    break;
                case "Volume of a Cube":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.cube_diagram_150));
                    break;
                case "Find side of Right Triangle With Angle":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.right_angle_abc_150));
                    equationText.setTextSize(40f);
                    break;
                case "Angle when tangent intersects with secant on Circle":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.tan_insect_sec_150));
                    // setPadding takes pixels, so this top offset is not scaled by screen density.
                    imageView.setPadding(0,90,0,0);
                    equationText.setTextSize(40f);
                    break;
                case "Angle formed by two secants intersecting in circle":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.twosecants_in_circle_150));
                    equationText.setTextSize(30f);
                    break;
                case "Finding outside angle when two lines intersect in circle":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.outside_angle_150));
                    equationText.setTextSize(30f);
                    break;
                // This case sets no image, so the view keeps the image from the layout.
                case "The Quadratic Formula":
                    equationText.setTextSize(37f);
                    break;
                case "Find angle of a triangle":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.right_angle_abc_150));
                    equationText.setTextSize(35f);
                    break;
                case "30 60 90 Triangle (No calculator)":
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.my_logo_250));
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //Switch statement to swap out the fragment based on what operation the user chose to do
    public void fragmentSwitchStatement() {
        // Stays null when no case matches, so the flags decide what happens after the switch.
        Fragment fragment = null;
        Boolean fragmentNotNeeded = false;
        Boolean isRightTri = false;

        // Each case creates a new fragment for the container; a name with no case leaves fragment
        // null while fragmentNotNeeded stays false, so replace below is still reached with it.
        switch (fragmentName) {
            case "RadiusFragment":
                // This is the only case that also sets the diagram here; diagramSetter runs
                // afterwards and can set the image again for the circle equation names.
                fragment = new RadiusFragment();
                ImageView imageView1 = findViewById(R.id.diagram_image);
                imageView1.setImageDrawable(getResources().getDrawable(R.drawable.radius150));
                break;
            case "RadiusAndHeightFragment":
                fragment = new radiusHeightFragment();
                break;
            case "Radius_SlantHeight_Fragment":
                fragment = new Radius_SlantHeight_Fragment();
                break;
            case "AreaOfBase_and_height":
                fragment = new AreaOfBase_and_height();
                break;
            case "b_and_perim_and_l":
                fragment = new b_and_perim_and_l();
                break;
            case "base_and_height_fragment":
                fragment = new base_and_height_fragment();
                break;
            case "b1_b2_and_height":
                fragment = new b1_b2_and_height();
                break;
            case "l_w_h":
                fragment = new l_w_h();
                break;
            case "e3":
                fragment = new e3();
                break;
            case "areaOfBase_circumference_height":
                fragment = new areaOfBase_circumference_height();
                break;
            case "areaOfbase_circumference_slantheight":
                fragment = new areaofbase_circumference_slantheight();
                break;
            // The right-triangle fragment hosts a second container, which sideForRightTriangle
            // fills once this outer transaction has been committed.
            case "side_for_right_triangle":
                fragment = new side_for_right_triangle();
                isRightTri = true;
                break;
            case "angle_when_tangent_intersects":
                fragment = new angle_when_tangent_intersects();
                break;
            case "angle_formed_by_two_secants":
                fragment = new angle_formed_by_two_secants();
                break;
            case "outside_angle_when_two_lines_intersect_in_circles":
                fragment = new outside_angle_when_two_lines_intersect_in_circles();
                break;
            case "quadratic_formula":
                fragment = new quadratic_formula();
                break;
            case "inverse_for_angle":
                fragment = new inverse_for_angle();
                break;
            case "none":
                fragmentNotNeeded = true;
                break;
        }
        // Uses the field transaction created at construction, so this block can commit only once
        // per activity instance.
        if(!fragmentNotNeeded) {
            ft.replace(R.id.calculator_container, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            // commit only schedules the transaction, so right after it the views of the new
            // fragment may not be attached yet, which is why sideForRightTriangle handles a
            // missing spinner.
            ft.commit();
        }
        if(isRightTri) {
            // Called after the commit so that the inner container it fills belongs to the fragment
            // just scheduled.
            sideForRightTriangle();
        }
    }


    /**
     * Picks one of three sub-fragments for frmelay_for_angle_right_tri from the spinner choice and
     * overwrites equation_text with the matching trig ratio; it is called once after the outer
     * fragment is set and again on each onClickChange.
     */
    public void sideForRightTriangle() {
        TextView equationText = findViewById(R.id.equation_text);
        Spinner spinner = findViewById(R.id.spnr_angle_for_right_tri);
        // Local transaction that shadows the field, begun fresh on every call because each
        // transaction can be committed only once.
        FragmentTransaction ft;
        Fragment fragment = null;
        String string;
        // While the outer fragment is not yet attached, the spinner is null, so the first call
        // defaults to leg a, matching the spinner's first choice text.
        if(spinner != null) {
            string = String.valueOf(spinner.getSelectedItem());
        } else {
            string = "Solve for leg a";
        }

        try {
            switch (string) {
                case "Solve for leg a":
                    fragment = new solve_for_a_sdeRhtTri();
                    equationText.setText("cos\u03b8 = a/c");
                    break;
                case "Solve for leg b":
                    fragment = new solve_for_b_sdeRhtTri();
                    equationText.setText("sin\u03b8 = b/c");
                    break;
                case "Solve for c (hypotenuse)":
                    fragment = new solve_for_c_sdeRhtTri();
                    equationText.setText("sin\u03b8 = a/c");
                    break;
                // An unmatched choice shows a toast and leaves fragment null before the replace
                // below; any exception that follows is printed by the catch.
                default:
                    Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                    break;
            }
            ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frmelay_for_angle_right_tri, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.commit();
        } catch (Exception e2) {
            e2.printStackTrace();
        }


    }

    /**
     * Takes a View so it can act as a click handler; the view itself is unused and the method
     * re-runs the sub-fragment selection for the current spinner choice.
     */
    public void onClickChange(View view) {
        sideForRightTriangle();
    }

    /**
     * doInBackground runs off the UI thread and fills the activity fields, and onPostExecute then
     * runs on the UI thread and reads them, so no view is touched until the row has been read.
     */
    private class databaseWork extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... params) {

            // params[0] is the zero-based list position; the query below adds one to get the _id,
            // so position 4 looks up "_id = 5".
            int i = params[0];
            SQLiteOpenHelper databaseHelper = new DatabaseHelper(EquationsActivity.this);
            try {
                db = databaseHelper.getReadableDatabase();
                // Columns come back in the order listed, so indexes 0 to 3 below are EQUATION,
                // NAME, FRAGMENT and FAVORITE.
                cursor = db.query("EQUATIONTABLE",
                        new String[]{"EQUATION", "NAME", "FRAGMENT", "FAVORITE"},
                        "_id = ?", new String[]{Integer.toString(i + 1)}, null, null, "SORTORDER ASC");
                // Only the first row is used; with no matching row, the fields keep their earlier
                // values (null and false) and the task still reports success.
                if (cursor.moveToFirst()) {
                    equations = cursor.getString(0);
                    actionBarText = cursor.getString(1);
                    fragmentName = cursor.getString(2);
                    // FAVORITE is stored as an integer, and only the value 1 counts as a favorite.
                    isFavorite = cursor.getInt(3) == 1 ? true : false;
                }
                // The fields hold the Strings already copied out, so closing the cursor and the
                // database here leaves them usable in onPostExecute.
                cursor.close();
                db.close();
                return true;
            } catch (SQLiteException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean b) {

            // Runs even when the task failed, so eqText may receive null here.
            TextView eqText = findViewById(R.id.equation_text);
            eqText.setText(equations);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(actionBarText);
            // The menu may have been built before isFavorite was read.
            invalidateOptionsMenu();

            // Must run after the equation text is set above. For the right-triangle fragment it
            // calls sideForRightTriangle, which overwrites equation_text with the chosen trig
            // ratio. With no row read there is no fragment to show.
            if (fragmentName != null)
                fragmentSwitchStatement();

            // Runs after fragmentSwitchStatement, so the image and text size it sets are the last
            // ones applied; with a null title its switch throws and is caught inside.
            diagramSetter();

            // The error toast comes after the UI has been filled from whatever the fields hold.
            if (!b) {
                Toast.makeText(getApplicationContext(), "Database Error", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Computes the answer for the loaded equation: it dispatches on actionBarText, reads the
     * EditTexts of the fragment currently shown, and writes the result to txt_answer. Views that
     * belong to other fragments come back null and are only dereferenced by their own cases.
     */
    public void switchEquationForRadius(View view) {

        // Hides the keyboard using the clicked view's window token before the answer appears.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        TextView textViewAnswer = findViewById(R.id.txt_answer);
        // These lookups run for every equation; only the fields of the fragment on screen are
        // non-null.
        EditText editTextRadius = findViewById(R.id.edtTxt_radius_equals);
        EditText editTextBase1 = findViewById(R.id.edtTxt_Base_equals_for_area_of_base_and_height);
        EditText editTextHeight1 = findViewById(R.id.edtTxt_height_equals_for_area_of_base_and_height);
        EditText editTextBase2 = findViewById(R.id.edtTxt_base_equals_for_base_and_height);
        EditText editTextHeight2 = findViewById(R.id.edtTxt_height_equals_for_base_and_height);
        EditText editTextLength = findViewById(R.id.edtTxt_length_equals_for_l_w_h);
        EditText editTextWidth = findViewById(R.id.edtTxt_w_equals_for_l_w_h);
        EditText editTextHeight3 = findViewById(R.id.edtTxt_h_equals_for_l_w_h);

        // The switch body is a single scope, so locals declared in one case (t, w, h,
        // editTextHeight, editTextBase) are reused by later cases; moving or deleting a case has
        // to keep each declaration above its later uses.
        String s = "";
        double answer = 0, a = 0, b = 0, c = 0, height = 0, base = 0, perim = 0, radius = 0, length = 0, width = 0, slantHeight = 0;

        try {
            switch (actionBarText) {
                case "Area of a Circle":
                    radius = Double.parseDouble(editTextRadius.getText().toString());
                    // For example, radius 2 gives about 12.566.
                    answer = pi * Math.pow(radius, 2.0);
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Surface Area of a Sphere":
                    radius = Double.parseDouble(editTextRadius.getText().toString());
                    // For example, radius 1 gives about 12.566, four times the area of a circle of
                    // the same radius.
                    answer = pi * 4 * Math.pow(radius, 2.0);
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Volume of a Sphere":
                    radius = Double.parseDouble(editTextRadius.getText().toString());
                    // For example, radius 1 gives about 4.18879.
                    answer = pi * (Math.pow(radius, 3.0)) * 4.0 / 3;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Circumference":
                    radius = Double.parseDouble(editTextRadius.getText().toString());
                    // For example, radius 1 gives about 6.2832.
                    answer = pi * 2.0 * radius;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Volume of Right Cylinder":
                    EditText editTextHeight = findViewById(R.id.edtTxt_height_equals);
                    s = editTextRadius.getText().toString();
                    height = Double.parseDouble(editTextHeight.getText().toString());
                    radius = Double.parseDouble(s);
                    // For example, radius 2 and height 3 give about 37.699.
                    answer = pi * (Math.pow(radius, 2.0) * height); //right cylinder
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Lateral Surface Area of a Cone":
                    // This case reads its own fragment's fields, including a third value added to
                    // the product below.
                    EditText editTextRadius2 = findViewById(R.id.edtTxt_radius_equals_for_radius_and_slantheight);
                    EditText editTextSlantHeight = findViewById(R.id.edtTxt_slantHeight_equals_for_radius_and_slantheight);
                    EditText editTextB = findViewById(R.id.edtTxt_B_equals_for_radius_and_slantheight);
                    radius = Double.parseDouble(editTextRadius2.getText().toString());
                    slantHeight = Double.parseDouble(editTextSlantHeight.getText().toString());
                    b = Double.parseDouble(editTextB.getText().toString());
                    // Computes pi times radius times slant height, plus the third field; radius 3,
                    // slant height 5 and a third value of 0 give about 47.124.
                    answer = pi * radius * slantHeight + b;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Volume of a Pyramid":
                    s = editTextBase1.getText().toString();
                    String t = editTextHeight1.getText().toString();
                    base = Double.parseDouble(s);
                    height = Double.parseDouble(t);
                    // For example, base area 9 and height 3 give 9.
                    answer = base * height / 3;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Volume of any Prism":
                    s = editTextBase1.getText().toString();
                    String w = editTextHeight1.getText().toString();
                    base = Double.parseDouble(s);
                    height = Double.parseDouble(w);
                    // The first input is used directly as the base area, so base area 12 and
                    // height 5 give 60.
                    answer = base * height;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Surface Area of Pyramid":
                    // The pyramid fragment has its own base, perimeter and slant height fields,
                    // distinct from the shared fields looked up above.
                    EditText editTextBase = findViewById(R.id.edtTxt_Base_equals_for_b_perim_and_L);
                    EditText editTextPerim = findViewById(R.id.edtTxt_P_equals_for_b_perim_and_L);
                    editTextSlantHeight = findViewById(R.id.edtTxt_slantHeight_equals_for_b_perim_and_L);
                    s = editTextBase.getText().toString();
                    String p = editTextPerim.getText().toString();
                    String l = editTextSlantHeight.getText().toString();
                    base = Double.parseDouble(s);
                    perim = Double.parseDouble(p);
                    length = Double.parseDouble(l);
                    // Base plus half the perimeter times the slant height; base 16, perimeter 16
                    // and slant height 5 give 16 + 40 = 56.
                    answer = base + (perim * .5) * length;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Volume of Cone":
                    s = editTextBase1.getText().toString();
                    t = editTextHeight1.getText().toString();
                    base = Double.parseDouble(s);
                    height = Double.parseDouble(t);
                    // Same arithmetic as the pyramid case; base area 12 and height 5 give 20.
                    answer = base * height / 3; //cone
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Surface Area of a Right Cylinder":
                    editTextBase = findViewById(R.id.edtTxt_Base_equals_for_b_circum_height);
                    EditText editTextCir = findViewById(R.id.edtTxt_C_equals_for_b_circum_height);
                    editTextHeight = findViewById(R.id.edtTxt_h_equals_for_b_circum_height);
                    s = editTextBase.getText().toString();
                    String cir = editTextCir.getText().toString();
                    String h = editTextHeight.getText().toString();
                    base = Double.parseDouble(s);
                    perim = Double.parseDouble(cir);
                    height = Double.parseDouble(h);
                    // Twice the base plus circumference times height; base 3, circumference 6 and
                    // height 4 give 6 + 24 = 30.
                    answer = 2 * base + perim * height;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Area of a Triangle":
                    s = editTextBase2.getText().toString();
                    t = editTextHeight2.getText().toString();
                    base = Double.parseDouble(s);
                    height = Double.parseDouble(t);
                    // For example, base 6 and height 4 give 12.
                    answer = base * height * .5;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Area of Trapezoid":
                    EditText editTextB1 = findViewById(R.id.edtTxt_b1_equals_for_b1_b2_h);
                    EditText editTextB2 = findViewById(R.id.edtTxt_b2_equals_for_b1_b2_h);
                    EditText editTextH3 = findViewById(R.id.edtTxt_h_equals_for_b1_b2_h);
                    s = editTextB1.getText().toString();
                    String b2 = editTextB2.getText().toString();
                    String h2 = editTextH3.getText().toString();
                    double base1 = Double.parseDouble(s);
                    double base2 = Double.parseDouble(b2);
                    height = Double.parseDouble(h2);
                    // For example, bases 3 and 5 with height 4 give 16.
                    answer = .5 * (base1 + base2) * height; //trapezoid
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Volume of Rectangular Prism":
                    s = editTextLength.getText().toString();
                    w = editTextWidth.getText().toString();
                    h = editTextHeight3.getText().toString();
                    length = Double.parseDouble(s);
                    width = Double.parseDouble(w);
                    height = Double.parseDouble(h);
                    // For example, 2, 3 and 4 give 24.
                    answer = length * width * height; //rectangular prism
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Surface Area of Rectangular Prism":
                    s = editTextLength.getText().toString();
                    w = editTextWidth.getText().toString();
                    String h2f = editTextHeight3.getText().toString();
                    length = Double.parseDouble(s);
                    width = Double.parseDouble(w);
                    height = Double.parseDouble(h2f);
                    // Sums the three pairs of faces; length 2, width 3 and height 4 give 12 + 24 +
                    // 16 = 52.
                    answer = 2 * length * width + 2 * height * width + 2 * length * height;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Surface Area of Right Circular Cone":
                    EditText editTextB3 = findViewById(R.id.edtTxt_Base_equals_for_b_circum_slantHeight);
                    EditText editTextC = findViewById(R.id.edtTxt_C_equals_for_b_circum_slantHeight);
                    EditText editTextL = findViewById(R.id.edtTxt_L_equals_for_b_circum_slantHeight);
                    String b3 = editTextB3.getText().toString();
                    String c3 = editTextC.getText().toString();
                    String l3 = editTextL.getText().toString();
                    base = Double.parseDouble(b3);
                    perim = Double.parseDouble(c3);
                    length = Double.parseDouble(l3);
                    // Base plus half the circumference times the slant height; base 9,
                    // circumference 6 and slant height 5 give 24.
                    answer = base + perim * .5 * length;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Area of Parallelogram":
                    s = editTextBase2.getText().toString();
                    t = editTextHeight2.getText().toString();
                    base = Double.parseDouble(s);
                    height = Double.parseDouble(t);
                    answer = base * height;
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Volume of a Cube":
                    EditText editTextE = findViewById(R.id.edtTxt_e_equals_for_e3);
                    s = editTextE.getText().toString();
                    a = Double.parseDouble(s);
                    // For example, edge 3 gives 27.
                    answer = Math.pow(a, 3.0);
                    textViewAnswer.setText("Answer \u2248 "+answer);
                    break;
                case "Find side of Right Triangle With Angle":
                    Spinner spinner = findViewById(R.id.spnr_angle_for_right_tri);
                    EditText editTextCA = findViewById(R.id.edtTxt_c_equals_for_solveForA);
                    EditText editTextCB = findViewById(R.id.edtTxt_c_equals_for_solveForB);
                    EditText editTextCC = findViewById(R.id.edtTxt_a_equals_for_solveForC);
                    // The spinner choice tells which sub-fragment is shown, and each sub-fragment
                    // has its own field ids, so only the branch for the current choice reads
                    // existing views.
                    String string = String.valueOf(spinner.getSelectedItem());
                    if (string.equals("Solve for leg a")) {
                        s = editTextCA.getText().toString();
                        c = Double.parseDouble(s);
                        editTextB = findViewById(R.id.edtTxt_theta_equals_for_solveForA);
                        s = editTextB.getText().toString();
                        double theta = Double.parseDouble(s);
                        // The angle is in degrees and must stay below 90; 90 or more shows a
                        // dialog and leaves the previous answer in place.
                        if(theta >= 90) {
                            new AlertDialog.Builder(this)
                                    .setPositiveButton(R.string.okay, null)
                                    .setTitle(R.string.cantBeOver90)
                                    .show();
                        } else {
                            // For example, c 10 and an angle of 60 give a of about 5.
                            answer = Math.cos(Math.toRadians(theta)) * c; //right tri
                            textViewAnswer.setText("a \u2248 " + answer);
                        }
                    } else if (string.equals("Solve for leg b")) {
                        EditText editTextC2 = findViewById(R.id.edtTxt_c_equals_for_solveForB);
                        s = editTextC2.getText().toString();
                        c = Double.parseDouble(s);
                        editTextB = findViewById(R.id.edtTxt_theta_equals_for_solveForB);
                        s = editTextB.getText().toString();
                        double theta = Double.parseDouble(s);
                        if(theta >= 90) {
                            new AlertDialog.Builder(this)
                                    .setPositiveButton(R.string.okay, null)
                                    .setTitle(R.string.cantBeOver90)
                                    .show();
                        } else {
                            // For example, c 10 and an angle of 30 give b of about 5.
                            answer = Math.sin(Math.toRadians(theta)) * c; //right tri
                            textViewAnswer.setText("b \u2248 " + answer);
                        }
                    } else if (string.equals("Solve for c (hypotenuse)")) {
                        EditText editTextA = findViewById(R.id.edtTxt_a_equals_for_solveForC);
                        s = editTextA.getText().toString();
                        a = Double.parseDouble(s);
                        editTextB = findViewById(R.id.edtTxt_theta_equals_for_solveForC);
                        s = editTextB.getText().toString();
                        double theta = Double.parseDouble(s);
                        if(theta >= 90) {
                            new AlertDialog.Builder(this)
                                    .setPositiveButton(R.string.okay, null)
                                    .setTitle(R.string.cantBeOver90)
                                    .show();
                        } else {
                            // For example, a 5 and an angle of 30 give c of about 10; an angle of
                            // 0 makes the sine 0, so a positive a shows Infinity.
                            answer = (a / Math.sin(Math.toRadians(theta))); //right tri
                            textViewAnswer.setText("c \u2248 " + answer);
                        }
                    }
                    break;
                case "Angle when tangent intersects with secant on Circle": {
                    EditText editTextR = findViewById(R.id.edtTxt_R_equals_for_tangent_intersect);
                    s = editTextR.getText().toString();
                    double tangentOrSecant1 = Double.parseDouble(s);
                    // Half the entered value; 100 gives 50.
                    answer = tangentOrSecant1 * .5;
                    textViewAnswer.setText("x = "+answer);
                    break;
                }
                case "Angle formed by two secants intersecting in circle": {
                    EditText editTextAC = findViewById(R.id.edtTxt_AC_equals);
                    EditText editTextBD = findViewById(R.id.edtTxt_BD_equals);
                    String ac = editTextAC.getText().toString();
                    String bd = editTextBD.getText().toString();
                    double ac1 = Double.parseDouble(ac);
                    double bd1 = Double.parseDouble(bd);
                    // Half the sum of the two inputs; AC 80 and BD 40 give 60.
                    answer = (ac1 + bd1) * .5;
                    textViewAnswer.setText("x = "+answer);
                    break;
                }
                case "Finding outside angle when two lines intersect in circle": {
                    EditText editTextSA = findViewById(R.id.edtTxt_SA_equals);
                    EditText editTextBA = findViewById(R.id.edtTxt_BA_equals);
                    String sa = editTextSA.getText().toString();
                    String ba = editTextBA.getText().toString();
                    double sa2 = Double.parseDouble(sa);
                    double ba2 = Double.parseDouble(ba);
                    // Half of BA minus SA, so the order matters: BA 120 and SA 40 give 40, and a
                    // larger SA gives a negative result.
                    answer = (ba2 - sa2) * .5;
                    textViewAnswer.setText("x = "+ answer);
                    break;
                }
                case "The Quadratic Formula": {
                    EditText editTextA = findViewById(R.id.edtTxt_a_equals_Quadratic);
                    EditText editTextBQuad = findViewById(R.id.edtTxt_b_equals_Quadratic);
                    EditText editTextCQuad = findViewById(R.id.edtTxt_c_equals_Quadratic);
                    String a2 = editTextA.getText().toString();
                    String b2f = editTextBQuad.getText().toString();
                    String c2 = editTextCQuad.getText().toString();
                    double a1 = Double.parseDouble(a2);
                    double b1 = Double.parseDouble(b2f);
                    double c1 = Double.parseDouble(c2);
                    // Both roots share the discriminant; a 1, b -3 and c 2 give roots 2 and 1. A
                    // negative discriminant makes both roots NaN, and a of 0 divides by zero.
                    double root1 = ((-b1) + Math.sqrt(Math.pow(b1, 2.0) - (4 * a1 * c1))) / (a1 * 2);
                    double root2 = ((-b1) - Math.sqrt(Math.pow(b1, 2.0) - (4 * a1 * c1))) / (a1 * 2);
                    textViewAnswer.setText("Root 1 \u2248 " + root1 +"\nRoot 2 \u2248 " + root2);
                    break;
                }
                case "Find angle of a triangle":
                    EditText editTextAA = findViewById(R.id.edtTxt_a_equals_inverse);
                    EditText editTextAC = findViewById(R.id.edtTxt_c_equals_for_inverse);

                    String angleA = editTextAA.getText().toString();
                    String angleC = editTextAC.getText().toString();

                    double a1 = Double.parseDouble(angleA);
                    double a2 = Double.parseDouble(angleC);
                    // asin gets the ratio of the two inputs; a 1 and c 2 give about 30 degrees
                    // after the conversion below. An out-of-range ratio gives NaN here, and the
                    // check below keeps it from being shown.
                    double ans = Math.asin(a1 / a2);

                    ans = Math.toDegrees(ans);

                    // the sine ratio must lie within [-1, 1]
                    if (a1 / a2 > 1 || a1 / a2 < -1) {
                        new AlertDialog.Builder(this)
                                .setPositiveButton(R.string.okay, null)
                                .setTitle(R.string.cantBeOverOne)
                                .show();
                    } else {
                        textViewAnswer.setText("\u03b8 = " + (ans)+"\u00b0");
                    }
                    break;
            }
        } catch (Exception e1) {
            Toast.makeText(this, "Please enter a number", Toast.LENGTH_SHORT).show();
            e1.printStackTrace();
        }
    }

    /**
     * Sets FAVORITE to false for the row of the given list position, then swaps the menu icon on
     * the UI thread.
     */
    private class unFavorite extends AsyncTask<Integer, Void, Boolean> {

        ContentValues favoriteValues;

        @Override
        protected void onPreExecute() {
            // Built in onPreExecute on the UI thread, before doInBackground reads it.
            favoriteValues = new ContentValues();
            // A Boolean value is stored as 0 or 1, which matches the cursor.getInt(3) == 1 test in
            // databaseWork.
            favoriteValues.put("FAVORITE", false);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            int i = params[0];

            SQLiteOpenHelper databaseHelper = new DatabaseHelper(EquationsActivity.this);
            try {
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                // Uses the same position + 1 mapping as databaseWork; the count of updated rows is
                // not checked, so a missing row still counts as success.
                db.update("EQUATIONTABLE", favoriteValues, "_id = ?", new String[]{Integer.toString(i + 1)});
                db.close();
                // Changed only after the write succeeds, so the next onFavoriteClicked picks the
                // opposite task.
                isFavorite = false;
                return true;
            } catch (SQLiteException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (!success) {
                Toast toast = Toast.makeText(EquationsActivity.this, "Database Error", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // Assumes onCreateOptionsMenu has already set menuItem; the outlined icon marks a
                // non-favorite.
                menuItem.setIcon(getResources().getDrawable(R.mipmap.ic_favorite_border_white_24dp));
                Toast toast = Toast.makeText(EquationsActivity.this, actionBarText + " has been removed from Favorites", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * Mirror of unFavorite: sets FAVORITE to true for the row and shows the filled icon.
     */
    private class updateFavorite extends AsyncTask<Integer, Void, Boolean> {

        ContentValues favoriteValues;

        @Override
        protected void onPreExecute() {
            favoriteValues = new ContentValues();
            favoriteValues.put("FAVORITE", true);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            int i = params[0];

            SQLiteOpenHelper databaseHelper = new DatabaseHelper(EquationsActivity.this);
            try {
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                // Same _id mapping as databaseWork; position 0 updates the row with _id 1.
                db.update("EQUATIONTABLE", favoriteValues, "_id = ?", new String[]{Integer.toString(i + 1)});
                db.close();
                // Set only after a successful write, so a failed update leaves the next click
                // trying the same addition again.
                isFavorite = true;
                return true;
            } catch (SQLiteException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (!success) {
                Toast toast = Toast.makeText(EquationsActivity.this, "Database Error", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // The filled icon matches the one onCreateOptionsMenu shows for a favorite row.
                menuItem.setIcon(getResources().getDrawable(R.mipmap.ic_favorite_white_24dp));
                Toast toast = Toast.makeText(EquationsActivity.this, actionBarText + " has been added to Favorites", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * Runs again after invalidateOptionsMenu in databaseWork, so the icon reflects isFavorite once
     * the row has been read.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_equations_activity, menu);
        this.menu = menu;
        // The favorite toggle must be the first item of menu_equations_activity, because both
        // favorite tasks change the icon of this item.
        menuItem = menu.getItem(0);

        // Only the filled icon is set here; otherwise the item keeps the icon defined in the menu
        // resource.
        if(isFavorite) {
            menuItem.setIcon(getResources().getDrawable(R.mipmap.ic_favorite_white_24dp));
        }

        return super.onCreateOptionsMenu(menu);
    }
}
