package app.cards

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.CategoryListDialog
import app.base.ui.EnumPickerDialog
import app.core.AppContext
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity
import com.obrelor.calculatorapp.ui.date.DateActivity
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

// The tools page is hosted here by a plain activity until MainActivity's pager is in main;
// these tests should later start from MainActivity's tools tab.
@RunWith(RobolectricTestRunner::class)
class ToolsTabTest {

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun showToolsPage(): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CardListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment.requireView().findViewById(R.id.recyclerView)
    }

    private fun RecyclerView.tap(position: Int, id: Int) {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        findViewHolderForAdapterPosition(position)!!.itemView.let { if (id == 0) it else it.findViewById<View>(id) }.performClick()
        idle()
    }

    @Test
    fun eachCardStartsTheScreenItNames() {
        val (activity, list) = showToolsPage()
        assertEquals(6, list.adapter!!.itemCount)
        val screens = listOf(
            CurrencyConversionActivity::class.java, DiscountActivity::class.java, TipActivity::class.java,
            LoanActivity::class.java, DateActivity::class.java
        )
        screens.forEachIndexed { i, screen ->
            list.tap(i + 1, R.id.cardView)
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun unitCardShowsTheCategoriesAndAPickOpensTheUnitScreen() {
        val (activity, list) = showToolsPage()
        list.tap(0, R.id.cardView)
        val dialog = ShadowDialog.getLatestDialog() as EnumPickerDialog
        assertTrue(dialog.isShowing)
        val grid = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, grid.adapter!!.itemCount)

        grid.tap(0, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UnitConversionActivity::class.java.name, started.component!!.className)
        assertEquals("length", started.getStringExtra(""))
    }

    @Test
    fun unitScreenKeepsTheChosenUnitsAndItsSignatureCheckFires() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UnitConversionActivity::class.java).putExtra("", "length")
        val first = Robolectric.buildActivity(UnitConversionActivity::class.java, intent).setup()
        idle()
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
        val rows = first.get().binding.recyclerView
        for ((row, unit) in listOf(1 to 0, 2 to 1)) {
            rows.tap(row, R.id.layoutCurrency)
            val picker = ShadowDialog.getLatestDialog() as CategoryListDialog
            picker.findViewById<RecyclerView>(R.id.recyclerView).tap(unit, 0)
        }
        assertEquals(listOf("km", "m"), first.get().units.map { it.code })
        first.pause().stop().destroy()

        val second = Robolectric.buildActivity(UnitConversionActivity::class.java, intent).setup()
        idle()
        assertEquals(listOf("km", "m"), second.get().units.map { it.code })
        assertEquals("Length", second.get().binding.textCatName.text.toString())
    }
}
