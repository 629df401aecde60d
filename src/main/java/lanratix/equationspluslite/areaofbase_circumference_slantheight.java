/*
 * Calculator fragment that inflates the area_of_base_circumference_slant_height layout as its
 * input fields.
 */
package lanratix.equationspluslite;

public class areaofbase_circumference_slantheight extends CalculatorFragment
{
    public areaofbase_circumference_slantheight()
    {
        super(R.layout.area_of_base_circumference_slant_height);
    }
}
