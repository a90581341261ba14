/*
 * Subclasses expose their items through a DataChannel and fill it in loadItems.
 */
package ru.pelraro.settings.screen

import ru.pelraro.march.channel.DataChannel

abstract class SettingsInteractor<T> {
    abstract val itemsChannel: DataChannel<List<T>>

    protected fun dataChannel(): DataChannel<List<T>> = DataChannel()

    abstract fun loadItems()
}
