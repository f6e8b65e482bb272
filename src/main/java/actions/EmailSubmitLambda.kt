package actions

import com.evbeza.dnrlogin.presentation.presenter.ChangeEmailFragmentPresenter
import support.LoginApi

/**
 * The change-e-mail screen's submit, run once the address is checked and the screen locked
 * (kind 1, the only one built): sends a code to the new address, then goes on to its
 * confirmation, or shows that another account has the address.
 */
class EmailSubmitLambda(
    private val presenter: ChangeEmailFragmentPresenter,
    private val kind: Int,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        // Both outcomes unlock the screen before they navigate or show the error, so isSubmitting
        // is cleared whichever way the request ends.
        LoginApi.repository.sendChangeEmailCode(email, {
            unlock()
            presenter.viewState.navigateToConfirmFragment(email)
        }, {
            unlock()
            presenter.viewState.showEmailExists(email)
        })
    }

    /**
     * Undoes the lock taken before this runs: it clears the submit flag, hides the progress and
     * re-enables both the e-mail field and continue.
     */
    private fun unlock() {
        presenter.isSubmitting = false
        presenter.viewState.hideProgress()
        presenter.viewState.enableEmail()
        presenter.viewState.enableContinue()
    }
}
