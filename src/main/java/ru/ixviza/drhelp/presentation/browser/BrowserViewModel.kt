/*
 * Holds the browser screen's state: the page URL from saved state plus the access, refresh and
 * encrypted user tokens read from preferences, published once as a BrowserState; the setters let
 * the page write new tokens back.
 */
package ru.ixviza.drhelp.presentation.browser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dialogs.BaseViewModel
import com.google.android.gms.internal.measurement.m4_2
import app.calculator.repository.PrefsHolder as TokenPrefs
import app.calculator.repository.PrefsApiHolder as UserPrefs
import delegate.SavedStateProperty
import domain.TokenPair
import navigation.ScreenRouter as Router
import screen.BrowserState

internal class BrowserViewModel(
    val router: Router,
    private val profileHolder: m4_2,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel() {

    private var url: String by SavedStateProperty(savedStateHandle)
    val state = MutableLiveData<BrowserState>()

    init {
        // Token reads and writes cast the holder's a to PrefsHolder; the user ID is read from b
        // cast to PrefsApiHolder.
        val tokenDto = TokenPair(
            (profileHolder.a as TokenPrefs).prefs.getString("access_token"),
            (profileHolder.a as TokenPrefs).prefs.getString("refresh_token"),
            (profileHolder.b as UserPrefs).prefs.getString("user_encrypted_id"),
        )
        val uiState = BrowserState(url, tokenDto)
        // State is set only here, so later token writes do not change the published BrowserState.
        state.value = uiState
    }

    // Logging out in the page clears the stored tokens.
    fun setAccessToken(token: String) = (profileHolder.a as TokenPrefs).prefs.putString("access_token", token)

    fun setRefreshToken(token: String) = (profileHolder.a as TokenPrefs).prefs.putString("refresh_token", token)

    companion object
}
