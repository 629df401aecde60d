/*
 * Base for the calculator screens: each subclass passes its layout resource to the constructor,
 * and onCreateView inflates that layout as the fragment's whole view.
 */
package lanratix.equationspluslite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the input fields of one calculator, which EquationsActivity.switchEquationForRadius reads
 * when its Calculate button is tapped. Each subclass names its layout.
 */
public abstract class CalculatorFragment extends Fragment
{
    private final int layout;

    CalculatorFragment(int layout)
    {
        this.layout = layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // container itself.
        return inflater.inflate(layout, container, false);
    }
}
