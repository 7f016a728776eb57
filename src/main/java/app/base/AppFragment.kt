package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the main screen's pages: inflates [getLayoutId], then sets the page up once its view
 * exists (repository, services, items).
 */
abstract class AppFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun initRepository() {
    }

    open fun initServices() {
    }

    open fun setupItems() {
    }

    open fun onEvent(eventType: String, vararg args: Any?) {
    }

    open fun getPermissions(): Array<String> = emptyArray()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRepository()
        initServices()
        setupItems()
    }
}
