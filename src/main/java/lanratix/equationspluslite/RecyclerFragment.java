/*
 * Shows the geometry equations as a tappable list, with a banner ad below it. onCreateView resets
 * and fills the icon list, then starts a background task that reads geometry names in SORTORDER
 * from the equation table. When that task finishes, it may show a welcome dialog, builds the
 * adapter from the icon and name lists, and sends each tap to EquationsActivity with the tapped
 * position. The task closes its cursor and database as soon as the names are copied out.
 */
package lanratix.equationspluslite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class RecyclerFragment extends Fragment
{
    /**
     * Holds one icon resource ID per geometry row, kept in the same order as names, because both
     * go to the adapter as matching arrays.
     */
    private ArrayList<Integer> image= new ArrayList<>();
    /**
     * doInBackground fills this on the worker thread, and onPostExecute reads it on the main
     * thread once the task has finished.
     */
    private ArrayList<String> names= new ArrayList<>();
    RecyclerView recyclerView;
    private Vibrator vibrator;
    private SQLiteDatabase db;
    private Cursor cursor;
    InterstitialAd interstitialAd;
    View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootview = inflater.inflate(R.layout.recylcler_layout, container, false);
        recyclerView=rootview.findViewById(R.id.recycler);
        // A view made again from the back stack fills the lists afresh.
        image.clear();
        names.clear();
        populateImageArray();
        new listPop().execute();
        vibrator= (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        return rootview;
    }

    /**
     * Adds 18 icons, one for each geometry row DatabaseHelper seeds, in SORTORDER order. The first
     * four circle55 icons go with Area of a Circle through Circumference, and the last square55
     * goes with Volume of a Cube.
     */
    public void populateImageArray()
    {
        ///This is for geometry Icons!
        image.add(R.mipmap.circle55);
        image.add(R.mipmap.circle55);
        image.add(R.mipmap.circle55);
        image.add(R.mipmap.circle55);
        image.add(R.mipmap.cylinder55);
        image.add(R.mipmap.cone2_55);
        image.add(R.mipmap.triangle55);
        image.add(R.mipmap.square55);
        image.add(R.mipmap.triangle55);
        image.add(R.mipmap.cone2_55);
        image.add(R.mipmap.cylinder55);
        image.add(R.mipmap.triangle55);
        image.add(R.mipmap.trapezoid_55);
        image.add(R.mipmap.rectangle55);
        image.add(R.mipmap.rectangle55);
        image.add(R.mipmap.cone2_55);
        image.add(R.mipmap.parallelogram55);
        image.add(R.mipmap.square55);

    }
    /**
     * isFirstRun counts as true when it has never been stored. When true, the welcome dialog is
     * shown and the flag is cleared, so later lists skip the dialog until MainActivity's onDestroy
     * sets it again.
     */
    public void checkFirstRun()
    {

        if (getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true))
        {
            AlertDialog.Builder alert= new AlertDialog.Builder(getActivity());
            alert.setTitle(R.string.welcomeToEPLUS)
                    .setMessage(R.string.dialog_welcome)
                    .setPositiveButton(R.string.okImReady, null).show();
            // The flag is cleared as soon as the dialog is shown, not when the user dismisses it.
            getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
        }

    }
    private class listPop extends AsyncTask<Integer, Void, Boolean> // populate list view adapter with names from database, querying off the main UI thread
    {
        @Override
        protected Boolean doInBackground(Integer... numbers)
        {
            SQLiteOpenHelper helper= new DatabaseHelper(getActivity());
            try
            {
                db=helper.getReadableDatabase();
                cursor= db.query("EQUATIONTABLE",
                        new String[]{"_id", "NAME"},"TYPE = ?",
                        new String[]{"geometry"},
                        null, null, "SORTORDER ASC");

                // On an empty result, isAfterLast is already true, so the loop adds no names and
                // the list comes up empty.
                cursor.moveToFirst();
                while(!cursor.isAfterLast())
                {
                    // Names arrive in SORTORDER ASC order, the same order in which
                    // populateImageArray adds the icons.
                    names.add(cursor.getString(cursor.getColumnIndex("NAME")));
                    cursor.moveToNext();
                }
                return true;
            }
            catch (SQLiteException e)
            {
                e.printStackTrace();
                return false;
            }
            finally
            {
                // Both can be closed here because the names are already copied into the list and
                // nothing reads the cursor afterwards.
                if (cursor != null)
                    cursor.close();
                if (db != null)
                    db.close();
            }
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            // A fragment left before the query finished has no screen to fill.
            if (getActivity() == null)
                return;
            checkFirstRun();
            // toArray with a presized array returns typed Integer and String arrays for the
            // adapter's constructor.
            recylcerAdapter adapter= new recylcerAdapter(image.toArray(new Integer[image.size()]),
                    names.toArray(new String[names.size()]));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.canScrollVertically();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            //Section when you click list item.

            adapter.setListener(new recylcerAdapter.Listener()
            {
                @Override
                public void onClick(int position)
                {
                    // A 50 ms vibration confirms the tap before the equation screen opens.
                    vibrator.vibrate(50);
                    Intent intent = new Intent(getActivity(), EquationsActivity.class);
                    // position is the list index, which equals the row's rank among geometry rows
                    // by SORTORDER. For example, tapping the first item sends 0, which is Area of
                    // a Circle.
                    intent.putExtra("position", position);
                    getActivity().startActivity(intent);
                }
            });

            // Set up Ads for List
            MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");

            AdView adView = rootview.findViewById(R.id.adView_for_geometry);


            Bundle extras = new Bundle();
            // Asks for ads rated G only, passed as a network extras bundle for the AdMob adapter.
            extras.putString("max_ad_content_rating", "G");
            AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adView.loadAd(request);


            // The list, dialog and ad are set up even when the query failed, and the toast is
            // shown on top of them.
            if (!success)
            {
                Toast toast = Toast.makeText(getActivity(), "Database Error", Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }
}
