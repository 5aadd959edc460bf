/*
 * Int constants for the breathing phases, READY through EXHALE_SUSPEND numbered 0 to 5, plus two
 * SAY_ quarter-second values.
 */
package com.jalvolio.farinellibreathing;

public class PhaseWord {
    /**
     * The SAY_ values reuse numbers of phase ids; keep them apart.
     */
    public static final int
            READY = 0,
            AND = 1,
            INHALE = 2,
            INHALE_SUSPEND = 3,
            EXHALE = 4,
            EXHALE_SUSPEND = 5,
            SAY_READY_ON_QUARTERSECOND = 1,
            SAY_AND_ON_QUARTERSECOND = 9;
}
