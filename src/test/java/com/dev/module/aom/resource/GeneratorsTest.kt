/*
 * Runs four resource generator tools through their main functions and checks the XML each one
 * writes into the resource module's values folder. Every test goes through regenerate, which
 * deletes the target file before the run, so the assertions only pass on output the tool has just
 * produced.
 */
package com.dev.module.aom.resource

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** Each generator run as the README runs it, from the repo root, rewriting its values file. */
class GeneratorsTest {

    /**
     * A relative path, resolved against the JVM's working directory.
     */
    private fun file(name: String) = File("Module-Resource/src/main/res/values/$name")

    private fun regenerate(name: String, main: (Array<String>) -> Unit): String {
        // If the tool then writes nothing, readText throws and the test fails instead of reading
        // an old file.
        file(name).delete()
        main(arrayOf())
        return file(name).readText()
    }

    @Test
    fun dimensToolWritesDpAndSpSizes() {
        val xml = regenerate("default_dimens.xml", GenerateDimensTool::main)
        assertTrue(xml.contains("<dimen name=\"dp_05\">0.5dp</dimen>"))
        assertTrue(xml.contains("<dimen name=\"dp_075\">0.75dp</dimen>"))
        assertTrue(xml.contains("<dimen name=\"dp_300\">300dp</dimen>"))
        // Pins the layout too: the comment line, a newline and four spaces come straight before
        // sp_10.
        assertTrue(xml.contains("<!-- init font size -->\n    <dimen name=\"sp_10\">10sp</dimen>"))
        assertTrue(xml.contains("<dimen name=\"sp_24\">24sp</dimen>"))
        // The sp sizes skip 11.
        assertFalse(xml.contains("sp_11"))
    }

    @Test
    fun textColorToolWritesTheSevenColors() {
        val xml = regenerate("font_color.xml", GenerateTextColorTool::main)
        assertEquals(7, Regex("<color name=").findAll(xml).count())
        assertTrue(xml.contains("<color name=\"black\">#333333</color>"))
        assertTrue(xml.contains("<color name=\"gray_dark\">#666666</color>"))
    }

    @Test
    fun fontsToolWritesEveryFontColorAndSizeAndTheMissingValues() {
        // Removed before the fonts run and checked again after it, because the fonts tool writes
        // the color file when it is missing.
        file("font_color.xml").delete()
        val xml = regenerate("font_styles.xml", GenerateFontsTool::main)
        assertTrue(file("font_color.xml").exists())
        assertEquals(192, Regex("<style name=").findAll(xml).count())
        assertTrue(xml.contains("<style name=\"RobotoItalic\">\n        <item name=\"android:fontFamily\">@font/roboto_italic</item>"))
        // Style names chain font, color and size, and the size item points at the sp dimen of that
        // number.
        assertTrue(xml.contains("<style name=\"RobotoBold.Red.24\">\n        <item name=\"android:textSize\">@dimen/sp_24</item>"))
    }

    @Test
    fun layoutToolWritesWidthAndHeightPairs() {
        val xml = regenerate("layout_styles.xml", GenerateLayoutTool::main)
        // The two letters give width then height: W is wrap_content, M is match_parent, and 0 is a
        // 0dp width.
        assertTrue(xml.contains("<style name=\"layout.WM\">\n        <item name=\"android:layout_width\">wrap_content</item>\n        <item name=\"android:layout_height\">match_parent</item>"))
        assertTrue(xml.contains("<style name=\"layout.0W\">\n        <item name=\"android:layout_width\">0dp</item>"))
    }
}
