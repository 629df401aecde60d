/*
 * Calculator fragment that inflates the side_for_right_triangle layout as its input fields.
 */
package lanratix.equationspluslite;

public class side_for_right_triangle extends CalculatorFragment
{
    public side_for_right_triangle()
    {
        super(R.layout.side_for_right_triangle);
    }
}
