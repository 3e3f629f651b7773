/*
 * A chart data point: an x value given as a number or a string, the y value and attached data held
 * by BaseEntry, a label, a visibility flag, extra objects and nested child entries. The (double,
 * ...) constructors with two arguments mark the entry invalid when x is NaN, and the (String, ...)
 * constructors do so when the string x is null. isValidEntry combines that flag with a recursive
 * search for a visible leaf among the children. copy shares the objectData and childEntries lists
 * with the original, while parcelling writes only x, y and the optional data.
 */
package com.zoho.charts.model.data;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;

import com.zoho.charts.plot.utils.Utils;

import java.util.ArrayList;

public class Entry extends BaseEntry implements Parcelable {
    private String label = "";
    public ArrayList<Object> objectData = new ArrayList<>();
    public ArrayList<Entry> childEntries = new ArrayList<>();
    public boolean isVisible = true;
    /**
     * Stays 0 for entries built from a string x, so getX then returns 0 rather than NaN.
     */
    private double x = 0.f;
    private String xString = null;
    /**
     * setX and setxString leave this flag unchanged, and the icon and data constructors never
     * clear it, even for a NaN x.
     */
    private boolean isValid = true;

    public Entry(double x, double y) {
        super(y);
        this.x = x;
        if (Double.isNaN(x))
            isValid = false;
    }

    public Entry(String xString, double y) {
        super(y);
        this.xString = xString;
        if (xString == null) {
            isValid = false;
        }
    }

    public Entry(double x, String y) {
        super(y);
        this.x = x;
        if (Double.isNaN(x))
            isValid = false;
    }

    public Entry(String xString, String yString) {
        super(yString);
        this.xString = xString;
        if (xString == null) {
            isValid = false;
        }
    }

    public Entry(double x, double y, Drawable icon) {
        super(y, icon);
        this.x = x;
    }

    public Entry(double x, double y, Object data) {
        super(y, data);
        this.x = x;
    }

    public Entry(double x, double y, Drawable icon, Object data) {
        super(y, icon, data);
        this.x = x;
    }

    /**
     * Reads in the same order writeToParcel writes: x, y, a 1/0 flag, then the data only when the
     * flag is 1.
     */
    protected Entry(Parcel in) {
        x = in.readDouble();
        setY(in.readDouble());
        if (in.readInt() == 1) {
            setData(in.readParcelable(Entry.class.getClassLoader()));
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public static final Creator<Entry> CREATOR = new Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel in) {
            return new Entry(in);
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public String getxString() {
        return xString;
    }

    public void setxString(String xString) {
        this.xString = xString;
    }

    /**
     * the same as getxString, under the bean name Kotlin reads as xString
     */
    public String getXString() {
        return xString;
    }

    /**
     * returns a copy of the entry-object
     */
    public Entry copy() {
        // The copy refers to the same data object, not a duplicate of it.
        Entry copied = new Entry(x, getY(), getData());
        copied.isValid = isValid;
        // Both lists are assigned by reference, so adding a child through the copy also adds it to
        // the original's list.
        copied.objectData = objectData;
        copied.isVisible = isVisible;
        copied.label = getLabel();
        copied.childEntries = childEntries;
        copied.setxString(getxString());
        copied.setyString(getyString());
        copied.setIcon(getIcon());
        return copied;
    }

    /**
     * Data is compared by reference, and x and y within Utils.DOUBLE_EPSILON; label, xString and
     * visibility are ignored. If either x is NaN, the difference is NaN, and NaN > epsilon is
     * false, so the NaN checks below decide: for x of NaN against 1.0, the x check passes but the
     * NaN check returns false.
     */
    public boolean equalTo(Entry e) {

        if (e == null)
            return false;

        if (e.getData() != this.getData())
            return false;
        if (Math.abs(e.x - this.x) > com.zoho.charts.plot.utils.Utils.DOUBLE_EPSILON)
            return false;
        if (Math.abs(e.getY() - this.getY()) > com.zoho.charts.plot.utils.Utils.DOUBLE_EPSILON)
            return false;
        if(Double.isNaN(this.getX()) != Double.isNaN(e.getX()))
            return false;
        if (Double.isNaN(this.getY()) != Double.isNaN(e.getY())) {
            return false;
        }

        return true;
    }

    /**
     * returns a string representation of the entry containing x-value and y-value
     */
    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(x);
        dest.writeDouble(getY());
        // Writes the 1 flag before the data so the Parcel constructor knows whether to read it;
        // non-Parcelable data throws ParcelFormatException.
        if (getData() != null) {
            if (!(getData() instanceof Parcelable))
                throw new ParcelFormatException(
                        "Cannot parcel an Entry with non-parcelable data");
            dest.writeInt(1);
            dest.writeParcelable((Parcelable) getData(), flags);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * True only when the constructor check passed and at least one visible leaf exists under this
     * entry, or this entry is itself a visible leaf.
     */
    public boolean isValidEntry() {
        return isValid && isAnyChildEntryVisible(this);
    }

    /**
     * A leaf's result is its own isVisible; a parent's isVisible is ignored once it has children,
     * and the search returns on the first visible leaf. For example, an invisible parent with one
     * visible child gives true.
     */
    private boolean isAnyChildEntryVisible(Entry e) {
        if (e.isVisible && e.childEntries.size() == 0)
            return true;
        else if (e.childEntries.size() > 0) {
            for (Entry childEntry : e.childEntries) {
                if (isAnyChildEntryVisible(childEntry))
                    return true;
            }
        }

        return false;
    }
}
