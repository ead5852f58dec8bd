// Stand-in for com.redmadrobot.inputmask.helper.AffinityCalculationStrategy of RedMadRobot's
// input-mask-android, which no reachable registry serves. Only the strategy the app uses.
package com.redmadrobot.inputmask.helper

/**
 * How MaskedTextChangedListener picks one of its masks for the typed text.
 */
enum class AffinityCalculationStrategy {
    /**
     * The mask whose fixed leading characters (before its first `[`) match the most typed digits
     * wins; a mask whose fixed leading digits contradict the typed ones is out.
     */
    PREFIX
}
