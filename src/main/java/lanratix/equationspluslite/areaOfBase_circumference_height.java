/*
 * Calculator fragment that inflates the area_of_base_circumference_height layout as its input
 * fields.
 */
package lanratix.equationspluslite;

public class areaOfBase_circumference_height extends CalculatorFragment
{
    public areaOfBase_circumference_height()
    {
        super(R.layout.area_of_base_circumference_height);
    }
}
