/*
 * Stores a schedule as a JSON array text with one object per row, each holding six named fields;
 * stringToList reads back the same field names.
 */
package app.bundle

import entity.LoanResultItemEntity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stores a loan's schedule rows (loan_result.monty_payment_list) as one JSON array text.
 */
class Converters {
    companion object {
        @JvmStatic
        fun listToString(list: ArrayList<LoanResultItemEntity>): String {
            val array = JSONArray()
            // The destructuring goes by component order, so these names are positions in
            // LoanResultItemEntity and not property lookups.
            for ((monthId, payment, principal, interest, balance, time) in list) {
                array.put(JSONObject()
                        .put("monthId", monthId)
                        .put("payment", payment)
                        .put("principal", principal)
                        .put("interest", interest)
                        .put("balance", balance)
                        .put("time", time))
            }
            return array.toString()
        }

        @JvmStatic
        fun stringToList(value: String?): ArrayList<LoanResultItemEntity> {
            val list = ArrayList<LoanResultItemEntity>()
            // Only null gives an empty list; malformed text makes JSONArray throw JSONException.
            if (value == null) {
                return list
            }
            val array = JSONArray(value)
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                // Constructor arguments follow the same order as the destructuring above, and
                // balance is kept as a string.
                list.add(LoanResultItemEntity(item.getInt("monthId"), item.getDouble("payment"),
                        item.getDouble("principal"), item.getDouble("interest"),
                        item.getString("balance"), item.getLong("time")))
            }
            return list
        }
    }
}
