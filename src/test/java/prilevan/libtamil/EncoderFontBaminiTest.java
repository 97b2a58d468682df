package prilevan.libtamil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncoderFontBaminiTest {

	@Test
	public void encodesTheBaminiRules() {
		// prefix signs go before their consonant
		assertEquals("nf", EncoderFontBamini.encode("கெ"));
		assertEquals("ik", EncoderFontBamini.encode("மை"));
		// split signs stand around it
		assertEquals("nfh", EncoderFontBamini.encode("கொ"));
		assertEquals("nfs", EncoderFontBamini.encode("கௌ"));
		// a consonant with u or uu is a glyph of its own
		assertEquals("FG+", EncoderFontBamini.encode("குபூ"));
		// the pulli
		assertEquals("f;", EncoderFontBamini.encode("க்"));
		// other characters stay as they are
		assertEquals("m 1, ghl;!", EncoderFontBamini.encode("அ 1, பாட்!"));
	}
}
