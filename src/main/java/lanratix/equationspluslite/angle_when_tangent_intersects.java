/*
 * Calculator fragment that inflates the angle_when_tangent_intersects layout as its input fields.
 */
package lanratix.equationspluslite;

public class angle_when_tangent_intersects extends CalculatorFragment
{
    public angle_when_tangent_intersects()
    {
        super(R.layout.angle_when_tangent_intersects);
    }
}
