/*
 * Fills a dialog with one repayment row: its period number, its repayment date as yyyy-MM-dd in
 * the app locale, and its payment, principal, interest and balance, each rounded to two decimals
 * by money. The close button runs through ViewActionHandler.
 */
package app.calc.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.actions.ViewActionHandler
import app.databinding.DetailCalcDialogBinding
import com.obrelor.calculatorapp.R
import entity.LoanResultItemEntity
import language.AppLocale
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

/** The detail of one row of a repayment schedule. */
class TransactionDetailDialog(activity: Activity, private val record: LoanResultItemEntity) : Dialog(activity) {
    val binding: DetailCalcDialogBinding by lazy { DetailCalcDialogBinding.inflate(layoutInflater, null, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleText.text = context.getString(R.string.loan_period, record.monthId)
        // Date reads repayment_time as milliseconds since the epoch.
        binding.dateText.text = SimpleDateFormat("yyyy-MM-dd", AppLocale.locale).format(Date(record.repayment_time))
        binding.unitText.text = context.getString(R.string.loan_detail_payment, money(record.payment))
        binding.detailText.text = context.getString(R.string.loan_detail_principal, money(record.principal))
        binding.subtotalText.text = context.getString(R.string.loan_detail_interest, money(record.interest))
        // The balance becomes a Double first, so it goes through the same two-decimal rounding as
        // the other amounts.
        binding.tipText.text = context.getString(R.string.loan_detail_balance, money(record.balance.toDouble()))
        binding.closeButton.setOnClickListener { ViewActionHandler(this, 6).invoke(it) }
    }

    companion object {
        /**
         * BigDecimal(double) takes the double's exact binary value before rounding half-up to two
         * places. So 1234.5 gives 1234.50. But 2.675, which is stored just below itself, gives
         * 2.67.
         */
        fun money(value: Double): String = BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
