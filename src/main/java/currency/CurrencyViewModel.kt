package currency

import androidx.lifecycle.ViewModel
import app.currency.ui.CurrencyCacheListener
import app.currency.ui.CurrencyPreCacheHelper
import app.prefs.CurrencyPrefs
import app.rates.CurrencyRates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import model.CurrencyItem

/** The currencies and their rates, shared by the conversion screen and the currency picker. */
object CurrencyRepository {
    /** The last rates load: the currencies, or null when it failed. */
    val rates = MutableSharedFlow<List<CurrencyItem>?>(replay = 1, extraBufferCapacity = 1)
}

class CurrencyViewModel : ViewModel(), CurrencyCacheListener {
    val repository = CurrencyRepository
    var job: Job? = null

    /** Shows the kept rates while they are fresh, when nothing was shown yet. */
    suspend fun loadRates() {
        if (repository.rates.replayCache.isNotEmpty() || !CurrencyPreCacheHelper.isCacheFresh()) return
        val cached = withContext(Dispatchers.IO) { CurrencyPrefs.read("", CurrencyPrefs.CACHE_KEY) }
        val list = CurrencyRates.parse(cached)
        if (list.isNotEmpty() && repository.rates.replayCache.isEmpty()) repository.rates.emit(list)
    }

    override fun onSuccess(list: List<CurrencyItem>) {
        repository.rates.tryEmit(list)
    }

    override fun onFailure() {
        repository.rates.tryEmit(null)
    }
}
