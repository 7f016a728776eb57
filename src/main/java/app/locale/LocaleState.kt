package app.locale

/** The locale state that [AppUtils.state] holds. */
class LocaleState
