/*
 * Sends each history dialog pick, with its type, entity and value, unchanged to the fragment's
 * handleKeyboardResult.
 */
package app.cards

import entity.HistoryEntity

class ResultHandler(private val fragment: CalculatorFragment) : (Int, HistoryEntity, String) -> Unit {
    override fun invoke(type: Int, entity: HistoryEntity, value: String) {
        fragment.handleKeyboardResult(type, entity, value)
    }
}
