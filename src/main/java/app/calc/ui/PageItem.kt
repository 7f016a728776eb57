/*
 * A SettingsRow subclass that only passes its type to the base class.
 */
package app.calc.ui

import app.settings.SettingsRow

class PageItem(type: Int) : SettingsRow(type)
