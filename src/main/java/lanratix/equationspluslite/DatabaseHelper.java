/*
 * Creates the app's SQLite equation table and fills it with seed rows the first time the database
 * is opened. The platform's open helper calls onCreate or onUpgrade, and both pass a version range
 * to updateDatabase. Version-gated steps there build EQUATIONTABLE and add each row through
 * insertEquations. Other classes open the database through this helper and query the table by
 * TYPE, FAVORITE and SORTORDER.
 */
package lanratix.equationspluslite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Both values are handed to the helper. Raising DB_VERSION makes the platform call onUpgrade
     * with the stored number on the next open.
     */
    private static final String DB_NAME="myDatabase";  //Name of Database
    private static final int DB_VERSION=1; //Version number for changing DB while in development

    DatabaseHelper(Context context) // Creates new Database Helper
    {
        // The null argument selects the default cursor factory.
        super(context, DB_NAME, null, DB_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db)  //called when first creating database
    {
        // Passing 0 as the old version makes every version-gated step in updateDatabase run on a
        // brand-new database.
        updateDatabase(db, 0, DB_VERSION);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)// called if DB needs to be updated.
    {
        // This runs only once DB_VERSION is raised above the stored version. The gates in
        // updateDatabase then skip steps the stored version already has.
        updateDatabase(db, oldVersion, newVersion);
    }
   /**
    * The row is built as column-to-value pairs. FAVORITE is never put, so new rows hold NULL there
    * and a FAVORITE = 1 query matches none of them. The database is a parameter so the method can
    * be called from onCreate, where the open database is passed in.
    */
   public static void insertEquations(SQLiteDatabase db, String equation, String name, String fragment, String type, int sortOrder)// shortcut to add equations
    {// when needing to insert equation values.
        ContentValues equationValues= new ContentValues();
        equationValues.put("EQUATION", equation);
        equationValues.put("NAME", name);
        equationValues.put("SORTORDER", sortOrder);
        equationValues.put("FRAGMENT", fragment);
        equationValues.put("TYPE", type);
        db.insert("EQUATIONTABLE", null, equationValues);
    }
    /**
     * Each block runs only when the stored version is below the version that block introduces.
     * Right now one block covers version 1 and creates and fills the table.
     */
    private void updateDatabase(SQLiteDatabase db, int oldVersion, int newVersion)//Adds the equations to the database when first created.
    {
        if (oldVersion < 1) {
            // _id is the integer primary key column that cursor-based lists expect. SORTORDER, not
            // insert order, fixes the display order.
            db.execSQL("CREATE TABLE EQUATIONTABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "EQUATION TEXT,"
                    + "NAME TEXT,"
                    + "FRAGMENT TEXT,"
                    + "TYPE TEXT,"
                    + "FAVORITE NUMERIC,"
                    + "SORTORDER INTEGER);");

            // RecyclerFragment adds its 18 icons in the same order as these 18 geometry rows. A
            // geometry row added or moved here needs its icon at the matching place there.
            insertEquations(db, "πr\u00B2", "Area of a Circle", "RadiusFragment", "geometry",100);
            insertEquations(db, "4πr\u00B2", "Surface Area of a Sphere", "RadiusFragment","geometry", 200);
            insertEquations(db, "4/3πr\u00B3 ", "Volume of a Sphere","RadiusFragment", "geometry", 300);
            insertEquations(db, "2πr", "Circumference", "RadiusFragment", "geometry", 400);
            insertEquations(db, "πr\u00B2h", "Volume of Right Cylinder", "RadiusAndHeightFragment", "geometry", 500);
            insertEquations(db, "rπL + B", "Lateral Surface Area of a Cone", "Radius_SlantHeight_Fragment", "geometry", 600 );
            insertEquations(db, "1/3(Bh)","Volume of a Pyramid", "AreaOfBase_and_height", "geometry", 700 );
            insertEquations(db, "Bh", "Volume of any Prism", "AreaOfBase_and_height", "geometry", 800);
            insertEquations(db, "B + (1/2PL)", "Surface Area of Pyramid", "b_and_perim_and_l", "geometry", 900);
            insertEquations(db, "1/3(Bh)","Volume of Cone", "AreaOfBase_and_height", "geometry", 1000);
            insertEquations(db, "(2B) + (Ch)","Surface Area of a Right Cylinder", "areaOfBase_circumference_height", "geometry", 1100);
            insertEquations(db, "1/2bh","Area of a Triangle", "base_and_height_fragment", "geometry", 1200 );
            insertEquations(db, "1/2(b1 + b2)h","Area of Trapezoid", "b1_b2_and_height", "geometry", 1300);
            insertEquations(db, "lwh","Volume of Rectangular Prism", "l_w_h", "geometry", 1400);
            insertEquations(db, "2lw + 2hw + 2lh","Surface Area of Rectangular Prism", "l_w_h", "geometry", 1500);
            insertEquations(db, "B + (1/2CL)","Surface Area of Right Circular Cone", "areaOfbase_circumference_slantheight", "geometry", 1600);
            insertEquations(db, "bh","Area of Parallelogram", "base_and_height_fragment", "geometry", 1700 );
            insertEquations(db,"e\u00B3", "Volume of a Cube", "e3", "geometry", 1800);

            //Trigonometry
            insertEquations(db, "","Find side of Right Triangle With Angle", "side_for_right_triangle", "trig", 1900 );
            insertEquations(db, "x = 1/2R", "Angle when tangent intersects with secant on Circle",
                    "angle_when_tangent_intersects", "trig", 2000 );
            insertEquations(db, "θ = 1/2(AC + BD)", "Angle formed by two secants intersecting in circle",
                    "angle_formed_by_two_secants", "trig", 2100);
            insertEquations(db, "θ = 1/2(BA - LA)", "Finding outside angle when two lines intersect in circle",
                    "outside_angle_when_two_lines_intersect_in_circles", "trig", 2200);

            // SORTORDER steps by 100 so a row can slot between others. This row has TYPE trig and
            // 2250, so a SORTORDER ASC query places it after the 2200 row and before the 2300 row.
            insertEquations(db, "(-b ± √(b\u00B2 - 4ac))/2a", "The Quadratic Formula",
                    "quadratic_formula", "trig", 2250);
            insertEquations(db, "θ = cos\u02c9\u00B9(a/c)", "Find angle of a triangle",
                    "inverse_for_angle", "trig", 2300);
            // As in the first trig row, EQUATION is empty. FRAGMENT holds the text "none" rather
            // than a screen name.
            insertEquations(db, "", "30 60 90 Triangle (No calculator)",
                    "none", "trig", 2400);




        }


    }
}
