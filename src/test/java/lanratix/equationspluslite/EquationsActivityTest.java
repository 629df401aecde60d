/*
 * Robolectric tests that open EquationsActivity at each list position and check its title, formula
 * text, diagram and calculator. Every test goes through open, which starts the activity with the
 * POSITION extra and drains the main looper. Most also go through calculate, which fills the
 * visible EditTexts in view-tree order, taps Calculate and reads back the answer text. AsyncTasks
 * run inline, so only their posted callbacks wait for idle. The tables are indexed by position, so
 * reordering equations in the database means reordering the rows here as well.
 */
package lanratix.equationspluslite;

import static lanratix.equationspluslite.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class EquationsActivityTest
{
    @Before
    public void inlineTasks()
    {
        // This runs before every test, so any AsyncTask the activity starts does its background
        // work during the call itself. Its onPostExecute is still posted to the main looper and
        // only runs when idle drains it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Opens the equation at a list position, with the intent that the lists send. */
    static EquationsActivity open(int position)
    {
        // setup() takes the activity through create, start, resume and visible. idle() then runs
        // whatever those steps posted, so the screen is complete when it is returned.
        EquationsActivity activity = Robolectric.buildActivity(EquationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EquationsActivity.class)
                        .putExtra(EquationsActivity.POSITION, position)).setup().get();
        idle();
        return activity;
    }

    /** Types the values into the shown fields, top to bottom, as a user would, and taps Calculate. */
    private static String calculate(EquationsActivity activity, String... values)
    {
        // The count is asserted before any typing, so a layout that gained or lost a field fails
        // here instead of quietly receiving values in the wrong fields.
        List<EditText> fields = new ArrayList<>();
        collectFields(activity.findViewById(R.id.calculator_container), fields);
        assertEquals(values.length, fields.size());
        for (int i = 0; i < values.length; i++)
            fields.get(i).setText(values[i]);
        // idle lets any work posted by the click finish before the answer text is read.
        activity.findViewById(R.id.btn_calculate).performClick();
        idle();
        return ((TextView) activity.findViewById(R.id.txt_answer)).getText().toString();
    }

    private static void collectFields(View view, List<EditText> fields)
    {
        // The tree is walked depth-first in child order, which fixes the order in which callers
        // must pass their values.
        if (view instanceof EditText)
            fields.add((EditText) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectFields(((ViewGroup) view).getChildAt(i), fields);
    }

    private static List<Double> numbers(String text)
    {
        List<Double> found = new ArrayList<>();
        // The "Root n" labels are removed first so their digits are not read as values; for
        // example, "Root 1 ≈ 2.0, Root 2 ≈ 1.0" gives [2.0, 1.0]. The pattern also takes an
        // optional minus sign, decimals and an E exponent, so 1.5E-4 counts as one number.
        Matcher number = Pattern.compile("-?\\d+(\\.\\d+)?(E-?\\d+)?").matcher(text.replaceAll("Root \\d", ""));
        while (number.find())
            found.add(Double.parseDouble(number.group()));
        return found;
    }

    private static String latestDialogTitle()
    {
        // Reads the alertTitle view of the newest dialog; this throws if no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void everyEquationOpensWithItsTitleTextAndDiagram()
    {
        // Each row holds the action bar title, the formula text and the diagram resource for one
        // position. A null diagram means the ImageView must have no drawable at all.
        Object[][] expected = {
                {"Area of a Circle", "πr²", R.drawable.radius150},
                {"Surface Area of a Sphere", "4πr²", R.drawable.radius150},
                {"Volume of a Sphere", "4/3πr³ ", R.drawable.radius150},
                {"Circumference", "2πr", R.drawable.radius150},
                {"Volume of Right Cylinder", "πr²h", R.drawable.cylinder_diamgram_150},
                {"Lateral Surface Area of a Cone", "rπL + B", R.drawable.cone_diagram_150},
                {"Volume of a Pyramid", "1/3(Bh)", R.drawable.pyramid_diamgram_150},
                {"Volume of any Prism", "Bh", R.drawable.prism_diagram_150},
                {"Surface Area of Pyramid", "B + (1/2PL)", R.drawable.pyramid_diamgram_150},
                {"Volume of Cone", "1/3(Bh)", R.drawable.cone_diagram_150},
                {"Surface Area of a Right Cylinder", "(2B) + (Ch)", R.drawable.cylinder_diamgram_150},
                {"Area of a Triangle", "1/2bh", R.drawable.triangle_diagram_150},
                {"Area of Trapezoid", "1/2(b1 + b2)h", R.drawable.trapezoid_diagram_150},
                {"Volume of Rectangular Prism", "lwh", R.drawable.prism_diagram_150},
                {"Surface Area of Rectangular Prism", "2lw + 2hw + 2lh", R.drawable.prism_diagram_150},
                {"Surface Area of Right Circular Cone", "B + (1/2CL)", R.drawable.cone_diagram_150},
                {"Area of Parallelogram", "bh", R.drawable.parallelogram_diagram_150},
                {"Volume of a Cube", "e³", R.drawable.cube_diagram_150},
                {"Find side of Right Triangle With Angle", "cosθ = a/c", R.drawable.right_angle_abc_150},
                {"Angle when tangent intersects with secant on Circle", "x = 1/2R", R.drawable.tan_insect_sec_150},
                {"Angle formed by two secants intersecting in circle", "θ = 1/2(AC + BD)", R.drawable.twosecants_in_circle_150},
                {"Finding outside angle when two lines intersect in circle", "θ = 1/2(BA - LA)", R.drawable.outside_angle_150},
                {"The Quadratic Formula", "(-b ± √(b² - 4ac))/2a", null},
                {"Find angle of a triangle", "θ = cosˉ¹(a/c)", R.drawable.right_angle_abc_150},
                {"30 60 90 Triangle (No calculator)", "", R.drawable.my_logo_250},
        };
        // Every position opens a fresh activity, so state from one equation cannot leak into the
        // next.
        for (int position = 0; position < expected.length; position++)
        {
            EquationsActivity activity = open(position);
            assertEquals(expected[position][0], activity.getSupportActionBar().getTitle());
            assertEquals(expected[position][1], ((TextView) activity.findViewById(R.id.equation_text)).getText().toString());
            ImageView diagram = activity.findViewById(R.id.diagram_image);
            if (expected[position][2] == null)
                assertNull(diagram.getDrawable());
            else
                assertEquals(expected[position][2], shadowOf(diagram.getDrawable()).getCreatedFromResId());
            // Only the last one has no calculator.
            assertEquals(position < 24, ((ViewGroup) activity.findViewById(R.id.calculator_container)).getChildCount() == 1);
        }
    }

    @Test
    public void everyCalculatorAnswersFromTheEnteredValues()
    {
        double pi = 3.14159265359;
        // Each row holds the inputs, the answer's prefix and the numbers expected in order. Traced
        // examples: position 0 takes r = 2, giving π·2² = 4π. Position 8 takes 16, 16 and 5 for B
        // + ½PL, giving 16 + ½·16·5 = 56. Position 14 takes 2, 3 and 4, giving 2·2·3 + 2·4·3 +
        // 2·2·4 = 52. Position 18 takes c = 10 and 60°, giving 10·cos 60° = 5. Position 21 gives
        // ½(120 − 40) = 40. Position 22 solves x² − 3x + 2 = 0, giving roots 2 then 1.
        Object[][] cases = {
                {new String[]{"2"}, "Answer ≈ ", new double[]{4 * pi}},
                {new String[]{"1"}, "Answer ≈ ", new double[]{4 * pi}},
                {new String[]{"1"}, "Answer ≈ ", new double[]{4.0 / 3 * pi}},
                {new String[]{"1"}, "Answer ≈ ", new double[]{2 * pi}},
                {new String[]{"1", "2"}, "Answer ≈ ", new double[]{2 * pi}},
                {new String[]{"1", "2", "3"}, "Answer ≈ ", new double[]{2 * pi + 3}},
                {new String[]{"9", "3"}, "Answer ≈ ", new double[]{9}},
                {new String[]{"2", "3"}, "Answer ≈ ", new double[]{6}},
                {new String[]{"16", "16", "5"}, "Answer ≈ ", new double[]{56}},
                {new String[]{"9", "3"}, "Answer ≈ ", new double[]{9}},
                {new String[]{"3", "6", "2"}, "Answer ≈ ", new double[]{18}},
                {new String[]{"6", "4"}, "Answer ≈ ", new double[]{12}},
                {new String[]{"3", "5", "4"}, "Answer ≈ ", new double[]{16}},
                {new String[]{"2", "3", "4"}, "Answer ≈ ", new double[]{24}},
                {new String[]{"2", "3", "4"}, "Answer ≈ ", new double[]{52}},
                {new String[]{"3", "4", "5"}, "Answer ≈ ", new double[]{13}},
                {new String[]{"6", "4"}, "Answer ≈ ", new double[]{24}},
                {new String[]{"3"}, "Answer ≈ ", new double[]{27}},
                {new String[]{"10", "60"}, "a ≈ ", new double[]{5}},
                {new String[]{"100"}, "x = ", new double[]{50}},
                {new String[]{"80", "40"}, "x = ", new double[]{60}},
                {new String[]{"120", "40"}, "x = ", new double[]{40}},
                {new String[]{"1", "-3", "2"}, "Root 1 ≈ ", new double[]{2, 1}},
                {new String[]{"1", "2"}, "θ = ", new double[]{30}},
        };
        for (int position = 0; position < cases.length; position++)
        {
            Object[] row = cases[position];
            String answer = calculate(open(position), (String[]) row[0]);
            // The answer text is used as the failure message, so a mismatch shows exactly what was
            // printed.
            assertTrue(answer, answer.startsWith((String) row[1]));
            double[] values = (double[]) row[2];
            List<Double> shown = numbers(answer);
            // The count must match exactly, so extra numbers in the answer text also fail.
            assertEquals(answer, values.length, shown.size());
            for (int i = 0; i < values.length; i++)
                assertEquals(answer, values[i], shown.get(i), 1e-9);
        }
    }

    @Test
    public void anEmptyFieldAsksForANumber()
    {
        EquationsActivity activity = open(0);
        // An empty field leaves the answer blank and shows a toast instead of computing anything.
        assertEquals("", calculate(activity, ""));
        assertEquals("Please enter a number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightTriangleSwapsItsFieldsAndRefusesNinetyDegrees()
    {
        // Position 18 is the right-triangle side calculator. Choosing spinner entry 2 and tapping
        // Change switches it to the sine form and removes the solve-for-a field.
        EquationsActivity activity = open(18);
        ((Spinner) activity.findViewById(R.id.spnr_angle_for_right_tri)).setSelection(2);
        activity.findViewById(R.id.btn_change).performClick();
        idle();
        assertEquals("sinθ = a/c", ((TextView) activity.findViewById(R.id.equation_text)).getText().toString());
        assertNull(activity.findViewById(R.id.edtTxt_c_equals_for_solveForA));
        // With the inputs 5 and 30°, c = 5 / sin 30° = 5 / 0.5 = 10.
        assertEquals(10, numbers(calculate(activity, "5", "30")).get(0), 1e-9);

        // At 90° an answer starting "c ≈ " is still written, and a dialog titled with cantBeOver90
        // is shown as well.
        assertEquals("c ≈ ", calculate(activity, "5", "90").substring(0, 4));
        assertEquals(activity.getString(R.string.cantBeOver90),
                latestDialogTitle());
    }

    @Test
    public void angleOfATriangleRefusesARatioAboveOne()
    {
        EquationsActivity activity = open(23);
        // With a = 3 and c = 2 the ratio a/c is 1.5, which is outside the inverse cosine's range,
        // so no answer is shown and a dialog appears instead.
        assertEquals("", calculate(activity, "3", "2"));
        assertEquals(activity.getString(R.string.cantBeOverOne),
                latestDialogTitle());
    }

    @Test
    public void upGoesBack()
    {
        EquationsActivity activity = open(0);
        // clickMenuItem returns true only when the activity handles home, and handling it must
        // finish the activity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsOnTheSecondFifthAndEighthOpening()
    {
        // firsTime and count are static, so they are reset here; that makes the first open() count
        // as the first opening whatever ran earlier in the same process.
        ReflectionHelpers.setStaticField(EquationsActivity.class, "firsTime", true);
        ReflectionHelpers.setStaticField(EquationsActivity.class, "count", 0);
        List<Boolean> shown = new ArrayList<>();
        for (int opening = 1; opening <= 8; opening++)
        {
            // Only dialogs that appear during each open() count, because the total is taken just
            // before it.
            int before = ShadowDialog.getShownDialogs().size();
            open(0);
            shown.add(ShadowDialog.getShownDialogs().size() > before);
        }
        // The expected pattern is openings 2, 5 and 8, three apart starting from the second.
        assertEquals(Arrays.asList(false, true, false, false, true, false, false, true), shown);
    }
}
