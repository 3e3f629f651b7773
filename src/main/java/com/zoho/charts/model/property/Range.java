package com.zoho.charts.model.property;

/**
 * A closed band of values from..to, e.g. one colour band of a heat map legend.
 *
 * @param <T> the type of the values the band groups; from and to are held as doubles
 */
public class Range<T> {

    public double from;
    public double to;

    public Range(double from, double to) {
        this.from = from;
        this.to = to;
    }

    /**
     * true when the value lies between from and to, both included
     */
    public boolean contains(double value) {
        // Both ends are included, so a value on a shared boundary lies in both bands. For example,
        // 10 is in 0-10 and in 10-20.
        return value >= from && value <= to;
    }

    /**
     * the size of the band
     */
    public double getLength() {
        // The length is negative when to is below from.
        return to - from;
    }

    @Override
    public String toString() {
        return from + "-" + to;
    }
}
