// Stand-in for AndroidX lifecycle's SavedStateHandleSupport (lifecycle 2.5+, newer than the 2.3.1 that this build's
// resources allow) under its obfuscated name p7.l1_2, as app.dispatch.DispatchFunction's kind 1 calls it: h is the
// savedStateHandlesVM of an owner, the view model that keeps the owner's SavedStateHandles by key.
package p7

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object l1_2 {
    class SavedStateHandlesVM : ViewModel() {
        val handles = mutableMapOf<String, SavedStateHandle>()
    }

    @JvmStatic
    fun h(owner: ViewModelStoreOwner): SavedStateHandlesVM =
        ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())
            .get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java)
}
