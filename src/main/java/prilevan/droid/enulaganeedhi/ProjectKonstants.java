package prilevan.droid.enulaganeedhi;

/** Our app's Konstants are placed here. **/
public interface ProjectKonstants {
	/**
	 * Favourites and WIDGET_CHEIYUL_NO are both saved in this file, so renaming it loses the saved
	 * values.
	 */
	public static final String PREFERENCES_FILE_NAME = "prilevan_droid_enulaganeedhi_preferences";

	/** APPLICATION SKU for in-app donation & APPLICATION PUBLIC KEY. **/
	public static final String APPLICATION_SKU_FOR_DONATION = "donation_to_enulaganeedhi";
	public static final String APP_PUBLIC_KEY_GOOGLE_PLAY = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";
}
