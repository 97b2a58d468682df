/*
 * Holds book data as process-wide static fields, eight strings and three lists of strings, which
 * any class can read or overwrite; wipeoutData returns them all to empty.
 */
package prilevan.droid.enulaganeedhi;

import java.util.ArrayList;

public class DataStorage
{
    public static String BOOK_NAME = "";
    public static String BOOK_AUTHOR = "";
    public static String EXPLANATION_AUTHOR = "";
    public static String CONTRIBUTORS = "";
    public static String MUGAVURAI = "";
    public static String KADAVUL_VAAZHTHTHU_CHEIYUL = "";
    public static String KADAVUL_VAAZHTHTHU_PADHAVURAI = "";
    public static String KADAVUL_VAAZHTHTHU_POZHIPPURAI = "";
    /**
     * Created once when the class loads and never reassigned here, so the same list objects last
     * for the whole process.
     */
    public static ArrayList<String> CHEIYULGAL = new ArrayList<String>();
    public static ArrayList<String> PADHAVURAIGAL = new ArrayList<String>();
    public static ArrayList<String> POZHIPPURAIGAL = new ArrayList<String>();
    
    
    /**
     * The strings go back to empty and the lists are cleared in place rather than replaced, so any
     * code holding a list reference sees it emptied.
     */
    public static void wipeoutData()
    {
        BOOK_NAME = "";
        BOOK_AUTHOR = "";
        EXPLANATION_AUTHOR = "";
        CONTRIBUTORS = "";
        MUGAVURAI = "";
        KADAVUL_VAAZHTHTHU_CHEIYUL = "";
        KADAVUL_VAAZHTHTHU_PADHAVURAI = "";
        KADAVUL_VAAZHTHTHU_POZHIPPURAI = "";
        
        CHEIYULGAL.clear();
        PADHAVURAIGAL.clear();
        POZHIPPURAIGAL.clear();
    }
}
