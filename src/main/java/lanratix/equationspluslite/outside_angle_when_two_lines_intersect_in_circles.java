/*
 * Passes the outside_angle_when_two_lines_intersect_in_circles layout resource id to the
 * CalculatorFragment constructor and defines no other behaviour.
 */
package lanratix.equationspluslite;

public class outside_angle_when_two_lines_intersect_in_circles extends CalculatorFragment
{
    public outside_angle_when_two_lines_intersect_in_circles()
    {
        super(R.layout.outside_angle_when_two_lines_intersect_in_circles);
    }
}
