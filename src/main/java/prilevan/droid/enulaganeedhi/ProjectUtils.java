package prilevan.droid.enulaganeedhi;

import android.content.Context;

public class ProjectUtils {

	/** Construct recommend message body: the recommend text followed by the Google Play Store
	 * and Amazon App Store texts and links. **/
	public static String constructRecommendMsgTamil(Context context){
		// The pieces are joined with no separator, so any spacing or line breaks must be inside
		// the string resources.
		String strReturn = context.getString(R.string.recommend_body);

		strReturn += context.getString(R.string.recommend_body_google_play_store);
		strReturn += context.getString(R.string.app_link_on_google_play_store);

		strReturn += context.getString(R.string.recommend_body_amazon_app_store);
		strReturn += context.getString(R.string.app_link_on_amazon_appstore);

		return strReturn;
	}
}
