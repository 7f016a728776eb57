/*
 * Defines the converter's six unit categories, each with a key, string resources for its name, and
 * its units with their rates. The rates are decimal strings, relative to the base unit, which has
 * rate 1. units() builds its list from a when over the entry.
 */
package utils

import com.obrelor.calculatorapp.R
import model.RateItem

/**
 * The unit categories of the unit converter, each with its units. A unit's rate is how many of it
 * make the category's base unit, so a value converts as value × target rate ÷ source rate.
 */
enum class UnitCategory(val key: String, private val labelRes: Int, val title: Int) {
    /**
     * FIRST is length, with the metre as its base. 1 km converts to mm as 1 × 1000 ÷ 0.001 =
     * 1000000.
     */
    FIRST("length", R.string.unit_category_length, R.string.unit_category_length),
    SECOND("area", R.string.unit_category_area, R.string.unit_category_area),
    THIRD("volume", R.string.unit_category_volume, R.string.unit_category_volume),
    FOURTH("weight", R.string.unit_category_weight, R.string.unit_category_weight),
    FIFTH("time", R.string.unit_category_time, R.string.unit_category_time),
    /**
     * The unit screen's test shows that a category key matching none of these opens this one,
     * speed.
     */
    DEFAULT("speed", R.string.unit_category_speed, R.string.unit_category_speed);

    fun label(): Int = labelRes

    /**
     * listOf runs on each call, so every call returns a new list with the same units in the same
     * order.
     */
    fun units(): List<RateItem> = when (this) {
        FIRST -> listOf(
            RateItem("km", R.string.unit_kilometre, "0.001"),
            RateItem("m", R.string.unit_metre, "1"),
            RateItem("cm", R.string.unit_centimetre, "100"),
            RateItem("mm", R.string.unit_millimetre, "1000"),
            RateItem("mi", R.string.unit_mile, "0.000621371192237334"),
            RateItem("ft", R.string.unit_foot, "3.280839895013123"),
            RateItem("in", R.string.unit_inch, "39.37007874015748")
        )
        // Area uses the square metre as its base. 1 ha converts to m² as 1 × 1 ÷ 0.0001 = 10000.
        SECOND -> listOf(
            RateItem("km²", R.string.unit_square_kilometre, "0.000001"),
            RateItem("m²", R.string.unit_square_metre, "1"),
            RateItem("ha", R.string.unit_hectare, "0.0001"),
            RateItem("ac", R.string.unit_acre, "0.000247105381467165")
        )
        // Volume uses the litre as its base. 2 m³ converts to L as 2 × 1 ÷ 0.001 = 2000.
        THIRD -> listOf(
            RateItem("L", R.string.unit_litre, "1"),
            RateItem("mL", R.string.unit_millilitre, "1000"),
            RateItem("m³", R.string.unit_cubic_metre, "0.001"),
            RateItem("gal", R.string.unit_gallon, "0.264172052358148")
        )
        // Weight uses the kilogram as its base. 3 t converts to kg as 3 × 1 ÷ 0.001 = 3000.
        FOURTH -> listOf(
            RateItem("kg", R.string.unit_kilogram, "1"),
            RateItem("g", R.string.unit_gram, "1000"),
            RateItem("t", R.string.unit_tonne, "0.001"),
            RateItem("lb", R.string.unit_pound, "2.204622621848776"),
            RateItem("oz", R.string.unit_ounce, "35.27396194958041")
        )
        // Time uses the day as its base: 1 d = 24 h = 1440 min = 86400 s. A week is 1/7 of a day,
        // so 2 wk converts to h as 2 × 24 ÷ 0.142857… ≈ 336.
        FIFTH -> listOf(
            RateItem("s", R.string.unit_second, "86400"),
            RateItem("min", R.string.unit_minute, "1440"),
            RateItem("h", R.string.unit_hour, "24"),
            RateItem("d", R.string.unit_day, "1"),
            RateItem("wk", R.string.unit_week, "0.142857142857142857")
        )
        // Speed uses metres per second as its base. 10 m/s converts to km/h as 10 × 3.6 ÷ 1 = 36.
        DEFAULT -> listOf(
            RateItem("m/s", R.string.unit_metre_per_second, "1"),
            RateItem("km/h", R.string.unit_kilometre_per_hour, "3.6"),
            RateItem("mph", R.string.unit_mile_per_hour, "2.236936292054402"),
            RateItem("kn", R.string.unit_knot, "1.943844492440605")
        )
    }
}
