// Stand-in for com.redmadrobot.inputmask.MaskedTextChangedListener of RedMadRobot's
// input-mask-android, which no reachable registry serves: the members the app calls, doing the same
// work. A mask holds digit slots in brackets ("[000]") and fixed characters outside them.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText

import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

/**
 * A TextWatcher that rewrites the field's digits by the best-matching of its masks and reports the
 * result to the ValueListener.
 */
open class MaskedTextChangedListener(
    private val primaryFormat: String,
    private val affineFormats: List<String>,
    private val affinityCalculationStrategy: AffinityCalculationStrategy,
    private val valueListener: ValueListener?
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedText: String)
    }

    private class Result(val formatted: String, val extracted: String, val filled: Boolean)

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(edit: Editable?) {
        if (formatting || edit == null) return
        val digits = edit.filter { it.isDigit() }.toString()
        val result = apply(pickMask(digits), digits)
        if (result.formatted != edit.toString()) {
            formatting = true
            edit.replace(0, edit.length, result.formatted)
            Selection.setSelection(edit, edit.length)
            formatting = false
        }
        valueListener?.onTextChanged(result.filled, result.extracted, result.formatted)
    }

    /**
     * The primary mask wins unless an affine mask scores higher; among equal scores the first listed.
     */
    private fun pickMask(digits: String): String {
        var best = primaryFormat
        var bestAffinity = affinity(primaryFormat, digits)
        for (format in affineFormats) {
            val a = affinity(format, digits)
            if (a > bestAffinity) {
                best = format
                bestAffinity = a
            }
        }
        return best
    }

    private fun affinity(format: String, digits: String): Int {
        when (affinityCalculationStrategy) {
            AffinityCalculationStrategy.PREFIX -> {
                var matched = 0
                for (c in format.substringBefore('[')) {
                    if (!c.isDigit()) continue
                    if (matched == digits.length) break
                    if (c != digits[matched]) return -1
                    matched++
                }
                return matched
            }
        }
    }

    /**
     * Fills the slots with the digits in order; fixed characters are written between them (a typed
     * digit equal to a fixed digit is taken by it) and none after the last digit.
     */
    private fun apply(format: String, digits: String): Result {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var next = 0
        var inSlot = false
        for (c in format) {
            when {
                c == '[' -> inSlot = true
                c == ']' -> inSlot = false
                next == digits.length -> return Result(formatted.toString(), extracted.toString(), false)
                inSlot -> {
                    formatted.append(digits[next])
                    extracted.append(digits[next])
                    next++
                }
                else -> {
                    formatted.append(c)
                    if (c == digits[next]) next++
                }
            }
        }
        return Result(formatted.toString(), extracted.toString(), true)
    }

    companion object {
        /**
         * Makes the listener and sets it as the field's text watcher.
         */
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            affineFormats: List<String>,
            affinityCalculationStrategy: AffinityCalculationStrategy,
            valueListener: ValueListener?
        ): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, affineFormats, affinityCalculationStrategy, valueListener)
            editText.addTextChangedListener(listener)
            return listener
        }
    }
}
