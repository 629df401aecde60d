/*
 * Hosts the navigation drawer, toolbar and search menu, and swaps screens into a single content
 * frame. On creation it starts a background query for favorite rows. When that finishes, it opens
 * Favorites if at least one row matched, and Geometry otherwise. displayView handles each drawer
 * choice: it replaces the frame for Geometry, Favorites and Trigonometry, or starts another
 * activity for About, sharing and the web link, and then sets the title and closes the drawer. The
 * viewIsAtHome flag, set by displayView, decides what the back button does.
 */
package lanratix.equationspluslite;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity
implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Links the drawer to the toolbar's menu button. onOptionsItemSelected asks it first, so a tap
     * on that button opens or closes the drawer.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * seeFavorites fills this and cursor on a worker thread and leaves them open, because
     * onPostExecute still reads the cursor. Only onDestroy closes them.
     */
    private SQLiteDatabase db;
    private Cursor cursor;
    private Toolbar toolbar;
    /**
     * True only while Favorites is the shown screen. onBackPressed uses it to choose between going
     * to Favorites and leaving.
     */
    private boolean viewIsAtHome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the views inflated below
        // use it.
        setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigation_drawer);
        // onPostExecute runs on the main thread only after onCreate returns. By then the toolbar
        // and action bar set up below are ready for displayView.
        new seeFavorites().execute();


        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout_from_google); // open/close drawer button, top left
        drawerToggle= new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState makes the toggle icon match the drawer's current open or closed state.
        drawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view); //listener for the drawers
        // Drawer taps go to onNavigationItemSelected, which passes the item ID to displayView.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onBackPressed()// overrides super method to close drawer
    {
        DrawerLayout drawerLayout= findViewById(R.id.drawer_layout_from_google);
        // Closing the drawer consumes the back press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

       // From Geometry or Trigonometry, back opens Favorites instead of popping the stack.
       // Example: Favorites, then Geometry, then back pushes a new Favorites fragment and sets
       // viewIsAtHome to true.
       if (!viewIsAtHome)
        {
            displayView(R.id.nav_favorites);
        }
        else
        {
            // From Favorites the task moves to the background, keeping Favorites shown. The default
            // back handling, which would pop the fragment back stack, runs only if it cannot move.
            if (!moveTaskToBack(true))
                super.onBackPressed();
        }
    }

    /**
     * actionBarTitle starts as the app name. Only the three fragment cases change it, so About,
     * share, the link and any unknown ID leave the toolbar showing the app name. Those cases also
     * leave viewIsAtHome unchanged.
     */
    public void displayView(int itemID)// replaces the content frame for the selected drawer item
    {
        String actionBarTitle= getString(R.string.app_name);

        FragmentManager manager= getSupportFragmentManager();
        // One transaction is begun up front. The Geometry and Trig cases commit it, the Favorites
        // case begins its own, and the other cases leave it unused.
        FragmentTransaction fragmentTransaction= manager.beginTransaction();

        switch (itemID)
        {
            case R.id.nav_geometry:
                Fragment recyclerFrag = new RecyclerFragment();
                fragmentTransaction.replace(R.id.googles_frame_layout, recyclerFrag);
                // Adding to the back stack lets the default back handling return to the previous
                // screen when onBackPressed reaches super.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commit();
                actionBarTitle = "Geometry";
                viewIsAtHome = false;
                break;
            case R.id.nav_favorites:
                Fragment favoritesFrag = new favoritesFragment();
                FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.googles_frame_layout, favoritesFrag);
                transaction.addToBackStack(null);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
                actionBarTitle = "Favorites";
                // Favorites counts as home, so a later back press moves the task to the background
                // instead of loading Favorites again.
                viewIsAtHome = true;
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, about_activity.class);
                this.startActivity(aboutIntent);
                break;
            case R.id.nav_trig:
                Fragment trigFrag = new trigFrag();
                fragmentTransaction.replace(R.id.googles_frame_layout, trigFrag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                fragmentTransaction.commit();
                actionBarTitle= "Trigonometry";
                viewIsAtHome = false;
                break;
            case R.id.nav_share:
                // The link is built from the running package name, so it always points at this
                // app's own store page.
                String appLink = "https://play.google.com/store/apps/details?id=" + this.getPackageName();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this great Android app for equations!" +
                        " It helps me find formulas I need and calculate them quickly. \n" + appLink);
                // createChooser shows the system app picker on every share instead of reusing a
                // remembered default.
                this.startActivity(Intent.createChooser(sendIntent, getString(R.string.sharedotdotdot)));

                break;

            case R.id.nav_shirt:
                // Opens the address in whichever app handles web links. This is the last case, so
                // no break follows.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://tee.pub/lic/9AsmxK23P3Q"));
                startActivity(i);


        }
        // getSupportActionBar returns null when no action bar is set, so the title is set only
        // when one exists.
        if ( getSupportActionBar() != null) {
            getSupportActionBar().setTitle(actionBarTitle);
        }

        DrawerLayout drawerLayout= findViewById(R.id.drawer_layout_from_google); // open/close drawer button, top left
        // Closing the drawer here means every choice, including those that start another activity,
        // leaves the drawer shut.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) //Creates the search bar
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Ties the toolbar's SearchView to this activity's searchable configuration, so submitted
        // queries go through the system search framework.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);// setting up search service
        SearchView searchView = (SearchView) menu.findItem(R.id.search_button_menu).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        ((EditText) searchView.findViewById(R.id.search_src_text)).setTextColor(Color.WHITE);
        ((EditText) searchView.findViewById(R.id.search_src_text)).setHintTextColor(getResources().
                getColor(R.color.colorAccent));
        // The largest width lets the expanded search field span the whole toolbar instead of
        // stopping at its default width.
        searchView.setMaxWidth(Integer.MAX_VALUE);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Checked first, so drawer-button taps are used up before any menu ID is compared.
        if (drawerToggle.onOptionsItemSelected(item)) // open close drawer
        {
            return true;
        }
        if (id == R.id.action_settings) {
            return true;
        }

        if (id == R.id.about_menu) {
            Intent aboutIntent = new Intent(this, about_activity.class);
            this.startActivity(aboutIntent);
            return true;
        }
        if (id== R.id.search_button_menu)
        {
            onSearchRequested();
            return true;
        }
        // Asks for confirmation first. Only Yes clears history, and it passes the AUTHORITY and
        // MODE that MySuggestionProvider registers, so the call reaches that provider's stored
        // queries.
        if (id== R.id.clear_history)
        {
            new AlertDialog.Builder(this).setTitle(R.string.clearHistory)
                    .setMessage(R.string.sureClearHistoryQuestion).setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(MainActivity.this,
                                    MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE);
                            suggestions.clearHistory();
                        }
                    }).show();
        }

        if (id == R.id.share_button) {
            String appLink = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this great Android app for equations!" +
                    " It helps me find formulas I need and calculate them quickly. \n" + appLink);
            this.startActivity(Intent.createChooser(sendIntent, getString(R.string.sharedotdotdot)));

        }
        // The clear-history and share branches do not return early, so after acting they also
        // reach the superclass here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) // tells what to do when drawer item is selected.
    {
        displayView(item.getItemId());
        // Returning true marks the item as handled, so the drawer shows it as selected.
        return true;
    }

    @Override
    public void onDestroy()// clear cursors and db
    {
        // isFirstRun is written back to true on every destroy. The next Geometry list then shows
        // RecyclerFragment's welcome dialog again.
        super.onDestroy();
        if (db != null)
            db.close();
        if (cursor != null)
            cursor.close();
        getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", true).apply();
        //set "first run to true" after closing app
    }

    /**
     * Runs the query on a worker thread and stores the results in the activity's db and cursor
     * fields. The Boolean is false when opening or querying throws SQLiteException.
     */
    private class seeFavorites extends AsyncTask<Integer, Void, Boolean> // queries the favorite equations off the main UI thread, then shows favorites or geometry
    {
        @Override
        protected Boolean doInBackground(Integer... numbers)
        {
            SQLiteOpenHelper helper= new DatabaseHelper(MainActivity.this);
            try
            {
                // On first launch, getReadableDatabase triggers DatabaseHelper.onCreate, which
                // creates and fills the table before this query runs.
                db=helper.getReadableDatabase();
                // Only _id and NAME are selected. The cursor stays open so onPostExecute can test
                // whether it holds any row.
                cursor= db.query("EQUATIONTABLE",
                        new String[]{"_id", "NAME"},"FAVORITE = 1",
                        null,
                        null, null, "SORTORDER ASC");

                return true;
            }
            catch (SQLiteException e)
            {
                e.printStackTrace();
                return false;
            }

        }
        @Override
        protected void onPostExecute(Boolean success)
        {
            // moveToFirst is false on an empty result, so with no favorites, or no cursor after a
            // database error, the app starts on Geometry.
            if (cursor != null && cursor.moveToFirst())
                displayView(R.id.nav_favorites);
            else
                displayView(R.id.nav_geometry);

            // A failed query still shows Geometry through the branch above, and this adds a toast
            // on top.
            if (!success)
            {
                Toast toast= Toast.makeText(MainActivity.this, "Database Error", Toast.LENGTH_LONG);
                toast.show();
            }
        }

    }// end class
}// end main class
