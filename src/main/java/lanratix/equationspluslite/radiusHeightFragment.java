/*
 * Passes the radius_height_fragment layout id to CalculatorFragment and adds nothing else.
 */
package lanratix.equationspluslite;

public class radiusHeightFragment extends CalculatorFragment
{
    public radiusHeightFragment()
    {
        super(R.layout.radius_height_fragment);
    }
}
