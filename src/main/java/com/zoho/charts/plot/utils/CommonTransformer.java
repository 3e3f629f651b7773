package com.zoho.charts.plot.utils;

/**
 * Maps values to pixels through a given axis transformer.
 *
 * @deprecated the axis transformers do the mapping themselves
 */
@Deprecated
public class CommonTransformer {

    /**
     * Kept only for the constructor. Every mapping goes to the transformer passed in.
     */
    protected ViewPortHandler mViewPortHandler;

    public CommonTransformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /**
     * Pure delegation. A null transformer throws NullPointerException.
     */
    public float getPixelForValue(double value, Transformer transformer) {
        return transformer.getPixelForValue(value);
    }

    public double getValueForPixel(float pixel, Transformer transformer) {
        return transformer.getValueForPixel(pixel);
    }

    public float getPixelRangeForDomainValue(Transformer transformer, double domainValue) {
        return transformer.getPixelRangeForDomainValue(domainValue);
    }
}
