/*
 * Calculator fragment that inflates the radius_slant_height_fragment layout as its input fields.
 */
package lanratix.equationspluslite;

public class Radius_SlantHeight_Fragment extends CalculatorFragment
{
    public Radius_SlantHeight_Fragment()
    {
        super(R.layout.radius_slant_height_fragment);
    }
}
