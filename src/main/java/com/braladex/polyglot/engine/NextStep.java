/*
 * Ordered steps, Check then Step1 to Step60, so Step n has ordinal n and NextValue moves to the
 * next constant.
 */
package com.braladex.polyglot.engine;

public enum NextStep
{
    Check,
    Step1,
    Step2,
    Step3,
    Step4,
    Step5,
    Step6,
    Step7,
    Step8,
    Step9,
    Step10,
    Step11,
    Step12,
    Step13,
    Step14,
    Step15,
    Step16,
    Step17,
    Step18,
    Step19,
    Step20,
    Step21,
    Step22,
    Step23,
    Step24,
    Step25,
    Step26,
    Step27,
    Step28,
    Step29,
    Step30,
    Step31,
    Step32,
    Step33,
    Step34,
    Step35,
    Step36,
    Step37,
    Step38,
    Step39,
    Step40,
    Step41,
    Step42,
    Step43,
    Step44,
    Step45,
    Step46,
    Step47,
    Step48,
    Step49,
    Step50,
    Step51,
    Step52,
    Step53,
    Step54,
    Step55,
    Step56,
    Step57,
    Step58,
    Step59,
    Step60;

    /**
     * Check.NextValue() is Step1; Step60 has no successor, so its NextValue() throws
     * ArrayIndexOutOfBoundsException.
     */
    public NextStep NextValue()
    {
        return values()[ordinal() + 1];
    }
}
