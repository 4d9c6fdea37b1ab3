/*
 * Turns input text into the overlay's styled forms by replacing ASCII letters and digits with code
 * points of another alphabet, or by wrapping each letter or digit in marks. Each public method
 * hands map the alphabets and marks for its row. Most alphabets are built by run from a first code
 * point and a count, with HOLES patching the gaps. Others are literal strings. The class has no
 * mutable state, and run rebuilds each alphabet on every call.
 */
package app.stylish.floating.window;

/**
 * The styles of the overlay's rows: styleTxN gives row N. A style maps A-Z, a-z and, where it has
 * them, 0-9 to another Unicode alphabet, or puts marks around each letter or digit. Any other
 * character passes through unchanged. The fonts of Android 7.1 and older lack the characters of
 * styles 38, 39, 44 and 49: there rows 38 and 39 take legacyStyleTx38 and legacyStyleTx39, made of
 * older characters, and rows 49 and 44 take styles 16 and 34, whose newer forms they are.
 */
public class TextStyler {

    /**
     * Each code point that a Mathematical Alphanumeric alphabet leaves empty, followed by the
     * Letterlike Symbols character that stands in for it.
     */
    private static final int[] HOLES = {
            0x1D455, 0x210E,
            0x1D49D, 0x212C, 0x1D4A0, 0x2130, 0x1D4A1, 0x2131, 0x1D4A3, 0x210B, 0x1D4A4, 0x2110,
            0x1D4A7, 0x2112, 0x1D4A8, 0x2133, 0x1D4AD, 0x211B, 0x1D4BA, 0x212F, 0x1D4BC, 0x210A,
            0x1D4C4, 0x2134,
            0x1D506, 0x212D, 0x1D50B, 0x210C, 0x1D50C, 0x2111, 0x1D515, 0x211C, 0x1D51D, 0x2128,
            0x1D53A, 0x2102, 0x1D53F, 0x210D, 0x1D545, 0x2115, 0x1D547, 0x2119, 0x1D548, 0x211A,
            0x1D549, 0x211D, 0x1D551, 0x2124};
    /**
     * map indexes this string by letter offset, so it needs one code point for each letter from A
     * to Z, in order. The same string serves both cases.
     */
    private static final String SMALL_CAPS = "ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ";
    /**
     * Indexed like SMALL_CAPS. A letter with no superscript form here, such as q, stays as the
     * plain letter in its place.
     */
    private static final String SUPERSCRIPT = "ᵃᵇᶜᵈᵉᶠᵍʰⁱʲᵏˡᵐⁿᵒᵖqʳˢᵗᵘᵛʷˣʸᶻ";

    /**
     * Returns the alphabet of count code points from first on, with the holes filled.
     */
    private static String run(int first, int count) {
        StringBuilder alphabet = new StringBuilder();
        // Each input code point gives exactly one output code point, so the result always holds
        // count code points. For example, run(0x1D400, 26) yields 26.
        for (int codePoint = first; codePoint < first + count; codePoint++) {
            int filled = codePoint;
            // Scans the pairs at even indexes, and a code point that is not listed keeps itself.
            // For example, 0x1D455 is the h slot of style 2's lower-case run (0x1D44E + 7), and it
            // becomes 0x210E.
            for (int i = 0; i < HOLES.length; i += 2) {
                if (HOLES[i] == codePoint) {
                    filled = HOLES[i + 1];
                }
            }
            // appendCodePoint writes a surrogate pair for code points above 0xFFFF. The string's
            // char length can then be twice count, which is why map indexes alphabets by code
            // point.
            alphabet.appendCodePoint(filled);
        }
        return alphabet.toString();
    }

    /**
     * Maps A-Z through upper, a-z through lower and 0-9 through digits (each an alphabet of code
     * points; null keeps those characters), and puts before and after around each letter or digit.
     */
    private static String map(CharSequence text, String upper, String lower, String digits, String before, String after) {
        StringBuilder styled = new StringBuilder();
        // Steps by code point, not by char, so a surrogate pair in the input, such as an already
        // styled letter, is read as one character and passed on whole.
        for (int i = 0; i < text.length(); i = Character.offsetByCodePoints(text, i, 1)) {
            int codePoint = Character.codePointAt(text, i);
            // Marks go on any letter or digit that Character recognizes, including non-ASCII ones
            // such as é, although only ASCII ones are remapped. Spaces and punctuation get no
            // marks.
            boolean marked = Character.isLetterOrDigit(codePoint);
            String alphabet = codePoint >= 'A' && codePoint <= 'Z' ? upper
                    : codePoint >= 'a' && codePoint <= 'z' ? lower
                    : codePoint >= '0' && codePoint <= '9' ? digits : null;
            if (alphabet != null) {
                // Subtracts the start of the code point's range. Because '0' < 'A' < 'a', the
                // first test that matches picks the right range. For example, 'h' gives offset 7
                // and 'B' gives 1.
                int first = codePoint <= '9' ? '0' : codePoint <= 'Z' ? 'A' : 'a';
                // Supplementary alphabets store two chars per entry, so the offset must be counted
                // in code points. An alphabet with fewer entries than the offset makes
                // offsetByCodePoints throw IndexOutOfBoundsException.
                codePoint = alphabet.codePointAt(alphabet.offsetByCodePoints(0, codePoint - first));
            }
            // before and after are added only around marked code points. For example, styleTx22 on
            // "Bh 9!" yields B, U+0336, h, U+0336, space, 9, U+0336, then "!".
            styled.append(marked ? before : "").appendCodePoint(codePoint).append(marked ? after : "");
        }
        return styled.toString();
    }

    public String styleTx1(CharSequence text) {
        // Upper case, lower case and digits each come from a consecutive run, so "Bh 9!" becomes
        // bold B, h and 9, with the space and "!" unchanged.
        return map(text, run(0x1D400, 26), run(0x1D41A, 26), run(0x1D7CE, 10), "", "");
    }

    public String styleTx2(CharSequence text) {
        // With no digit alphabet, null leaves 0-9 as typed.
        return map(text, run(0x1D434, 26), run(0x1D44E, 26), null, "", "");
    }

    public String styleTx3(CharSequence text) {
        return map(text, run(0x1D468, 26), run(0x1D482, 26), null, "", "");
    }

    public String styleTx4(CharSequence text) {
        // The script run has the most holes. 'B' maps to 0x1D49D, which HOLES lists, so it becomes
        // 0x212C.
        return map(text, run(0x1D49C, 26), run(0x1D4B6, 26), null, "", "");
    }

    public String styleTx5(CharSequence text) {
        return map(text, run(0x1D4D0, 26), run(0x1D4EA, 26), null, "", "");
    }

    public String styleTx6(CharSequence text) {
        return map(text, run(0x1D504, 26), run(0x1D51E, 26), null, "", "");
    }

    public String styleTx7(CharSequence text) {
        return map(text, run(0x1D56C, 26), run(0x1D586, 26), null, "", "");
    }

    public String styleTx8(CharSequence text) {
        return map(text, run(0x1D538, 26), run(0x1D552, 26), run(0x1D7D8, 10), "", "");
    }

    public String styleTx9(CharSequence text) {
        return map(text, run(0x1D5A0, 26), run(0x1D5BA, 26), run(0x1D7E2, 10), "", "");
    }

    public String styleTx10(CharSequence text) {
        return map(text, run(0x1D5D4, 26), run(0x1D5EE, 26), run(0x1D7EC, 10), "", "");
    }

    public String styleTx11(CharSequence text) {
        return map(text, run(0x1D608, 26), run(0x1D622, 26), null, "", "");
    }

    public String styleTx12(CharSequence text) {
        return map(text, run(0x1D63C, 26), run(0x1D656, 26), null, "", "");
    }

    public String styleTx13(CharSequence text) {
        return map(text, run(0x1D670, 26), run(0x1D68A, 26), run(0x1D7F6, 10), "", "");
    }

    public String styleTx14(CharSequence text) {
        // The digits come from a literal string indexed by code point, so it must list ten
        // entries, 0 to 9, in order.
        return map(text, run(0x24B6, 26), run(0x24D0, 26), "⓪①②③④⑤⑥⑦⑧⑨", "", "");
    }

    public String styleTx15(CharSequence text) {
        // The same run serves both cases, so lower-case input comes out in the upper-case forms.
        // Rows 17 and 18 do the same.
        return map(text, run(0x1F150, 26), run(0x1F150, 26), "⓿❶❷❸❹❺❻❼❽❾", "", "");
    }

    public String styleTx16(CharSequence text) {
        return map(text, null, null, null, "", "✿");
    }

    public String styleTx17(CharSequence text) {
        return map(text, run(0x1F130, 26), run(0x1F130, 26), null, "", "");
    }

    public String styleTx18(CharSequence text) {
        return map(text, run(0x1F170, 26), run(0x1F170, 26), null, "", "");
    }

    public String styleTx19(CharSequence text) {
        return map(text, run(0xFF21, 26), run(0xFF41, 26), run(0xFF10, 10), "", "");
    }

    public String styleTx20(CharSequence text) {
        return map(text, SMALL_CAPS, SMALL_CAPS, null, "", "");
    }

    public String styleTx21(CharSequence text) {
        return map(text, SUPERSCRIPT, SUPERSCRIPT, "⁰¹²³⁴⁵⁶⁷⁸⁹", "", "");
    }

    public String styleTx22(CharSequence text) {
        // A combining mark follows the character it modifies, so each letter or digit is followed
        // by U+0336 and the space and punctuation stay bare.
        return map(text, null, null, null, "", "\u0336");
    }

    public String styleTx23(CharSequence text) {
        return map(text, null, null, null, "", "\u0332");
    }

    public String styleTx24(CharSequence text) {
        return map(text, null, null, null, "", "\u0333");
    }

    public String styleTx25(CharSequence text) {
        return map(text, null, null, null, "", "\u0305");
    }

    public String styleTx26(CharSequence text) {
        return map(text, null, null, null, "", "\u0338");
    }

    public String styleTx27(CharSequence text) {
        return map(text, null, null, null, "", "\u0334");
    }

    public String styleTx28(CharSequence text) {
        return map(text, null, null, null, "", "\u0308");
    }

    public String styleTx29(CharSequence text) {
        return map(text, null, null, null, "", "\u033D");
    }

    public String styleTx30(CharSequence text) {
        return map(text, null, null, null, "", "\u20DD");
    }

    public String styleTx31(CharSequence text) {
        return map(text, null, null, null, "", "\u20DE");
    }

    public String styleTx32(CharSequence text) {
        return map(text, null, null, null, "", "\u20E3");
    }

    public String styleTx33(CharSequence text) {
        // Marks on both sides wrap every letter or digit on its own, so "ab" becomes 【a】【b】 rather
        // than one pair of brackets around the word.
        return map(text, null, null, null, "【", "】");
    }

    public String styleTx34(CharSequence text) {
        return map(text, null, null, null, "", "♡");
    }

    public String styleTx35(CharSequence text) {
        return map(text, null, null, null, "『", "』");
    }

    public String styleTx36(CharSequence text) {
        return map(text, null, null, null, "⟦", "⟧");
    }

    public String styleTx37(CharSequence text) {
        return map(text, null, null, null, "「", "」");
    }

    public String styleTx38(CharSequence text) {
        return map(text, null, null, null, "", "🫧");
    }

    public String styleTx39(CharSequence text) {
        return map(text, null, null, null, "", "🩷");
    }

    public String styleTx40(CharSequence text) {
        // Upper case and lower case draw from different runs. Digit 0 maps to itself because the
        // string's first entry is a plain 0.
        return map(text, run(0x1F110, 26), run(0x249C, 26), "0⑴⑵⑶⑷⑸⑹⑺⑻⑼", "", "");
    }

    public String styleTx41(CharSequence text) {
        // A space after each letter or digit spreads the word out, while existing spaces are not
        // marked and stay single.
        return map(text, null, null, null, "", " ");
    }

    public String styleTx42(CharSequence text) {
        return map(text, null, null, null, "", "\u0323");
    }

    public String styleTx43(CharSequence text) {
        return map(text, null, null, null, "", "\u0335");
    }

    public String styleTx44(CharSequence text) {
        return map(text, null, null, null, "", "🤍");
    }

    public String styleTx45(CharSequence text) {
        return map(text, null, null, null, "", "\u030A");
    }

    public String styleTx46(CharSequence text) {
        return map(text, null, null, null, "", "\u0327");
    }

    public String styleTx47(CharSequence text) {
        return map(text, null, null, null, "〖", "〗");
    }

    public String styleTx48(CharSequence text) {
        return map(text, null, null, null, "《", "》");
    }

    public String styleTx49(CharSequence text) {
        return map(text, null, null, null, "", "🪷");
    }

    public String styleTx50(CharSequence text) {
        return map(text, null, null, null, "", "\u0489");
    }

    public String legacyStyleTx38(CharSequence text) {
        // Same shape as styleTx38 but with an older mark, so the row still shows a mark after each
        // character where styleTx38's cannot be drawn.
        return map(text, null, null, null, "", "°");
    }

    public String legacyStyleTx39(CharSequence text) {
        return map(text, null, null, null, "", "♥");
    }
}
