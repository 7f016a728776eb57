/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras, for lookup by
 * ViewModelInitializerFactory.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerEntry<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
