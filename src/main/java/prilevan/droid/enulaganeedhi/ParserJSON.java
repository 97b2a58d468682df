package prilevan.droid.enulaganeedhi;

import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Fills the static lists and fields of DataStorage from the book's JSON text.
 */
public class ParserJSON {

	/**
	 * Data Format <BR>
	 * {<BR>
	 * "nool_peyar" : "",<BR>
	 * "nool_iyatriyavar" : "",<BR>
	 * "uraiyaasiriyar" : "",<BR>
	 * "contributors" : "",<BR>
	 * "mugavurai" : "",<BR>
	 * "kadavul_vaazhthu" : {<BR>
	 * 	"cheiyul" : "",<BR>
	 * 	"padhavurai" : "",<BR>
	 * 	"pozhippurai" : ""<BR>
	 * },<BR>
	 * "cheiyulgal" : [<BR>
	 * 	{ "cheiyul" : "", "padhavurai" : "", "pozhippurai" : ""},<BR>
	 * 	{ "cheiyul" : "", "padhavurai" : "", "pozhippurai" : ""},<BR>
	 * 	..........................<BR>
	 * 	{ "cheiyul" : "", "padhavurai" : "", "pozhippurai" : ""}<BR>
	 * ]<BR>
	 * }<BR>
	 *
	 */

	public static void decode(String strJSON){

		// Wiped first so that a repeated decode replaces the cheiyulgal instead of appending to
		// the old ones.
		DataStorage.wipeoutData();

		try{
			JSONParser jsonParser = new JSONParser();	
			JSONObject jsonObject = (JSONObject) jsonParser.parse(strJSON);

			DataStorage.BOOK_NAME = (String) jsonObject.get("nool_peyar");
			DataStorage.BOOK_AUTHOR = (String) jsonObject.get("nool_iyatriyavar");
			DataStorage.EXPLANATION_AUTHOR = (String) jsonObject.get("uraiyaasiriyar");
			DataStorage.CONTRIBUTORS = (String) jsonObject.get("contributors");
			DataStorage.MUGAVURAI = (String) jsonObject.get("mugavurai");

			/**=============================
			 * GET KADAVUL VAAZHTHU CHEIYUL
			 * =============================**/
			JSONObject jobjPrayer = (JSONObject) jsonObject.get("kadavul_vaazhthu");
			// A missing key makes toString throw NullPointerException, which the catch below
			// absorbs.
			DataStorage.KADAVUL_VAAZHTHTHU_CHEIYUL = jobjPrayer.get("cheiyul").toString();
			DataStorage.KADAVUL_VAAZHTHTHU_PADHAVURAI = jobjPrayer.get("padhavurai").toString();
			DataStorage.KADAVUL_VAAZHTHTHU_POZHIPPURAI = jobjPrayer.get("pozhippurai").toString();

			/**=========================================
			 * GET ALL CHEIYULGAL ONE BY ONE SEQUENTIALLY
			 * =========================================**/
			JSONArray jarrCheiyulgal = (JSONArray) jsonObject.get("cheiyulgal");
			Iterator itrCheiyulgal = jarrCheiyulgal.iterator();

			/** Loop through each Json object in Json array. **/
			while (itrCheiyulgal.hasNext()) {
				JSONObject jobjCheiyul = (JSONObject) itrCheiyulgal.next();
				DataStorage.CHEIYULGAL.add(jobjCheiyul.get("cheiyul").toString());
				DataStorage.PADHAVURAIGAL.add(jobjCheiyul.get("padhavurai").toString());
				DataStorage.POZHIPPURAIGAL.add(jobjCheiyul.get("pozhippurai").toString());
			}

		} catch(Exception ex){
			ex.printStackTrace();
		}
	}

}
