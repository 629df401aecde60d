/*
 * Calculator fragment that inflates the area_of_base_and_height layout as its input fields.
 */
package lanratix.equationspluslite;

public class AreaOfBase_and_height extends CalculatorFragment
{
    public AreaOfBase_and_height()
    {
        super(R.layout.area_of_base_and_height);
    }
}
