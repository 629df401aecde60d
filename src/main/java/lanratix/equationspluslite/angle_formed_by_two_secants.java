/*
 * Calculator fragment that inflates the angle_formed_by_two_secants layout as its input fields.
 */
package lanratix.equationspluslite;

public class angle_formed_by_two_secants extends CalculatorFragment
{
    public angle_formed_by_two_secants()
    {
        super(R.layout.angle_formed_by_two_secants);
    }
}
