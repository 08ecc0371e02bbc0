/*
 * Maps each FilterType to a GPUImage filter and pairs display names with types. FilterList keeps
 * two lists in step, so index i of names labels index i of entries. createFilterForType builds a
 * fresh filter object on every call: the IF types receive a Context, and the six general types use
 * no-argument constructors.
 */
package com.beldarex.photo.carphotoeditor.Utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.*;

public class FilterUtils {
    /**
     * The first six constants map to general GPUImage filters and the other seventeen to IF
     * filters that take a Context.
     */
    public enum FilterType {
        CONTRAST, BRIGHTNESS, SEPIA, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA,
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * Filter names and types side by side, in the order they were added.
     */
    public static class FilterList {
        public List<String> names = new ArrayList<>();
        public List<FilterType> entries = new ArrayList<>();

        /**
         * Appends to both lists together so their indexes stay aligned; nothing rejects
         * duplicates, so a name or type added twice takes two slots.
         */
        public void add(String name, FilterType type) {
            names.add(name);
            entries.add(type);
        }
    }

    /**
     * Returns a new filter for the type; each type's filter is of its own class.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        // Each call returns a new instance, so callers can compare filter classes but not
        // identities; a null type throws NullPointerException at this switch.
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter();
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case TONE_CURVE:
                return new GPUImageToneCurveFilter();
            case LOOKUP_AMATORKA:
                // LOOKUP_AMATORKA gets a plain lookup filter here; no lookup image is set on it in
                // this method.
                return new GPUImageLookupFilter();
            case I_1977:
                return new IF1977Filter(context);
            case I_AMARO:
                return new IFAmaroFilter(context);
            case I_BRANNAN:
                return new IFBrannanFilter(context);
            case I_EARLYBIRD:
                return new IFEarlybirdFilter(context);
            case I_HEFE:
                return new IFHefeFilter(context);
            case I_HUDSON:
                return new IFHudsonFilter(context);
            case I_INKWELL:
                return new IFInkwellFilter(context);
            case I_LOMO:
                return new IFLomoFilter(context);
            case I_LORDKELVIN:
                return new IFLordKelvinFilter(context);
            case I_NASHVILLE:
                return new IFNashvilleFilter(context);
            case I_RISE:
                return new IFRiseFilter(context);
            case I_SIERRA:
                return new IFSierraFilter(context);
            case I_SUTRO:
                return new IFSutroFilter(context);
            case I_TOASTER:
                return new IFToasterFilter(context);
            case I_VALENCIA:
                return new IFValenciaFilter(context);
            case I_WALDEN:
                return new IFWaldenFilter(context);
            // Among current constants, default is reached only by I_XPROII, so any constant added
            // to the enum without its own case also yields an XproII filter.
            default:
                return new IFXproIIFilter(context);
        }
    }
}
