package prilevan.libtamil;

/**
 * Encodes Unicode Tamil text for the Bamini font, which draws Tamil letters at the places of
 * ASCII characters.
 */
public class EncoderFontBamini {

	private static final String LETTERS =
		"அஆஇஈஉஊஎஏஐஒஓஔஃ" + "கஙசஞடணதநபமயரலவழளறனஜஷஸஹ" + "ாிீ்ௗ";
	private static final String[] LETTER_CODES = {
		"m", "M", ",", "<", "c", "C", "v", "V", "I", "x", "X", "xs", "/",
		"f", "q", "r", "Q", "l", "z", "j", "e", "g", "k", "a", "u", "y", "t", "o", "s", "w", "d",
		"[", "\"", "]", "`",
		"h", "p", "P", ";", "s"};
	/** Index at which the consonants start in LETTERS, and where they end. **/
	private static final int CONSONANTS_FROM = 13, CONSONANTS_TO = 35;

	/** Consonants that have a glyph of their own with the u and uu signs. **/
	private static final String U_CONSONANTS = "கசடணதநபமயரலவழளறன";
	private static final String[] U_CODES = {
		"F", "R", "L", "Z", "J", "E", "G", "K", "A", "U", "Y", "T", "O", "S", "W", "D"};
	private static final String[] UU_CODES = {
		"$", "R+", "_", "Z}", "J}", "E}", "G+", "K}", "A+", "U}", "Y}", "T+", "O}", "S}", "W}", "D}"};

	/** Signs written before their consonant (ெ ே ை), or around it (ொ ோ ௌ). **/
	private static final String PREFIX_SIGNS = "ெேைொோௌ";
	private static final String PREFIX_CODES = "nNinNn";
	private static final String[] SUFFIX_CODES = {"", "", "", "h", "h", "s"};

	public static String encode(String strUnicode) {
		StringBuilder sbBamini = new StringBuilder();
		for (int i = 0; i < strUnicode.length(); i++) {
			char c = strUnicode.charAt(i);
			int nLetter = LETTERS.indexOf(c);
			boolean bIsConsonant = nLetter >= CONSONANTS_FROM && nLetter < CONSONANTS_TO;
			char cNext = (i + 1 < strUnicode.length()) ? strUnicode.charAt(i + 1) : ' ';
			int nPrefix = PREFIX_SIGNS.indexOf(cNext);

			if (bIsConsonant && nPrefix >= 0) {
				sbBamini.append(PREFIX_CODES.charAt(nPrefix))
					.append(LETTER_CODES[nLetter])
					.append(SUFFIX_CODES[nPrefix]);
				i++;
			} else if (bIsConsonant && (cNext == 'ு' || cNext == 'ூ')) {
				int nU = U_CONSONANTS.indexOf(c);
				if (nU >= 0)
					sbBamini.append(cNext == 'ு' ? U_CODES[nU] : UU_CODES[nU]);
				else
					sbBamini.append(LETTER_CODES[nLetter]).append(cNext == 'ு' ? "{" : "{}");
				i++;
			} else if (nLetter >= 0) {
				sbBamini.append(LETTER_CODES[nLetter]);
			} else {
				sbBamini.append(c);
			}
		}
		return sbBamini.toString();
	}
}
