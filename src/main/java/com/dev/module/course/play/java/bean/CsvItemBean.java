/*
 * Holds one row of a score table as Gson maps it from JSON, with each field bound to a column
 * heading through @SerializedName and almost every value kept as a String. compareTo sets the
 * order used when rows are sorted: channel 99 rows come first, channel 41 rows come last and are
 * ordered by bar and then beat, and all other rows are ordered by Z-level. The Parcel constructor
 * and writeToParcel move the same seventeen values in one fixed order, and CREATOR lets the object
 * pass between Android components.
 */
package com.dev.module.course.play.java.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CsvItemBean implements Parcelable, Comparable<CsvItemBean> {

    /**
     * Content : 1 2 5
     * fingering/chord :
     * Bar No(40) : 3
     * flip_view : G
     * channel : 3
     * height(110) : 260
     * ipad_col(107) : 0
     * Beats per Bar(40) : 1
     * tempo (40) : 120
     * rise_fall : RISE
     * length(109) : 10
     * sharp_flat : #
     * Z-level : 2
     */


    @SerializedName("Content")
    private String content;
    @SerializedName("fingering/chord")
    private String fingeringChord;
    /**
     * Kept as text, but compareTo orders it by length before characters, so for channel 41 rows it
     * must not be null or compareTo throws.
     */
    @SerializedName("Bar No(40)")
    private String barNo;
    @SerializedName("flip_view")
    private String flip_view;
    /**
     * The only numeric column. A row without this key keeps 0, which matches neither 99 nor 41, so
     * such a row is sorted by Z-level.
     */
    @SerializedName("channel")
    private int channel;
    @SerializedName("height(110)")
    private String height;
    @SerializedName("ipad_col(107)")
    private String ipadCol;
    /**
     * Breaks ties between channel 41 rows with equal bar numbers, and must then be non-null for
     * the same reason as barNo.
     */
    @SerializedName("Beats per Bar(40)")
    private String beatsPerBar;
    @SerializedName("tempo (40)")
    private String tempo;
    @SerializedName("rise_fall")
    private String rise_fall;
    @SerializedName("length(109)")
    private String length;
    @SerializedName("sharp_flat")
    private String sharp_flat;
    /**
     * The sort key for every row that is not on channel 99 or 41, so it must be non-null for those
     * rows.
     */
    @SerializedName("Z-level")
    private String zLevel;
    @SerializedName("lyrics")
    private String lyrics;

    /**
     * Returns a negative value when this row belongs before item. Two channel 99 rows compare as
     * equal, so a stable sort such as Collections.sort keeps them in input order.
     */
    @Override
    public int compareTo(CsvItemBean item) {
        // channel 99 sorts first, channel 41 sorts last
        if (channel == 99 && item.channel == 99) {
            return 0;
        }
        if (channel == 99) {
            return -1;
        }
        if (item.channel == 99) {
            return 1;
        }

        // A longer string always counts as larger, and characters decide only at equal length. For
        // digit strings without leading zeros this is numeric order: "9" against "10" gives -1
        // from the length check, although "9".compareTo("10") is positive.
        if (channel == 41 && item.channel == 41) {
            int result = barNo.compareTo(item.barNo);
            if (barNo.length() > item.barNo.length()) {
                result = 1;
            } else if (barNo.length() < item.barNo.length()) {
                result = -1;
            }
            // The beat is consulted only when the bar numbers are identical text.
            if (result == 0) {
                result = beatsPerBar.compareTo(item.beatsPerBar);
                if (beatsPerBar.length() > item.beatsPerBar.length()) {
                    result = 1;
                } else if (beatsPerBar.length() < item.beatsPerBar.length()) {
                    result = -1;
                }

            }
            return result;
        }
        // Exactly one side is channel 41 at this point, and that side goes last.
        if (channel == 41) {
            return 1;
        }
        if (item.channel == 41) {
            return -1;
        }

        //在ZLevel小于其他的Note
        if (getZlevel().length() > item.getZlevel().length()) {
            return 1;
        } else if (getZlevel().length() < item.getZlevel().length())
            return -1;
        else {
            return getZlevel().compareTo(item.getZlevel());
        }

    }

    /**
     * Carries no column annotation and is set only through setPrepareBeat in the shown code. It
     * travels in the Parcel as the final byte.
     */
    private boolean prepareBeat = false;

    public boolean isPrepareBeat() {
        return prepareBeat;
    }

    public void setPrepareBeat(boolean prepareBeat) {
        this.prepareBeat = prepareBeat;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFingeringChord() {
        return fingeringChord;
    }

    public void setFingeringChord(String fingeringChord) {
        this.fingeringChord = fingeringChord;
    }

    public String getBarNo() {
        return barNo;
    }

    public void setBarNo(String barNo) {
        this.barNo = barNo;
    }

    public String getFlip_view() {
        return flip_view;
    }

    public void setFlip_view(String flip_view) {
        this.flip_view = flip_view;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIpadCol() {
        return ipadCol;
    }

    public void setIpadCol(String ipadCol) {
        this.ipadCol = ipadCol;
    }

    public String getBeatsPerBar() {
        return beatsPerBar;
    }

    public void setBeatsPerBar(String beatsPerBar) {
        this.beatsPerBar = beatsPerBar;
    }

    public String getTempo() {
        return tempo;
    }

    public void setTempo(String tempo) {
        this.tempo = tempo;
    }

    public String getRise_fall() {
        return rise_fall;
    }

    public void setRise_fall(String rise_fall) {
        this.rise_fall = rise_fall;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSharp_flat() {
        return sharp_flat;
    }

    public void setSharp_flat(String sharp_flat) {
        this.sharp_flat = sharp_flat;
    }

    public String getZlevel() {
        return zLevel;
    }

    public void setZlevel(String zLevel) {
        this.zLevel = zLevel;
    }

    /**
     * These two are declared after the accessors, but they are parcelled like the rest, between
     * lyrics and prepareBeat.
     */
    @SerializedName("ipad_rows")
    private String ipad_rows;
    @SerializedName("ipad_color(105)")
    private String ipadColor;

    public CsvItemBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing a field in one method
     * without the other shifts every later value.
     */
    protected CsvItemBean(Parcel in) {
        content = in.readString();
        fingeringChord = in.readString();
        barNo = in.readString();
        flip_view = in.readString();
        channel = in.readInt();
        height = in.readString();
        ipadCol = in.readString();
        beatsPerBar = in.readString();
        tempo = in.readString();
        rise_fall = in.readString();
        length = in.readString();
        sharp_flat = in.readString();
        zLevel = in.readString();
        lyrics = in.readString();
        ipad_rows = in.readString();
        ipadColor = in.readString();
        // Any non-zero byte reads back as true. writeToParcel only ever writes 1 or 0.
        prepareBeat = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(fingeringChord);
        dest.writeString(barNo);
        dest.writeString(flip_view);
        // Written as an int to match the readInt in the constructor, unlike the string fields
        // around it.
        dest.writeInt(channel);
        dest.writeString(height);
        dest.writeString(ipadCol);
        dest.writeString(beatsPerBar);
        dest.writeString(tempo);
        dest.writeString(rise_fall);
        dest.writeString(length);
        dest.writeString(sharp_flat);
        dest.writeString(zLevel);
        dest.writeString(lyrics);
        dest.writeString(ipad_rows);
        dest.writeString(ipadColor);
        dest.writeByte((byte) (prepareBeat ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<CsvItemBean> CREATOR = new Creator<CsvItemBean>() {
        @Override
        public CsvItemBean createFromParcel(Parcel in) {
            return new CsvItemBean(in);
        }

        @Override
        public CsvItemBean[] newArray(int size) {
            return new CsvItemBean[size];
        }
    };

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getIpad_rows() {
        return ipad_rows;
    }

    public void setIpad_rows(String ipad_rows) {
        this.ipad_rows = ipad_rows;
    }

    public String getIpadColor() {
        return ipadColor;
    }

    public void setIpadColor(String ipadColor) {
        this.ipadColor = ipadColor;
    }
}
