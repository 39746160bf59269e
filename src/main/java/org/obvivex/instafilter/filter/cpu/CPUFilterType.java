package org.obvivex.instafilter.filter.cpu;

/**
 * The numbers in the comments are display ordinals, not ordinal() values; BLUR_FAST and BLUR_RS
 * share one, and DENIM2_SHOT has none, so they drift. Reordering constants changes ordinal() and
 * anything that relies on it.
 */
public enum CPUFilterType {

    /**
     * 1 original image
     */
    NOFILTER,
    /**
     * 2 Blur
     */
    BLUR_FAST, BLUR_RS,
    /**
     * 3 Shadow
     */
    SHADOW,
    /**
     * 4 7 am
     */
    T7AM,
    /**
     * 5 1974
     */
    Y1974,
    /**
     * 6 Absinth
     */
    ABSINTH,
    /**
     * 7 Buenos Aires
     */
    BUENOS_AIRES,
    /**
     * 8 Denim
     */
    DENIM,
    /**
     * 9 Royal Blue
     */
    ROYAL_BLUE,
    /**
     * 10 Smoky
     */
    SMOKY,
    /**
     * 11 Toaster
     */
    TOASTER,
    /**
     * 12 B1
     */
    B1,
    /**
     * 13 B2
     */
    B2,
    /**
     * 14 B3
     */
    B3,
    /**
     * 15 B4
     */
    B4,
    /**
     * 16 B5
     */
    B5,
    /**
     * 17 B6
     */
    B6,
    /**
     * 18 B7
     */
    B7,
    /**
     * 19 B8
     */
    B8,
    /**
     * 20 Sketch
     */
    SKETCH,
    /**
     * 21 ClassicSketch
     */
    CLASSICSKETCH,
    /**
     * 22 colorSketch
     */
    COLORSKETCH,
    /**
     * 23 Kraft
     */
    KRAFT,
    /**
     * 24 OldPhoto
     */
    OLDPHOTO,
    /**
     * 25 OldMovie
     */
    OLDMOVIE,

    /**
     * 26 1974 vignette
     */
    Y1974_SHOT,
    /**
     * 27 Absinth vignette
     */
    ABSINTH_SHOT,
    /**
     * 28 Buenos Aires vignette
     */
    BUENOS_AIRES_SHOT,
    /**
     * 29 Denim vignette
     */
    DENIM_SHOT,

    /**
     * Unnumbered, so every later comment number is one lower than the constant's real position.
     */
    DENIM2_SHOT,

    /**
     * 30 Royal Blue vignette
     */
    ROYAL_BLUE_SHOT,
    /**
     * 31 Smoky vignette
     */
    SMOKY_SHOT,
    /**
     * 32 Toaster vignette
     */
    TOASTER_SHOT,

}
