package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base of the main screen: sets the layout, then runs the screen's start-up and view set-up. */
abstract class BaseComponentActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun init()

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        init()
        setupViews()
    }
}
