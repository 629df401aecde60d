/*
 * Screen that only shows the about_activity layout; it keeps no state and reads nothing from its
 * intent.
 */
package lanratix.equationspluslite;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's name and what it does. MainActivity opens it from the drawer and from the menu.
 */
public class about_activity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
    }
}
