/*
 * Calculator fragment that inflates the radius_fragment layout as its input fields.
 */
package lanratix.equationspluslite;

public class RadiusFragment extends CalculatorFragment
{
    public RadiusFragment()
    {
        super(R.layout.radius_fragment);
    }
}
