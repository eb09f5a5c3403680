/*
 * Plain JUnit tests, run without an activity, of CsvHelper. A temporary CSV is parsed and sorted
 * with the items' own ordering, and the conversion from tempo to beat length is checked at two
 * tempos.
 */
package com.dev.module.course.play.java

import com.dev.module.course.play.java.support.csv.CsvHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.util.Collections

/** The rules the score rests on: CSV rows parsed by header name, sorted for drawing, beats timed by tempo. */
class CsvRulesTest {

    @Test
    fun rowsParseByHeaderAndSortBackgroundFirstByZLevelThenBeatsByBarAndBeat() {
        val header = "channel,Content,fingering/chord,Bar No(40),flip_view,height(110),ipad_col(107)," +
            "Beats per Bar(40),tempo (40),rise_fall,length(109),sharp_flat,Z-level,lyrics,ipad_rows,ipad_color(105)"
        // Every row shares flip_view 4, tempo 90 and the other fixed fields; only the channel,
        // content, bar, beat and Z-level vary.
        fun row(channel: Int, content: String, bar: String, beat: String, z: String) =
            "$channel,$content,0,$bar,4,10,0,$beat,90,0,10,0,$z,0,0,0"
        val file = File.createTempFile("score", ".csv")
        file.writeText(listOf(header,
            row(41, "b10", "10", "1", "1"), row(58, "z10", "0", "0", "10"), row(41, "b9.2", "9", "2", "1"),
            row(99, "bg", "0", "0", "5"), row(58, "z9", "0", "0", "9"), row(41, "b9.1", "9", "1", "1"),
            row(182, "z2", "0", "0", "2")).joinToString("\n"))
        val items = CsvHelper.analysisByApache(file.path)
        Collections.sort(items)
        // Bar-0 rows come first, ordered by Z-level as numbers (5, 2, 9, 10 gives bg, z2, z9, z10;
        // text order would put z10 before z2). The beats follow by bar and then beat, even though
        // their Z-level of 1 is lower.
        assertEquals(listOf("bg", "z2", "z9", "z10", "b9.1", "b9.2", "b10"), items.map { it.content })
        assertEquals(listOf(99, 182, 58, 58, 41, 41, 41), items.map { it.channel })
        file.delete()
    }

    @Test
    fun aBeatLastsSixtyThousandMillisecondsOverTheTempo() {
        // 60000 / 120 = 500 ms.
        assertEquals(500L, CsvHelper.csvTimeToMillisecond(120f))
        // 60000 / 90 = 666.67 ms, which is rounded to 667.
        assertEquals(667L, CsvHelper.csvTimeToMillisecond(90f))
    }
}
