/*
 * Handles clicks on the calculator detail screen, with kind choosing the action. Kind 0 pushes a
 * Unit event into the view model's clickEvent. Any other kind pushes Unit into titleState and then
 * opens the banner link in the browser screen through the view model's router.
 */
package calc.detail;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import model.ImageInfo;

import kotlin.Unit;

import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;

import navigation.Screens;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final DetailCalcFragment fragment;

    public ClickDispatcher(int kind, DetailCalcFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                MutableLiveData<Unit> clickEvent = this.fragment.getViewModel().clickEvent;
                Intrinsics.checkNotNullParameter(clickEvent, "<this>");
                // setValue notifies observers at once and must run on the main thread, which a
                // click callback does.
                clickEvent.setValue(unit);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                DetailCalcViewModel viewModel = this.fragment.getViewModel();
                Intrinsics.checkNotNullParameter(viewModel.titleState, "<this>");
                // titleState is updated even when no banner is set, so observers see the click
                // either way.
                viewModel.titleState.setValue(unit);
                ImageInfo imageInfo = viewModel.getBanner();
                // With no banner loaded, getBanner returns null and the click only updates
                // titleState.
                if (imageInfo != null) {
                    viewModel.router.navigateTo(Screens.browserScreen(imageInfo.link));
                }
                break;
        }
    }
}
