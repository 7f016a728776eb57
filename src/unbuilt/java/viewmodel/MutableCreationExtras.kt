package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [CreationExtras] that starts with a copy of the key-value pairs of [initialExtras].
 */
public class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

}
