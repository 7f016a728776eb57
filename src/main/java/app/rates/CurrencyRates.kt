package app.rates

import app.prefs.CurrencyPrefs
import model.CurrencyItem
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The rates source: [fetch] reads the rates text from the address in [CurrencyPrefs.ratesUrl],
 * [parse] reads it as `{"rates":[{"code":"USD","name":"US Dollar","rate":"1"}, …]}`, every rate
 * against one base.
 */
object CurrencyRates {
    private const val TIMEOUT_MS = 10_000

    /** The rates text, or null when the source can't be reached or answers with an error. */
    fun fetch(): String? {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(CurrencyPrefs.ratesUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (connection.responseCode != HttpURLConnection.HTTP_OK) null
            else connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            null
        } finally {
            connection?.disconnect()
        }
    }

    /** The currencies of a rates text in its order; empty when the text can't be read. */
    fun parse(text: String): List<CurrencyItem> = try {
        val rates = JSONObject(text).getJSONArray("rates")
        (0 until rates.length()).map { index ->
            val entry = rates.getJSONObject(index)
            CurrencyItem(entry.getString("name"), entry.getString("code"), entry.getString("rate"))
        }
    } catch (e: Exception) {
        emptyList()
    }
}
