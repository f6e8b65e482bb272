package app.viewmodel

/** The code screens' view model (resend countdown and received code) under the name their base uses. */
typealias CodeEntryViewModel = viewmodel.CodeViewModel
