/*
 * Static helpers that load course CSV data and turn its fields into playback values.
 * analysisByApache reads a headered CSV file into CsvItemBean objects, and getPngListMap indexes a
 * bundled asset CSV by its index column. coverHeightByProp and csvTimeToMillisecond convert
 * numeric fields, handleCsvUnicode turns content text into display characters with
 * unicodeToString, and playMedia picks a click sound from a bean's beats and flip_view strings.
 * The class keeps no state, so the methods can be called in any order.
 */
package com.dev.module.course.play.java.support.csv;

import android.content.Context;

import com.dev.module.course.play.R;
import com.dev.module.course.play.java.bean.CsvItemBean;
import com.dev.module.course.play.java.utils.CustomeUtil;
import com.dev.module.course.play.java.utils.PlayVoice;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import timber.log.Timber;

public final class CsvHelper {

    /**
     * For heights of 1 or more the product is rounded half up. Example: prop 10, height 1.26 gives
     * (int)(12.6 + 0.5) = 13. A small prop can give 0: prop 0.1, height 2 gives (int)(0.7) = 0.
     */
    public static int coverHeightByProp(float prop, float height) {
        int result;
        // Heights in [0,1) always give 1 and heights in [-1,0) always give -1, whatever the prop.
        if (height >= 0 && height < 1) {
            result = 1;
        } else if (height >= -1 && height < 0) {
            result = -1;
        } else {
            result = (int) (prop * height + 0.5);
            if (height < 0) {
                // Rounds away from zero and overrides the result computed above. Example: prop
                // 10, height -1.26 gives (int)(-13.1) = -13.
                result = (int) (prop * height - 0.5);
            }
            // A computed -1 or -2 becomes -3, so -1 can only come from a height in [-1,0). Example:
            // prop 1, height -1.5 gives -2, which is stored as -3.
            if (result == -1 || result == -2) {
                result = -3;
            }
        }
        return result;
    }

    public static long csvTimeToMillisecond(float tempo) {
        // Divides a minute's 60000 ms by tempo and rounds, so tempo 120 gives 500. A tempo of 0
        // makes the float quotient infinite, and the cast turns that into Long.MAX_VALUE.
        return (long) (60000f / tempo + 0.5);
    }

    public static ArrayList<CsvItemBean> analysisByApache(String csvPath) {
        Timber.d("csvPath==" + csvPath);
        ArrayList<CsvItemBean> mList = new ArrayList<CsvItemBean>();
        try {
            BufferedReader fileReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(csvPath), "UTF-8"));
            // The first row supplies the column names, which the lookups below match without
            // regard to case, and values are trimmed. A lookup name absent from that row makes
            // record.get throw.
            CSVParser parser = new CSVParser(fileReader, CSVFormat.DEFAULT
                    .withFirstRecordAsHeader().withIgnoreHeaderCase().withTrim());
            List<CSVRecord> records = parser.getRecords();
            // Closing the parser closes the file reader too.
            parser.close();
            for (CSVRecord record : records) {
                CsvItemBean bean = new CsvItemBean();
                // A non-numeric channel throws NumberFormatException, which the catches below do
                // not handle, so it leaves the method.
                bean.setChannel(Integer.valueOf(record.get("channel")));
                bean.setRise_fall(record.get("rise_fall"));
                bean.setSharp_flat(record.get("sharp_flat"));
                bean.setFingeringChord(record.get("fingering/chord"));
                bean.setLyrics(record.get("lyrics"));
                bean.setIpadColor(record.get("ipad_color(105)"));
                bean.setIpad_rows(record.get("ipad_rows"));
                bean.setIpadCol(record.get("ipad_col(107)"));
                bean.setLength(record.get("length(109)"));
                bean.setHeight(record.get("height(110)"));
                bean.setFlip_view(record.get("flip_view"));
                bean.setBarNo(record.get("Bar No(40)"));
                bean.setBeatsPerBar(record.get("Beats per Bar(40)"));
                bean.setTempo(record.get("tempo (40)"));
                bean.setZlevel(record.get("Z-level"));
                bean.setContent(record.get("Content"));

                mList.add(bean);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

        }
        return mList;
    }

    public static HashMap<String, CSVRecord> getPngListMap(Context context) {
        HashMap<String, CSVRecord> mMap = new HashMap<>(200);
        try {
            BufferedReader fileReader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("png_list_20190529.csv"), "UTF-8"));
            // The header names are given explicitly, so the asset's first line is parsed as a data
            // record rather than used as a header.
            CSVParser parser = new CSVParser(fileReader, CSVFormat.EXCEL
                    .withHeader("index", "file_name", "ext", "unicode_1", "unicode_2"));
            List<CSVRecord> records = parser.getRecords();
            for (CSVRecord record : records) {
                // A repeated index value keeps the record read last.
                mMap.put(record.get("index"), record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

        }
        return mMap;
    }

    //unicode 转中文
    public static String unicodeToString(String unicode) {
        StringBuffer string = new StringBuffer();
        String[] hex = unicode.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16);
            string.append((char) data);
        }
        return string.toString();
    }

    public static String handleCsvUnicode(String content) {
        String lowerCase = content.toLowerCase();

        // The endings are tested on the lowercased text but the single-character forms on the
        // original, so "B" falls through and is returned unchanged. The literal passed on holds
        // two backslashes before u, and the split still yields the single character U+266F.
        if (lowerCase.endsWith("+266f") || content.equals("#")) {
            return unicodeToString("\\\\u266f");
        } else if (lowerCase.endsWith("+266d") || content.equals("b")) {
            return unicodeToString("\\\\u266d");
        } else {
            // Text such as 0x41 or 0X41 is read as a hex code point, giving A. Character.toChars
            // returns a surrogate pair for code points above FFFF. Bad hex or an invalid code
            // point is logged and yields an empty string.
            if (lowerCase.startsWith("0x")) {
                try {
                    String substring = lowerCase.substring(2);
                    return new String(Character.toChars(Integer.parseInt(substring, 16)));
                } catch (Exception e) {
                    Timber.e(e);
                    return "";
                }

            } else {
                return content;
            }
        }
    }

    public static void playMedia(CsvItemBean csvItemBean) {
        //分强拍、次强拍和弱拍
        String beats_per_Bar = csvItemBean.getBeatsPerBar();
        String flip_view = csvItemBean.getFlip_view();
        // The beats-per-bar field is parsed here, but flip_view is parsed only when this value is
        // not 1, so a non-numeric flip_view throws only then. Both parse failures leave the method
        // uncaught.
        int strong_beats = Integer.parseInt(beats_per_Bar);
        if (strong_beats == 1) {
            PlayVoice.startById(CustomeUtil.getContext(), R.raw.beat_strong);
        } else {
            // flip_view picks which values get sub_strong_2: 3 for 4, 4 for 6, 4 and 7 for 9, and
            // 4, 7 and 10 for 12. Every other combination plays beat_weak.
            switch (Integer.parseInt(flip_view)) {
                case 4:
                    if (strong_beats == 3) {
                        PlayVoice.startById(CustomeUtil.getContext(), R.raw.sub_strong_2);
                    } else {
                        PlayVoice.startById(CustomeUtil.getContext(), R.raw.beat_weak);
                    }
                    break;
                case 6:
                    if (strong_beats == 4) {
                        PlayVoice.startById(CustomeUtil.getContext(), R.raw.sub_strong_2);
                    } else {
                        PlayVoice.startById(CustomeUtil.getContext(), R.raw.beat_weak);
                    }
                    break;
                case 9:
                    if (strong_beats == 4 || strong_beats == 7) {
                        PlayVoice.startById(CustomeUtil.getContext(), R.raw.sub_strong_2);
                    } else {
                        PlayVoice.startById(CustomeUtil.getContext(), R.raw.beat_weak);
                    }
                    break;
                case 12:
                    if (strong_beats == 4 || strong_beats == 7 || strong_beats == 10) {
                        PlayVoice.startById(CustomeUtil.getContext(), R.raw.sub_strong_2);
                    } else {
                        PlayVoice.startById(CustomeUtil.getContext(), R.raw.beat_weak);
                    }
                    break;
                default:
                    PlayVoice.startById(CustomeUtil.getContext(), R.raw.beat_weak);
                    break;
            }
        }
    }
}
